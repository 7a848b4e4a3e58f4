// Stand-in for the ads SDK's settable future: D1 completes it with a result, A1 with a failure.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public final class o30 extends CompletableFuture<Object> {
    public final boolean D1(Object result) {
        return complete(result);
    }

    public final boolean A1(Throwable failure) {
        return completeExceptionally(failure);
    }
}
