// Stand-in for androidx.viewpager2's fragment pager adapter: each page is a fragment, whose view it hosts.
package androidx.viewpager2.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a0_2;
import androidx.recyclerview.widget.s0_2;

public abstract class c_2 extends a0_2 {
    private final Activity activity;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    // the fragment of the page at position
    public abstract r_2 createFragment(int position);

    @Override
    public s0_2 f(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new s0_2(container) {
        };
    }

    @Override
    public void e(s0_2 holder, int position) {
        r_2 fragment = createFragment(position);
        ViewGroup container = (ViewGroup) holder.itemView;
        if (fragment.view == null) {
            fragment.host = activity;
            fragment.n(null);
            fragment.view = fragment.o(LayoutInflater.from(activity), container, null);
        }
        if (fragment.view.getParent() != null) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        container.addView(fragment.view);
    }
}
