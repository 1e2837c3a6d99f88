// Stand-in for the maker's ad SDK PrivacyAgreementDialog: asks the user to agree to the privacy policy.
package com.obraren.sceneadsdk.privacyAgreement;

import android.app.Activity;

public class PrivacyAgreementDialog {
    private final Activity activity;

    public PrivacyAgreementDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(Runnable onAgree, Runnable onDisagree) {
        PrivacyDialogs.show(activity, "Privacy agreement", onAgree, onDisagree);
    }
}
