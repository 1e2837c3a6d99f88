/*
 * Declares one accessor for a KotlinType, annotated as never returning null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Typed {

    @NotNull
    KotlinType getType();
}
