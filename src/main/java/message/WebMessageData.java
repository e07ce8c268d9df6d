package message;

/**
 * A web message: a string or an array buffer; the other is null.
 */
public final class WebMessageData {
    public final String data;
    public final byte[] arrayBuffer;

    public WebMessageData(String str) {
        this.data = str;
        this.arrayBuffer = null;
    }

    public WebMessageData(byte[] bArr) {
        this.data = null;
        this.arrayBuffer = bArr;
    }
}
