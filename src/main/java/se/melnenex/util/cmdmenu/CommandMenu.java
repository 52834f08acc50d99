/*
 * Keeps an ordered list of CommandItem entries, looks one up by key ignoring case and runs it with
 * the menu passed in, or builds a help listing with aligned columns.
 */
package se.melnenex.util.cmdmenu;

import java.util.ArrayList;
import java.util.Iterator;

public class CommandMenu {

	protected ArrayList commands;

	public CommandMenu() {
		commands = new ArrayList();
	}

	protected CommandItem find(String key) {
		Iterator iter = commands.iterator();

		while (iter.hasNext()) {
			CommandItem c = (CommandItem) iter.next();
			// install does not check for duplicates, so an item whose key matches an earlier one,
			// ignoring case, is never found.
			if (c.getKey().equalsIgnoreCase(key))
				return c;
		}

		return null;
	}

	public void install(CommandItem c) {
		commands.add(c);
	}

	public String help() {
		String s = "Commands:\n";
		int longestKey = -1;
		Iterator iter = commands.iterator();
		while (iter.hasNext()) {
			CommandItem c = (CommandItem) iter.next();
			if (c.getKey().length() > longestKey) {
				longestKey = c.getKey().length();
			}
		}

		for (Iterator iterator = commands.iterator(); iterator.hasNext();) {
			CommandItem c = (CommandItem) iterator.next();
			// Pads each key to the longest key's length; with keys "go" and "quit", "go" gets two
			// spaces and then the separator space.
			int toAdd = longestKey - c.getKey().length();
			s += c.getKey();
			if (toAdd > 0)
				for (int i = 0; i < toAdd; i++)
					s += " ";
			s += " " + c.getDesc() + "\t" + c.getParams() + "\n";
		}
		return s;
	}

	public String execute(String key, String params) {
		CommandItem c = find(key);
		if (c != null) {
			return c.execute(params, this);
		} else {
			// An unknown key gives this message rather than null or an exception.
			return "no such command " + key;
		}
	}

}
