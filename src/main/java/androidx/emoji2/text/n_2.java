package androidx.emoji2.text;

import android.util.Pair;

import androidx.recyclerview.widget.k0_2;

import app.bounce.BounceUtils;
import app.bounce.ScoreBoard;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

// send one chat message under the nick, then load the list again
public final class n_2 implements Runnable {
    public final k0_2 holder;
    public final String nick;
    public final String text;

    public n_2(k0_2 holder, String nick, String text, int action) {
        this.holder = holder;
        this.nick = nick;
        this.text = text;
    }

    @Override
    public final void run() {
        ArrayList<Pair<String, String>> paramsMap = new ArrayList<>();
        paramsMap.add(new Pair<>("p1", nick));
        paramsMap.add(new Pair<>("p2", text));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ScoreBoard.serverUrl.concat("sendchat.php")).openConnection();
            connection.setRequestProperty("User-Agent", "");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream())) {
                writer.write(BounceUtils.buildQuery(paramsMap));
            }
            connection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }
        holder.c();
    }
}
