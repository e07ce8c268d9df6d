/*
 * One global, mutable, unsynchronized int of flags, zero at start.
 */
package webmessage;

public abstract class WebkitState {
    public static int flags;
}
