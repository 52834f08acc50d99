/*
 * Helps the printing tests: confirmNextDialog clears the output folder and starts a thread that
 * clicks Print in the next dialog, and after printing, job reads the single file written, which
 * text and pages then inspect. It must be called before the call that shows the modal dialog,
 * because that call blocks until the dialog closes.
 */
package se.melnenex.util.gui;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Confirms the print dialog as a person would, and reads what the printer stand-in of stubs/ wrote.
 */
class Printed {

	/**
	 * This has to name the same folder as the print service's printer.dir default, so both sides
	 * agree.
	 */
	static final File DIR = new File(System.getProperty("printer.dir", "target/printed"));

	/** Empties the stand-in's folder, then presses Print in the next print dialog shown. */
	static void confirmNextDialog() {
		File[] old = DIR.listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		// Polls every 100 ms for up to 200 tries, about 20 s; as a daemon, a thread that never
		// finds a dialog does not hold up the JVM's exit.
		Thread t = new Thread(() -> {
			for (int tries = 0; tries < 200; tries++) {
				Window[] ws = Window.getWindows();
				for (int i = 0; i < ws.length; i++) {
					AbstractButton b;
					if (ws[i] instanceof JDialog && ws[i].isShowing()
							&& (b = find((JDialog) ws[i])) != null) {
						// The click runs on the event thread.
						SwingUtilities.invokeLater(b::doClick);
						return;
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/**
	 * A depth-first search for a button whose text is exactly Print.
	 */
	private static AbstractButton find(java.awt.Container c) {
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof AbstractButton && "Print".equals(((AbstractButton) k).getText())) {
				return (AbstractButton) k;
			}
			if (k instanceof java.awt.Container) {
				AbstractButton b = find((java.awt.Container) k);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** The PostScript of the one job printed since confirmNextDialog. */
	static String job() throws Exception {
		File[] jobs = DIR.listFiles();
		if (jobs == null || jobs.length != 1) {
			throw new AssertionError("expected one printed job in " + DIR);
		}
		// ISO-8859-1 maps each byte to one char, so any file decodes.
		return new String(Files.readAllBytes(jobs[0].toPath()), StandardCharsets.ISO_8859_1);
	}

	/** The text a job draws: the JDK's PostScript shows each string in hex, as "<48> ... S". */
	static String text(String ps) {
		StringBuilder s = new StringBuilder();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?m)^<([0-9a-f]+)> .* S$").matcher(ps);
		while (m.find()) {
			for (int i = 0; i < m.group(1).length(); i += 2) {
				// Each two hex digits are parsed as one byte and appended as one char.
				s.append((char) Integer.parseInt(m.group(1).substring(i, i + 2), 16));
			}
		}
		return s.toString();
	}

	/** Pages of a job, by its %%Page comments. */
	static int pages(String ps) {
		// n markers split the text into n + 1 pieces; limit -1 keeps an empty last piece, so a
		// marker at the very end still counts.
		return ps.split("\n%%Page: ", -1).length - 1;
	}
}
