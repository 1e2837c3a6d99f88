/*
 * Exposes a nullable PrimitiveType for type-system elements that may map to one.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import org.jetbrains.annotations.Nullable;

public interface HasPrimitiveType extends TypeSystemElement {
    @Nullable
    PrimitiveType getType();
}
