/*
 * Holds grid row and column counts, per-axis scale factors and two int matrices for a layout node;
 * the constructor copies the parent's position, size, margin, index, depth and padding.
 */
package unnamed;

public class GridState extends LayoutNode {
    public int rowCount;
    public int columnCount;

    public double scaleX;
    public double scaleY;

    public int[][] cellsAlt;

    public int[][] cellsMain;

    public GridState(LayoutNode parent) {
        super(parent);
        position = parent.position;
        width = parent.width;
        height = parent.height;
        margin = parent.margin;
        index = parent.index;
        depth = parent.depth;
        padding = parent.padding;
    }
}
