/*
 * Tests HttpManager against a real HTTP server, started on a free loopback port before each test
 * and stopped after it. The handler records the method, raw query, headers and body of each
 * request in fields that the tests then assert on. It answers with two Set-Cookie headers, and for
 * the query gz it also sets a gzip Content-Encoding, so cookie parsing and the compression check
 * have something to read.
 */
package se.melnenex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLConnection;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class HttpManagerTest {

	private HttpServer server;

	private String url;

	// what the server saw of the last request
	private String method, query, body;

	private Headers headers;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system choose a free port, and backlog 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange ex) throws java.io.IOException {
		method = ex.getRequestMethod();
		query = ex.getRequestURI().getRawQuery();
		headers = ex.getRequestHeaders();
		// The body is read even for a GET, so that after a POST it holds the form text.
		body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
		if ("gz".equals(query)) {
			ex.getResponseHeaders().add("Content-Encoding", "gzip");
		}
		ex.getResponseHeaders().add("Set-Cookie",
				"sid=abc123; Path=/app; Domain=localhost; Expires=Wed, 21 Oct 2026 07:28:00 GMT; Secure");
		ex.getResponseHeaders().add("Set-Cookie", "flag=1; HttpOnly; Path=/p; Domain=d");
		// A length of -1 sends no response body.
		ex.sendResponseHeaders(200, -1);
		ex.close();
	}

	private static Properties props(String... kv) {
		Properties p = new Properties();
		for (int i = 0; i < kv.length; i += 2) {
			p.setProperty(kv[i], kv[i + 1]);
		}
		return p;
	}

	@Test
	public void getSendsParametersHeadersAndCookies() throws Exception {
		HttpManager m = new HttpManager(true);
		m.addHeader("X-Test", "yes");
		m.addCookie("a", "1");
		m.addCookie("b", "2");
		m.addCookie("c", "3");
		m.addCookie("d", "");
		m.removeCookie("b");
		assertEquals(200, ((HttpURLConnection) m.sendGet(url, props("q", "a b&c", "n", "7")))
				.getResponseCode());
		assertEquals("GET", method);
		// Properties has no fixed iteration order, so either order of the parameters passes; the
		// space is encoded as + and the & as %26.
		assertTrue(query, query.equals("q=a+b%26c&n=7") || query.equals("n=7&q=a+b%26c"));
		assertEquals("yes", headers.getFirst("X-Test"));
		// b was removed and d has an empty value, so the header holds a, c and d in the order they
		// were added.
		assertEquals("a=1; c=3; d=", headers.getFirst("Cookie"));
		// This manager, built with true, sends Accept-Encoding gzip, and removeAll below drops
		// that header as well.
		assertEquals("gzip", headers.getFirst("Accept-Encoding"));

		m.removeAll();
		((HttpURLConnection) m.sendGet(url, null)).getResponseCode();
		// With null parameters the URL carries no query at all.
		assertNull(query);
		assertNull(headers.getFirst("X-Test"));
		assertNull(headers.getFirst("Cookie"));
		assertNull(headers.getFirst("Accept-Encoding"));
	}

	@Test
	public void unreachableServerGivesNull() throws Exception {
		int port;
		// Binding and then closing a socket gives a port that is very likely free, so the GET is
		// refused and sendGet returns null rather than throwing.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		assertNull(new HttpManager(false).sendGet("http://127.0.0.1:" + port + "/", null));
	}

	@Test
	public void postSendsFormParameters() throws Exception {
		URLConnection urlc = new HttpManager(false).sendPost(url, props("name", "å o"));
		assertEquals(200, ((HttpURLConnection) urlc).getResponseCode());
		assertEquals("POST", method);
		// å is sent as its UTF-8 bytes, percent-encoded.
		assertEquals("name=%C3%A5+o", body);
		assertEquals("application/x-www-form-urlencoded", headers.getFirst("Content-Type"));
	}

	@Test
	public void readsServerCookieAndCompression() throws Exception {
		HttpManager m = new HttpManager(false);
		URLConnection urlc = m.sendGet(url, null);
		ServerCookie sc = HttpManager.getServerCookie("sid", urlc);
		assertEquals("sid", sc.mName);
		assertEquals("abc123", sc.mValue);
		assertEquals("/app", sc.mPath);
		assertEquals("localhost", sc.mDomain);
		assertEquals("Wed, 21 Oct 2026 07:28:00 GMT", sc.mExpires);
		assertTrue(sc.mSecure);
		assertNull(HttpManager.getServerCookie("other", urlc));
		// a flag with no value before Path and Domain
		sc = HttpManager.getServerCookie("flag", urlc);
		assertEquals("/p", sc.mPath);
		assertEquals("d", sc.mDomain);
		assertFalse(m.isCompressed(urlc));
		// The ?gz query makes the handler add Content-Encoding gzip, which isCompressed detects.
		assertTrue(m.isCompressed(m.sendGet(url + "?gz", null)));
	}
}
