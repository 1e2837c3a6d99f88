/*
 * Reads and writes a token and two long timestamps in an MMKV store from MmkvFactory, using keys
 * produced by StringDecoder.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvSettings {

    private final MMKV store;

    public MmkvSettings() {
        store = MmkvFactory.getMmkv(StringDecoder.decode(""));
    }

    public String getToken() {
        return store.getString(StringDecoder.decode(""),StringDecoder.decode(""));
    }

    /**
     * Returns 0 when nothing is stored; the primitive long is boxed into Long.
     */
    public Long getFirstLaunchTime() {
        return store.getLong(StringDecoder.decode(""),0);
    }

    public Long getLastUpdateTime() {
        return store.getLong(StringDecoder.decode(""),0);
    }

    public void setToken(String t) {
        store.putString(StringDecoder.decode(""),t);
    }

    /**
     * t is unboxed for putLong, so passing null throws NullPointerException.
     */
    public void setFirstLaunchTime(Long t) {
        store.putLong(StringDecoder.decode(""),t);
    }

    public void setLastUpdateTime(Long t) {
        store.putLong(StringDecoder.decode(""),t);
    }
}
