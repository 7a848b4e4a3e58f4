/*
 * Drives the chat panel end to end under Robolectric against the GameHost test server. Each test
 * starts at the menu and opens the chat by touching the menu's chat button. It then checks the
 * listed messages, the send field, the nick dialog, the back key or an unreachable server. seed
 * writes messages straight to the server, and messages() reads them back from the list's adapter.
 */
package app.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import cz.syvarex.bounce.BounceActivity;
import cz.syvarex.bounce.GameHost;
import cz.syvarex.bounce.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ChatPanelTest {
    @Rule
    public final GameHost.Server server = new GameHost.Server();
    private BounceActivity activity;

    @Before
    public void start() throws Exception {
        activity = GameHost.launchToMenu();
    }

    private void seed(String nick, String text) throws Exception {
        // Uses the same form fields that ChatSendTask writes, p1 for the nick and p2 for the text,
        // without encoding, so test values stay plain words.
        server.post("sendchat.php", "p1=" + nick + "&p2=" + text);
    }

    private ListView list() {
        return activity.findViewById(R.id.listView);
    }

    private List<String> messages() {
        List<String> shown = new ArrayList<>();
        ListView list = list();
        // getCount includes footer rows, so they are subtracted. Before the first load the adapter
        // is null and the result is empty.
        for (int i = 0; list.getAdapter() != null && i < list.getCount() - list.getFooterViewsCount(); i++) {
            String[] m = (String[]) list.getAdapter().getItem(i);
            shown.add(m[0] + ": " + m[1]);
        }
        return shown;
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    // a tap on the menu's chat button (shape 5), then the wait until the panel shows
    private void openChat() throws InterruptedException {
        BounceRenderer r = BounceActivity.renderer;
        Sprite chat = GameHost.menuButton(5);
        GameHost.touch(activity, chat.x, chat.y, MotionEvent.ACTION_DOWN);
        // The loader shows and the ad hides at once on the touch, before the load finishes. The
        // wait then needs state 10, the panel shown and the loader gone.
        assertEquals(View.VISIBLE, view(R.id.trollBoxLoader).getVisibility());
        assertEquals(View.GONE, BounceActivity.adView.getVisibility());
        GameHost.waitFor(() -> r.gameState == 10 && view(R.id.trollBox).getVisibility() == View.VISIBLE
                && view(R.id.trollBoxLoader).getVisibility() == View.GONE);
    }

    private void send(String text) {
        ((EditText) view(R.id.editTextMessage)).setText(text);
        view(R.id.btnSend).performClick();
    }

    @Test
    public void chatButtonShowsRecentMessages() throws Exception {
        seed("Ann", "hi");
        seed("Bob", "yo");
        openChat();
        assertEquals(List.of("Ann: hi", "Bob: yo"), messages());
        // The list's selection sits on the last row, index 1 of two.
        assertEquals(1, list().getSelectedItemPosition());
        assertEquals(1, list().getFooterViewsCount());
        assertEquals(0xffffeb00, ((EditText) view(R.id.editTextMessage)).getCurrentHintTextColor());
        assertEquals(0xfffbfae9, ((EditText) view(R.id.editTextMessage)).getCurrentTextColor());
    }

    @Test
    public void sendPostsUnderGuestAndReloads() throws Exception {
        openChat();
        EditText field = (EditText) view(R.id.editTextMessage);
        shadowOf(activity).setCurrentFocus(field);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
        send("hello");
        // The field is cleared and the keyboard hidden at once. With no saved nick, the message is
        // sent as Guest and shows after the reload.
        assertEquals("", field.getText().toString());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        GameHost.waitFor(() -> messages().equals(List.of("Guest: hello")));
    }

    @Test
    public void sendWithBlankFieldDoesNothing() throws Exception {
        openChat();
        send("   ");
        // Whitespace-only text sends nothing: the field keeps it and the loader stays hidden.
        assertEquals("   ", ((EditText) view(R.id.editTextMessage)).getText().toString());
        assertEquals(View.GONE, view(R.id.trollBoxLoader).getVisibility());
    }

    @Test
    public void refreshReloadsTheList() throws Exception {
        openChat();
        // A message added after opening shows only after the refresh button reloads the list.
        seed("Ann", "late");
        view(R.id.btnRefresh).performClick();
        GameHost.waitFor(() -> messages().equals(List.of("Ann: late")));
    }

    @Test
    public void nickDialogSavesTheNickUsedForSending() throws Exception {
        PreferenceStore prefs = new PreferenceStore(activity);
        prefs.putValue("Old", "lastNick", "String");
        prefs.close();
        openChat();
        view(R.id.btnUser).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText nick = dialog.findViewById(R.id.nick);
        // The dialog opens with the nick stored under lastNick. Yes stores the new nick and closes
        // the dialog, and later sends use it.
        assertEquals("Old", nick.getText().toString());
        nick.setText("Zed");
        dialog.findViewById(R.id.btnYes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Zed", BounceUtils.loadNick(activity));
        send("hey");
        GameHost.waitFor(() -> messages().equals(List.of("Zed: hey")));
    }

    @Test
    public void nickDialogNoClosesWithoutSaving() throws Exception {
        openChat();
        view(R.id.btnUser).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nick)).setText("Zed");
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        // No closes the dialog without storing the typed nick, so loadNick still gives the empty
        // string.
        assertEquals("", BounceUtils.loadNick(activity));
    }

    @Test
    public void backClosesThePanelAndReopeningKeepsOneFooter() throws Exception {
        openChat();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back leaves the chat for state 4, hides the panel and shows the ad again. Opening the
        // chat again must not add a second footer.
        assertEquals(4, BounceActivity.renderer.gameState);
        assertEquals(View.GONE, view(R.id.trollBox).getVisibility());
        assertEquals(View.VISIBLE, BounceActivity.adView.getVisibility());
        openChat();
        assertEquals(1, list().getFooterViewsCount());
    }

    @Test
    public void unreachableServerOpensAnEmptyPanel() throws Exception {
        server.stop();
        openChat();
        // With the server stopped, the panel still opens, with no messages.
        assertEquals(List.of(), messages());
    }
}
