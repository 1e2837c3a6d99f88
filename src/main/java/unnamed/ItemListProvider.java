/*
 * Combines Declaration and ParameterizedDeclaration with access to a non-null list of ListItem.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemListProvider extends Declaration, ParameterizedDeclaration {

    /**
     * Gets the item list.
     */
    @NotNull
    List<ListItem> getItemList();

}
