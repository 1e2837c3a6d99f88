/*
 * Contract for a step that turns a non-null TypeInfo into a non-null TypeInfo and reports whether
 * it is ready.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdProcessor {

    @NotNull
    TypeInfo apply(@NotNull TypeInfo data);

    boolean isReady();

}
