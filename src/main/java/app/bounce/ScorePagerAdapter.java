/*
 * Serves the score pages from a list of fragments: the page count follows the list's size, and
 * each position returns the fragment already stored there.
 */
package app.bounce;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cz.syvarex.bounce.BounceActivity;

import java.util.ArrayList;

public final class ScorePagerAdapter extends FragmentStateAdapter {
    public final ArrayList fragments;
    public ScorePagerAdapter(BounceActivity fa) {
        super(fa);
        this.fragments = new ArrayList<>();
    }
    @Override
    public final int getItemCount() {
        return fragments.size();
    }
    // the page at position
    @Override
    public final Fragment createFragment(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return (Fragment) fragments.get(position);
    }
}
