// Stand-in for the maker's ad SDK ISupportService: the support module (reward dialogs, wheel, sign-in pages).
package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

public interface ISupportService {
    void LaunchGeneralDialog(Context context, int dialogId, String title, SceneAdPath path);

    void launchIdiomAnswer(Context context, Intent intent);

    void launchWithdrawActivity(Context context);

    void openWheel(Context context, Intent intent);

    void openSignFuliActivity(Context context, Intent intent);

    void showSignInDialog(String signInData, SceneAdPath path);

    void showZjtxNewUserDialog(String flag);

    /** The stand-in used when no support module is present: every call does nothing. */
    class EmptyService implements ISupportService {
        @Override
        public void LaunchGeneralDialog(Context context, int dialogId, String title, SceneAdPath path) {
        }

        @Override
        public void launchIdiomAnswer(Context context, Intent intent) {
        }

        @Override
        public void launchWithdrawActivity(Context context) {
        }

        @Override
        public void openWheel(Context context, Intent intent) {
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
        }

        @Override
        public void showSignInDialog(String signInData, SceneAdPath path) {
        }

        @Override
        public void showZjtxNewUserDialog(String flag) {
        }
    }
}
