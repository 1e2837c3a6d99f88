// Stand-in for the maker's ad SDK TTSplashUtil: CSJ splash "click eye" helpers; with no CSJ splash shown, it is never supported.
package com.obraren.sceneadsdk.csjcore;

import android.view.View;
import android.view.ViewGroup;

public final class TTSplashUtil {
    private TTSplashUtil() {
    }

    public static boolean isSupportSplashClickEye() {
        return false;
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
