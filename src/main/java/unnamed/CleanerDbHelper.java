/*
 * Opens the cleaner.db SQLite database at version 2. On a fresh database it creates the two tables
 * from DbSchema; on upgrade to version 2 it adds an appicon text column to clean_app_basepath.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CleanerDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "cleaner.db";
    // 若要对数据库表结构进行变更，这里的version号需要进行升级，以兼容数据库的升级
    private static final int DB_VERSION = 2;

    public CleanerDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 在数据库表结构新增字段或者创建新表的情况下，需要对onCreate和onUpgrade进行相应的处理。
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DbSchema.sqlCreateAppBasePath());
        db.execSQL(DbSchema.sqlCreateAppJunk());
    }

    /**
     * SQLiteOpenHelper calls this only for an existing database whose stored version is below
     * DB_VERSION; a new database goes through onCreate instead.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // current version is VERSION 2
        if (newVersion == DB_VERSION) {
            addAppIconColumn(db);
        }
    }

    private void addAppIconColumn(SQLiteDatabase db) {
        String sql = "ALTER TABLE clean_app_basepath ADD COLUMN appicon text";
        db.execSQL(sql);
    }

}
