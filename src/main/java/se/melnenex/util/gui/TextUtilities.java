package se.melnenex.util.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.StringTokenizer;

import javax.swing.text.JTextComponent;

public class TextUtilities {
	/**
	 * This function sets the size of the JTextComponent object to fit the given
	 * text.
	 */
	public static void fitToText(JTextComponent comp, String text) {
		// Splits on newlines only. Blank lines count as rows, a final newline adds none. The size is
		// the widest line by the row count times the font's line height.
		StringTokenizer st = new StringTokenizer(text, "\n");
		int numRows = text.split("\n").length;
		int width = 0;
		Font f = comp.getFont();
		FontMetrics fm = comp.getFontMetrics(f);
		int height = numRows * fm.getHeight();
		String tmp;

		while (st.hasMoreElements()) {
			tmp = (String) st.nextElement();
			if (width < fm.stringWidth(tmp))
				width = fm.stringWidth(tmp);
		}

		Dimension d = new Dimension(width, height);
		comp.setMinimumSize(d);
		comp.setMaximumSize(d);
		comp.setPreferredSize(d);
		comp.setText(text);
	}

	/**
	 * This function sets the size of the JTextComponent object to fit the given
	 * text, if it were broken by words if possible and inserted after
	 * numChars if not possible. Words longer than a line are split.
	 */
	public static void fitToText(JTextComponent comp, String text,
			int numChars) {
		// counter is the number of characters left on the current line. currentSpace is where the
		// text not yet copied starts, just after the last whitespace. Tabs become spaces, and \r
		// and \f end a line like \n.
		StringBuffer buffer = new StringBuffer();
		char c;
		int counter = numChars;
		int currentSpace = 0;
		int lastBreak = -1;
		for (int i = 0; i < text.length(); i++) {
			c = text.charAt(i);
			--counter;
			if (c == '\n' || c == '\r' || c == '\f') {
				buffer.append(text.substring(currentSpace, i));
				counter = numChars;
				buffer.append('\n');
				currentSpace = i + 1;
			} else if (c == ' ' || c == '\t') {
				buffer.append(text.substring(currentSpace, i));
				buffer.append(' ');
				currentSpace = i + 1;
			}
			// When the line is full, scanning resumes from the last word boundary, so an
			// unfinished word moves to the next line. If that boundary equals the previous wrap
			// point, the word alone is longer than a line and is split at i.
			if (counter == 0) {
				if (currentSpace == lastBreak) {
					// the word alone fills the line, so split it here
					buffer.append(text.substring(currentSpace, i));
					currentSpace = i;
				}
				i = currentSpace;
				lastBreak = currentSpace;
				counter = numChars;
				// a first word longer than a line gets no empty line before it
				if (buffer.length() > 0)
					buffer.append('\n');
			}
		}
		// Copies what follows the last boundary, then sizes the component with the one-argument
		// version.
		buffer.append(text.substring(currentSpace, text.length()));
		fitToText(comp, buffer.toString());
	}
}
