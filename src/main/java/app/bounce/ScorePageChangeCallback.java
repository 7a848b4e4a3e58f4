package app.bounce;

import android.os.AsyncTask;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The score pager's page change: selects the page's tab and loads the page's scores. The daily and
 * the device's pages come loaded with the board; the monthly page loads with ScoreLoadTask 1, the
 * lifetime page with the default task and its games count with task 0.
 */
public final class ScorePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ScoreBoard board;

    public ScorePageChangeCallback(ScoreBoard board) {
        this.board = board;
    }

    @Override
    public final void onPageSelected(int position) {
        board.tabLayout.selectTab(board.tabLayout.getTabAt(position), true);
        if (position == 1) {
            board.loader.setVisibility(View.VISIBLE);
            AsyncTask.execute(new ScoreLoadTask(board, 1));
        } else if (position == 2) {
            board.loader.setVisibility(View.VISIBLE);
            AsyncTask.execute(new ScoreLoadTask(board, 3));
            AsyncTask.execute(new ScoreLoadTask(board, 0));
        }
    }
}
