/*
 * Drives a round to its end and checks the nick dialog that opens: its prefilled, capped text
 * field, the cancel path that posts nothing, and the OK path. On OK the game posts the score form,
 * stores the nick and a device id in PreferenceStore and adds a row to the device's scores table.
 * captureServer points ScoreBoard.serverUrl at a local HttpServer that queues each request's path
 * and body in posts, and nextPost takes one entry off that queue and splits it into decoded
 * parameters. Tests that skip captureServer post to the rule's game server, which is set up before
 * each test. Other tests cover the board listing the sent score, and the toast, log and kept score
 * when the server answers 500 or cannot be reached.
 */
package app.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sun.net.httpserver.HttpServer;

import cz.syvarex.bounce.BounceActivity;
import cz.syvarex.bounce.GameHost;
import cz.syvarex.bounce.R;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import storage.PreferenceStore;

/** The nick dialog at the end of a round sends the score and keeps it on the device. */
@RunWith(RobolectricTestRunner.class)
public class NickSubmissionTest {
    private BounceActivity activity;
    @Rule
    public final GameHost.Server server = new GameHost.Server();
    private HttpServer capture;
    /**
     * Filled on the HttpServer's own thread and read on the test thread, so a blocking queue lets
     * nextPost wait for a post that the game sends in the background.
     */
    private final BlockingQueue<String> posts = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        activity = GameHost.launchToMenu();
    }

    @After
    public void tearDown() {
        // Only tests that called captureServer have a server to stop; stop(0) closes it without
        // waiting for exchanges to finish.
        if (capture != null) capture.stop(0);
    }

    /** A server that keeps what each call posted and answers with code. */
    private void captureServer(int code) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", ex -> {
            // Stores path and body as one string such as "/s20.php?p1=4321&p2=...", the shape that
            // nextPost splits at the first '?'.
            posts.add(ex.getRequestURI().getPath() + "?" + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends no body, so the status code alone decides how the game reacts.
            ex.sendResponseHeaders(code, -1);
            ex.close();
        });
        capture.start();
        // Runs after start so the bound port is known, and replaces the URL that the rule set in
        // its before step.
        ScoreBoard.serverUrl = "http://127.0.0.1:" + capture.getAddress().getPort() + "/";
    }

    /** The ball falls below the screen with this score; answers the dialog that the round's end opens. */
    private AlertDialog endRound(int score) {
        BounceRenderer renderer = BounceActivity.renderer;
        renderer.score = score;
        // State 2 is play; with the ball moved to y -3.4, below the screen, one frame ends the
        // round and opens the nick dialog.
        renderer.gameState = 2;
        renderer.ball.y = -3.4f;
        GameHost.frames(renderer, 1);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static EditText nickField(AlertDialog dialog) {
        // The nick field is taken as the first child of the dialog's custom view.
        return (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
    }

    private static void submit(AlertDialog dialog, String nick) {
        nickField(dialog).setText(nick);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper, so the send has started before the test
        // checks.
        GameHost.idle();
    }

    private Map<String, String> nextPost() throws Exception {
        // Waits up to 10 s for the background send; a null here fails the assert below.
        String post = posts.poll(10, TimeUnit.SECONDS);
        assertNotNull("nothing was posted", post);
        assertTrue(post, post.startsWith("/s20.php?"));
        Map<String, String> params = new HashMap<>();
        for (String pair : post.substring(post.indexOf('?') + 1).split("&")) {
            // A limit of 2 keeps any '=' inside a value; a pair with no '=' leaves kv with one
            // element and throws on the next line.
            String[] kv = pair.split("=", 2);
            params.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return params;
    }

    private String stored(String key) {
        PreferenceStore store = new PreferenceStore(activity);
        try {
            // Reads the key with an empty first argument; closing in finally releases the store
            // even when the read throws.
            return store.getString("", key);
        } finally {
            store.close();
        }
    }

    @Test
    public void roundEndOpensNickDialogWithSavedNick() throws Exception {
        captureServer(200);
        PreferenceStore store = new PreferenceStore(activity);
        // Saved before the round ends so that the dialog can prefill it.
        store.putValue("Pepa", "lastNick", "String");
        store.close();

        AlertDialog dialog = endRound(120);
        assertTrue(dialog.isShowing());
        EditText nick = nickField(dialog);
        assertEquals("Pepa", nick.getText().toString());
        // A selection from 0 to 4 covers the whole four-letter saved nick, so typing replaces it.
        assertEquals(0, nick.getSelectionStart());
        assertEquals(4, nick.getSelectionEnd());
        assertEquals(1, nick.getMaxLines());
        nick.setText("abcdefghijklmnopqrst");
        // Twenty letters are set and fifteen kept: the field caps the nick at 15 characters.
        assertEquals(15, nick.length());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GameHost.idle();
        assertFalse(dialog.isShowing());
        // Half a second with nothing queued shows that cancelling sends no score.
        assertNull(posts.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void okSendsScoreAndKeepsItOnDevice() throws Exception {
        captureServer(200);
        BounceRenderer renderer = BounceActivity.renderer;
        submit(endRound(4321), "Pažout Ľuba");

        Map<String, String> p = nextPost();
        assertEquals("4321", p.get("p1"));
        // p2 turns ž into z but drops Ľ, while p9 below drops both letters; the stored nick keeps
        // the text as typed.
        assertEquals("Pazout uba", p.get("p2"));
        assertEquals(Build.MODEL, p.get("p3"));
        // %032x pads the digest to 32 hex digits because BigInteger drops leading zeros; the
        // hashed text is "2", the score, the model and the fixed suffix joined together.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(("2" + 4321 + Build.MODEL + "SALT_PLACEHOLDER").getBytes())));
        assertEquals(md5, p.get("p4"));
        String deviceId = stored("deviceuuid");
        // An empty id would mean none was made before the post.
        assertFalse(deviceId.isEmpty());
        assertEquals(deviceId, p.get("p5"));
        assertEquals("1.0", p.get("p7"));
        // gamesPlayed and speedLevel are read after the round ends and must match the values the
        // post carried.
        assertEquals(String.valueOf(renderer.gamesPlayed), p.get("p8"));
        assertEquals("Paout uba", p.get("p9"));
        assertEquals(String.valueOf(renderer.speedLevel), p.get("p10"));
        assertEquals("US", p.get("p13"));
        assertEquals("Pažout Ľuba", stored("lastNick"));

        PreferenceStore store = new PreferenceStore(activity);
        // Queries the store's database directly, so the check sees exactly the columns the app
        // wrote.
        try (Cursor c = store.db.rawQuery("SELECT nick, score, date, version, country FROM scores", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Pažout Ľuba", c.getString(0));
            assertEquals(4321, c.getInt(1));
            // The date is stored as text in the form yyyy-MM-dd HH:mm:ss.
            assertTrue(c.getString(2).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            assertEquals("1.0", c.getString(3));
            assertEquals("US", c.getString(4));
        } finally {
            store.close();
        }

        // the device id is made once: the next round sends the same one
        submit(endRound(10), "Pepa");
        assertEquals(deviceId, nextPost().get("p5"));
    }

    @Test
    public void sentScoreIsListedByServerAndFromDevice() throws Exception {
        submit(endRound(777), "Pepa");
        ScoreBoard board = activity.scoreBoard;
        // The post is sent in the background, so this polls the server's daily list up to 100
        // times at 50 ms until it parses to a non-empty list.
        for (int i = 0; i < 100 && board.parseScores(board.fetch("getscores20d.php").toString(), 0).isEmpty(); i++) {
            Thread.sleep(50);
        }
        // State 6 is the scores screen; running BounceTask with 0 on this thread fills dailyScores
        // and the pager's pages without waiting for a background thread.
        BounceActivity.renderer.gameState = 6;
        new BounceTask(activity, 0).run();

        ScoreRow daily = (ScoreRow) board.dailyScores.get(0);
        assertEquals("Pepa", daily.nick);
        assertEquals(777, daily.score);
        // Page index 3, the fourth tab, carries the rows saved on the device as the fragment's
        // "scores" argument.
        ArrayList fourth = (ArrayList) ((ScoresFragment) board.pagerAdapter.fragments.get(3)).mArguments.getSerializable("scores");
        ScoreRow mine = (ScoreRow) fourth.get(0);
        assertEquals("Pepa", mine.nick);
        assertEquals(777, mine.score);
    }

    @Test
    public void serverErrorShowsToast() throws Exception {
        captureServer(500);
        submit(endRound(50), "Pepa");
        nextPost();
        // The toast comes after the background send fails, so the loop idles the main looper
        // between 50 ms waits, for up to 5 s.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            GameHost.idle();
        }
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals("Server error...", ((TextView) toast.getView().findViewById(R.id.toastText)).getText().toString());
    }

    @Test
    public void unreachableServerIsLoggedToldAndScoreKept() throws Exception {
        // Nothing answers at this address, so the send fails with an exception rather than with a
        // status code.
        ScoreBoard.serverUrl = "http://127.0.0.1:1/";
        ShadowLog.clear();
        submit(endRound(60), "Pepa");
        // Waits for an error entry under the empty tag; the next assert also needs the exception
        // attached to that entry.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("").stream().noneMatch(l -> l.type == Log.ERROR); i++) {
            Thread.sleep(50);
        }
        assertTrue(ShadowLog.getLogsForTag("").stream().anyMatch(l -> l.type == Log.ERROR && l.throwable != null));
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            GameHost.idle();
        }
        assertEquals("Server error...", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString());
        PreferenceStore store = new PreferenceStore(activity);
        try {
            // The failed send still leaves the score of 60 among the device's scores.
            assertEquals(60, ((ScoreRow) store.loadScores().get(0)).score);
        } finally {
            store.close();
        }
    }
}
