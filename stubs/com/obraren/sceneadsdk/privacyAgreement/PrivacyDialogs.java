// Stand-in helper for the maker's ad SDK privacy dialogs: one plain two-button dialog they all show.
package com.obraren.sceneadsdk.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

final class PrivacyDialogs {
    private PrivacyDialogs() {
    }

    static void show(Activity activity, String message, Runnable onAgree, Runnable onDisagree) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (onAgree != null) {
                        onAgree.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (onDisagree != null) {
                        onDisagree.run();
                    }
                })
                .show();
    }
}
