/*
 * Opens the score board from the menu and checks its four tabs. The daily, monthly and lifetime
 * lists are loaded from the rule's game server, and a fourth list is read from the device's
 * PreferenceStore. Tests seed the server through post and the device through store and nick.
 * openScores then taps the menu's scores button and waits until the board is visible and its
 * loader is hidden. The view helpers reach each page through the pager's recycler view and each
 * row through that page's list. Other tests cover row colours, toasts on the side texts, the back
 * key, an unreachable server and parseScores called on its own.
 */
package app.bounce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonSyntaxException;

import cz.syvarex.bounce.BounceActivity;
import cz.syvarex.bounce.GameHost;
import cz.syvarex.bounce.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {
    @Rule
    public final GameHost.Server server = new GameHost.Server();
    private BounceActivity activity;

    // a game's score as the game over sends it
    private void post(String nick, int score, String country) throws Exception {
        // Sends the form fields the game posts after a round, without a hash or device id, so that
        // the server lists the row.
        server.post("s20.php", "p1=" + score + "&p2=" + nick + "&p7=1.0&p13=" + country);
    }

    private static PreferenceStore store() {
        // Uses the application context so that nick can save before any activity exists.
        return new PreferenceStore(RuntimeEnvironment.getApplication());
    }

    private static void nick(String nick) {
        PreferenceStore p = store();
        p.putValue(nick, "lastNick", "String");
        p.close();
    }

    private ScoreBoard board() {
        return activity.scoreBoard;
    }

    // launches to the menu, taps the scores button (shape 1) and waits for the board
    private void openScores() throws InterruptedException {
        activity = GameHost.launchToMenu();
        Sprite button = GameHost.menuButton(1);
        GameHost.touch(activity, button.x, button.y, MotionEvent.ACTION_DOWN);
        // State 6 is the scores screen, and the banner hides while it shows.
        assertEquals(6, BounceActivity.renderer.gameState);
        assertEquals(View.GONE, BounceActivity.adView.getVisibility());
        // Loading runs in the background, so this idles until the layout is visible and the loader
        // hidden, for at most 5 s.
        GameHost.waitFor(() -> board().scoreLayout.getVisibility() == View.VISIBLE && loaderGone());
    }

    private boolean loaderGone() {
        return board().loader.getVisibility() == View.GONE;
    }

    private View page(int i) {
        // Index i is taken as a child position of the pager's inner recycler view, which these
        // tests treat as the tab number.
        return board().pager.mRecyclerView.getChildAt(i);
    }

    private List<View> rows(int page) {
        ViewGroup list = page(page).findViewById(R.id.my_recycler_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private List<String> names(int page) {
        List<String> names = new ArrayList<>();
        for (View row : rows(page)) names.add(text(row, R.id.textName));
        return names;
    }

    private int[] tabAlphas() {
        int[] alphas = new int[4];
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab tab = board().tabLayout.getTabAt(i);
            // The custom view must be the first child of its tab view, or the alpha read below
            // would come from a view that is not shown.
            assertSame(tab.customView, tab.view.getChildAt(0));
            alphas[i] = ((ImageView) tab.customView.findViewById(R.id.image)).getImageAlpha();
        }
        return alphas;
    }

    private static boolean bold(View row) {
        TextView name = row.findViewById(R.id.textName);
        // A name with no typeface counts as not bold.
        return name.getTypeface() != null && name.getTypeface().getStyle() == Typeface.BOLD;
    }

    private static String toastText() {
        return text(ShadowToast.getLatestToast().getView(), R.id.toastText);
    }

    @Test
    public void scoresButtonShowsTheDaysBoardWithFourTabs() throws Exception {
        post("Bob", 90, "US");
        post("Ann", 50, "CZ");
        post("Cid", 20, "SK");
        server.server.notice = "Season ends Sunday";
        nick("Ann");
        openScores();
        assertEquals(4, board().tabLayout.slidingTabIndicator.getChildCount());
        // The chosen tab's image is fully opaque at 255, and the others are dimmed to 80.
        assertArrayEquals(new int[]{255, 80, 80, 80}, tabAlphas());
        assertEquals(View.VISIBLE, page(0).getVisibility());
        assertEquals(View.GONE, page(1).getVisibility());
        assertEquals(List.of("Bob", "Ann", "Cid"), names(0));
        // A score of 50 falls between 90 and 20, so the saved nick's best place is 2.
        assertEquals("your best position:\n\n2", text(page(0), R.id.textLeft));
        assertEquals("Season ends Sunday", text(page(0), R.id.textRight));
    }

    @Test
    public void choosingTheMonthlyTabAndSwipingToLifetimeLoadsThem() throws Exception {
        post("Ann", 50, "CZ");
        server.server.notice = "Monthly prize";
        nick("Ann");
        openScores();
        board().tabLayout.getTabAt(1).view.performClick();
        // Choosing tab 1 starts that tab's own load, so the test waits for its rows.
        GameHost.waitFor(() -> names(1).equals(List.of("Ann")) && loaderGone());
        assertEquals(View.VISIBLE, page(1).getVisibility());
        assertEquals("your best position:\n\n1", text(page(1), R.id.textLeft));
        assertEquals("Monthly prize", text(page(1), R.id.textRight));
        assertArrayEquals(new int[]{80, 255, 80, 80}, tabAlphas());

        board().pager.setCurrentItem(2);
        // The lifetime page shows the played-games count on its right in place of a notice; one
        // posted game gives 1.
        GameHost.waitFor(() -> text(page(2), R.id.textRight).equals("played games\n\n1") && loaderGone());
        assertEquals(List.of("Ann"), names(2));
        assertArrayEquals(new int[]{80, 80, 255, 80}, tabAlphas());
    }

    @Test
    public void yoursTabListsTheGamesSavedOnTheDevice() throws Exception {
        PreferenceStore p = store();
        p.saveScore("Ann", 30, "2024-01-02 10:11:12", "1.0", "CZ");
        p.saveScore("Ann", 70, "2024-01-03 10:11:12", "1.0", "CZ");
        // Saved as an int, and shown below with a grouping separator: 1234 becomes 1,234.
        p.putValue(1234, "gamesPlayed", "int");
        p.close();
        openScores();
        board().tabLayout.getTabAt(3).view.performClick();
        assertEquals(View.VISIBLE, page(3).getVisibility());
        List<View> rows = rows(3);
        assertEquals(2, rows.size());
        // Rows are listed highest first although 30 was saved first; scores are padded to five
        // characters, here three spaces and 70.
        assertEquals("   70", text(rows.get(0), R.id.textScore));
        assertEquals("   30", text(rows.get(1), R.id.textScore));
        assertEquals("played games\n\n1,234", text(page(3), R.id.textRight));
    }

    @Test
    public void rowsShowPlaceColoursAndThePlayersOwnRows() throws Exception {
        // A country given as the text "null" is shown as "?" on the first row.
        post("Bob", 90, "null");
        post("Ann", 50, "CZ");
        post("Cid", 20, "SK");
        post("Dan", 10, "US");
        nick("Ann");
        openScores();
        List<View> rows = rows(0);
        TextView first = rows.get(0).findViewById(R.id.textPosition);
        assertEquals("1.", first.getText().toString());
        assertEquals(0xFFFFFF00, first.getCurrentTextColor());
        assertEquals("?", text(rows.get(0), R.id.textCountry));
        // The date drops its seconds and is followed by " / " and the version.
        assertTrue(text(rows.get(0), R.id.textDate).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d / 1.0"));
        assertEquals(0xFFFFFFFF, ((TextView) rows.get(1).findViewById(R.id.textName)).getCurrentTextColor());
        assertEquals(0xFFDD7A00, ((TextView) rows.get(3).findViewById(R.id.textName)).getCurrentTextColor());
        // Row index 2 has a bold name, and index 3 does not.
        assertTrue(bold(rows.get(2)));
        assertFalse(bold(rows.get(3)));
        // The player's own row, index 1, gets a translucent background, while the first row's
        // background colour is 0.
        assertEquals(0x22FDB600, ((ColorDrawable) rows.get(1).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) rows.get(0).getBackground()).getColor());
    }

    @Test
    public void longPressShowsThePlayerAndClickShowsTheRightMessage() throws Exception {
        server.server.notice = "Season ends Sunday";
        nick("Ann");
        openScores();
        page(0).findViewById(R.id.textLeft).performLongClick();
        // A long press on the left text shows the saved nick, then the text null on its second
        // line.
        assertEquals("Ann\nnull", toastText());
        page(0).findViewById(R.id.textRight).performClick();
        assertEquals("Season ends Sunday", toastText());
    }

    @Test
    public void backClosesTheBoard() throws Exception {
        openScores();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back from the board returns to state 4, the menu, shows the banner again and clears the
        // daily list.
        assertEquals(4, BounceActivity.renderer.gameState);
        assertEquals(View.GONE, board().scoreLayout.getVisibility());
        assertEquals(View.VISIBLE, BounceActivity.adView.getVisibility());
        assertNull(board().dailyScores);
    }

    @Test
    public void unreachableServerOpensEmptyPages() throws Exception {
        // Stopping the server before the board opens makes each load fail.
        server.stop();
        openScores();
        assertEquals(List.of(), names(0));
        // With no rows, the left text says the player is not on the board in place of a position.
        assertEquals("you are not\nin this score board\nyet :-)", text(page(0), R.id.textLeft));
        board().tabLayout.getTabAt(1).view.performClick();
        GameHost.waitFor(this::loaderGone);
        assertEquals(List.of(), names(1));
        board().tabLayout.getTabAt(2).view.performClick();
        // The lifetime page still shows a played-games count, 0 here.
        GameHost.waitFor(() -> text(page(2), R.id.textRight).equals("played games\n\n0") && loaderGone());
        assertEquals(List.of(), names(2));
    }

    @Test
    public void parseScoresReadsLenientlyAndRejectsTrailingData() {
        activity = GameHost.launchToMenu();
        // Unquoted strings are read leniently; with argument 1 the trailing one-element array
        // becomes the monthly notice and is not counted as a score.
        ArrayList scores = board().parseScores("[[Ann, 5, d1, v, CZ], [note]]", 1);
        assertEquals(1, scores.size());
        assertEquals(5, ((ScoreRow) scores.get(0)).score);
        assertEquals("note", board().monthlyNotice);
        assertNull(board().dailyNotice);
        // Two top-level arrays are rejected as trailing data.
        assertThrows(JsonSyntaxException.class, () -> board().parseScores("[] []", 0));
    }
}
