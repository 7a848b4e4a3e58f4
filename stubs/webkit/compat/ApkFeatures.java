// Stand-in for the webkit support library's set of feature keys that the installed WebView reports.
package webkit.compat;

import java.util.HashSet;

public final class ApkFeatures {
    // Empty while no WebView provider has reported its features.
    public static final HashSet features = new HashSet();
}
