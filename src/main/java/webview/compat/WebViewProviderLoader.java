/*
 * Resolves the process-wide provider factory once, during static initialization. The boundary
 * handler is loaded reflectively and wrapped in a ValueHolder, and a missing provider class falls
 * back to MissingProviderFactory. Other reflection failures become a RuntimeException, which makes
 * class initialization fail.
 */
package webview.compat;

import boundary.BoundaryReflection;

import common.ValueHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewProviderLoader {
    public static final WebViewProviderFactory factory;

    static {
        WebViewProviderFactory provider;
        try {
            InvocationHandler handler = BoundaryReflection.loadFactoryHandler();
            provider = new ValueHolder(BoundaryReflection.castTo(WebViewProviderFactoryBoundaryInterface.class, handler));
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e2) {
            // No WebView provider is available.
            provider = new MissingProviderFactory();
        }
        factory = provider;
    }
}
