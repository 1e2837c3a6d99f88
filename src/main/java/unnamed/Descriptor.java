/*
 * A named, annotated tree node that can reach its root and optional parent and can accept a
 * visitor with extra data.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Descriptor extends Named, Annotated2 {

    @NotNull
    Descriptor getRoot();

    @Nullable
    Descriptor getParent();

    <R, D> R accept(Visitor<R, D> visitor, D data);
}
