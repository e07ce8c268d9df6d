package core;

import java.io.IOException;

import resource.DecodedResource;

public interface ResourceHandler {
    DecodedResource decode(int i, int i2, Object obj) throws IOException;

    String getId();
}
