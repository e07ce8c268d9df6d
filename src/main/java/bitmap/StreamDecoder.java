package bitmap;

import android.graphics.BitmapFactory;

import java.io.IOException;

import model.StreamWrapper;
import resource.DecodedResource;

public class StreamDecoder {
    public DecodedResource decode(int i, int i2, StreamWrapper streamWrapper) throws IOException {
        return new DecodedResource(BitmapFactory.decodeStream(streamWrapper.stream));
    }

    public String getId() {
        return "StreamDecoder.bitmap";
    }
}
