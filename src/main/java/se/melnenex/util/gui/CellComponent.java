/*
 * Name and optional colors for one OCell cell; null colors fall back to OCell's own.
 */
package se.melnenex.util.gui;

import java.awt.Color;

class CellComponent {

	public Color bgColor, fgColor;

	public String name;

	CellComponent(String name, Color bgColor, Color fgColor) {
		this.bgColor = bgColor;
		this.fgColor = fgColor;
		this.name = name;
	}
}
