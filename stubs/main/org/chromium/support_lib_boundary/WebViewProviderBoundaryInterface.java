// Stand-in for a WebView provider interface (outside code): called members only.
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {}
