/*
 * Prints one component through a PrinterJob: at its own size, shrunk to fit one page, or fitted to
 * the page width or height and split over as many pages as the other axis needs. print works out
 * scale from the default page before building the Book, because getPageCount reads it; the
 * printing system then calls print(Graphics, PageFormat, int) once per page.
 */
package se.melnenex.util.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.RepaintManager;

public class PrintUtilities implements Printable {

	private Component component;

	private int method;

	float scale;

	public final static int AS_IS = 0;

	public final static int SCALE_TO_FIT = 1;

	public final static int BOOK_HEIGHT = 2;

	public final static int BOOK_WIDTH = 3;

	public static void printComponent (Component c, int method) {
		new PrintUtilities(c, method).print();
	}

	private PrintUtilities(Component component, int method) {
		this.component = component;
		this.method = method;
	}

	private Book makeBook (PageFormat pf) {
		Book book = new Book();
		book.append(this, pf, getPageCount (pf));
		System.out.println (book.getNumberOfPages());
		return book;
	}

	private void print() {
		PrinterJob printJob = PrinterJob.getPrinterJob();
		PageFormat pf = printJob.defaultPage();
		scale = calculateScale (pf);
		printJob.setPageable (makeBook (pf));
		if (printJob.printDialog()) {
			try {
				printJob.print();
			} catch (PrinterException pe) {
				System.out.println("Error printing: " + pe);
			}
		}
	}

	private float calculateScale (PageFormat pf) {
		float scl = 1;

	       	switch (method) {
		        case AS_IS:
				scl = 1;
				break;
			case SCALE_TO_FIT:
				scl = (float) Math.min (
				       pf.getImageableWidth() / component.getSize().width,
				       pf.getImageableHeight() / component.getSize().height
							);
				break;
			case BOOK_WIDTH:
				scl = (float) pf.getImageableWidth() /
					component.getSize().width;
				break;
			case BOOK_HEIGHT:
				scl = (float) pf.getImageableHeight() /
					component.getSize().height;
				break;
		}

		// Capping at 1 means a component is shrunk but never enlarged.
		if (scl > 1) {
			scl = 1;
		}
		// A method outside the four constants keeps scl at 1 and gets one page, as AS_IS does.
		return scl;
	}

	private int getPageCount (PageFormat pf) {
		if (method == BOOK_WIDTH) {
			// With BOOK_HEIGHT, a component 1000 wide and 300 high on a 468 by 648 page gets scale
			// 648 / 300 = 2.16, capped to 1, so ceil(1000 / 468) = 3 pages across.
			return (int) Math.ceil (scale *
					component.getSize().height / pf.getImageableHeight());
		} else if (method == BOOK_HEIGHT) {
			return (int) Math.ceil (scale *
					component.getSize().width / pf.getImageableWidth());
		} else {
			return 1;
		}
	}

	public int print (Graphics g, PageFormat pf, int page) {
		if (page >= getPageCount(pf)) {
			return Printable.NO_SUCH_PAGE;
		}

		Graphics2D g2 = (Graphics2D) g;
		g2.translate (pf.getImageableX(), pf.getImageableY());
		g2.clip (new Rectangle2D.Double (0, 0,
				       pf.getImageableWidth(), pf.getImageableHeight()));
		switch (method) {
		        case BOOK_HEIGHT:
				// The page offset comes before scaling, so each step is one imageable width or
				// height in printer units, matching the scaled content.
				g2.translate (-page * pf.getImageableWidth(), 0);
				break;
			case BOOK_WIDTH:
				g2.translate (0, -page * pf.getImageableHeight());
				break;
		}

		g2.scale (scale, scale);
		// With double buffering off, Swing paints straight into the printer Graphics instead of an
		// off-screen buffer.
		disableDoubleBuffering (component);
		component.paint(g2);
		enableDoubleBuffering (component);
		return Printable.PAGE_EXISTS;
	}

	/** Turns double buffering off globally.
	 *  @param c the component whose repaint manager is used.
	 *  @see #enableDoubleBuffering
	 */
	public static void disableDoubleBuffering(Component c) {
		RepaintManager currentManager =
			RepaintManager.currentManager (c);
		currentManager.setDoubleBufferingEnabled (false);
	}

	/** Re-enables double buffering globally. */
	public static void enableDoubleBuffering (Component c) {
		RepaintManager currentManager =
			RepaintManager.currentManager (c);
		currentManager.setDoubleBufferingEnabled (true);
	}

}
