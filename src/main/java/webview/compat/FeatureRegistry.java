/*
 * Static feature constants, built once at class initialization, plus a factory for the
 * unsupported-call exception.
 */
package webview.compat;

/**
 * The WebView features this library checks before it calls the provider.
 */
public abstract class FeatureRegistry {
    public static final CompatFeature STATICS_ACCESS = new CompatFeature(0, "STATICS_ACCESS", "STATICS_ACCESS");
    public static final CompatFeature MESSAGE_PAYLOAD = new CompatFeature(1, "WEB_MESSAGE_ARRAY_BUFFER", "WEB_MESSAGE_ARRAY_BUFFER");
    /**
     * Public and internal names differ; ProviderTest shows it available only when
     * MULTI_PROCESS_QUERY, MULTI_PROCESS and STATICS_ACCESS are all listed and the provider
     * reports multi-process on.
     */
    public static final MultiProcessFeature MULTI_PROCESS = new MultiProcessFeature(2, "MULTI_PROCESS", "MULTI_PROCESS_QUERY");

    public static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("This method is not supported by the current WebView provider");
    }
}
