/*
 * Wraps the given classes in a new modifiable list, keeping their order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 保活白名单页面
 */
public class WhitelistHelper {

    public static List<Class<?>> whitelistOf(Class<?>... classes) {
        return new ArrayList<>(Arrays.asList(classes));
    }
}
