// Stand-in for RecyclerView's ItemAnimator: the stand-in list animates no rows.
package androidx.recyclerview.widget;

public class i_2 {
    // the listener told when animations end
    public Object a;

    // ends the running animations; none ever run
    public void h() {
    }
}
