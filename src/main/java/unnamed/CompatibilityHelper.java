/*
 * Empty GWT-emulated class; the private constructor stops it being instantiated from outside.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * 不可实例化的空类
 */
@GwtCompatible(emulated = true)
public class CompatibilityHelper {

    private CompatibilityHelper() {}

}
