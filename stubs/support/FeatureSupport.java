// Stand-in for the webkit support library's check of a named feature against the installed WebView.
package support;

import webkit.compat.ApkFeatures;

public final class FeatureSupport {
    public static boolean isSupported(String feature) {
        return ApkFeatures.features.contains(feature);
    }
}
