/*
 * Declares one accessor that hands back the element's non-null annotation collection.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Annotated2 {

    @NotNull
    Annotations getAnnotations();
}
