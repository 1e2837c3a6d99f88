/*
 * Abstract, GWT-compatible subtype of AbstractKeyValue that adds no members of its own.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract class AbstractPairMap<K,V> extends AbstractKeyValue<K,V> {

}
