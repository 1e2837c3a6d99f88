// Stand-in for the maker's tool SDK BaseLaunchActivity: the launch screen's base. checkPrivacy() goes on to the
// subclass's hooks; the audit-mode answer comes from the maker's server, which is not here, so it is "not in audit".
package com.obraren.tool.launch;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseLaunchActivity extends AppCompatActivity {

    /** Loads the launch ad once the privacy check has passed. */
    public abstract void loadAd();

    /** Called with the server's audit-mode answer. */
    public abstract void doSomethingAfterAuditRequest(boolean isAuditEnabled);

    /**
     * The privacy agreement itself is asked by the app's own screens, so this goes straight on: the launch ad,
     * then the audit request, answered after onCreate returns as a network answer would be.
     */
    public void checkPrivacy() {
        loadAd();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isFinishing()) {
                doSomethingAfterAuditRequest(false);
            }
        });
    }
}
