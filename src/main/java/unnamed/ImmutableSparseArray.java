/*
 * Immutable int-keyed map over a persistent IntTree: put and remove wrap whatever tree the IntTree
 * call returns, and one shared EMPTY instance serves every value type.
 */
package unnamed;

public final class ImmutableSparseArray<V> {

    private static final ImmutableSparseArray<Object> EMPTY = new ImmutableSparseArray<>(IntTree.EMPTY);

    /**
     * The cast works for any V, since the shared instance holds no entries.
     */
    @SuppressWarnings("unchecked")
    public static <V> ImmutableSparseArray<V> empty() {
        return (ImmutableSparseArray<V>) EMPTY;
    }

    private ImmutableSparseArray(IntTree<V> array) {
        this.array = array;
    }

    private final IntTree<V> array;

    /**
     * Returns this when the tree call hands back the identical tree, so an unchanged tree costs no
     * new wrapper.
     */
    private ImmutableSparseArray<V> withArray(IntTree<V> newArray) {
        if (newArray != array) {
            return new ImmutableSparseArray<>(newArray);
        }
        return this;
    }

    public V get(int key) {
        return array.get(key);
    }

    public ImmutableSparseArray<V> remove(int key) {
        return withArray(array.remove(key));
    }

    public ImmutableSparseArray<V> put(int key, V value) {
        return withArray(array.put(key, value));
    }

}
