// Stand-in for the maker's ad SDK PrivacyAgreementVChangeDialog: asks the user to agree to a changed privacy policy.
package com.obraren.sceneadsdk.privacyAgreement;

import android.app.Activity;

public final class PrivacyAgreementVChangeDialog {
    private PrivacyAgreementVChangeDialog() {
    }

    public static void show(Activity activity, String text, Runnable onAgree, Runnable onDisagree) {
        PrivacyDialogs.show(activity, text, onAgree, onDisagree);
    }
}
