/*
 * Checks that the String, StringBuffer and Reader-to-Writer forms of replaceEntityCharacters
 * escape all five XML special characters alike, and that writeArray joins numbers with single
 * spaces.
 */
package se.melnenex.util;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class XMLUtilsTest {

	private static final String RAW = "a<b & 'c' > \"d\"";

	private static final String ESCAPED = "a&lt;b &amp; &apos;c&apos; &gt; &quot;d&quot;";

	@Test
	public void escapesSpecialCharactersInEveryForm() {
		assertEquals(ESCAPED, XMLUtils.replaceEntityCharacters(RAW));

		StringBuffer b = new StringBuffer("x:");
		// This form appends to the buffer and keeps what it already held.
		XMLUtils.replaceEntityCharacters(RAW, b);
		assertEquals("x:" + ESCAPED, b.toString());

		StringWriter w = new StringWriter();
		XMLUtils.replaceEntityCharacters(new StringReader(RAW), w);
		assertEquals(ESCAPED, w.toString());
	}

	@Test
	public void writesArraysSpaceSeparated() {
		StringBuffer b = new StringBuffer();
		// Doubles print as Java's toString gives them, so 2 becomes 2.0; there is no trailing
		// space, and an empty array writes nothing.
		XMLUtils.writeArray(new double[] { 1.5, 2.0 }, b);
		assertEquals("1.5 2.0", b.toString());

		b.setLength(0);
		XMLUtils.writeArray(new int[] { 1, 2, 3 }, b);
		assertEquals("1 2 3", b.toString());

		b.setLength(0);
		XMLUtils.writeArray(new int[0], b);
		assertEquals("", b.toString());
	}
}
