/*
 * Turns a wrapped stream into a DecodedResource via BitmapFactory, ignoring the requested width
 * and height; undecodable data gives a null bitmap.
 */
package bitmap;

import android.graphics.BitmapFactory;

import java.io.IOException;

import model.StreamWrapper;
import resource.DecodedResource;

public class StreamDecoder {
    public DecodedResource decode(int width, int height, StreamWrapper wrapper) throws IOException {
        return new DecodedResource(BitmapFactory.decodeStream(wrapper.stream));
    }

    public String getId() {
        return "StreamDecoder.bitmap";
    }
}
