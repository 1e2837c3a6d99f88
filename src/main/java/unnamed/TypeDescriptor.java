/*
 * Describes a type constructor: its type parameters, supertypes, whether it is inner, an optional
 * dispatch receiver and its built-ins. It also returns a TypeDescriptor for a given ScopeType
 * substitution.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypeDescriptor extends TypeConstructorMarker {
    @NotNull
    List<TypeParameterDescriptor> getParameters();

    @NotNull
    Collection<KotlinType> getSupertypes();

    boolean isInner();

    @NotNull
    TypeDescriptor substitute(@NotNull ScopeType substitution);

    @Nullable
    ContentFrame getDispatchReceiver();

    @NotNull
    BuiltIns getBuiltIns();
}
