/*
 * An SQLite helper for a local database with two tables: code, seeded with one level1 row, and
 * scores. onCreate builds both tables on a fresh database. onUpgrade, run when the stored version
 * is below 2, adds the date, version and country columns to an existing scores table that lacks
 * them. The database name and version come from the caller.
 */
package app.bounce;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ScoresDbHelper extends SQLiteOpenHelper {

    public ScoresDbHelper(Context context, String name,
                                  SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // called when database is created for the first time.
        // This is where the creation of tables and the initial population of the tables should happen.
        String q = "CREATE TABLE IF NOT EXISTS code(id INTEGER PRIMARY KEY, codeName TEXT, codeValue INTEGER, codeDataType TEXT)";
        db.execSQL(q);

        // The seed row is written only at creation, and its id is assigned by the INTEGER PRIMARY
        // KEY. The quoted '0' is stored as an integer because of the column's affinity.
        q = "INSERT INTO code (codeName, codeValue, codeDataType) VALUES('level1','0','int')";
        db.execSQL(q);

        q = "CREATE TABLE IF  NOT EXISTS scores(id INTEGER PRIMARY KEY, nick TEXT, score INTEGER, date text, version text, country text)";
        db.execSQL(q);
    }

    // adds the date, version and country columns to an older scores table
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            String q; Cursor c;
            // Any failure inside is caught and ignored, so onUpgrade returns normally and the
            // helper still records the new version.
            try {
                // The check avoids querying a missing table. SQLiteOpenHelper does not call
                // onCreate for an existing database, so an absent scores table stays absent.
                q = "select DISTINCT tbl_name from sqlite_master where tbl_name = 'scores'";
                c = db.rawQuery(q, null);
                if (c.getCount() > 0) {
                    c.close();
                    q = "SELECT * FROM scores";
                    c = db.rawQuery(q, null);
                    // getColumnIndex gives -1 for an absent column. Only date is checked, so a
                    // table that has date but lacks version or country is left unchanged.
                    int ii = c.getColumnIndex("date");
                    if (ii < 0) {
                        q = "ALTER TABLE scores ADD COLUMN date text";
                        db.execSQL(q);
                        q = "ALTER TABLE scores ADD COLUMN version text";
                        db.execSQL(q);
                        q = "ALTER TABLE scores ADD COLUMN country text";
                        db.execSQL(q);
                        c.close();
                    }
                }
                c.close();
            } catch (Exception ignored) { }
        }
    }
}
