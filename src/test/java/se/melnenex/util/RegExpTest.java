/*
 * Checks RegExp.regularMatch, where ? stands for any one character and * repeats the preceding one
 * zero or more times, and the pattern must cover the whole text.
 */
package se.melnenex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class RegExpTest {

	@Test
	public void matchesWholeTextWithAnyCharAndStar() {
		assertTrue(RegExp.regularMatch("LO*", "L"));
		assertTrue(RegExp.regularMatch("LO*", "LOOOO"));
		assertTrue(RegExp.regularMatch("LO?LO", "LO LO"));
		assertTrue(RegExp.regularMatch("G?*E", "GUUUE"));
		assertTrue(RegExp.regularMatch("A*", ""));
	}

	@Test
	public void onlyTheWholeTextMatches() {
		// LO* cannot take the trailing L, and OL matches only part of LOL, so both fail.
		assertFalse(RegExp.regularMatch("LO*", "LOL"));
		assertFalse(RegExp.regularMatch("OL", "LOL"));
		assertFalse(RegExp.regularMatch("LOL?", "LOL"));
	}

	@Test
	public void mainPrintsMatch() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			// System.out is swapped to capture main's output and is restored in finally, even if
			// main throws.
			RegExp.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		assertEquals("Match", out.toString().trim());
	}
}
