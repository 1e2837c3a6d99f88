/*
 * Static shortcut that returns a multiset's element set as a raw Set.
 */
package unnamed;

import java.util.Set;

public final class ElementSetHelper {
    public static Set elementSet(Multiset map) {
        return map.elementSet();
    }
}
