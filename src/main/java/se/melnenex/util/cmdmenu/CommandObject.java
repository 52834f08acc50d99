/*
 * Contract for a menu command; CommandItem turns any thrown Exception into text.
 */
package se.melnenex.util.cmdmenu;

public interface CommandObject {
	public String execute(String params, CommandMenu cm) throws Exception;
}
