/*
 * Predicate that decides whether a non-null AdEvent is accepted.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface EventFilter {

    boolean accept(@NonNull AdEvent event);

}
