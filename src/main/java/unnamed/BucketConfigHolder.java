/*
 * Combines both parent interfaces and must return a non-null config projection.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface BucketConfigHolder extends TypeDescriptor, TypeVariableHandle {

    @NotNull
    TypeProjection2 getConfig();
}
