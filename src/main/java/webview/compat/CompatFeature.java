/*
 * Holds a feature's id and two names and asks FeatureSupport only about the internal one, so
 * renaming the public name leaves this check unchanged.
 */
package webview.compat;

import feature.FeatureSupport;

/**
 * A WebView feature, known to the caller by its name and to the provider by its internal name.
 */
public class CompatFeature {
    public final int id;
    public final String name;
    private final String internalName;

    public CompatFeature(int id, String name, String internalName) {
        this.id = id;
        this.name = name;
        this.internalName = internalName;
    }

    // Available when the WebView provider lists the internal name.
    public boolean isAvailable() {
        return FeatureSupport.isSupported(this.internalName);
    }
}
