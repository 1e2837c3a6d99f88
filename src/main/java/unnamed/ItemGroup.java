/*
 * Ordered item container with indexed access, adding and copying.
 */
package unnamed;

import java.util.List;

public interface ItemGroup extends ItemContainer {

    public abstract List<?> getItems();
    public abstract ByteSource getItemAt(int index);
    public abstract void addItem(ByteSource item);

    public abstract ItemGroup copy();
}
