// Stand-in for the WebView provider (a host program, not here): the entry class that
// BoundaryReflection loads. The run that uses it sets its features and multi-process answer.
package org.chromium.support_lib_glue;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public final class SupportLibReflectionUtil {
    public static String[] features = {};
    public static boolean multiProcess;
    // The WebView that the provider was last asked to back.
    public static WebView webView;

    public static InvocationHandler createWebViewProviderFactory() {
        // Any statics call returns multiProcess, whatever the method; the real provider answers
        // each statics method separately.
        InvocationHandler statics = (proxy, method, args) -> multiProcess;
        InvocationHandler peer = (proxy, method, args) -> null;
        return (proxy, method, args) -> switch (method.getName()) {
            case "getSupportedFeatures" -> features;
            case "getStatics" -> statics;
            case "createWebView" -> {
                webView = (WebView) args[0];
                yield peer;
            }
            default -> peer;
        };
    }
}
