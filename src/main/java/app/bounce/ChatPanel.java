/*
 * Holds the chat panel's views and rebuilds its message adapter. loadMessages fetches getchat.php
 * through the activity's score board and turns each inner JSON array into a nick and text pair. It
 * then hands the view update to the main thread with a ChatViewUpdater, and ChatSendTask calls it
 * again after each post.
 */
package app.bounce;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;

import cz.syvarex.bounce.BounceActivity;
import cz.syvarex.bounce.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

// the chat panel ("troll box"): its views and the loading of the recent messages
public final class ChatPanel {
    public final int textColour;
    public final int hintColour;
    public final BounceActivity activity;
    public final RelativeLayout panel;
    public final SpinKitView spinner;
    public ListView list;
    public EditText messageField;
    public ChatAdapter adapter;

    public ChatPanel(BounceActivity activity, int textColour, int hintColour) {
        this.textColour = textColour;
        this.hintColour = hintColour;
        this.activity = activity;
        this.panel = activity.findViewById(R.id.trollBox);
        this.spinner = activity.findViewById(R.id.trollBoxLoader);
    }

    // load the recent messages from the server and show them
    public final void loadMessages() {
        ArrayList<String[]> messages = new ArrayList<>();
        try {
            // Expects a JSON array of rows, each row an array whose entries 0 and 1 are the nick
            // and the text. A parse error ends the loop but keeps the rows read so far, and the
            // adapter is still built from them.
            JSONArray rows = new JSONArray(activity.scoreBoard.fetch("getchat.php").toString());
            for (int i = 0; i < rows.length(); i++) {
                JSONArray row = rows.getJSONArray(i);
                messages.add(new String[]{row.getString(0), row.getString(1)});
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        adapter = new ChatAdapter(this, messages);
        new Handler(Looper.getMainLooper()).post(new ChatViewUpdater(this, 1));
    }
}
