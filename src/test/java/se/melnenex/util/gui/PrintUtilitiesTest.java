/*
 * Prints panels through the print service on the test classpath, which writes PostScript files,
 * and counts the pages to check how printComponent splits a component in each mode.
 */
package se.melnenex.util.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;

import org.junit.Test;

public class PrintUtilitiesTest {

	private static JPanel panel(int w, int h) {
		JPanel p = new JPanel();
		p.setSize(new Dimension(w, h));
		return p;
	}

	@Test
	public void tallComponentGoesOverSeveralPagesInBookWidth() throws Exception {
		// 200 wide keeps scale 1, so the pages are the height over the imageable height.
		double h = PrinterJob.getPrinterJob().defaultPage().getImageableHeight();
		Printed.confirmNextDialog();
		PrintUtilities.printComponent(panel(200, 2000), PrintUtilities.BOOK_WIDTH);
		// For example, with an imageable height of 648 points, a height of 2000 needs ceil(3.09) =
		// 4 pages.
		assertEquals((int) Math.ceil(2000 / h), Printed.pages(Printed.job()));

		Printed.confirmNextDialog();
		PrintUtilities.printComponent(panel(200, 2000), PrintUtilities.AS_IS);
		// AS_IS gives a single page whatever the height.
		assertEquals(1, Printed.pages(Printed.job()));
	}

	@Test
	public void wideComponentGoesAcrossPagesInBookHeight() throws Exception {
		double w = PrinterJob.getPrinterJob().defaultPage().getImageableWidth();
		Printed.confirmNextDialog();
		PrintUtilities.printComponent(panel(2000, 200), PrintUtilities.BOOK_HEIGHT);
		assertEquals((int) Math.ceil(2000 / w), Printed.pages(Printed.job()));
	}
}
