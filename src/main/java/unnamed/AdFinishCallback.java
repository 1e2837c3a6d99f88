/*
 * Callback contract with a single no-argument method, finishAd.
 */
package unnamed;

public interface AdFinishCallback {

    void finishAd();
}
