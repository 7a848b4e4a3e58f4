// Stand-in for the ads SDK's future callback: p on success, u on failure.
package com.google.android.gms.internal.ads;

public interface gv0 {
    void p(Object result);

    void u(Throwable failure);
}
