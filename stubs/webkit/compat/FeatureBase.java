// Stand-in for the webkit support library's feature: one the platform has from an API level on (0: none).
package webkit.compat;

import android.os.Build;

public class FeatureBase extends BaseFlag {
    public final int api;

    public FeatureBase(int api, String name, String key) {
        super(name, key);
        this.api = api;
    }

    @Override
    public boolean isActive() {
        return api > 0 && Build.VERSION.SDK_INT >= api;
    }
}
