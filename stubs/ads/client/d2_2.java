// Stand-in for the ads SDK's per-context helper that initialisation makes for the activity.
package ads.client;

import android.content.Context;

public final class d2_2 {
    public d2_2(Context context) {
    }
}
