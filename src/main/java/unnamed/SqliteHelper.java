/*
 * Wraps one SQLite table per SqliteTable. A caller declares the columns and the primary key; the
 * first operation then opens or creates the database file and builds the table from those
 * declarations if sqlite_master does not list it. Every static operation in the outer class calls
 * ensureTable first, so the handle is open and the table exists before the statement runs. The
 * handle stays open across calls until closeTable, and it is reopened if the file has been
 * deleted.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * sqlite数据库的帮助类
 */
public class SqliteHelper {
    /**
     * Holds a table's path, name, column schema and lazily opened handle. Its static helpers
     * expose the private steps to the outer class.
     */
    public static class SqliteTable {
        // 数据库路径
        private String dbPath;
        // 表名
        private String tableName;
        /**
         * Null until createTableIfMissing first opens the database, and null again after
         * closeDatabase.
         */
        private SQLiteDatabase database;

        // 将创建表的动作暴露出来
        public static void ensureTable(SqliteTable table) {
            table.createTableIfMissing();
        }

        public static String tableNameOf(SqliteTable table) {
            return table.getTableName();
        }

        public static SQLiteDatabase getDatabase(SqliteTable table) {
            return table.database;
        }

        public static void closeTable(SqliteTable table) {
            table.closeDatabase();
        }

        // 主键
        private String primaryKey;
        // 是否自动增长
        private boolean autoIncrement;
        // 列是否非空
        private HashMap<String, Boolean> columnNotNull;
        // 列对应的类型, LinkedHashMap - 有序Map
        private LinkedHashMap<String, String> columnTypes;

        private void closeDatabase() {
            // Nulling the handle makes a second close a no-op and lets the next operation reopen
            // the file.
            if (database != null) {
                database.close();
                database = null;
            }
        }

        private String getTableName() {
            return tableName;
        }

        private void createTableIfMissing() {
            File f = new File(dbPath);
            // If the file vanished while a handle was open, the stale handle is closed and the
            // parent directory recreated, so openOrCreateDatabase can make a new file.
            if (database != null && !f.exists()) {
                // 上一个database已经被删除了
                database.close();
                File parent = f.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                database = null;
            }
            if (database == null) {
                // 创建或打开数据库
                database = SQLiteDatabase.openOrCreateDatabase(f, null);
                // 1.table表是否存在 - 是否需要建表
                Cursor c = database.query("sqlite_master", null, "type=? and name=?",
                        new String[]{"table", tableName}, null, null, null);
                // Creation is assumed when the cursor is null; any matching row in sqlite_master
                // means the table already exists.
                boolean needCreate = true;
                if (c != null) {
                    needCreate = c.getCount() > 0 ? false : true;
                    c.close();
                }
                if (needCreate) {
                    // 建表sql语句:
                    // create table  tableName(column1 TYPE [not null] [primary key] [autoincrement], column2 ...);
                    StringBuilder stb = new StringBuilder();
                    stb.append("create table  ").append(tableName).append("(");
                    Set<Map.Entry<String, String>> entries = columnTypes.entrySet();
                    for (Map.Entry<String, String> entry : entries) {
                        String column = entry.getKey();
                        String type = entry.getValue();
                        // Unboxing relies on addColumn filling both maps together, so every column
                        // in columnTypes has a notNull entry.
                        boolean notNull = columnNotNull.get(column);
                        boolean isPrimaryKey = column.equals(primaryKey);
                        // 如果不是主键, 就不自动增长了
                        boolean autoInc = isPrimaryKey ? autoIncrement : false;
                        // Example: column id of type INTEGER, not null, primary key with
                        // autoIncrement, appends "id INTEGER not null primary key autoincrement,".
                        stb.append(column).append(" ").append(type).append(notNull ? " not null" : "")
                                .append(isPrimaryKey ? " primary key" : "")
                                .append(autoInc ? " autoincrement," : ",");
                    }
                    // Replaces the trailing comma with ");". With no columns declared, the last
                    // character is the opening parenthesis, and that is what gets replaced.
                    stb.replace(stb.length() - 1, stb.length(), ");");
                    // 创建表
                    database.execSQL(stb.toString());
                }
            }
        }

