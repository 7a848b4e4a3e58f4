// Stand-in for the ads SDK's mediation adapter creator, passed across the binder.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface cn extends IInterface {
}
