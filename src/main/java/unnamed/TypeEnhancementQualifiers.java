/*
 * Singleton holding the fully qualified names of two Kotlin internal annotations, NoInfer and
 * Exact, returned as one shared set.
 */
package unnamed;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class TypeEnhancementQualifiers {
    @NotNull
    public static final TypeEnhancementQualifiers INSTANCE = new TypeEnhancementQualifiers();

    /**
     * Names of Kotlin internal annotations
     */
    @NotNull
    private static final Set<FqName> QUALIFIER_NAMES = CollectionUtils.setOf(new FqName[]{
        new FqName("kotlin.internal.NoInfer"),
        new FqName("kotlin.internal.Exact")
    });

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private TypeEnhancementQualifiers() {
    }

    @NotNull
    public final Set<FqName> getQualifierNames() {
        return QUALIFIER_NAMES;
    }
}
