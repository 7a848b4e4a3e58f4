package tabs;

import android.widget.ImageView;

import app.bounce.ScoreBoard;

import com.google.android.material.tabs.TabLayout;

import cz.syvarex.bounce.R;

/**
 * A score tab chosen: the pager shows its page, and its icon is shown full while the others are
 * dimmed to alpha 80, as ScoreLoadTask 2 first sets them.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final ScoreBoard board;

    public TabSelectListener(int kind, ScoreBoard board) {
        this.board = board;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        board.pager.setCurrentItem(tab.position);
        for (int i = 0; i < board.tabLayout.tabs.size(); i++) {
            ((ImageView) board.tabLayout.getTabAt(i).customView.findViewById(R.id.image)).setImageAlpha(i == tab.position ? 255 : 80);
        }
    }
}
