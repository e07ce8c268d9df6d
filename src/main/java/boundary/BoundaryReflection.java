/*
 * Gets the provider's factory as a raw InvocationHandler from a static method in WebView's class
 * loader, then lets callers use any such handler as a typed interface.
 */
package boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Reaches the WebView provider, which lives in WebView's own class loader, through reflection and
 * dynamic proxies.
 */
public abstract class BoundaryReflection {
    private static final String ENTRY_CLASS = "org.chromium.support_lib_glue.SupportLibReflectionUtil";

    // Throws ClassNotFoundException when no provider is installed.
    public static InvocationHandler loadFactoryHandler() throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException {
        // With initialize false, forName leaves static initialization to the invoke below.
        Class<?> entry = Class.forName(ENTRY_CLASS, false, WebView.getWebViewClassLoader());
        return (InvocationHandler) entry.getDeclaredMethod("createWebViewProviderFactory").invoke(null);
    }

    public static <T> T castTo(Class<T> type, InvocationHandler handler) {
        // The proxy is defined in this class's loader, so type must be visible from it; cast then
        // only narrows the static type.
        return type.cast(Proxy.newProxyInstance(BoundaryReflection.class.getClassLoader(), new Class<?>[]{type}, handler));
    }
}
