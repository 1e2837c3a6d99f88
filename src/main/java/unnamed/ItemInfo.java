/*
 * Public mutable record of a label, a detail and a rank that starts at Integer.MIN_VALUE.
 */
package unnamed;

public class ItemInfo {
    public int rank = Integer.MIN_VALUE;
    public String label;
    public String detail;

}
