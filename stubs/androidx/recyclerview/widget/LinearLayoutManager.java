// Stand-in for androidx.recyclerview's LinearLayoutManager: rows one after another, across (0) or down (1).
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
