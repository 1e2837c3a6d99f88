/*
 * Loads a native library by name; the context argument is not used.
 */
package unnamed;

import android.content.Context;

/**
 * so 库加载
 */
public class NativeLibraryLoader {

    public static void loadLibrary(Context context, String libName) {
        System.loadLibrary(libName);
    }
}
