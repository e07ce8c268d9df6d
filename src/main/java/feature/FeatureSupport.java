/*
 * Checks a name against the loaded factory's list; MissingProviderFactory's empty list makes every
 * check false.
 */
package feature;

import java.util.Arrays;

import webview.compat.WebViewProviderLoader;

public abstract class FeatureSupport {
    // Whether the WebView provider lists the feature.
    public static boolean isSupported(String feature) {
        return Arrays.asList(WebViewProviderLoader.factory.getSupportedFeatures()).contains(feature);
    }
}
