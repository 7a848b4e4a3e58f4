package androidx.recyclerview.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.bounce.ChatViewUpdater;

import com.google.android.material.textfield.p_2;

import cz.syvarex.bounce.BounceActivity;
import cz.syvarex.bounce.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

// the chat panel ("troll box"): its views and the loading of the recent messages
public final class k0_2 {
    public final int a; // text colour
    public final int b; // hint colour
    public final Activity c;
    public final View d; // the panel
    public final View e; // its spinner
    public View f; // the list
    public View g; // the message field
    public Object h; // the list's adapter

    public k0_2(Activity activity, int textColour, int hintColour) {
        this.a = textColour;
        this.b = hintColour;
        this.c = activity;
        this.d = activity.findViewById(R.id.trollBox);
        this.e = activity.findViewById(R.id.trollBoxLoader);
    }

    // load the recent messages from the server and show them
    public final void c() {
        ArrayList<String[]> messages = new ArrayList<>();
        try {
            JSONArray rows = new JSONArray(((BounceActivity) c).overlayViews.fetch("getchat.php").toString());
            for (int i = 0; i < rows.length(); i++) {
                JSONArray row = rows.getJSONArray(i);
                messages.add(new String[]{row.getString(0), row.getString(1)});
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        h = new p_2(this, messages);
        new Handler(Looper.getMainLooper()).post(new ChatViewUpdater(this, 1));
    }
}
