/*
 * Immutable message of one kind: the non-null field tells which, and a null argument leaves both
 * fields null.
 */
package message;

/**
 * A web message: a string or an array buffer; the other is null.
 */
public final class WebMessageData {
    public final String data;
    public final byte[] arrayBuffer;

    public WebMessageData(String data) {
        this.data = data;
        this.arrayBuffer = null;
    }

    public WebMessageData(byte[] arrayBuffer) {
        this.data = null;
        this.arrayBuffer = arrayBuffer;
    }
}
