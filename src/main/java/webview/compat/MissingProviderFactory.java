/*
 * Null-object factory: it is what WebViewProviderLoader holds when no provider loads, as
 * ProxyHolderTest checks, so feature checks answer false instead of failing.
 */
package webview.compat;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Stands in when no WebView provider exists: it supports no feature, and calls that need the
 * provider throw.
 */
public final class MissingProviderFactory implements WebViewProviderFactory {
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        throw FeatureRegistry.unsupported();
    }

    @Override
    public String[] getSupportedFeatures() {
        // A new empty array on every call, so no caller can alter a shared one, and FeatureSupport
        // finds no name in it.
        return new String[0];
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        throw FeatureRegistry.unsupported();
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        throw FeatureRegistry.unsupported();
    }
}
