/*
 * Declares a type that a TypeSubstitutor can rewrite, possibly to null, and that can produce a
 * nullable form of itself.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubstitutableType extends SubstitutableFunction {
    @Nullable
    SubstitutableType substitute(@NotNull TypeSubstitutor typeSubstitutor);

    @NotNull
    SubstitutableType makeNullable();
}
