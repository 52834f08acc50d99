/*
 * Checks that this fitToText wraps at word ends, keeping the space on the broken line, and fixes
 * the preferred, minimum and maximum sizes all to the widest line by the number of lines.
 */
package se.melnenex.util.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JTextArea;

import org.junit.Test;

public class TextUtilitiesTest {

	@Test
	public void wrapsAtWordsAndSizesToTheWidestLine() {
		JTextArea t = new JTextArea();
		TextUtilities.fitToText(t, "the quick brown fox", 10);
		assertEquals("the quick \nbrown fox", t.getText());
		FontMetrics fm = t.getFontMetrics(t.getFont());
		// The widest line is "the quick " with its trailing space, so its width includes that
		// space.
		Dimension d = new Dimension(fm.stringWidth("the quick "), 2 * fm.getHeight());
		assertEquals(d, t.getPreferredSize());
		assertEquals(d, t.getMinimumSize());
		assertEquals(d, t.getMaximumSize());
		// a blank line is a row too
		TextUtilities.fitToText(t, "the quick\n\nbrown fox");
		assertEquals(3 * fm.getHeight(), t.getPreferredSize().height);
	}

	@Test
	public void splitsAWordLongerThanALine() {
		JTextArea t = new JTextArea();
		TextUtilities.fitToText(t, "abcdefghijklmnopqrstuvwxyz hi", 10);
		assertEquals("abcdefghij\nklmnopqrst\nuvwxyz hi", t.getText());
	}
}
