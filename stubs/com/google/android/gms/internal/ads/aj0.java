// Stand-in for the ads SDK's ad web view owner; E is its JavaScript session service.
package com.google.android.gms.internal.ads;

import adsession.AdSessionService;

public final class aj0 {
    public final AdSessionService E = new AdSessionService();
}
