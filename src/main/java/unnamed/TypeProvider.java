/*
 * Gives a type parameter descriptor, or null when there is none.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface TypeProvider
{
    @Nullable
    TypeParameterDescriptor getTypeParameter();
}