        /**
         * Read only when the create statement is built, so it has no effect on a table that
         * already exists.
         */
        public void setPrimaryKey(String primaryKey, boolean autoIncrement) {
            this.primaryKey = primaryKey;
            this.autoIncrement = autoIncrement;
        }

        public void addColumn(String column, String type, boolean notNull) {
            // Ignored once the database is open, so columns must be declared before the first
            // operation. Re-adding a name overwrites its type but keeps its original position.
            if (database == null) {
                columnTypes.put(column, type);
                columnNotNull.put(column, notNull);
            }
        }

        /**
         * Private; instances come from openTable or newTable.
         */
        private SqliteTable(String dbPath, String tableName) {
            this.dbPath = dbPath;
            this.tableName = tableName;
            columnTypes = new LinkedHashMap<>();
            columnNotNull = new HashMap<>();
        }
    }

    public static SqliteTable openTable(Context context, String tableName) {
        // The app's database path is named after the table, so each table opened this way lives in
        // its own file.
        File f = context.getDatabasePath(tableName);
        String dbPath = f.getPath();
        return newTable(dbPath, tableName);
    }

    public static SqliteTable newTable(String dbPath, String tableName) {
        return new SqliteTable(dbPath, tableName);
    }

    public static void closeTable(SqliteTable table) {
        SqliteTable.closeTable(table);
    }


    /**
     * 数据库事务执行函数
     */
    public static void execInTransaction(SqliteTable table, String sql) {
        // The single statement runs inside a transaction. If execSQL throws, endTransaction runs
        // without setTransactionSuccessful, so the work is rolled back and the exception
        // propagates.
        SqliteTable.ensureTable(table);
        SqliteTable.getDatabase(table).beginTransaction();
        try {
            SqliteTable.getDatabase(table).execSQL(sql);
            SqliteTable.getDatabase(table).setTransactionSuccessful();
        } finally {
            SqliteTable.getDatabase(table).endTransaction();
        }
    }

    public static int countRows(SqliteTable table) {
        SqliteTable.ensureTable(table);
        int count = 0;
        Cursor cursor = null;
        try {
            // Counts by fetching every row into a cursor, which the finally block always closes.
            cursor = SqliteTable.getDatabase(table).query(SqliteTable.tableNameOf(table), null, null, null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 删除多行, 而不是只删除一行
     *
     * @return 影响的行数
     */
    public static int delete(SqliteTable table, String whereClause, String[] whereArgs) {
        SqliteTable.ensureTable(table);
        // A null whereClause deletes every row.
        return SqliteTable.getDatabase(table).delete(SqliteTable.tableNameOf(table), whereClause, whereArgs);
    }

    /**
     * 插入一行数据, 若存在则替换
     *
     * @return rowID
     */
    public static long insert(SqliteTable table, ContentValues values) {
        SqliteTable.ensureTable(table);
        // replace inserts the row, or replaces an existing row that conflicts on a unique key such
        // as the primary key; it returns -1 on error.
        return SqliteTable.getDatabase(table).replace(SqliteTable.tableNameOf(table), null, values);
    }

    public static Cursor query(SqliteTable table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        SqliteTable.ensureTable(table);
        // Passes no groupBy or having clause; the caller owns the returned cursor and must close
        // it.
        return SqliteTable.getDatabase(table).query(SqliteTable.tableNameOf(table), columns, selection, selectionArgs, null, null, orderBy);
    }

    /**
     * 简单的原始查询函数
     */
    public static Cursor rawQuery2(SqliteTable table, String sql, String[] selectionArgs) {
        SqliteTable.ensureTable(table);
        // The sql may name any table, but only this one is created beforehand.
        return SqliteTable.getDatabase(table).rawQuery(sql, selectionArgs);
    }

    /**
     * 更新一条, 也可把多条都更新
     *
     * @return 返回值是适用于where的行数
     */
    public static int update(SqliteTable table, ContentValues values, String whereClause, String[] whereArgs) {
        SqliteTable.ensureTable(table);
        // A null whereClause updates every row; the result is the number of rows changed.
        return SqliteTable.getDatabase(table).update(SqliteTable.tableNameOf(table), values, whereClause, whereArgs);
    }
}
