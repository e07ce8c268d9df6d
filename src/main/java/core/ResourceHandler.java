/*
 * Decoder contract: turn a source of any type into a DecodedResource for a size, and give a string
 * id.
 */
package core;

import java.io.IOException;

import resource.DecodedResource;

public interface ResourceHandler {
    DecodedResource decode(int width, int height, Object source) throws IOException;

    String getId();
}
