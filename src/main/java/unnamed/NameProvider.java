/*
 * Supplies an optional name; EMPTY is a shared provider whose getName always returns null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface NameProvider {
    @Nullable
    public String getName();

    public static NameProvider EMPTY = new NameProvider() {

        @Nullable
        @Override
        public String getName() {
            return null;
        }

    };
}
