/*
 * Draws a grid of name cells over a background image and turns mouse clicks into ActionEvents
 * carrying the clicked name. Cells are kept in names by column then row, matching the pixel origin
 * (i * iwidth, j * iheight) used in painting. Each change sets changed and repaints;
 * paintComponent redraws into the cached offScreen image only while changed is set, and otherwise
 * just copies it. With useLast, the last column's last cell shows the counter and takes no name.
 */
package se.melnenex.util.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

public class OCell extends JComponent {

	private CellComponent names[][];

	/**
	 * width and height are the component's fixed pixel size; iwidth and iheight are one cell's.
	 */
	private int width, height, iheight, iwidth, cols, rows, counter;

	private Image background;

	/**
	 * full records that a scan in addName found no free cell; changed marks offScreen as stale.
	 */
	private boolean full, changed, useLast;

	private Image offScreen;

	private Font nameFont;

	public static final int COUNTER_CLICKED = 123;

	public OCell(Image background) {
		// A 3 by 3 grid of 44 by 15 pixel cells exactly fills the 132 by 45 component.
		this(132, 45, 15, 44, 3, 3, background, null, true);
	}

	public OCell(int w, int h, int ih, int iw, int c, int r,
			Image background, Font f, boolean useLastAsCounter) {
		width = w;
		height = h;
		iheight = ih;
		iwidth = iw;
		cols = c;
		useLast = useLastAsCounter;
		rows = r;
		this.background = background;
		nameFont = f;
		changed = true;
		names = new CellComponent[cols][rows];
		addMouseListener(new OCellMouseListener());
		// -1 hides the counter, since printCounter draws nothing below 0.
		counter = -1;
	}

