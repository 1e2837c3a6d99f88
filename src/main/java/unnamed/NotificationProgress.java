/*
 * Holds the state of one progress notification and leaves drawing it to subclasses through
 * onUpdate. A pending value is set with setPendingValue or setTargetValue. refresh reports whether
 * it differs from the last committed value, commits it, and passes both to onUpdate along with a
 * force flag. update stores progress and max, then always forces a refresh; cancel2 removes the
 * notification by its current id.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public abstract class NotificationProgress {

    /**
     * Last value passed to onUpdate; hasChanged compares it with pendingValue.
     */
    private int currentValue = 0;

    private int pendingValue = 0;

    private String title;

    private String contentText;

    private int notificationId;

    private NotificationManager notificationManager;

    private int progress;

    private int max;

    public NotificationProgress(int notificationId, String title, String contentText) {
        this.notificationId = notificationId;
        this.title = title;
        this.contentText = contentText;
    }

    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            // Looked up once on first use and cached; DownloadChecks must already have an
            // application context.
            notificationManager = (NotificationManager) DownloadChecks.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Copies pending into current, so hasChanged is false after this until a new pending value is
     * set.
     */
    public int commitValue() {
        this.currentValue = this.pendingValue;
        return this.currentValue;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        return max;
    }

    public String getContentText() {
        return contentText;
    }

    public String getTitle() {
        return title;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public boolean hasChanged() {
        return currentValue != pendingValue;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setPendingValue(int pendingValue) {
        this.pendingValue = pendingValue;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Same effect as setPendingValue.
     */
    public void setTargetValue(int value) {
        this.pendingValue = value;
    }

    /**
     * @param force 是否强制更新
     */
    public void refresh(boolean force) {
        // Java evaluates arguments left to right, so hasChanged is read before commitValue runs.
        // With current 3 and pending 7 this calls onUpdate(true, 7, force), and a second refresh
        // calls onUpdate(false, 7, force).
        onUpdate(hasChanged(), commitValue(), force);
    }

    public void update(int progress, int max) {
        this.progress = progress;
        this.max = max;

        // Forced so subclasses redraw for a new progress or max even when the pending value is
        // unchanged.
        refresh(true);
    }

    public void cancel2() {
        getNotificationManager().cancel(notificationId);
    }

    public abstract void onUpdate(boolean changed, int value, boolean force);
}
