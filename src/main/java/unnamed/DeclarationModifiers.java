package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Visibility and modifier flags of a declaration.
 */
public interface DeclarationModifiers extends AdWorkerContract {
    @NotNull Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isStatic();
}
