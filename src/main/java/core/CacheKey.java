/*
 * Lets a caller's key write its identifying bytes into a MessageDigest; ProxyHolder's
 * computeCacheKey hashes keys this way.
 */
package core;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * A cache key, handed in by the caller: it feeds what identifies it to the digest.
 */
public interface CacheKey {
    void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException;
}
