/*
 * Checks that fitToText wraps text at a given line length, splits a word longer than a line into
 * pieces of that length, and sizes the area to its widest line by the number of lines.
 */
package se.melnenex.util;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JTextArea;

import org.junit.Test;

public class TextUtilitiesTest {

	@Test
	public void splitsAWordLongerThanALineAndSizesToTheWidestLine() {
		JTextArea t = new JTextArea();
		TextUtilities.fitToText(t, "abcdefghijklmnopqrstuvwxyz hi", 10);
		// The 26 letters give pieces of 10, 10 and 6, and "hi" joins the last piece because
		// "uvwxyz hi" is 9 characters.
		assertEquals("abcdefghij\nklmnopqrst\nuvwxyz hi", t.getText());
		FontMetrics fm = t.getFontMetrics(t.getFont());
		int widest = Math.max(fm.stringWidth("abcdefghij"),
				Math.max(fm.stringWidth("klmnopqrst"), fm.stringWidth("uvwxyz hi")));
		// The height is the line count times the font height: three lines here.
		assertEquals(new Dimension(widest, 3 * fm.getHeight()), t.getPreferredSize());
		// a blank line is a row too
		TextUtilities.fitToText(t, "the quick\n\nbrown fox");
		assertEquals(3 * fm.getHeight(), t.getPreferredSize().height);
	}

	@Test
	public void wrapsASentenceAtWords() {
		JTextArea t = new JTextArea();
		TextUtilities.fitToText(t, "the quick brown fox jumps", 10);
		assertEquals("the quick \nbrown fox \njumps", t.getText());
	}
}
