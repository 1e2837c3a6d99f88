/*
 * Walks object arrays of one to five dimensions, recursing into each nested object array, and
 * returns the same array it was given. The @EnsuresNonNull annotations let the Checker Framework
 * treat the argument as non-null afterwards. ensureNonNull does no runtime check at all.
 */
package unnamed;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public final class NonNullArrays {
    private NonNullArrays() {
        throw new AssertionError("shouldn't be instantiated");
    }

    /**
     * All the dimension-specific entry points share this loop. A null element makes getClass throw
     * a NullPointerException.
     */
    private static <T> T[] ensureElementsNonNull(T[] array) {
        for (int i = 0; i < array.length; i++) {
            ensureComponentNonNull(array[i]);
        }
        return array;
    }

    @EnsuresNonNull("#1")
    public static <T> T[] ensureNonNullArray(T[] array) {
        return ensureElementsNonNull(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][] ensureNonNullArray2D(T[][] array) {
        return ensureElementsNonNull(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][][] ensureNonNullArray4D(T[][][][] array) {
        return ensureElementsNonNull(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][] ensureNonNullArray3D(T[][][] array) {
        return ensureElementsNonNull(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][][][] ensureNonNullArray5D(T[][][][][] array) {
        return ensureElementsNonNull(array);
    }

    // Recurses into nested object arrays; dereferences the element, so a null one throws.
    private static void ensureComponentNonNull(Object obj) {
        // Elements of primitive arrays are not visited. Ordinary objects have no component type,
        // which ends the recursion.
        Class<?> componentType = obj.getClass().getComponentType();
        if (componentType != null && !componentType.isPrimitive()) {
            ensureElementsNonNull((Object[]) obj);
        }
    }

    @EnsuresNonNull("#1")
    public static <T> T ensureNonNull(T obj) {
        return obj;
    }
}
