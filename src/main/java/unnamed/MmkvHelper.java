/*
 * Static entry point that obtains a named MMKV instance from MmkvFactory.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvHelper {
    public static MMKV getMmkv(String name) {
        return MmkvFactory.create(name);
    }
}
