/*
 * Releases waiters once a fixed number of distinct indices have reported: countDownOnce records
 * each index in a sparse boolean map and decrements the latch only the first time that index
 * appears, while await and awaitTimeout block on the latch.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/*
 * Wraps a CountDownLatch so that each index counts down at most once
 */
public class IndexedCountDownLatch {

    private final CountDownLatch latch;
    private final SparseBooleanArray flags;

    public IndexedCountDownLatch(int count) {
        latch = new CountDownLatch(count);
        flags = new SparseBooleanArray();
    }

    private boolean isSet(int index) {
        return flags.get(index);
    }

    private void markSet(int index) {
        flags.put(index, true);
    }

    public void await() throws Exception {
        latch.await();
    }

    public boolean awaitTimeout(long timeout, TimeUnit unit) throws Exception {
        return latch.await(timeout, unit);
    }

    /**
     * Synchronized so the check and the mark happen together; with count 2, calls for indices 5,
     * 5, 7 release waiters only after 7.
     */
    public synchronized void countDownOnce(int index) {
        if (!isSet(index)) {
            markSet(index);
            latch.countDown();
        }
    }

}
