/*
 * Content observer that delivers change notifications on the given Handler and only passes them to
 * the base ContentObserver.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public class ContentChangeObserver extends ContentObserver {

    public ContentChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
    }
}
