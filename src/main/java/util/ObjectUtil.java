/*
 * Null-safe equality: two nulls are equal, one null is not, else a.equals(b).
 */
package util;

import java.util.Objects;

public abstract class ObjectUtil {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
