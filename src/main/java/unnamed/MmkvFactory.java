/*
 * Opens MMKV by id in multi-process mode; create is an alias of getMmkv.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 按名称取 MMKV 存储（多进程共享）
 */
public class MmkvFactory {

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }

    public static MMKV create(String name) {
        return getMmkv(name);
    }
}
