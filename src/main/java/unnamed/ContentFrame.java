/*
 * Describes a card-providing frame that exposes a payload type descriptor, a settings type and a
 * copy.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ContentFrame extends NotNullCardProvider {
    @NotNull
    public abstract TypeDescriptor getPayload();

    @NotNull
    public abstract ContentFrame copy();

    @NotNull
    public abstract ComputedType getSettings();
}
