// Stand-in for the ads SDK's JavaScript session service: the open ad sessions by id.
package adsession;

import com.google.android.gms.internal.ads.wm0;

import java.util.HashMap;

public final class AdSessionService {
    public final HashMap sessions = new HashMap();

    public static void startSession(AdSessionService service, String id) {
        service.sessions.put(id, new wm0());
    }
}
