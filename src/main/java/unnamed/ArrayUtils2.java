/*
 * Holds shared empty arrays and a binary search over the first size elements of an ascending int
 * array. The search returns the index of a match or, when the value is absent, the bitwise
 * complement of the position where it would be inserted.
 */
package unnamed;

/**
 * 数组工具类
 */
public final class ArrayUtils2 {
    public static final int[] EMPTY_INT = new int[0];//空的int型数组

    public static final long[] EMPTY_LONG = new long[0];//空的long型数组

    public static final Object[] EMPTY_OBJECT = new Object[0];//空的Object型数组

    public static final boolean[] EMPTY_BOOLEAN = new boolean[0];//空的boolean型数组

    /**
     * 从int数组中寻找对应的int值
     */
    public static int binarySearch(int[] array, int size, int value){
        int lo = 0;
        // With size 0, hi starts at -1, so the loop is skipped and ~0 = -1 is returned.
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            }else if (midVal > value) {
                hi = mid - 1;
            }else {
                return mid;
            }
        }
        // Example: searching 5 in {1,3,7} with size 3 ends with lo=2, so -3 is returned, and a
        // caller gets the insertion point back as ~(-3) = 2.
        return ~lo;//~(取反的运算符)
    }
}
