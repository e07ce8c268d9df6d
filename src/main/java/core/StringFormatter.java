/*
 * Joins three strings; a null argument appears as "null" through string concatenation.
 */
package core;

public abstract class StringFormatter {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
