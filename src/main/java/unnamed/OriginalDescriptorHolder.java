/*
 * A TypeSystemElement that can hand back a non-null original TypeSystemElement.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface OriginalDescriptorHolder extends TypeSystemElement {
    @NotNull
    TypeSystemElement getOriginal();
}
