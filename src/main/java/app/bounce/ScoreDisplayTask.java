/*
 * Shows loaded score data in a page's ScoresFragment. ScoreLoadTask posts it through a Handler on
 * the main looper, so these view updates run on the main thread. taskId picks which ScoreBoard
 * fields are shown; the lifetime and monthly cases also hide the shared loader.
 */
package app.bounce;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Locale;

public final class ScoreDisplayTask implements Runnable {
    public final int taskId;
    public final ScoreBoard owner;
    public final Fragment fragment;

    public ScoreDisplayTask(ScoreBoard owner, Fragment fragment, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 0: lifetime scores, 1: games played, other: monthly scores
        switch (taskId) {
            case 0:
                ScoreBoard lifetimeBoard = owner;
                ScoresFragment lf = (ScoresFragment) fragment;
                lf.setScores(lifetimeBoard.lifetimeScores);
                // findRank returns 1 or more on a match and -1 otherwise, so the > 0 test picks
                // between the position text and the not-listed text; a nick third in the list
                // shows 3.
                int lifetimePosition = ScoreBoard.findRank(BounceUtils.loadNick(lifetimeBoard.activity), lifetimeBoard.lifetimeScores);
                lf.setLeftText(lifetimePosition > 0 ? "your best position:\n\n" + lifetimePosition : "you are not\nin this score board\nyet :-)");
                lifetimeBoard.loader.setVisibility(View.GONE);
                return;
            case 1:
                ScoreBoard gamesBoard = owner;
                // %,d groups digits by the default locale, so 1234567 shows as 1,234,567 in
                // English.
                String conc = "played games\n\n".concat(String.format(Locale.getDefault(), "%,d", gamesBoard.worldPlayedCount));
                ScoresFragment yf = (ScoresFragment) fragment;
                // rightMessage is stored even when rightText is null; the text view is set only if
                // it exists.
                yf.rightMessage = conc;
                if (yf.rightText != null) {
                    yf.rightText.setText(conc);
                }
                return;
            default:
                ScoreBoard monthlyBoard = owner;
                ScoresFragment mf = (ScoresFragment) fragment;
                mf.setScores(monthlyBoard.monthlyScores);
                int monthlyPosition = ScoreBoard.findRank(BounceUtils.loadNick(monthlyBoard.activity), monthlyBoard.monthlyScores);
                mf.setLeftText(monthlyPosition > 0 ? "your best position:\n\n" + monthlyPosition : "you are not\nin this score board\nyet :-)");
                // monthlyNotice stays null or stale if the monthly response had no one-element row.
                mf.rightMessage = monthlyBoard.monthlyNotice;
                if (mf.rightText != null) {
                    mf.rightText.setText(monthlyBoard.monthlyNotice);
                }
                monthlyBoard.loader.setVisibility(View.GONE);
        }
    }
}
