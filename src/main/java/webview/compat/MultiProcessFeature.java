/*
 * Reports multi-process mode as available only when the base check passes, the platform supports
 * MULTI_PROCESS and the statics interface is reachable, then asks the provider's statics for the
 * setting.
 */
package webview.compat;

import feature.FeatureSupport;

public final class MultiProcessFeature extends CompatFeature {
    public MultiProcessFeature(int id, String name, String internalName) {
        super(id, name, internalName);
    }

    @Override
    public final boolean isAvailable() {
        if (!super.isAvailable() || !FeatureSupport.isSupported("MULTI_PROCESS")) {
            return false;
        }
        if (FeatureRegistry.STATICS_ACCESS.isAvailable()) {
            return WebViewProviderLoader.factory.getStatics().isMultiProcessEnabled();
        }
        return false;
    }
}
