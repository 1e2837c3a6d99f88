/*
 * Static accessors that return four sorted map views of a SortedTable, each forwarding to one
 * SortedTable method.
 */
package unnamed;

import java.util.Map;

public final class MapHelpersKt {
    /**
     * The ordinal names map to the row-cell, cell, column and row views, in that order.
     */
    public static Map getFirstMap(SortedTable $this$firstMap) {
        return $this$firstMap.sortedRowCellMap();
    }

    public static Map getSecondMap(SortedTable $this$secondMap) {
        return $this$secondMap.sortedCellMap();
    }

    public static Map getThirdMap(SortedTable $this$thirdMap) {
        return $this$thirdMap.sortedColumnMap();
    }

    public static Map getFourthMap(SortedTable $this$fourthMap) {
        return $this$fourthMap.sortedRowMap();
    }
}
