package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;

public final class MultimapHelper {
    public static Collection get(final ListMultimap multimap, final Object key) {
        return multimap.get(key);
    }

    @CanIgnoreReturnValue
    public static Collection removeAll(final ListMultimap multimap, final Object key) {
        return multimap.removeAll(key);
    }

    @CanIgnoreReturnValue
    public static Collection replaceValues(final ListMultimap multimap, final Object key,
            final Iterable values) {
        return multimap.replaceValues(key, values);
    }
}
