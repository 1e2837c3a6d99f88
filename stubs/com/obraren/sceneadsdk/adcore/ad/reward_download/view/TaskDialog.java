// Stand-in for the maker's ad SDK TaskDialog: the download-task reward dialog (a plain dialog here).
package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.app.Activity;
import android.app.Dialog;

public class TaskDialog extends Dialog {
    public TaskDialog(Activity activity) {
        super(activity);
    }
}
