package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.bounce.ScoreRow;
import app.bounce.ScoresDbHelper;

import java.util.ArrayList;

/**
 * The game's settings and scores on the device. Named values sit in the code table with their
 * type ("int" or "String"); played games sit in the scores table.
 */
public final class PreferenceStore {

    public static final String DB_NAME = "bounce.db";
    public static final int DB_VERSION = 2;

    public final ScoresDbHelper helper;
    public final SQLiteDatabase db;

    public PreferenceStore(Context context) {
        this.helper = new ScoresDbHelper(context, DB_NAME, null, DB_VERSION);
        this.db = helper.getWritableDatabase();
    }

    // the stored value of key as its stored type, or the default when the key is not there
    public final Object get(Object defaultValue, String key) {
        Cursor c = db.rawQuery("SELECT codeValue, codeDataType FROM code WHERE codeName = ?", new String[]{key});
        try {
            if (!c.moveToFirst()) {
                return defaultValue;
            }
            if ("int".equals(c.getString(1))) {
                return c.getInt(0);
            }
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    // the stored value of key as text, or the default when the key is not there
    public final String getString(String defaultValue, String key) {
        Object value = get(defaultValue, key);
        return value == null ? null : value.toString();
    }

    // stores value under key with its type, replacing an earlier value
    public final void putValue(Object value, String key, String type) {
        ContentValues values = new ContentValues();
        values.put("codeName", key);
        values.put("codeValue", String.valueOf(value));
        values.put("codeDataType", type);
        if (db.update("code", values, "codeName = ?", new String[]{key}) == 0) {
            db.insert("code", null, values);
        }
    }

    // keeps one played game on the device
    public final void saveScore(String nick, int score, String date, String version, String country) {
        ContentValues values = new ContentValues();
        values.put("nick", nick);
        values.put("score", score);
        values.put("date", date);
        values.put("version", version);
        values.put("country", country);
        db.insert("scores", null, values);
    }

    // the played games kept on the device, best score first
    public final ArrayList loadScores() {
        ArrayList scores = new ArrayList<ScoreRow>();
        Cursor c = db.rawQuery("SELECT nick, score, date, version, country FROM scores ORDER BY score DESC", null);
        try {
            while (c.moveToNext()) {
                ScoreRow s = new ScoreRow();
                s.nick = c.getString(0);
                s.score = c.getLong(1);
                s.date = c.getString(2);
                s.version = c.getString(3);
                s.country = c.getString(4);
                scores.add(s);
            }
        } finally {
            c.close();
        }
        return scores;
    }

    public final void close() {
        db.close();
        helper.close();
    }
}
