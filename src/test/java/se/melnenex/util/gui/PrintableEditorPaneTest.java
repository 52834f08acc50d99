/*
 * Loads a small HTML file into PrintableEditorPane, shows it in a frame, and prints it with the
 * dialog confirmed. It then checks that the PostScript has one page, that the text starts with the
 * heading, and that the cursor is the one the pane had before.
 */
package se.melnenex.util.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class PrintableEditorPaneTest {

	@Test
	public void printsALoadedPageOnOnePage() throws Exception {
		File html = File.createTempFile("page", ".html");
		html.deleteOnExit();
		Files.writeString(html.toPath(), "<html><body><h1>Heading</h1>"
				+ "<p>The first paragraph.</p><p>The second paragraph.</p></body></html>");
		PrintableEditorPane pane = new PrintableEditorPane(html.toURI().toURL().toString());
		// This waits at most 100 × 50 ms = 5 s for the heading to appear, and the test goes on
		// either way.
		for (int i = 0; i < 100 && !pane.getText().contains("Heading"); i++) {
			Thread.sleep(50); // HTML loads on its own thread
		}
		JFrame f = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			pane.setPreferredSize(new Dimension(400, 600));
			f.add(pane);
			f.pack();
			f.setVisible(true);
		});
		Cursor before = pane.getCursor();
		try {
			Printed.confirmNextDialog();
			pane.doPrint();
		} finally {
			f.dispose();
		}
		String ps = Printed.job();
		assertEquals(1, Printed.pages(ps));
		assertTrue(Printed.text(ps), Printed.text(ps).startsWith("Heading"));
		assertEquals(before, pane.getCursor());
	}
}
