/*
 * Prints an editor pane loaded from a URL by scaling it to the printable page height and laying it
 * out across as many pages as its scaled width needs. getPageCount sets scale through layoutPages,
 * and print reads it. makeBook fetches and keeps the default PageFormat on first use, and doPrint
 * builds the Book, shows the dialog and prints.
 */
package se.melnenex.util.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.io.Serializable;

import javax.swing.JEditorPane;

public class PrintableEditorPane extends JEditorPane implements Printable,
  Serializable {

    /**
     * Written by layoutPages; read by print and getPageCount.
     */
    float scale;
    PageFormat pageFormat;

    public PrintableEditorPane(String url) throws IOException {
	    super (url);
    }

    public int print(Graphics g, PageFormat pf, int page)
      throws PrinterException {

	    Graphics2D g2 = (Graphics2D) g;
	    g2.setColor(Color.black);

	    // getPageCount also refreshes scale for this PageFormat before anything is drawn.
	    if (page > getPageCount(g2, pf)) {
		    return Printable.NO_SUCH_PAGE;
	    }

	    g2.translate (pf.getImageableX (), pf.getImageableY ());
	    g2.clip (new Rectangle2D.Double (0, 0,
			    pf.getImageableWidth(), pf.getImageableHeight()));
	    // Shifting left by one imageable width per page, before scaling, makes page n show the
	    // n-th page-wide strip of the scaled pane.
	    g2.translate (-page * pf.getImageableWidth(), 0);
	    g2.scale (scale, scale);
	    paint (g2);

	    return Printable.PAGE_EXISTS;
    }

    /**
     * Recomputes scale on every call. Scale is the imageable height over the pane height, so the
     * pane fits the page height and pages go across; for example, a 400 by 600 pane on a page
     * 468 wide by 648 high is scaled by 1.08 to 432 wide, which takes ceil(432/468) = 1 page.
     */
    public int getPageCount (Graphics2D g2, PageFormat pf) {
	    layoutPages (g2, pf);

	    float width = getSize().width * scale;
	    int pages = (int) Math.ceil (width / pf.getImageableWidth());
	    return pages;
    }

    public void layoutPages (Graphics2D g2, PageFormat pf) {
	    scale = (float) pf.getImageableHeight() /
		    getSize().height;
    }

    public Book makeBook() {
	    if (pageFormat == null) {
		    PrinterJob printJob = PrinterJob.getPrinterJob();
		    pageFormat = printJob.defaultPage();
	    }

	    Book book = new Book();
	    // The Graphics is only passed along; the count comes from the pane size and pageFormat.
	    int pageCount = getPageCount ((Graphics2D) getGraphics(), pageFormat);
	    System.out.println (pageCount + " " + scale + "hej");
	    book.append(this, pageFormat, pageCount);
	    System.out.println (book.getNumberOfPages());

	    return book;
    }

    public void doPrint() {
	    Cursor cursor = getCursor();
	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    PrinterJob printJob = PrinterJob.getPrinterJob();
	    printJob.setPageable(makeBook());
	    if (printJob.printDialog())
	    try {
		    printJob.print();
	    } catch (Exception ex) {
		    System.out.println(ex);
	    }
	    // Because exceptions from print are caught, the saved cursor is put back after a cancelled
	    // dialog or a finished or failed print.
	    setCursor(cursor);
    }
}
