/*
 * Room data-access object for Stat rows. Rows can be inserted singly or as a list, counted,
 * listed, flagged by id lists through markUploading and markUploaded, reset in bulk, and deleted
 * in bulk. Every write runs inside a transaction that is opened on the RoomDatabase and ended in
 * finally, so an exception before setTransactionSuccessful rolls it back. Every read uses a pooled
 * RoomSQLiteQuery that is released after its cursor closes. All SQL text and column names come
 * from StringDecoder.decode, and every method first asserts that it is not inside a suspending
 * transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

public final class StatDaoImpl implements StatEventDao {
    private final RoomDatabase __db;

    /**
     * Turns a Stat into the insert statement's parameters; insert and insertAll both use it.
     */
    private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

    /**
     * Compiled once and reused. acquire hands out the shared statement, or a fresh one if the
     * shared one is already in use, and release returns it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteUploaded;

    private final SharedSQLiteStatement __preparedStmtOfResetUploading;

    public StatDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Stat entity) {
                // Placeholders 1 to 7 follow the insert query's column order: id, sessionId,
                // eventName, content, statCacheTime, uploadEnable, uploadSuccess. Null strings are
                // bound as SQL NULL.
                statement.bindLong(1, entity.id);
                if (entity.sessionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.sessionId);
                }
                if (entity.eventName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.eventName);
                }
                if (entity.content == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.content);
                }
                statement.bindLong(5, entity.statCacheTime);
                final int _tmp;
                // Booleans are stored as 1 or 0, matching the non-zero test in getPendingStats.
                _tmp = entity.uploadEnable ? 1 : 0;
                statement.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.uploadSuccess ? 1 : 0;
                statement.bindLong(7, _tmp_1);
            }
        };
        this.__preparedStmtOfResetUploading = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringDecoder.decode("");
                final String _query = StringDecoder.decode("");
                return _query;
            }
        };
        this.__preparedStmtOfDeleteUploaded = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringDecoder.decode("");
                final String _query = StringDecoder.decode("");
                return _query;
            }
        };
    }

    @Override
    public void insert(final Stat statEvent) {
        // The assertion comes before the transaction, so a call from a suspending transaction
        // fails before anything is written.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStat.insert(statEvent);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<Stat> statEvent) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so if any element fails, none of the
            // list is kept. An empty list commits nothing.
            __insertionAdapterOfStat.insert(statEvent);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void resetUploading() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back to the shared slot even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetUploading.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfResetUploading.release(_stmt);
        }
    }

    @Override
    public void deleteUploaded() {
        __db.assertNotSuspendingTransaction();
        // Same acquire, execute and release order as resetUploading, using the other shared
        // statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploaded.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteUploaded.release(_stmt);
        }
    }

    @Override
    public int countNotUploaded() {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        // Zero bind arguments, because the count query takes no parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is not copied (false) and no cancellation signal is given.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // The first column of the first row is returned, or 0 when there are no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Stat> getPendingStats() {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are resolved by name once, before iteration. A missing column throws
            // IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            // The capacity equals the row count, so the list never grows while it is being filled.
            final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Stat _item;
                _item = new Stat();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
                _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
                // Any non-zero stored value reads as true.
                _item.uploadEnable = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
                _item.uploadSuccess = _tmp_1 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void markUploading(final List<String> missIds) {
        __db.assertNotSuspendingTransaction();
        // The SQL is a decoded prefix, then one "?" per id separated by commas, then a decoded
        // suffix. Three ids give "?,?,?" in the middle, and an empty list gives no placeholders.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(_stringBuilder, missIds.size());
        _stringBuilder.append(StringDecoder.decode(""));
        final String _sql = _stringBuilder.toString();
        // Compiled on each call, because the number of placeholders changes with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Bind indices start at 1 and follow list order, and null ids are bound as SQL NULL.
        int _argIndex = 1;
        for (String _item : missIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding happens before the transaction opens, and only the execution runs inside it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void markUploaded(final List<String> successIds) {
        __db.assertNotSuspendingTransaction();
        // Built the same way as in markUploading, with its own prefix and suffix, so two ids bind
        // at indices 1 and 2.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(_stringBuilder, successIds.size());
        _stringBuilder.append(StringDecoder.decode(""));
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : successIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
