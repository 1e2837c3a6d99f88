/*
 * Declares one method that receives a vertical view offset as an int.
 */
package unnamed;

public interface ViewOffsetSetter {

    void setViewOffsetY(int viewOffsetY);
}
