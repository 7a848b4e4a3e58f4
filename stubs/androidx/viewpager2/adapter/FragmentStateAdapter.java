// Stand-in for androidx.viewpager2's fragment pager adapter: each page is a fragment, whose view it hosts.
package androidx.viewpager2.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter {
    private final Activity activity;

    public FragmentStateAdapter(Activity activity) {
        this.activity = activity;
    }

    // the fragment of the page at position
    public abstract Fragment createFragment(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bind calls createFragment and runs onCreate and onCreateView itself, where
        // androidx makes one fragment per item id and adds it through the FragmentManager.
        Fragment fragment = createFragment(position);
        ViewGroup container = (ViewGroup) holder.itemView;
        if (fragment.view == null) {
            fragment.host = activity;
            fragment.onCreate(null);
            fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        }
        if (fragment.view.getParent() != null) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        container.addView(fragment.view);
    }
}
