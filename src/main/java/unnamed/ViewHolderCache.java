/*
 * Tracks notification progress items by notification id in a SparseArray. put replaces any item
 * with the same id. The recycle methods remove items and call cancel2 on them. setStateAt and
 * update pass new values to a stored item and ignore unknown ids.
 */
package unnamed;

import android.util.SparseArray;

public class ViewHolderCache<T extends NotificationProgress> {
    private final SparseArray<T> items = new SparseArray<>();

    public void put(T t) {
        items.remove(t.getNotificationId());
        items.put(t.getNotificationId(), t);
    }

    public void recycle(int notificationId) {
        T t = remove(notificationId);
        if (t == null) return;
        t.cancel2();
    }

    public void recycleAll() {
        // Clears the live array and then loops over the clone, so cancel2 calls that touch this
        // cache cannot change the array being iterated.
        SparseArray<T> backups = items.clone();
        items.clear();
        for (int i = 0; i < backups.size(); i++) {
            int notificationId = backups.keyAt(i);
            T t = backups.get(notificationId);
            t.cancel2();
        }
    }

    public boolean contains(int notificationId) {
        return get(notificationId) != null;
    }

    public T remove(int notificationId) {
        T t = get(notificationId);
        if (t != null) {
            items.remove(notificationId);
            return t;
        }
        return null;
    }

    public T get(int notificationId) {
        return items.get(notificationId);
    }

    public void setStateAt(int id, int state) {
        T item = get(id);
        if (item == null) return;
        item.setTargetValue(state);
        item.refresh(false);
    }

    public void update(int id, int progress, int target) {
        T item = get(id);
        if (item == null) return;
        // Every progress update first sets the target value to 3.
        item.setTargetValue(3);
        item.update(progress, target);
    }
}
