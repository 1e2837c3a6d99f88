/*
 * Maps a ClassIdentifier to a ResolveResult, and the result may be null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemResolver {

    @Nullable
    ResolveResult resolve(@NotNull ClassIdentifier classIdentifier);
}
