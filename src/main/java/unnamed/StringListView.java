/*
 * A read-only List<String> and ItemGroup view that forwards every read to another ItemGroup, so it
 * reflects whatever that delegate holds at the time of each call. Element access, size, the raw
 * item list and iteration pass straight through. addItem and every mutating iterator method throw
 * UnsupportedOperationException. AbstractList builds its remaining List operations on get, size
 * and the overridden iterators, and its own mutators throw by default. copy hands back this same
 * object rather than a snapshot.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class StringListView extends AbstractList<String> implements RandomAccess, ItemGroup {
    /**
     * Never checked for null, so a null delegate fails at the first forwarded call.
     */
    private final ItemGroup delegate;

    public StringListView(final ItemGroup delegate) {
        this.delegate = delegate;
    }

    /**
     * Item-level access at an index, alongside get, which returns the delegate's string at the
     * same index.
     */
    @Override
    public ek3 getItemAt(final int i) {
        return this.delegate.getItemAt(i);
    }

    @Override
    public String get(final int i) {
        return this.delegate.get(i);
    }

    @Override
    public List<?> getItems() {
        // Returned exactly as the delegate gives it; this view adds no read-only wrapper here.
        return this.delegate.getItems();
    }

    @Override
    public void addItem(final ek3 item) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<String> iterator() {
        return new Iterator<String>() {
            // Each iterator() call creates a new delegate iterator, so separate iterations do not
            // share a position.
            public Iterator<String> delegateIterator = StringListView.this.delegate.iterator();

            @Override
            public String next() {
                return this.delegateIterator.next();
            }

            @Override
            public boolean hasNext() {
                return this.delegateIterator.hasNext();
            }

            @Override
            public void remove() {
                // Throws even if the delegate's iterator could remove, which keeps the view
                // read-only.
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public ListIterator<String> listIterator(final int index) {
        return new ListIterator<String>() {
            public ListIterator<String> delegateIterator = StringListView.this.delegate.listIterator(index);

            @Override
            public void add(final String s) {
                throw new UnsupportedOperationException();
            }

            @Override
            public String next() {
                return this.delegateIterator.next();
            }

            @Override
            public String previous() {
                return this.delegateIterator.previous();
            }

            @Override
            public void set(final String s) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean hasNext() {
                return this.delegateIterator.hasNext();
            }

            @Override
            public boolean hasPrevious() {
                return this.delegateIterator.hasPrevious();
            }

            @Override
            public int nextIndex() {
                return this.delegateIterator.nextIndex();
            }

            @Override
            public int previousIndex() {
                return this.delegateIterator.previousIndex();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public ItemGroup copy() {
        // No duplicate is made: the returned object is this view, still backed by the same
        // delegate.
        return this;
    }
}
