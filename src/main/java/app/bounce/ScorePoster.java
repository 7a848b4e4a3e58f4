/*
 * Runnable that submits one score: it turns its constructor values into thirteen form fields
 * p1..p13, URL-encodes them with BounceUtils.buildQuery and writes them as the body of an HTTP
 * POST to s20.php under ScoreBoard.serverUrl. A 200 response ends silently. Any other status or
 * exception shows a "Server error..." toast, posted through runOnUiThread because
 * NickConfirmListener runs this on a background thread. Once opened, the connection is
 * disconnected in finally.
 */
package app.bounce;

import android.util.Log;
import android.util.Pair;

import cz.syvarex.bounce.BounceActivity;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

// post score
public final class ScorePoster implements Runnable {

public final BounceActivity activity;
public final int level;
public final String nick;
public final String model;
public final String hash;
public final String deviceUuid;
public final String speedLevel;
public final String versionName;
public final String sessionCount;
public final String asciiNick;
public final int mode;
public final String value10;
public final String value20;
public final String countryCode;

    /**
     * Arguments are stored as given, and their positions decide which form field each value goes
     * into in run(). Reordering them changes what each field carries.
     */
    public ScorePoster(BounceActivity activity, int level, String nick, String model, String hash, String deviceUuid, String speedLevel, String versionName, String sessionCount, String asciiNick, int mode, String value10, String value20, String countryCode) {
        this.activity = activity;
        this.level = level;
        this.nick = nick;
        this.model = model;
        this.hash = hash;
        this.deviceUuid = deviceUuid;
        this.speedLevel = speedLevel;
        this.versionName = versionName;
        this.sessionCount = sessionCount;
        this.asciiNick = asciiNick;
        this.mode = mode;
        this.value10 = value10;
        this.value20 = value20;
        this.countryCode = countryCode;
    }

    @Override
    public final void run() {
        BounceActivity activity_ = activity;
        // Calling getClass() throws NullPointerException right away if activity is null, before
        // any network work starts.
        activity_.getClass();
        String p1 = String.valueOf(level);
        String p10 = String.valueOf(mode);
        ArrayList<Pair<String, String>> paramsMap = new ArrayList<>();
        // The order of the list fixes the order of the body. For example, score 120 makes the body
        // start with "p1=120&p2=".
        paramsMap.add(new Pair<>("p1", p1));
        paramsMap.add(new Pair<>("p2", nick));
        paramsMap.add(new Pair<>("p3", model));
        paramsMap.add(new Pair<>("p4", hash));
        paramsMap.add(new Pair<>("p5", deviceUuid));
        paramsMap.add(new Pair<>("p6", speedLevel));
        paramsMap.add(new Pair<>("p7", versionName));
        paramsMap.add(new Pair<>("p8", sessionCount));
        paramsMap.add(new Pair<>("p9", asciiNick));
        paramsMap.add(new Pair<>("p10", p10));
        paramsMap.add(new Pair<>("p11", value10));
        paramsMap.add(new Pair<>("p12", value20));
        paramsMap.add(new Pair<>("p13", countryCode));
        HttpURLConnection connection = null;
        try {
            // Plain concatenation, so the base URL's own ending decides the final path.
            URL url = new URL(ScoreBoard.serverUrl.concat("s20.php"));
            connection = (HttpURLConnection) url.openConnection();
            // Sends an empty User-Agent header.
            connection.setRequestProperty("User-Agent", "");
            connection.setRequestMethod("POST");

            // Must be enabled before getOutputStream() so the request can carry a body.
            connection.setDoOutput(true);

            // try-with-resources closes the writer, which finishes the body before the response
            // code is read.
            try (OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream())) {
                writer.write(BounceUtils.buildQuery(paramsMap));
                writer.flush();
            }

            // Reading the response code waits for the server. A network failure throws here and
            // goes to the catch below.
            int resCode = connection.getResponseCode();
            if (resCode == 200) {
                return;
            } else {
                activity_.runOnUiThread(() -> BounceUtils.showToast(activity_, "Server error..."));
            }

        } catch (Exception e) {
            Log.e("", "", e);
            activity_.runOnUiThread(() -> BounceUtils.showToast(activity_, "Server error..."));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

}
