/*
 * Checks CommandMenu's lookup by key, its text answers for unknown keys and for commands that
 * throw, and the layout of help; the shared menu installs echo twice to cover duplicate keys.
 */
package se.melnenex.util.cmdmenu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommandMenuTest {

	private static CommandMenu menu() {
		CommandMenu cm = new CommandMenu();
		cm.install(new CommandItem("echo", "says it back", "TEXT", (params, m) -> "echo " + params));
		cm.install(new CommandItem("go", "fails", "", (params, m) -> {
			throw new IllegalStateException("stuck");
		}));
		// The duplicate is kept and shown in help, but it is never run.
		cm.install(new CommandItem("echo", "never found", "", (params, m) -> "second"));
		return cm;
	}

	@Test
	public void runsInstalledCommandByKey() {
		CommandMenu cm = menu();
		assertEquals("echo hi there", cm.execute("echo", "hi there"));
		// Keys ignore case and the earliest installed one wins.
		assertEquals("echo x", cm.execute("ECHO", "x"));
	}

	@Test
	public void unknownKeyAndThrowingCommandAnswerInText() {
		CommandMenu cm = menu();
		assertEquals("no such command quit", cm.execute("quit", ""));
		// A thrown exception comes back as its toString instead of propagating.
		assertEquals("java.lang.IllegalStateException: stuck", cm.execute("go", ""));
	}

	@Test
	public void helpListsCommandsWithKeysPadded() {
		// Keys are padded to the longest key, four characters here, then followed by a space; each
		// line ends with a tab and then the parameter text.
		assertEquals("Commands:\n"
				+ "echo says it back\tTEXT\n"
				+ "go   fails\t\n"
				+ "echo never found\t\n", menu().help());
	}
}
