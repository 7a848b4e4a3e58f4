/*
 * Loads score data and prepares the score tabs. taskId picks the job. The fetching cases do
 * network I/O, so they must run off the main thread; they store results in the owning ScoreBoard
 * and then post a ScoreDisplayTask through a main-looper Handler. Case 2 changes views directly,
 * so it belongs on the main thread. pagerAdapter.fragments has to hold at least three fragments,
 * because indices 1 and 2 are read.
 */
package app.bounce;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import cz.syvarex.bounce.R;

import org.json.JSONArray;

public final class ScoreLoadTask implements Runnable {
    public final int taskId;
    public final ScoreBoard owner;

    public ScoreLoadTask(ScoreBoard owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 0: games played, 1: monthly scores, 2: tab setup, other: lifetime scores
        switch (taskId) {
            case 0:
                try {
                    // The response has to be a JSON array whose first object has an integer
                    // worldplayed. Any failure, including an empty body from fetch, is printed,
                    // and the display task is still posted with the count unchanged.
                    JSONArray array = new JSONArray(owner.fetch("getscores20games.php").toString());
                    owner.worldPlayedCount = array.getJSONObject(0).getInt("worldplayed");
                } catch (Exception e) { e.printStackTrace(); }
                // Case 0 and the default case both target fragment 2: the played count fills its
                // right text and the lifetime rank fills its left text.
                Fragment frag = (Fragment) owner.pagerAdapter.fragments.get(2);
                new Handler(Looper.getMainLooper()).post(new ScoreDisplayTask(owner, frag,1));
                return;

            case 1:
                String resp = owner.fetch("getscores20m.php").toString();
                // With type 1, a one-element row becomes monthlyNotice, which display task 2 shows
                // on the right.
                owner.monthlyScores = owner.parseScores(resp,1);
                Fragment frag2 = (Fragment) owner.pagerAdapter.fragments.get(1);
                new Handler(Looper.getMainLooper()).post(new ScoreDisplayTask(owner, frag2,2));
                return;

            case 2:
                // Setting the adapter again comes before the custom views are inflated for each
                // tab.
                owner.pager.setAdapter(owner.pagerAdapter);
                for (int i = 0; i < owner.tabLayout.tabs.size(); i++) {
                    TabLayout.Tab tab = owner.tabLayout.getTabAt(i);
                    if (tab != null) {
                        // Inflating with attachToRoot false gives the view the tab's layout params
                        // without adding it. update then puts the custom view into the tab view.
                        tab.customView = LayoutInflater.from(tab.view.getContext()).inflate(R.layout.score_tab_item, tab.view, false);
                        TabLayout.TabView tv = tab.view;
                        if (tv != null) {
                            tv.update();
                        }
                        View customView = tab.customView;
                        if (customView != null) {
                            switch (i) {
                                case 0:
                                    ((ImageView) customView.findViewById(R.id.image)).setImageResource(R.drawable.scores_daily);
                                    break;
                                case 1:
                                    ((ImageView) customView.findViewById(R.id.image)).setImageResource(R.drawable.scores_monthly);
                                    ((ImageView) customView.findViewById(R.id.image)).setImageAlpha(80);
                                    break;
                                case 2:
                                    ((ImageView) customView.findViewById(R.id.image)).setImageResource(R.drawable.scores_lifetime);
                                    ((ImageView) customView.findViewById(R.id.image)).setImageAlpha(80);
                                    break;
                                case 3:
                                    ((ImageView) customView.findViewById(R.id.image)).setImageResource(R.drawable.scores_yours);
                                    ((ImageView) customView.findViewById(R.id.image)).setImageAlpha(80);
                                    break;
                                default:
                                    break;
                            }
                        }

                    }
                }
                // The loader is hidden and the score layout is shown only after every tab has its
                // custom view.
                owner.loader.setVisibility(View.GONE);
                owner.scoreLayout.setVisibility(View.VISIBLE);
                return;

            default:
                // Type 2 stores no notice, so one-element rows in the lifetime response are
                // dropped.
                owner.lifetimeScores = owner.parseScores(owner.fetch("getscores20a.php").toString(),2);
                Fragment frag4 = (Fragment) owner.pagerAdapter.fragments.get(2);
                new Handler(Looper.getMainLooper()).post(new ScoreDisplayTask(owner, frag4,0));
        }
    }
}
