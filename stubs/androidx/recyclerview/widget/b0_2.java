// Stand-in for RecyclerView's adapter data observable: the lists that show an adapter.
package androidx.recyclerview.widget;

import android.database.Observable;

public final class b0_2 extends Observable<Runnable> {
    // the adapter's items changed: every list showing it makes its rows again
    public final void b() {
        for (Runnable observer : mObservers) {
            observer.run();
        }
    }
}
