/*
 * Builds a command menu whose entries call into the library, then reads standard input line by
 * line and prints what the menu returns for each line's key and parameters until input ends.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLConnection;

import se.melnenex.util.HttpManager;
import se.melnenex.util.RegExp;
import se.melnenex.util.XMLUtils;
import se.melnenex.util.cmdmenu.CommandItem;
import se.melnenex.util.cmdmenu.CommandMenu;

/**
 * A typed-command menu over the library. Each line read is a command key, then its params:
 * match RE TEXT, escape TEXT, get URL or help. Run with java -cp target/classes example/Example.java
 */
public class Example {

	public static void main(String[] args) throws Exception {
		CommandMenu menu = new CommandMenu();
		menu.install(new CommandItem("match", "matches a whole text", "RE TEXT", (params, cm) -> {
			// Limit 2 keeps the spaces in the text, so "LO* LO LO" gives pattern LO* and text "LO
			// LO"; with no space, p[1] is out of range and the menu answers with the exception's
			// text.
			String[] p = params.split(" ", 2);
			return RegExp.regularMatch(p[0], p[1]) ? "Match" : "No match";
		}));
		menu.install(new CommandItem("escape", "escapes XML characters", "TEXT",
				(params, cm) -> XMLUtils.replaceEntityCharacters(params)));
		menu.install(new CommandItem("get", "sends a GET", "URL", (params, cm) -> {
			URLConnection urlc = new HttpManager(false).sendGet(params, null);
			BufferedReader body = new BufferedReader(new InputStreamReader(urlc.getInputStream()));
			// getHeaderField(0) is the status line, such as "HTTP/1.1 200 OK", and only the first
			// line of the body is shown.
			return urlc.getHeaderField(0) + "\n" + body.readLine();
		}));
		menu.install(new CommandItem("help", "lists the commands", "", (params, cm) -> cm.help()));

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			// trim drops leading blanks so the key is the first word; a line with no space gives
			// one word, and the parameters then default to an empty string.
			String[] words = line.trim().split(" ", 2);
			System.out.println(menu.execute(words[0], words.length > 1 ? words[1] : ""));
		}
	}
}
