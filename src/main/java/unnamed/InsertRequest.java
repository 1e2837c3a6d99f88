/*
 * Mutable holder for one insert: target table, its ContentValues, and an integer type.
 */
package unnamed;

import android.content.ContentValues;

/**
 * 插入请求
 */
public final class InsertRequest {
    //表名。
    public String table;
    //要插入的内容。
    public ContentValues values;
    public int type;

    public InsertRequest() {
    }

}
