/*
 * Pairs an input stream with a ParcelFileDescriptor, either possibly null; StreamDecoder reads
 * only the stream.
 */
package model;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class StreamWrapper {
    public final InputStream stream;
    public final ParcelFileDescriptor fileDescriptor;

    public StreamWrapper(InputStream stream, ParcelFileDescriptor fileDescriptor) {
        this.stream = stream;
        this.fileDescriptor = fileDescriptor;
    }
}
