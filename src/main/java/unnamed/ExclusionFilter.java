/*
 * Inverts a string-set filter: a value or package name passes only when it is absent from the
 * given set.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class ExclusionFilter extends StringSetFilter {

    public ExclusionFilter(HashSet<String> s, HashMap<String, HashSet<String>> map) {
        super(s, map);
    }

    @Override
    public boolean isAllowed(String s) {
        return !entries.contains(s);
    }

    @Override
    public boolean isAllowedIn(HashSet<String> set, String packageName) {
        return !set.contains(packageName);
    }
}
