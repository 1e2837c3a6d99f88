/*
 * Returns the value for k, using the given source when needed.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface KeyedValueLoader<K,V> {
    @NotNull
    V getOrLoad(K k, @NotNull Observable2<? extends V> callable);
}
