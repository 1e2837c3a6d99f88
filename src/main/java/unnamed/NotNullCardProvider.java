/*
 * Narrows Parented's getParent to a Descriptor annotated as never null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface NotNullCardProvider extends Parented {
    @Override
    @NotNull Descriptor getParent();
}
