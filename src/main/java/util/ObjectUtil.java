package util;

import java.util.Objects;

public abstract class ObjectUtil {
    public static boolean equal(Object obj, Object obj2) {
        return Objects.equals(obj, obj2);
    }
}