	/**
	 * Listeners live in JComponent's listenerList, keyed by the ActionListener class.
	 */
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	protected void fireActionPerformed(ActionEvent event) {
		Object listeners[] = listenerList.getListenerList();
		// EventListenerList stores (class, listener) pairs, so stepping back by 2 reaches each
		// listener, latest added first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class)
				((ActionListener) listeners[i + 1]).actionPerformed(event);
		}
	}

	/**
	 * Fills the first free cell, scanning by first index and then second. Returns null and sets
	 * full when no cell is free or only the reserved counter cell is left. full stays set until
	 * removeName or removeAll.
	 */
	public Point addName(String name, Color bgColor, Color fgColor) {
		if (isFull()) {
			return null;
		}

		for (int i = 0; i < names.length; i++) {
			for (int j = 0; j < names[i].length; j++) {
				if (names[i][j] == null) {
					Point p = addName(name, bgColor, fgColor, i, j);
					if (p == null) {
						full = true;
					}
					return p;
				}
			}
		}
		full = true;
		return null;
	}

	public Point addName(String name, Color bgColor, Color fgColor, int r,
			int c) {
		// Only the counter cell is refused; any other index overwrites what is there and leaves
		// full unchanged.
		if (useLast && r + 1 == names.length
				&& c + 1 == names[r].length) {
			return null;
		}
		names[r][c] = new CellComponent(name, bgColor, fgColor);
		changed = true;
		repaint();
		return new Point(r, c);
	}

	public Dimension getPreferredSize() {

		return new Dimension(width, height);
	}

	public Dimension getMaximumSize() {
		return getPreferredSize();
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void setCounter(int counter) {
		this.counter = counter;
		changed = true;
		repaint();
	}

	public int getCounter(int counter) {
		return this.counter;
	}

	public int getCounter() {
		return counter;
	}

	public boolean isFull() {
		return full;
	}

	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		if (changed) {
			paintToOffscreen(g2);
		}
		g2.drawImage(offScreen, 0, 0, this);
	}

	public void removeName(Point p) {
		names[p.x][p.y] = null;
		changed = true;
		full = false;
		repaint();
	}

	public void removeAll() {
		for (int i = 0; i < names.length; i++) {
			for (int j = 0; j < names[i].length; j++) {
				names[i][j] = null;
			}
		}
		changed = true;
		full = false;
		repaint();
	}

	public String getName(Point p) {
		CellComponent cc = names[p.x][p.y];
		if (cc != null) {
			return cc.name;
		} else {
			return null;
		}
	}

	public Point getName(String name) {
		for (int i = 0; i < names.length; i++) {
			for (int j = 0; j < names[i].length; j++) {
				if (names[i][j] != null && names[i][j].name.equals(name)) {
					return new Point(i, j);
				}
			}
		}
		return null;
	}

	public Point convertPoint(Point p) {
		// Integer division maps pixels to a cell; with 44 by 15 cells, point (100, 20) falls in
		// cell (2, 1).
		return new Point(p.x / iwidth,
				p.y / iheight);
	}

	private void paintToOffscreen(Graphics2D g) {
		if (offScreen == null) {
			offScreen = createImage(width, height);
		}
		Graphics2D offg = (Graphics2D) offScreen.getGraphics();

		// Drawn before any setClip on this fresh Graphics, so the per-cell clips below never cut
		// the background.
		offg.drawImage(background, 0, 0, this);

		// print names
		offg.setFont(nameFont);
		FontMetrics metrics = offg.getFontMetrics();
		for (int i = 0; i < names.length; i++) {
			for (int j = 0; j < names[i].length; j++) {
				if (names[i][j] != null) {
					printName(offg, i, j, metrics);
				}
			}
		}

		if (useLast) {
			// Points at the last column and last row, the cell addName refuses.
			printCounter(offg, metrics, names.length - 1, names[0].length - 1);
		}
		offg.dispose();

		changed = false;
	}

	private void printCounter(Graphics2D offg, FontMetrics m, int i, int j) {
		if (counter < 0) {
			return;
		}

		String c = Integer.toString(counter);
		int wd = m.stringWidth(c);
		int h = m.getAscent() + m.getDescent();
		// Right-aligns the number: in a 44-pixel cell, text 14 wide starts 30 pixels in, and wider
		// text starts at the left edge.
		int w = iwidth - wd < 0 ? 0
				: (iwidth - wd);
		offg.setClip(i * iwidth + w, j * iheight, wd, iheight);

		offg.setColor(getBackground());
		offg.setPaintMode();

		// Centres the text band vertically; a 15-pixel cell and a font 11 high leave 2 pixels
		// above.
		int slack = iheight - h > 0 ? (iheight - h) / 2 : 0;
		offg.fill3DRect(i * iwidth + w, j * iheight + slack, wd, h, true);

		offg.setColor(getForeground());
		offg.setPaintMode();

		offg.drawString(c, i * iwidth + w, j * iheight + slack + m.getAscent());
	}

	private void printName(Graphics2D offg, int i, int j,
			FontMetrics m) {
		int h = m.getAscent() + m.getDescent();

		// The clip stops 2 pixels short of the right edge, leaving a gap between neighbouring
		// cells.
		offg.setClip(i * iwidth, j * iheight,
				iwidth - 2, iheight);
		int wd = m.stringWidth(names[i][j].name);

		// A name wider than iwidth - 4 is centred as if it were iwidth - 2 wide, so it starts 1
		// pixel in and the clip cuts the rest; a 30-pixel name in a 44-pixel cell starts at (44 -
		// 30) / 2 = 7.
		if (wd > iwidth - 4) {
			wd = iwidth - 2;
		}

		int w = iwidth - wd <= 0 ? 0 : (iwidth - wd) / 2;

		CellComponent cc = names[i][j];
		if (cc.bgColor != null) {
			offg.setColor(cc.bgColor);
		} else {
			offg.setColor(getBackground());
		}
		offg.setPaintMode();

		int slack = iheight - h > 0 ? (iheight - h) / 2 : 0;
		offg.fill3DRect(i * iwidth, j * iheight + slack, iwidth - 2, h,
				true);

		if (cc.fgColor != null) {
			offg.setColor(cc.fgColor);
		} else {
			offg.setColor(getForeground());
		}
		offg.setPaintMode();

		offg.drawString(names[i][j].name, i * iwidth + w, j * iheight + slack
				+ m.getAscent());
		offg.setPaintMode();
	}

	class OCellMouseListener extends MouseInputAdapter {

	    public void mouseClicked (MouseEvent event) {
		Point p = event.getPoint();
		Point p2 = convertPoint (p);

		// Only a counter above 0 fires COUNTER_CLICKED, with the counter's text as the command.
		if (useLast && p2.x+1 == names.length && p2.y+1 == names[0].length &&
		    counter > 0) {
		    fireActionPerformed (new ActionEvent (OCell.this, COUNTER_CLICKED,
							  Integer.toString(counter)));
		}

		// The counter cell never holds a name, so a click there fires at most the counter event.
		String name = getName (convertPoint (p));
		if (name != null) {
		    fireActionPerformed (new ActionEvent (OCell.this, ActionEvent.ACTION_PERFORMED, name));
		}
	    }
	}
}
