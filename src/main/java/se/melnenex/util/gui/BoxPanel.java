/*
 * Lays out components along one axis with BoxLayout, with a filler in each gap and optional glue
 * that pushes the group to one end or centres it. Components, fillers and glue share one child
 * list, so addComp, addSpacing and removeComp work out positions from the glue method and size.
 */
package se.melnenex.util.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class BoxPanel extends JPanel {

	// boxlayout consts
	public static final int Y_AXIS = BoxLayout.Y_AXIS;

	public static final int X_AXIS = BoxLayout.X_AXIS;

	// spacing consts
	public static final int FIXED_SPACING = 1;

	public static final int VARIABLE_SPACING = 2;

	// glue consts
	public static final int GLUE_BOTH = 3;

	public static final int GLUE_START = 4;

	public static final int GLUE_END = 5;

	public static final int GLUE_NONE = 6;

	private int gMethod, sMethod, spacing, axis;

	/**
	 * Counts only components added by addComp, not fillers or glue.
	 */
	private int size = 0;

	private Dimension rigidArea;

	private void createGlue() {
		// GLUE_BOTH adds two glues that components go between; GLUE_END and GLUE_START add one,
		// which addComp keeps after or before the components. GLUE_NONE adds none, and any other
		// value takes the default.
		switch (gMethod) {
			case GLUE_BOTH:
				if (axis == X_AXIS) {
					add(Box.createHorizontalGlue());
					add(Box.createHorizontalGlue());
				} else {
					add(Box.createVerticalGlue());
					add(Box.createVerticalGlue());
				}
				break;
			case GLUE_END:
				if (axis == X_AXIS) {
					add(Box.createHorizontalGlue());
				} else {
					add(Box.createVerticalGlue());
				}
				break;
			case GLUE_START:
			default:
				if (axis == X_AXIS) {
					add(Box.createHorizontalGlue());
				} else {
					add(Box.createVerticalGlue());
				}
				break;
			case GLUE_NONE:
		}

	}

	public BoxPanel(int axis, JComponent[] components, int spacing,
			int spaceMethod, int glueMethod, Color background) {
		this(axis, components, spacing, spaceMethod, glueMethod);
		setBackground(background);
	}

	public BoxPanel(int axis, JComponent[] components, int spacing,
			int spaceMethod, int glueMethod) {

		this.axis = axis;
		this.spacing = spacing;
		sMethod = spaceMethod;
		gMethod = glueMethod;
		setLayout(new BoxLayout(this, axis));
		rigidArea = (axis == X_AXIS) ? new Dimension(spacing, 0) : new Dimension(
				0, spacing);
		createGlue();

		if (components != null) {
			for (int i = 0; i < components.length; i++) {
				addComp(components[i]);
			}
		}
	}

	public void addComp(Component comp) {
		addSpacing();
		if (gMethod == GLUE_BOTH || gMethod == GLUE_END) {
			// Inserting before the last child keeps the trailing glue last.
			add(comp, getComponentCount() - 1);
		} else {
			add(comp);
		}
		size++;
	}

	public void removeComp(Component comp) {
		Component[] comps = getComponents();
		int i = 0;
		for (i = 0; i < comps.length; i++) {
			if (comps[i] == comp) {
				break;
			}
		}
		if (i == comps.length) {
			return;
		}
		if (size > 0) {
			remove(i);
			// remove spacing: the one before comp, or for the first component the one of the
			// component after it, which becomes first
			int first = (gMethod == GLUE_END || gMethod == GLUE_NONE) ? 0 : 1;
			// A gap holds one rigid area, or a rigid area followed by glue with VARIABLE_SPACING.
			int n = (sMethod == VARIABLE_SPACING) ? 2 : 1;
			for (int k = 0; k < n && size > 1; k++) {
				// A later component's n fillers sit at i-n to i-1, and removing index i-n n times
				// drops them all; for the first component, the fillers that followed it now start
				// at i. For example, GLUE_START with fixed spacing [glue, c1, r, c2]: removing c2
				// at 3 then removes r at 2.
				remove(i == first ? i : i - n);
			}
			size--;
		}
	}

	private void addSpacing() {
		int i = -1;
		// if first return
		if (size == 0) {
			return;
		}
		if (gMethod == GLUE_BOTH || gMethod == GLUE_END) {
			add(Box.createRigidArea(rigidArea), getComponentCount() - 1);
			i = getComponentCount() - 1;
		} else {
			add(Box.createRigidArea(rigidArea));
		}
		if (sMethod == VARIABLE_SPACING && axis == X_AXIS) {
			// With i still -1, add appends; otherwise i is the trailing glue's index, so this glue
			// lands after the rigid area and before that trailing glue.
			add(Box.createHorizontalGlue(), i);
		} else if (sMethod == VARIABLE_SPACING) {
			add(Box.createVerticalGlue(), i);
		}
	}
}
