/*
 * Forwards each WebViewProviderFactory call to the boundary factory stored in value, and turns
 * every InvocationHandler it returns into a proxy of the matching boundary interface through
 * BoundaryReflection.castTo; getSupportedFeatures passes its array straight through. The cast
 * happens on every call, so these methods need value to hold that factory: another type makes them
 * throw ClassCastException, and null a NullPointerException.
 */
package common;

import actionmenu.ItemClickListener;

import android.webkit.WebView;

import boundary.BoundaryReflection;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import webview.compat.WebViewProviderFactory;

/**
 * Holds one value: a message port, a menu listener's toolbar, or the WebView provider's factory,
 * which it then serves as the provider-backed {@link WebViewProviderFactory}.
 */
public final class ValueHolder implements WebViewProviderFactory, ItemClickListener {
    /**
     * Public and reassignable; ProxyHolderTest stores a Toolbar here, then null.
     */
    public Object value;

    /**
     * Leaves value null; callers set it directly.
     */
    public ValueHolder() {
    }

    public ValueHolder(WebViewProviderFactoryBoundaryInterface provider) {
        this.value = provider;
    }

    private WebViewProviderFactoryBoundaryInterface provider() {
        return (WebViewProviderFactoryBoundaryInterface) this.value;
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return BoundaryReflection.castTo(WebViewProviderBoundaryInterface.class, provider().createWebView(webView));
    }

    @Override
    public String[] getSupportedFeatures() {
        return provider().getSupportedFeatures();
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return BoundaryReflection.castTo(ProfileStoreBoundaryInterface.class, provider().getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return BoundaryReflection.castTo(StaticsBoundaryInterface.class, provider().getStatics());
    }
}
