package se.melnenex.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

/**
 * Sends HTTP GET and POST requests with custom headers and cookies
 * 
 */
public class HttpManager {

    // headers to include in every request
    private HashMap headers = new HashMap();

    /**
     * If gzip-compressed responses are wanted, use this
     * 
     * @param compressedInput
     *            True to request gzip-compressed responses
     */
    public HttpManager(boolean compressedInput) {
        // The gzip header is kept in the shared header map, so removeHeader or removeAll also
        // stops requesting gzip.
        if (compressedInput) {
            addHeader("Accept-Encoding", "gzip");
        }
    }

    /**
     * Send a post and retrieve the HttpUrlConnection
     * 
     * @param servlet
     *            The servlet to send the post to
     * @param props
     *            any key value pairs
     * @return the URL connection, or null on failure
     */
    public URLConnection sendPost(String servlet, Properties props) {

        URLConnection urlc = null;
        try {
            urlc = (new URL(servlet)).openConnection();

            sendHeaders(urlc);

            if ((props != null) && (props.size() > 0)) {
                urlc.setDoOutput(true);
                urlc.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");

                // Headers are applied again after the form content type, so a Content-Type in the
                // header map replaces it.
                sendHeaders(urlc);

                String params = encode(props);

                // All request properties must be set before connect; URLConnection rejects them
                // once connected.
                urlc.connect();

                OutputStream out = urlc.getOutputStream();
                // URLEncoder output is plain ASCII, so the platform default charset does not alter
                // these bytes.
                out.write(params.getBytes());
                out.flush();
                out.close();
            } else {
                urlc.connect();
            }
        } catch (IOException e) {
            System.out.println("exception in httpmanager");
            urlc = null;
        }

        return urlc;
    }

    /**
     * Send a Get and retrieve the http url connection object
     * 
     * @param servlet
     *            The servlet to send the get to
     * @param props
     *            any key value pairs
     * @return the URL connection, or null on failure
     */
    public URLConnection sendGet(String servlet, Properties props) {

        URLConnection urlc = null;

        try {

            String params = "";

            if ((props != null) && (props.size() > 0)) {
                // Parameters go into the query string appended to the servlet URL as given.
                params = "?" + encode(props);
            }

            urlc = (new URL(servlet + params)).openConnection();

            urlc.setUseCaches(false);
            urlc.setDoInput(true);

            sendHeaders(urlc);

            urlc.connect();

        } catch (IOException e) {
            System.out.println("exception in httpmanager");
            urlc = null;
        }

        return urlc;
    }

    /**
     * Add a HTTP header parameter to be included in the send post or get
     * 
     * @param name
     *            the name
     * @param value
     *            the value
     */
    public void addHeader(String name, String value) {
        synchronized (headers) {
            headers.put(name, value);
        }
    }

    /**
     * Add a cookie to be included in the send post or get
     * 
     * @param name
     *            the name
     * @param value
     *            the value
     */
    public void addCookie(String name, String value) {
        // All cookies share one Cookie header joined by "; ", e.g. "a=1; b=2". Adding a name twice
        // keeps both entries.
        synchronized (headers) {
            String tmp = (String) headers.get("Cookie");
            if (tmp == null) {
                addHeader("Cookie", name + "=" + value);
            } else {
                addHeader("Cookie", tmp + "; " + name + "=" + value);
            }
        }
    }

    /**
     * Removes cookie with name
     * 
     * @param name
     *            the cookie name to remove
     */
    public void removeCookie(String name) {
        String cookies = (String) headers.get("Cookie");
        if (cookies == null)
            return;

        // This splits into alternating names and values, e.g. "a=1; b=2" gives ["a","1"," b","2"].
        // The pairs line up only when no name or value holds ';' or '='. An empty last value is kept.
        String[] fields = cookies.split(";|=", -1);

        // The header is dropped first so addCookie rebuilds it from the kept pairs. Every entry
        // with this name is removed.
        headers.remove("Cookie");
        for (int i = 0; i < fields.length; i += 2) {
            if (!fields[i].trim().equals(name)) {
                addCookie(fields[i].trim(), fields[i + 1]);
            }
        }

    }

    /**
     * Retrieves the cookie with the given name from the Set-Cookie headers of
     * a response
     * 
     * @param name
     *            The cookie name
     * @param urlc
     *            The connection holding the response
     * @return Server cookie struct or null if no cookie with name
     */
    public static ServerCookie getServerCookie(String name,
            URLConnection urlc) {
        String tmp;
        int i = 0;

        // getHeaderField returns null past the last header, which ends the loop.
        while ((tmp = urlc.getHeaderField(i)) != null) {
            String header = urlc.getHeaderFieldKey(i++);

            // The status line has a null key and is skipped here.
            if (header == null || !header.equalsIgnoreCase("Set-Cookie")) {
                continue;
            }

            // The first pair is the cookie name and value and the rest are attributes, each a pair
            // or a flag, e.g. "id=7; Secure; Path=/x" sets mSecure and mPath to "/x". The name must
            // match exactly, without trimming.
            String[] f = tmp.split(";|=");
            String[] attributes = tmp.split(";");

            if (!f[0].equals(name)) {
                continue;
            }

            ServerCookie sc = new ServerCookie();

            sc.mName = f[0];
            sc.mValue = f[1];
            for (int j = 1; j < attributes.length; j++) {
                String[] pair = attributes[j].split("=", 2);
                String attribute = pair[0].trim();
                if (attribute.equalsIgnoreCase("path")) {
                    sc.mPath = pair[1];
                } else if (attribute.equalsIgnoreCase("domain")) {
                    sc.mDomain = pair[1];
                } else if (attribute.equalsIgnoreCase("expires")) {
                    sc.mExpires = pair[1];
                } else if (attribute.equalsIgnoreCase("secure")) {
                    sc.mSecure = true;
                }
            }
            // Only the first matching Set-Cookie header is used.
            return sc;
        }
        return null;
    }

    /**
     * Remove a specific header
     * 
     * @param name
     *            the header name
     */
    public void removeHeader(String name) {
        synchronized (headers) {
            headers.remove(name);
        }
    }

    /**
     * Remove all headers
     */
    public void removeAll() {
        synchronized (headers) {
            headers.clear();
        }
    }

    /**
     * Check if the response is compressed
     * 
     * @param urlc
     *            The connection
     * @return true if compressed
     */
    public boolean isCompressed(URLConnection urlc) {
        if (urlc.getContentEncoding() == null) {
            return false;
        }
        // Only the exact token "gzip" counts, and the comparison is case-sensitive.
        if (urlc.getContentEncoding().equals("gzip")) {
            return true;
        }
        return false;
    }

    /**
     * Builds "k1=v1&k2=v2" in propertyNames order and cuts the trailing '&'. Callers pass only
     * non-empty props, since an empty buffer would make setLength(-1) throw. On an encoding error
     * the partial string is returned.
     */
    private String encode(Properties props) {
        StringBuffer sb = new StringBuffer();
        Enumeration keys = props.propertyNames();
        try {

            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                sb.append(URLEncoder.encode(key, "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(props.getProperty(key), "UTF-8"));
                sb.append('&');
            }
        } catch (Exception e) {
            System.out.println(e);
        }
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    private void sendHeaders(URLConnection urlc) {
        // Holding the lock keeps the map from changing while it is iterated.
        synchronized (headers) {

            if (headers == null) {
                return;
            }

            Iterator i = headers.keySet().iterator();

            while (i.hasNext()) {
                String tmp = (String) i.next();
                urlc.setRequestProperty(tmp, (String) headers.get(tmp));
            }
        }
    }

}
