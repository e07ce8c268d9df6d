package common;

public final class Container {
    public final Object[] slots;

    public Container(int i) {
        this.slots = new Object[i];
    }
}
