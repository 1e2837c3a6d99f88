/*
 * List decorator that sends each List operation to the list returned by delegate(), on top of the
 * forwarding collection base. The standard* methods are ready-made bodies a subclass can call from
 * its own overrides. They are written against this list's own methods (add, size, listIterator) or
 * helpers on Lists, so they follow the subclass's overridden behavior instead of going straight to
 * the delegate.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

@GwtCompatible
public abstract class ForwardingList<E> extends ForwardingCollection<E> implements List<E> {

    @Override
    public abstract List<E> delegate();

    @Override
    public void add(int index, E element) {
        delegate().add(index, element);
    }

    @Override
    @CanIgnoreReturnValue
    public boolean addAll(int index, Collection<? extends E> elements) {
        return delegate().addAll(index, elements);
    }

    @Override
    public boolean equals(Object object) {
        // Checks identity first, then defers to the delegate, so equality follows the wrapped
        // list's own rules.
        return object == this || delegate().equals(object);
    }

    @Override
    public E get(int index) {
        return delegate().get(index);
    }

    @Override
    public int hashCode() {
        // Uses the delegate as equals does, so the two stay consistent.
        return delegate().hashCode();
    }

    @Override
    public int indexOf(Object element) {
        return delegate().indexOf(element);
    }

    @Override
    public int lastIndexOf(Object element) {
        return delegate().lastIndexOf(element);
    }

    @Override
    public ListIterator<E> listIterator() {
        return delegate().listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return delegate().listIterator(index);
    }

    @Override
    @CanIgnoreReturnValue
    public E remove(int index) {
        return delegate().remove(index);
    }

    @Override
    @CanIgnoreReturnValue
    public E set(int index, E element) {
        return delegate().set(index, element);
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        return delegate().subList(fromIndex, toIndex);
    }

    public boolean standardAdd(E element) {
        // Appends by calling this list's add(size(), element), so an override of indexed add also
        // covers plain add. Always returns true, as List.add requires.
        add(size(), element);
        return true;
    }

    public boolean standardAddAll(int index, Iterable<? extends E> elements) {
        return Lists.OooO00o(this, index, elements);
    }

    public int standardIndexOf(Object element) {
        return Lists.OooOO0o(this, element);
    }

    @Beta
    public boolean standardEquals(Object object) {
        return Lists.OooOO0(this, object);
    }

    @Beta
    public int standardHashCode() {
        return Lists.OooOO0O(this);
    }

    public Iterator<E> standardIterator() {
        // Goes through this list's listIterator(), so an override there also governs plain
        // iteration.
        return listIterator();
    }

    public ListIterator<E> standardListIterator() {
        // Starts at index 0 through listIterator(int), so an override of the indexed form also
        // covers this one.
        return listIterator(0);
    }

    public int standardLastIndexOf(Object element) {
        return Lists.OooOOO(this, element);
    }

    @Beta
    public ListIterator<E> standardListIteratorAt(int index) {
        return Lists.OooOOOo(this, index);
    }

    @Beta
    public List<E> standardSubList(int fromIndex, int toIndex) {
        return Lists.OooOoo(this, fromIndex, toIndex);
    }
}
