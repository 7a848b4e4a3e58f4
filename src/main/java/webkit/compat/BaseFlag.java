/*
 * Base for named feature flags, each of which adds itself to one shared static set as it is
 * constructed. A flag counts as enabled when its key is listed in ApkFeatures.features, or, on eng
 * and userdebug builds only, when the key plus ":dev" is listed there.
 */
package webkit.compat;

import android.os.Build;

import java.util.HashSet;

public abstract class BaseFlag implements Flag {

    public final String name;
    public final String key;
    public static final HashSet allFlags = new HashSet();

    public BaseFlag(String name, String key) {
        this.name = name;
        this.key = key;
        allFlags.add(this);
    }

    public abstract boolean isActive();

    public boolean isEnabled() {
        HashSet hashSet = ApkFeatures.features;
        String str = this.key;
        if (!hashSet.contains(str)) {
            String str2 = Build.TYPE;
            if (!"eng".equals(str2) && !"userdebug".equals(str2) || !hashSet.contains(str.concat(":dev"))) {
                return false;
            }
        }
        return true;
    }
}
