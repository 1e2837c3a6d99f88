// Stand-in for the maker's ad SDK BaseApplicationProxy: gives the application context.
package com.obraren.sceneadsdk.base;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public final class BaseApplicationProxy {
    private BaseApplicationProxy() {
    }

    public static Context getContext() {
        return SceneAdSdk.getApplication();
    }
}
