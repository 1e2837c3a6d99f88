/*
 * Reads a device identifier or its status from a system content provider, with one query per call.
 * The type code picks the URI path, and the two per-app identifiers add the package name after an
 * underscore. The value column of the first row is returned. The result is null when the cursor is
 * null or has no rows.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/**
 * OAID 查询提供器
 */
public class VivoIdProvider {
    //通过contentProvider传递id类型，0代表oaid
    private static final int TYPE_OAID_CODE = 0;

    //通过contentProvider传递id类型，1代表vaid
    private static final int TYPE_VAID_CODE = 1;

    //通过contentProvider传递id类型，2代表aaid
    private static final int TYPE_AAID_CODE = 2;

    //通过contentProvider传递id类型，4代表oaid状态
    private static final int TYPE_STATUS_CODE = 4;


    private static final String OAID_NAME = "OAID";
    private static final String VAID_NAME = "VAID";
    private static final String AAID_NAME = "AAID";
    private static final String OAID_STATUS_NAME = "OAIDSTATUS";
    private static final String COLUMN_VALUE = "value";
    private static final String BASE_URI = "content://com.vivo.vms.IdProvider/IdentifierId";

    private static final String LOG_TAG = "VMS_IDLG_SDK_DB";
    /**
     * Used only to reach the content resolver on each query.
     */
    private Context context;

    /** 构造函数
     * @param context 上下文
     */
    public VivoIdProvider(Context context) {
        this.context = context;
    }
    /**
     * 按类型查询id，vaid和aaid需传入包名
     */
    public String queryId(int type, String packageName) {
        String oaID = null;
        Uri uri = null;
        switch (type) {
            case TYPE_VAID_CODE:
                // For type 1 with package com.example.app, the path ends in VAID_com.example.app.
                uri = Uri.parse(BASE_URI + "/" + VAID_NAME + "_" + packageName);
                break;
            case TYPE_AAID_CODE:
                uri = Uri.parse(BASE_URI + "/" + AAID_NAME + "_" + packageName);
                break;
            case TYPE_OAID_CODE:
                // The OAID and status paths take no package, so packageName is ignored for types 0
                // and 4.
                uri = Uri.parse(BASE_URI + "/" + OAID_NAME);
                break;
            case TYPE_STATUS_CODE:
                uri = Uri.parse(BASE_URI + "/" + OAID_STATUS_NAME);
                break;
            default:
                break;
        }
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row is read, and any further rows are ignored.
            if (cursor.moveToNext()) {
                oaID = cursor.getString(cursor.getColumnIndex(COLUMN_VALUE));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        } else {
            Log.d(LOG_TAG, "return cursor is null,return");
        }
        return oaID;

    }

}
