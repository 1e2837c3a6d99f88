// Stand-in for the maker's ad SDK IConstants: SDK-wide constants (the folder ad downloads are saved in).
package com.obraren.sceneadsdk.base.common;

import android.os.Environment;

public interface IConstants {
    /** Folder constants (named in this obfuscated form by the code). */
    final class o0OO00O {
        /** The folder ad downloads are saved in. */
        public static final String OooO0o0 =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

        private o0OO00O() {
        }
    }
}
