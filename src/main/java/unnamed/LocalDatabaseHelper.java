/*
 * A SQLiteOpenHelper for installed_apps.db at version 1. onCreate and onUpgrade do nothing, so no
 * tables are made here, and a version change leaves the file as it is.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地已安装App信息的数据库；表名与列名在 InstalledAppDatabase 的调用处（隐藏串）
 */
public class LocalDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "installed_apps.db";
    private static final int DB_VERSION = 1;

    public LocalDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
