/*
 * Function descriptor exposing a non-null KotlinType and non-null Descriptor content.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypedItem extends FunctionDescriptor {
    @NotNull
    KotlinType getType();

    @NotNull
    @Override
    Descriptor getContent();
}
