/*
 * Predicate telling whether a member type descriptor matches a group descriptor.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface PairMatcher {
    boolean matches(@NotNull TypeDescriptor member, @NotNull TypeDescriptor group);
}
