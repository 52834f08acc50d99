/*
 * Checks that DoubleCompare treats values closer than its tolerance as equal: a difference of 5e-7
 * counts as equal and 1e-5 does not, so the tolerance lies between the two.
 */
package se.melnenex.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DoubleCompareTest {

	@Test
	public void valuesWithinToleranceCompareEqual() {
		assertTrue(DoubleCompare.EQ(1.0, 1.0000005));
		assertFalse(DoubleCompare.NOTEQ(1.0000005, 1.0));
		assertTrue(DoubleCompare.NOTEQ(1.0, 1.00001));
	}

	@Test
	public void strictAndLooseOrderingAroundTolerance() {
		// Within tolerance: not strictly less or greater, but both loose tests hold.
		assertFalse(DoubleCompare.LT(1.0, 1.0000005));
		// At 5e-7 apart the strict tests fail both ways, even though 1.0000005 is the larger
		// double.
		assertFalse(DoubleCompare.GT(1.0000005, 1.0));
		assertTrue(DoubleCompare.LTE(1.0000005, 1.0));
		assertTrue(DoubleCompare.GTE(1.0, 1.0000005));
		// Beyond tolerance.
		assertTrue(DoubleCompare.LT(1.0, 1.00001));
		assertTrue(DoubleCompare.GT(1.00001, 1.0));
		assertFalse(DoubleCompare.LTE(1.00001, 1.0));
		assertFalse(DoubleCompare.GTE(1.0, 1.00001));
	}
}
