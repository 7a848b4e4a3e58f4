/*
 * Builds the score screen and loads its data. The constructor finds the activity's loader, pager,
 * layout and tab views, attaches a ScorePagerAdapter, appends four icon tabs and registers page
 * and tab listeners. fetch downloads a server response as one string, parseScores turns it into
 * ScoreRow lists and notice strings, and findRank finds a nick's place in such a list. The score
 * lists, notices and played count are public state that ScoreLoadTask writes and ScoreDisplayTask
 * reads, so a list has to be assigned before the display task that reads it runs.
 */
package app.bounce;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Strictness;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import cz.syvarex.bounce.BounceActivity;
import cz.syvarex.bounce.R;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import tabs.TabSelectListener;

public final class ScoreBoard {

    /** The game server's base address; the start example and the tests point it at the stand-in. */
    public static String serverUrl = "https://scores.example/bounceup/";
    public final BounceActivity activity;
    public final ScorePagerAdapter pagerAdapter;
    public final TabLayout tabLayout;
    public final SpinKitView loader;
    public final LinearLayout scoreLayout;
    public final ViewPager2 pager;
    /**
     * Each of these arrays holds 1,000,000 longs, which is 8,000,000 bytes, so together they take
     * about 24 MB of heap as soon as a ScoreBoard is constructed.
     */
    public final long[] bufferA = new long[1000000];
    public final long[] bufferB = new long[1000000];
    public final long[] bufferC = new long[1000000];
    /**
     * These lists hold ScoreRow objects as returned by parseScores and are null until assigned;
     * findRank treats a null list as having no match.
     */
    public ArrayList deviceScores;
    public ArrayList monthlyScores;
    public ArrayList lifetimeScores;
    public ArrayList dailyScores;
    /**
     * ScoreLoadTask case 0 sets this from the first object's worldplayed value; if that fetch or
     * parse fails, it keeps its previous value, which is 0 at first.
     */
    public int worldPlayedCount;
    /**
     * Set by parseScores from a one-element row when type is 0; monthlyNotice is set the same way
     * when type is 1.
     */
    public String dailyNotice;
    public String monthlyNotice;

