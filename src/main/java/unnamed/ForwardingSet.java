/*
 * A Set that forwards to a delegate. equals and hashCode defer to the delegate, with an identity
 * shortcut. The standard methods instead compute results from this set's own iteration and
 * contains through the Sets helpers, which gives different answers when a subclass changes those
 * operations.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

@GwtCompatible
public abstract class ForwardingSet<E> extends ForwardingCollection<E> implements Set<E> {

    @Override
    public abstract Set<E> delegate();

    @Override
    public boolean equals(Object object) {
        return object == this || delegate().equals(object);
    }

    @Override
    public int hashCode() {
        return delegate().hashCode();
    }

    public boolean standardEquals(Object object) {
        return Sets.equalsImpl(this, object);
    }

    public int standardHashCode() {
        return Sets.hashCodeImpl(this);
    }

    @Override
    public boolean standardRemoveAll(Collection<?> collection) {
        // A null collection fails the null check before any element is removed.
        return Sets.removeAllImpl(this, Preconditions.checkNotNull(collection));
    }
}
