package app.bounce;

import cz.syvarex.bounce.BounceActivity;

import java.util.ArrayList;

/**
 * The page count is fragments.size(). ScoreLoadTask reads indices 1 and 2, so both must exist
 * before it runs.
 */
public final class ScorePagerAdapter extends androidx.viewpager2.adapter.c_2 {
    public final ArrayList fragments;
    public ScorePagerAdapter(BounceActivity fa) {
        super(fa);
        this.fragments = new ArrayList<>();
    }
    @Override
    public final int a() {
        return fragments.size();
    }
    // the page at position
    @Override
    public final androidx.fragment.app.r_2 createFragment(int position) {
        return (androidx.fragment.app.r_2) fragments.get(position);
    }
}
