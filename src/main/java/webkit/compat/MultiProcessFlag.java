/*
 * Flag that, on top of the base check, needs MULTI_PROCESS support, then asks the provider
 * factory's statics whether multi-process is on. When the statics feature is off, it throws rather
 * than returning false.
 */
package webkit.compat;

import support.FeatureSupport;

import webkit.WebKitSupport;

public final class MultiProcessFlag extends FeatureBase {
    public MultiProcessFlag(int i10, String str, String str2) {
        super(i10, str, str2);
    }

    @Override // webkit.compat.FeatureBase, webkit.compat.BaseFlag
    public final boolean isEnabled() {
        if (!super.isEnabled() || !FeatureSupport.isSupported("MULTI_PROCESS")) {
            return false;
        }
        int initToken = WebKitSupport.initToken;
        if (!Features.staticsSupport.isEnabled()) {
            throw Features.unsupportedOperation();
        }
        return ProviderFactoryHolder.factory.getStatics().isMultiProcessEnabled();
    }
}
