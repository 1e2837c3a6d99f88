// Stand-in for the maker's ad SDK BackPrivacyAgreementAuthorizeDialog: asks again after the user turned the policy down.
package com.obraren.sceneadsdk.privacyAgreement;

import android.app.Activity;

public final class BackPrivacyAgreementAuthorizeDialog {
    private BackPrivacyAgreementAuthorizeDialog() {
    }

    public static void show(Activity activity, Runnable onAgree, Runnable onDisagree) {
        PrivacyDialogs.show(activity, "Privacy agreement", onAgree, onDisagree);
    }
}
