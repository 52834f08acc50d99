/*
 * Checks OCell, a component over a 132 by 45 image that holds names in a 3 by 3 grid, with the
 * bottom-right cell kept for a counter. The tests fill, empty and refill the grid, map pixels to
 * cells, dispatch clicks, and paint into an image.
 */
package se.melnenex.util.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class OCellTest {

	private static OCell cell() {
		return new OCell(new BufferedImage(132, 45, BufferedImage.TYPE_INT_RGB));
	}

	@Test
	public void fillsCellsInOrderAndNeverTheCounterCell() {
		OCell o = cell();
		for (int n = 0; n < 8; n++) {
			// n / 3 is the column and n % 3 the row, so the first column fills top to bottom, and
			// n = 4 lands at (1, 1).
			assertEquals(new Point(n / 3, n % 3), o.addName("n" + n, null, null));
		}
		assertFalse(o.isFull());
		// After eight names only the counter cell (2, 2) is left, so the ninth add returns null
		// and the grid is full.
		assertNull(o.addName("x", null, null));
		assertTrue(o.isFull());
		assertNull(o.getName(new Point(2, 2)));

		assertEquals("n4", o.getName(new Point(1, 1)));
		assertEquals(new Point(1, 1), o.getName("n4"));
		o.removeName(new Point(1, 1));
		assertNull(o.getName("n4"));
		assertFalse(o.isFull());
		assertEquals(new Point(1, 1), o.addName("y", null, null));

		// This fits cells 44 by 15 pixels: 100 / 44 = 2 and 20 / 15 = 1.
		assertEquals(new Point(2, 1), o.convertPoint(new Point(100, 20)));
	}

	@Test
	public void removeAllEmptiesAFullGrid() {
		OCell o = cell();
		while (o.addName("n", null, null) != null) {
		}
		assertTrue(o.isFull());
		o.removeAll();
		assertFalse(o.isFull());
		assertNull(o.getName("n"));
		assertEquals(new Point(0, 0), o.addName("x", null, null));
	}

	@Test
	public void clicksGiveActionEvents() {
		OCell o = cell();
		List<ActionEvent> got = new ArrayList<>();
		o.addActionListener(got::add);
		o.addName("ann", null, null);
		o.setCounter(5);
		click(o, 10, 5); // cell (0, 0)
		click(o, 120, 40); // the counter cell (2, 2)
		click(o, 60, 5); // cell (1, 0), empty
		// Only the named cell and the counter cell fire; an empty cell gives no event.
		assertEquals(2, got.size());
		assertEquals(ActionEvent.ACTION_PERFORMED, got.get(0).getID());
		assertEquals("ann", got.get(0).getActionCommand());
		assertEquals(OCell.COUNTER_CLICKED, got.get(1).getID());
		assertEquals("5", got.get(1).getActionCommand());
	}

	private static void click(OCell o, int x, int y) {
		// The 1 is the click count, and false marks the click as not a popup trigger.
		o.dispatchEvent(new MouseEvent(o, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
	}

	@Test
	public void paintsANamedCellInItsBackgroundColour() throws Exception {
		OCell o = cell();
		o.addName("a", Color.RED, Color.BLUE);
		JFrame f = new JFrame();
		BufferedImage shot = new BufferedImage(132, 45, BufferedImage.TYPE_INT_RGB);
		try {
			SwingUtilities.invokeAndWait(() -> {
				f.add(o);
				f.pack();
				o.paint(shot.getGraphics());
			});
		} finally {
			f.dispose();
		}
		// (3, 7) lies in cell (0, 0), which addName's second argument painted red.
		assertEquals(Color.RED.getRGB(), shot.getRGB(3, 7));
		assertEquals(Color.BLACK.getRGB(), shot.getRGB(3, 22)); // cell (0, 1): the background
	}
}
