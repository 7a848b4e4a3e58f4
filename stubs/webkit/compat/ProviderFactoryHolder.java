// Stand-in for the webkit support library's holder of the WebView provider's factory.
package webkit.compat;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;

public final class ProviderFactoryHolder {
    public interface Factory {
        StaticsBoundaryInterface getStatics();
    }

    // Set once a WebView provider is reached; none is on this machine.
    public static Factory factory;
}
