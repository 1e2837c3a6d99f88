// Stand-in for the maker's content SDK ContentLog: logs through android.util.Log.
package com.obraren.content;

import android.util.Log;

public final class ContentLog {
    private static final String TAG = "ContentSdk";

    private ContentLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void notSupport(String msg) {
        Log.w(TAG, msg);
    }

    public static void developD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void developE(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
