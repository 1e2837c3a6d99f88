/*
 * Keeps one shared DuplicateViewAdapt reference in an eagerly created singleton, so whoever sets
 * it and whoever reads it see one object. getAdapter returns null until setAdapter runs.
 */
package unnamed;

import com.lorvaria.cleaner.module.home.duplicate.DuplicateViewAdapt;

public class DuplicateAdaptHolder {
    public static String tag = StringDecoder.decode("");

    private static final DuplicateAdaptHolder INSTANCE = new DuplicateAdaptHolder();

    private DuplicateViewAdapt adapter;

    public static DuplicateAdaptHolder getInstance() {
        return INSTANCE;
    }

    public DuplicateViewAdapt getAdapter() {
        return adapter;
    }

    public void setAdapter(DuplicateViewAdapt adapter) {
        this.adapter = adapter;
    }

}
