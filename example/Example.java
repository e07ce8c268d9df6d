// The README's example: under Robolectric it builds a few holders and prints what they compute.
import java.io.ByteArrayInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import webview.compat.FeatureRegistry;
import webview.compat.ProxyHolder;

@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        ProxyHolder headers = new ProxyHolder(0);
        headers.addHeaderLine("Content-Type: text/plain");
        // Header lookup ignores case, so "content-type" finds the Content-Type line.
        System.out.println("header: " + headers.getHeader("content-type"));
        // ProxyHolder(4) returns the lowercase SHA-256 hex of the bytes the key feeds the digest.
        System.out.println("cache key: " + new ProxyHolder(4).computeCacheKey(md -> md.update("example".getBytes())));
        // Bytes are read big-endian, so {1, 2} prints 258.
        System.out.println("short: " + new ProxyHolder(0, new ByteArrayInputStream(new byte[]{1, 2})).readShort());
        // Prints "label: <example>": ProxyHolder(1, text) wraps the text in angle brackets.
        System.out.println("label: " + new ProxyHolder(1, "example"));
        System.out.println("multi-process: " + FeatureRegistry.MULTI_PROCESS.isAvailable());
    }
}
