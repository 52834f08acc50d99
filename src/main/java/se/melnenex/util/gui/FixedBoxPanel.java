/*
 * Makes a BoxPanel report a fixed width and height as its minimum, preferred or maximum size,
 * chosen by bit flags that can be combined (FIXATE_ALL sets all three). A size given as -1 is not
 * fixed, and that axis is copied from BoxPanel's own size of the same kind on each call. All three
 * getters fill in and return the one Dimension d.
 */
package se.melnenex.util.gui;

import java.awt.Dimension;

import javax.swing.JComponent;

public class FixedBoxPanel extends BoxPanel {

	public static final int FIXATE_MIN = 1;

	public static final int FIXATE_PREF = 2;

	public static final int FIXATE_MAX = 4;

	public static final int FIXATE_ALL = 7;

	private int fixMethod;

	private Dimension d;

	public Dimension getPreferredSize() {
		// For example, fixSizes FIXATE_MIN | FIXATE_PREF (3) fixes the minimum and preferred sizes
		// and leaves the maximum to BoxPanel.
		if ((fixMethod & FIXATE_PREF) == 0) {
			return super.getPreferredSize();
		}
		if (width == -1) {
			d.width = super.getPreferredSize().width;
		}
		if (height == -1) {
			d.height = super.getPreferredSize().height;
		}
		return d;
	}

	public Dimension getMaximumSize() {
		if ((fixMethod & FIXATE_MAX) == 0) {
			return super.getMaximumSize();
		}
		if (width == -1) {
			d.width = super.getMaximumSize().width;
		}
		if (height == -1) {
			d.height = super.getMaximumSize().height;
		}
		return d;
	}

	public Dimension getMinimumSize() {
		if ((fixMethod & FIXATE_MIN) == 0) {
			return super.getMinimumSize();
		}

		if (width == -1) {
			d.width = super.getMinimumSize().width;
		}
		if (height == -1) {
			d.height = super.getMinimumSize().height;
		}
		return d;
	}

	private int width, height;

	public FixedBoxPanel(int axis, JComponent[] components,
			int spacing, int spaceMethod, int glueMethod, int width, int height,
			int fixSizes) {
		super(axis, components, spacing, spaceMethod, glueMethod);
		fixMethod = fixSizes;
		this.width = width;
		this.height = height;
		d = new Dimension(width, height);
	}
}
