/*
 * Fixed-size array of untyped slots, each null until set.
 */
package common;

public final class Container {
    public final Object[] slots;

    public Container(int size) {
        this.slots = new Object[size];
    }
}
