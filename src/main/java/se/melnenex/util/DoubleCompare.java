/*
 * Compares doubles with a fixed absolute tolerance EPSILON, so values closer than EPSILON count as
 * equal and the strict tests need a gap larger than EPSILON.
 */
package se.melnenex.util;

/**
 * Utility class for comparing doubles within a tolerance of EPSILON
 */
public class DoubleCompare {
    public static final double EPSILON = 0.000001;

    public static boolean EQ(double a, double b) {
        // Both differences must be below EPSILON, so |a - b| < EPSILON.
        return (((a - b) < EPSILON) && ((b - a) < EPSILON));
    }
    public static boolean NOTEQ(double a, double b) {
        return !EQ(a,b);
    }

    public static boolean LTE(double a, double b) {
        return ((a - b) < EPSILON);
    }

    public static boolean GTE(double a, double b) {
        return ((b - a) < EPSILON);
    }

    public static boolean LT(double a, double b) {
        // With a = 0 and b = EPSILON, the gap is exactly EPSILON, so LT and EQ are false but LTE
        // is true.
        return (((b - a) > EPSILON));
    }

    public static boolean GT(double a, double b) {
        return (a - b) > EPSILON;
    }
}
