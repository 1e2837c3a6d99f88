/*
 * Callback contract that receives the application and an activity when that activity is attached.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public interface ActivityAttachListener {

    void onActivityAttached(Application application, Activity activity);
}
