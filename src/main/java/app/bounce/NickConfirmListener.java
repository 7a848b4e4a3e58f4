/*
 * Confirms the nickname after a game and submits the last score. It reads or creates a per-device
 * UUID, computes an MD5 hex digest over a fixed flag, the score, the device model and a constant
 * string, and builds two ASCII forms of the nickname. It then starts a ScorePoster thread with
 * these values plus game counters, app version and country. Independently of that post, it saves
 * the nickname as the last one used, records the score locally with time, version and country, and
 * updates BounceActivity.lastNick.
 */
package app.bounce;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateFormat;
import android.widget.EditText;

import cz.syvarex.bounce.BounceActivity;

import storage.PreferenceStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.UUID;

// confirm score save
public final class NickConfirmListener implements DialogInterface.OnClickListener {

public final BounceActivity activity;
public final EditText nickField;

    public NickConfirmListener(BounceActivity activity, EditText nickField) {
        this.activity = activity;
        this.nickField = nickField;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        BounceActivity activityContext = activity;
        dialogInterface.dismiss();
        // The EditText is read after the dismiss and still holds the typed text.
        String rawNick = nickField.getText().toString();
        int score = BounceActivity.lastScore;

        String uuid;
        PreferenceStore preferenceStore = new PreferenceStore(activityContext);
        try {
            uuid = preferenceStore.getString("", "deviceuuid").toString();
            // Generated and stored under "deviceuuid" only when the stored value is empty, so
            // later submissions from the same install reuse the same id.
            if (uuid.isEmpty()) {
                uuid = UUID.randomUUID().toString();
                preferenceStore.putValue(uuid, "deviceuuid", "String");
            }
        } finally {
            preferenceStore.close();
        }

        String model = BounceActivity.deviceModel;
        // Strips non-ASCII characters outright, so accented letters disappear in this form. This
        // value is posted as p9, whereas escapedString transliterates accented letters first.
        String asciiNick = rawNick.replaceAll("[^\\p{ASCII}]", "");
        String signRemoteFlag = "2";
        // Digest input is the flag "2", the decimal score and the model, then the fixed string,
        // joined without separators. For example, score 120 and model "X1" make it start with
        // "2120X1".
        String hashInput = signRemoteFlag + score + model + "SALT_PLACEHOLDER";

        MessageDigest m = null;
        String hash = "";
        try {
            m = MessageDigest.getInstance("MD5");
            m.update(hashInput.getBytes());
            byte[] digest = m.digest();
            StringBuilder hex = new StringBuilder();
            // Each byte becomes two lowercase hex digits, high nibble first. Masking handles
            // signed bytes: byte -1 gives (0xffffffff & 0xf0) >> 4 = 15, so it becomes "ff". The
            // 16-byte MD5 digest therefore yields 32 characters.
            for (byte b : digest) {
                hex.append(getHexDigit((b & 0xf0) >> 4));
                hex.append(getHexDigit(b & 0x0f));
            }
            hash = hex.toString();
        } catch (NoSuchAlgorithmException ignored) {
        }

        String p8 = String.valueOf(BounceActivity.renderer.gamesPlayed);
        String escapedString = rawNick;

        /* .. escape plain nick */
        StringBuilder nickStringBuilder = new StringBuilder();
        String diactrics = "áäčďěéíĺľňóöôŕřšťúüýžźÁÄČĎĚÉÍĹŇÓÖÔŔŘÝŽŐőÖöŰűÜü";
        String plain =     "aacdeeillnooorrstuuyzzAACDEEILNOOORRYZOoOoUuUu`";
        // Each character found in the accented table is replaced by the character at the same
        // index of the plain table, and all other characters are copied unchanged. An accented
        // letter therefore keeps a base letter instead of being dropped by the ASCII filter that
        // follows.
        for (int i1 = 0; i1 < escapedString.length(); i1++) {
            if (diactrics.indexOf(escapedString.charAt(i1)) != -1) {
                nickStringBuilder.append(plain.charAt(diactrics.indexOf(escapedString.charAt(i1))));
            } else {
                nickStringBuilder.append(escapedString.charAt(i1));
            }
        }
        escapedString = nickStringBuilder.toString();

        escapedString = escapedString.replaceAll("[^\\p{ASCII}]", "");

        int p10 = BounceActivity.renderer.speedLevel;

        String versionName = "";
        try {
            PackageInfo pInfo = activityContext.getPackageManager().getPackageInfo(activityContext.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        String countryCode = activityContext.getResources().getConfiguration().locale.getCountry();
        // Keeps at most the first two characters of the locale's country code.
        String country = countryCode.length() > 2 ? countryCode.substring(0, 2) : countryCode;

        // String.valueOf(50.0f) is "50.0". It fills ScorePoster's speedLevel slot, posted as p6.
        // The renderer's speedLevel goes into the mode slot, posted as p10.
        String p1 = String.valueOf(50.0f);
        String p11 = String.valueOf(10);
        String p12 = String.valueOf(20);
        String p13 = country;

        // A new thread is started for each confirmation. ScorePoster reports failures itself
        // through a toast, and this method does not wait for it.
        Thread thread = new Thread(new ScorePoster(activityContext, score, escapedString, model, hash, uuid, p1, versionName, p8, asciiNick, p10, p11, p12, p13));
        thread.start();

        PreferenceStore prefs = new PreferenceStore(activityContext);
        String appVersion = "";
        try {
            try {
                // The version is looked up again for the local record. If the lookup fails,
                // appVersion stays at its initial value.
                PackageInfo pInfo = activityContext.getPackageManager().getPackageInfo(activityContext.getPackageName(), 0);
                appVersion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // Local time formatted as year-month-day followed by 24-hour time.
            String date = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
            String naCode = activityContext.getResources().getConfiguration().locale.getCountry();
            String na = naCode.length() > 2 ? naCode.substring(0, 2) : naCode;
            prefs.putValue(nickField.getText().toString(),"lastNick","String");
            // The local record uses the field's raw text and renderer.score, while the post used
            // the transliterated nick and lastScore.
            prefs.saveScore(nickField.getText().toString(), BounceActivity.renderer.score, date, appVersion, na);
            BounceActivity.lastNick = nickField.getText().toString();
        } finally {
            prefs.close();
        }

    }

    /* return HEX token */
    private static char getHexDigit(int nax) {
        // Maps 0–9 to '0'–'9' and 10–15 to 'a'–'f'. For example, 11 gives 'a' + 1 = 'b'. Callers
        // pass values already masked to four bits.
        char digit;
        if (nax < 10)
            digit = (char) (nax + '0');
        else
            digit = (char) (nax + 'a' - 10);
        return digit;
    }
}
