/*
 * Drives the provider path with ShadowProviderWebView, so BoundaryReflection reaches the test
 * SupportLibReflectionUtil and the loaded factory is a provider-backed ValueHolder. The static
 * fields of SupportLibReflectionUtil are the fake provider's state: features is what it lists,
 * webView what createWebView got, multiProcess what it reports. That state is shared and changed
 * in place, so each check sets every field it relies on first.
 */
package webview.compat;

import static org.junit.Assert.*;

import android.net.Uri;
import android.webkit.WebView;
import common.ValueHolder;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import message.WebMessageData;
import org.chromium.support_lib_glue.ShadowProviderWebView;
import org.chromium.support_lib_glue.SupportLibReflectionUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import webmessage.MessageListener;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderWebView.class)
public class ProviderTest {
    private final WebView webView = new WebView(RuntimeEnvironment.getApplication());

    /**
     * Replaces the whole list; no arguments leaves it empty.
     */
    private static void provide(String... features) {
        SupportLibReflectionUtil.features = features;
    }

    @Test
    public void providerBackedFactoryAndMultiProcess() {
        WebViewProviderFactory factory = WebViewProviderLoader.factory;
        assertTrue(factory instanceof ValueHolder);
        provide("MULTI_PROCESS_QUERY", "MULTI_PROCESS", "STATICS_ACCESS");
        // Same contents: ValueHolder passes the provider's array straight through.
        assertArrayEquals(SupportLibReflectionUtil.features, factory.getSupportedFeatures());
        assertNotNull(factory.createWebView(webView));
        assertSame(webView, SupportLibReflectionUtil.webView);
        assertNotNull(factory.getProfileStore());
        // With all three names listed, availability follows the provider's multiProcess flag.
        SupportLibReflectionUtil.multiProcess = true;
        assertTrue(FeatureRegistry.MULTI_PROCESS.isAvailable());
        SupportLibReflectionUtil.multiProcess = false;
        assertFalse(FeatureRegistry.MULTI_PROCESS.isAvailable());

        // The flag stays on, yet dropping any one of the three names makes it unavailable.
        SupportLibReflectionUtil.multiProcess = true;
        provide("MULTI_PROCESS", "STATICS_ACCESS");
        assertFalse(FeatureRegistry.MULTI_PROCESS.isAvailable());
        provide("MULTI_PROCESS_QUERY", "STATICS_ACCESS");
        assertFalse(FeatureRegistry.MULTI_PROCESS.isAvailable());
        provide("MULTI_PROCESS_QUERY", "MULTI_PROCESS");
        assertFalse(FeatureRegistry.MULTI_PROCESS.isAvailable());
    }

    @Test
    public void webMessagesReachListener() {
        List<WebMessageData> received = new ArrayList<>();
        ProxyHolder h = new ProxyHolder(0, (MessageListener) received::add);
        Object[] payload = new Object[2];
        // Fake payload: getType answers payload[0], any other method payload[1].
        InvocationHandler payloadHandler = (p, m, a) -> m.getName().equals("getType") ? payload[0] : payload[1];
        InvocationHandler port = (p, m, a) -> null;
        // Fake message: one port, the payload above, and "plain" for anything else.
        InvocationHandler message = (p, m, a) -> switch (m.getName()) {
            case "getPorts" -> new InvocationHandler[]{port};
            case "getMessagePayload" -> payloadHandler;
            default -> "plain";
        };
        // getOrCreatePeer simply runs the creator passed to it.
        InvocationHandler replyProxy = (p, m, a) -> ((Callable<?>) a[0]).call();
        Uri origin = Uri.parse("https://example.com");
        // With the array-buffer feature listed, type 0 arrives as text and type 1 as bytes.
        provide("WEB_MESSAGE_ARRAY_BUFFER");
        for (Object[] sent : new Object[][]{{0, "text"}, {1, new byte[]{7}}, {2, null}}) {
            System.arraycopy(sent, 0, payload, 0, 2);
            h.onPostMessage(webView, message, origin, true, replyProxy);
        }
        provide();
        h.onPostMessage(webView, message, origin, true, replyProxy);

        // Four posts give three messages, the last being "plain", which only the message's default
        // answer supplies.
        assertEquals(3, received.size());
        assertEquals("text", received.get(0).data);
        assertArrayEquals(new byte[]{7}, received.get(1).arrayBuffer);
        assertEquals("plain", received.get(2).data);
        // The holder's own list is fixed and ordered; the provider listing nothing at this point
        // does not change it.
        assertArrayEquals(new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"}, h.getSupportedFeatures());
    }
}
