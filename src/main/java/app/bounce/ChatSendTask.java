/*
 * Posts one chat message to sendchat.php as a form body, with p1 the nick and p2 the text. It then
 * reloads the chat list whether or not the post worked.
 */
package app.bounce;

import android.util.Pair;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

// send one chat message under the nick, then load the list again
public final class ChatSendTask implements Runnable {
    public final ChatPanel chat;
    public final String nick;
    public final String text;

    public ChatSendTask(ChatPanel chat, String nick, String text) {
        this.chat = chat;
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
            // Reading the response code waits for the server's answer, so the reload below can see
            // the new message. A failure is only logged, and the connection is closed in finally
            // either way.
            connection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }
        chat.loadMessages();
    }
}