    public ScoreBoard(BounceActivity activity) {
        this.activity = activity;
        // findViewById only finds these views once the activity's content view is set; before that
        // it returns null.
        this.loader = activity.findViewById(R.id.loader);
        this.pager = activity.findViewById(R.id.pager);
        this.scoreLayout = activity.findViewById(R.id.scoreLayout);
        this.pagerAdapter = new ScorePagerAdapter(activity);
        this.pager.setAdapter(this.pagerAdapter);
        this.tabLayout = activity.findViewById(R.id.tab_layout);
        // the four score tabs: daily, monthly, lifetime, yours
        TabLayout.Tab tab = this.tabLayout.newTab();
        tab.setIcon(R.drawable.scores_daily);
        // This appends the tab by hand: it goes at the end of the TabLayout's own list, later tabs
        // are renumbered, and the indicator index is carried along.
        ArrayList arrayList = this.tabLayout.tabs;
        boolean wasEmpty = arrayList.isEmpty();
        int pos = arrayList.size();
        // A tab whose parent is a different TabLayout is rejected before any list or view changes.
        if (tab.parent != this.tabLayout) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = pos;
        arrayList.add(pos, tab);
        int qty = arrayList.size();
        int selectedIndex = -1;
        // Because the tab is appended, pos + 1 equals qty, so the loop body never runs,
        // selectedIndex stays -1, and -1 is what indicatorPosition gets.
        for (int j = pos + 1; j < qty; ++j) {
            if (((TabLayout.Tab)arrayList.get(j)).position == this.tabLayout.indicatorPosition) {
                selectedIndex = j;
            }
            ((TabLayout.Tab)arrayList.get(j)).position = j;
        }
        this.tabLayout.indicatorPosition = selectedIndex;
        TabLayout.TabView tabView = tab.view;
        tabView.setSelected(false);
        tabView.setActivated(false);
        ViewGroup tabStrip = this.tabLayout.slidingTabIndicator;
        int pos2 = tab.position;
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT. Mode 1 with gravity 0 is fixed mode with
        // fill gravity, where width 0 and weight 1 split the strip evenly, so four tabs get a
        // quarter each.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(-2, -1);
        if (this.tabLayout.mode == 1 && this.tabLayout.tabGravity == 0) {
            ll.width = 0;
            ll.weight = 1.0f;
        } else {
            ll.width = -2;
            ll.weight = 0.0f;
        }
        tabStrip.addView(tabView, pos2, ll);
        // Only a tab added to an empty list is selected. Later tabs find the daily tab already in
        // the list, so only this first block can select.
        if (wasEmpty) {
            TabLayout tabLayout = tab.parent;
            if (tabLayout != null) {
                tabLayout.selectTab(tab, true);
            } else {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
        }

        // The monthly tab goes through the same append steps and lands at the next position.
        tab = this.tabLayout.newTab();
        tab.setIcon(R.drawable.scores_monthly);
        arrayList = this.tabLayout.tabs;
        wasEmpty = arrayList.isEmpty();
        pos = arrayList.size();
        if (tab.parent != this.tabLayout) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = pos;
        arrayList.add(pos, tab);
        qty = arrayList.size();
        selectedIndex = -1;
        for (int j = pos + 1; j < qty; ++j) {
            if (((TabLayout.Tab)arrayList.get(j)).position == this.tabLayout.indicatorPosition) {
                selectedIndex = j;
            }
            ((TabLayout.Tab)arrayList.get(j)).position = j;
        }
        this.tabLayout.indicatorPosition = selectedIndex;
        tabView = tab.view;
        tabView.setSelected(false);
        tabView.setActivated(false);
        tabStrip = this.tabLayout.slidingTabIndicator;
        pos2 = tab.position;
        ll = new LinearLayout.LayoutParams(-2, -1);
        if (this.tabLayout.mode == 1 && this.tabLayout.tabGravity == 0) {
            ll.width = 0;
            ll.weight = 1.0f;
        } else {
            ll.width = -2;
            ll.weight = 0.0f;
        }
        tabStrip.addView(tabView, pos2, ll);
        if (wasEmpty) {
            TabLayout tabLayout = tab.parent;
            if (tabLayout != null) {
                tabLayout.selectTab(tab, true);
            } else {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
        }

        // The lifetime tab is appended the same way.
        tab = this.tabLayout.newTab();
        tab.setIcon(R.drawable.scores_lifetime);
        arrayList = this.tabLayout.tabs;
        wasEmpty = arrayList.isEmpty();
        pos = arrayList.size();
        if (tab.parent != this.tabLayout) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = pos;
        arrayList.add(pos, tab);
        qty = arrayList.size();
        selectedIndex = -1;
        for (int j = pos + 1; j < qty; ++j) {
            if (((TabLayout.Tab)arrayList.get(j)).position == this.tabLayout.indicatorPosition) {
                selectedIndex = j;
            }
            ((TabLayout.Tab)arrayList.get(j)).position = j;
        }
        this.tabLayout.indicatorPosition = selectedIndex;
        tabView = tab.view;
        tabView.setSelected(false);
        tabView.setActivated(false);
        tabStrip = this.tabLayout.slidingTabIndicator;
        pos2 = tab.position;
        ll = new LinearLayout.LayoutParams(-2, -1);
        if (this.tabLayout.mode == 1 && this.tabLayout.tabGravity == 0) {
            ll.width = 0;
            ll.weight = 1.0f;
        } else {
            ll.width = -2;
            ll.weight = 0.0f;
        }
        tabStrip.addView(tabView, pos2, ll);
        if (wasEmpty) {
            TabLayout tabLayout = tab.parent;
            if (tabLayout != null) {
                tabLayout.selectTab(tab, true);
            } else {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
        }

        // The yours tab is appended last, the same way.
        tab = this.tabLayout.newTab();
        tab.setIcon(R.drawable.scores_yours);
        arrayList = this.tabLayout.tabs;
        wasEmpty = arrayList.isEmpty();
        pos = arrayList.size();
        if (tab.parent != this.tabLayout) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = pos;
        arrayList.add(pos, tab);
        selectedIndex = -1;
        qty = arrayList.size();
        for (int j = pos + 1; j < qty; ++j) {
            if (((TabLayout.Tab)arrayList.get(j)).position == this.tabLayout.indicatorPosition) {
                selectedIndex = j;
            }
            ((TabLayout.Tab)arrayList.get(j)).position = j;
        }
        this.tabLayout.indicatorPosition = selectedIndex;
        tabView = tab.view;
        tabView.setSelected(false);
        tabView.setActivated(false);
        tabStrip = this.tabLayout.slidingTabIndicator;
        pos2 = tab.position;
        ll = new LinearLayout.LayoutParams(-2, -1);
        if (this.tabLayout.mode == 1 && this.tabLayout.tabGravity == 0) {
            ll.width = 0;
            ll.weight = 1.0f;
        } else {
            ll.width = -2;
            ll.weight = 0.0f;
        }
        tabStrip.addView(tabView, pos2, ll);
        if (wasEmpty) {
            TabLayout tabLayout = tab.parent;
            if (tabLayout != null) {
                tabLayout.selectTab(tab, true);
            } else {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
        }

        // Page changes reach ScorePageChangeCallback through the pager's external callback list.
        // Tab selections reach a TabSelectListener built with 1 and this board.
        ViewPager2 viewPager2 = this.pager;
        ScorePageChangeCallback pageCallback = new ScorePageChangeCallback(this);
        ((ArrayList)viewPager2.mExternalPageChangeCallbacks.mCallbacks).add(pageCallback);
        TabSelectListener listener = new TabSelectListener(1, this);
        ArrayList arrayList2 = this.tabLayout.selectedListeners;
        // The contains check stops an equal listener from being added a second time.
        if (!arrayList2.contains(listener)) {
            arrayList2.add(listener);
        }
    }
    /**
     * Returns the 1-based index of the first row whose trimmed nick matches the trimmed argument,
     * so " ann" at index 2 gives 3. It returns -1 for a null list or no match. Both nick and each
     * row's nick have to be non-null.
     */
    public static int findRank(String nick, ArrayList scores) {
        if (scores == null) return -1;
        for (int i = 0; i < scores.size(); i++) {
            ScoreRow sc = (ScoreRow) scores.get(i);
            if (sc.nick.trim().equals(nick.trim())) {
                return i + 1;
            }
        }
        return -1;
    }
    /**
     * Expects a JSON array of string arrays. Multi-element rows become entries read as nick,
     * score, date, version and country, in that order. One-element rows go to dailyNotice for type
     * 0 and to monthlyNotice for type 1. Returns a new list, never null.
     */
    public final ArrayList parseScores(String response, int type) {
        var data = response;
        var scores = new ArrayList<ScoreRow>();
        var gs = new Gson();
        var tp = TypeToken.get(String[][].class);
        // read the response as String[][] following Gson's fromJson steps
        Object parsed = null;
        // A null response skips parsing, so the method returns an empty list.
        if (data != null) {
            var reader = new JsonReader(new StringReader(data));
            // The read runs in lenient mode, and the finally block sets the reader back to
            // LEGACY_STRICT.
            reader.setStrictness(Strictness.LEGACY_STRICT);
            reader.setStrictness(Strictness.LENIENT);
            boolean isEmpty = true;
            try {
                // On empty or whitespace-only input, peek throws EOFException before isEmpty is
                // cleared, so parsed stays null and no error is raised. An EOFException after the
                // first token becomes a JsonSyntaxException.
                reader.peek();
                isEmpty = false;
                TypeAdapter adapter = gs.getAdapter(tp);
                Class rawType = tp.getRawType();
                Object value = adapter.read(reader);
                Class wrappedType = Primitives.wrap(rawType);
                // Primitives.wrap leaves String[][] as it is, so any non-null value of another
                // class is refused.
                if (value != null && !wrappedType.isInstance(value)) {
                    throw new ClassCastException("Type adapter '" + adapter + "' returned wrong type; requested " + rawType
                            + " but got instance of " + String.valueOf(value.getClass())
                            + "\nVerify that the adapter was registered for the correct type.");
                }
                parsed = value;
            } catch (EOFException e) {
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                throw new AssertionError("AssertionError (GSON 2.13.1): " + e.getMessage(), e);
            } finally {
                reader.setStrictness(Strictness.LEGACY_STRICT);
            }
            try {
                // Anything after the first value, as in [["a"]] [["b"]], fails as not fully
                // consumed. A bare null literal skips this check because parsed stays null.
                if (parsed != null && reader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("JSON document was not fully consumed.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            }
        }
        String[][] lines = (String[][]) parsed;
        if (lines != null) {
            for (var l:lines) {
                // Null entries, such as [null] inside the outer array, are skipped.
                if (l == null) continue;
                // Rows with more than one element need at least five entries and a decimal long in
                // slot 1; for example ["ann","1200","d","v","xx"] gives score 1200. A shorter row
                // throws ArrayIndexOutOfBoundsException, and a bad score throws
                // NumberFormatException; either one ends the whole parse.
                if (l.length > 1) {
                    var s = new ScoreRow();

                    s.nick = l[0];
                    s.score = Long.parseLong(l[1]);
                    s.date = l[2];
                    s.version = l[3];
                    s.country = l[4];
                    scores.add(s);
                } else {
                    // Each one-element row overwrites the notice, so the last one wins. For type 2
                    // such rows are dropped, and an empty row fails at l[0].
                    if (type == 0) {
                        dailyNotice = l[0];
                    } else if (type == 1) {
                        monthlyNotice = l[0];
                    }
                }
            }
        }

        return scores;
    }
    /**
     * Sends a GET to serverUrl plus callPath and returns the body with its line breaks removed,
     * since readLine strips them and lines are appended back to back. Any exception is printed and
     * whatever was read so far is returned. A failed request therefore yields an empty builder,
     * which parseScores reads as an empty list.
     */
    public final StringBuilder fetch(String callPath) {
        var sb = new StringBuilder();
        try {
            var url = new URL(serverUrl.concat(callPath));
            var connection = (HttpURLConnection)url.openConnection();
            // The request sends an empty User-Agent value.
            connection.setRequestProperty("User-Agent", "");
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            try (var responseReader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = responseReader.readLine()) !=  null) {
                    sb.append(line);
                }
            } finally {
                // disconnect runs once reading ends, whether or not reading failed.
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }
}
