/*
 * Queries the junk_clean.db file in the app's database directory, opened read-only. When the file
 * is absent or opening or querying throws, the error is printed and an empty cursor with no
 * columns is returned.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 应用垃圾目录库（包名、应用名、目录 JSON）；库里没有的查询得到空结果
 */
public class JunkDatabase {
    private static final String DB_NAME = "junk_clean.db";
    private final Context context;

    public JunkDatabase(Context context) {
        // Keeps the application context when it is available, so the instance does not hold on to
        // an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Cursor query(String table, String where, String[] args) {
        try {
            File dbFile = context.getDatabasePath(DB_NAME);
            if (dbFile.exists()) {
                SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                return db.query(table, null, where, args, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MatrixCursor(new String[0]);
    }
}
