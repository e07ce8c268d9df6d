/*
 * Immutable holder of one Bitmap, null when decoding failed.
 */
package resource;

import android.graphics.Bitmap;

public final class DecodedResource {
    public final Bitmap bitmap;

    public DecodedResource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
