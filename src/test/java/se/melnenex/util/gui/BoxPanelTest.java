/*
 * Checks BoxPanel's layout: a rigid area between each pair of components, glue beside each rigid
 * area with variable spacing, and glue at the start, the end or both ends as asked. children turns
 * a panel into a string of label texts, R and G, so layouts compare as text. After a removal, the
 * panel must match what a fresh panel of the remaining components would build.
 */
package se.melnenex.util.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.Test;

public class BoxPanelTest {

	/**
	 * Shared labels move into whichever panel adds them last, since a component has only one
	 * parent, so the comparison panels are built from fresh labels.
	 */
	private static final JLabel A = new JLabel("a"), B = new JLabel("b"), C = new JLabel("c");

	/** The children in order: a label's text, R for a rigid area, G for glue. */
	static String children(BoxPanel p) {
		StringBuilder s = new StringBuilder();
		for (Component c : p.getComponents()) {
			if (c instanceof JLabel) {
				s.append(((JLabel) c).getText());
			} else {
				// Anything that is not a label is taken as a Box.Filler; glue has Short.MAX_VALUE
				// as its maximum on some axis, and a rigid area does not.
				Dimension max = ((Box.Filler) c).getMaximumSize();
				s.append(max.width == Short.MAX_VALUE || max.height == Short.MAX_VALUE ? 'G' : 'R');
			}
		}
		return s.toString();
	}

	static BoxPanel panel(int axis, int spacing, int glue, JComponent... comps) {
		// 5 is the gap: on the X axis each rigid area is 5 wide and 0 high, as the last check of
		// the first test shows.
		return new BoxPanel(axis, comps, 5, spacing, glue);
	}

	@Test
	public void laysOutWithEachGlueAndSpacingMethod() {
		int x = BoxPanel.X_AXIS;
		assertEquals("aRbRc", children(panel(x, BoxPanel.FIXED_SPACING, BoxPanel.GLUE_NONE, A, B, C)));
		assertEquals("GaRbRc", children(panel(x, BoxPanel.FIXED_SPACING, BoxPanel.GLUE_START, A, B, C)));
		assertEquals("aRbRcG", children(panel(x, BoxPanel.FIXED_SPACING, BoxPanel.GLUE_END, A, B, C)));
		assertEquals("GaRbRcG", children(panel(x, BoxPanel.FIXED_SPACING, BoxPanel.GLUE_BOTH, A, B, C)));
		assertEquals("aRGbRGc", children(panel(x, BoxPanel.VARIABLE_SPACING, BoxPanel.GLUE_NONE, A, B, C)));
		assertEquals("GaRGbRGcG", children(panel(BoxPanel.Y_AXIS, BoxPanel.VARIABLE_SPACING,
				BoxPanel.GLUE_BOTH, A, B, C)));
		assertEquals(new Dimension(5, 0), panel(x, BoxPanel.FIXED_SPACING, BoxPanel.GLUE_NONE, A, B)
				.getComponent(1).getPreferredSize());
	}

	@Test
	public void removingAComponentLeavesThePanelBuiltWithoutIt() {
		int[] glues = { BoxPanel.GLUE_NONE, BoxPanel.GLUE_START, BoxPanel.GLUE_END, BoxPanel.GLUE_BOTH };
		int[] spacings = { BoxPanel.FIXED_SPACING, BoxPanel.VARIABLE_SPACING };
		for (int g : glues) {
			for (int s : spacings) {
				String how = "glue " + g + ", spacing " + s;
				BoxPanel p = panel(BoxPanel.X_AXIS, s, g, A, B, C);
				// The panel is checked down to empty, and removing A a second time, when it is no
				// longer there, must change nothing.
				p.removeComp(A);
				assertEquals(how, children(panel(BoxPanel.X_AXIS, s, g, new JLabel("b"), new JLabel("c"))),
						children(p));
				p.removeComp(C);
				assertEquals(how, children(panel(BoxPanel.X_AXIS, s, g, new JLabel("b"))), children(p));
				p.removeComp(B);
				assertEquals(how, children(panel(BoxPanel.X_AXIS, s, g)), children(p));
				p.removeComp(A);
				assertEquals(how, children(panel(BoxPanel.X_AXIS, s, g)), children(p));

				p = panel(BoxPanel.X_AXIS, s, g, A, B, C);
				p.removeComp(B);
				assertEquals(how, children(panel(BoxPanel.X_AXIS, s, g, new JLabel("a"), new JLabel("c"))),
						children(p));
			}
		}
	}

	@Test
	public void fixedBoxPanelFixesOnlyTheChosenSizes() {
		// 300 fixes the width and -1 leaves the height as computed; the flags fix only the
		// preferred and maximum sizes, so the minimum size matches the plain panel's.
		FixedBoxPanel p = new FixedBoxPanel(BoxPanel.X_AXIS, new JComponent[] { A, B }, 5,
				BoxPanel.FIXED_SPACING, BoxPanel.GLUE_NONE, 300, -1, FixedBoxPanel.FIXATE_PREF
						| FixedBoxPanel.FIXATE_MAX);
		BoxPanel free = panel(BoxPanel.X_AXIS, BoxPanel.FIXED_SPACING, BoxPanel.GLUE_NONE,
				new JLabel("a"), new JLabel("b"));
		assertEquals(new Dimension(300, free.getPreferredSize().height), p.getPreferredSize());
		assertEquals(new Dimension(300, free.getMaximumSize().height), p.getMaximumSize());
		assertEquals(free.getMinimumSize(), p.getMinimumSize());
	}
}
