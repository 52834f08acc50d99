/*
 * Binds a key, description and parameter text to a CommandObject and runs it, returning any thrown
 * Exception as text instead of letting it propagate.
 */
package se.melnenex.util.cmdmenu;

public class CommandItem {

	String key;
	String desc;
	String params;
	CommandObject co;

	public CommandItem(String key, String desc, String params, CommandObject co) {
		this.key = key;
		this.desc = desc;
		this.params = params;
		this.co = co;
	}

	public String getKey() {
		return key;
	}

	public String getDesc() {
		return desc;
	}

	public String getParams() {
		return params;
	}

	public CommandObject getCommandObject() {
		return co;
	}

	public String execute(String params, CommandMenu cm) {
		try {
			return co.execute(params, cm);
		} catch (Exception e) {
			// Callers such as CommandMenu.execute get a String whether the command succeeds or
			// throws.
			return "" + e;
		}
	}

	public String toString() {
		return getKey() + "\t" + getDesc() + "\t" + getParams();
	}
}
