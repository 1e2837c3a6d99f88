/*
 * Variable descriptor that stores whether it is a var and computes its compile-time value lazily
 * through a settable Initializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class VariableDescriptorWithInitializer extends BaseVariableDescriptor {
    private final boolean isVar;
    public Initializer<CompileTimeValue<?>> compileTimeInitializer;

    public VariableDescriptorWithInitializer(
            @NotNull Descriptor containingDeclaration,
            @NotNull Annotations annotations,
            @NotNull ArgumentName name,
            @Nullable
                    KotlinType type,
            boolean isVar,
            @NotNull
                    ReferenceBase source
    ) {
        super(containingDeclaration, annotations, name, type, source);
        this.isVar = isVar;
    }

    @Override
    public boolean isVar() {
        return isVar;
    }

    @Nullable
    @Override
    public CompileTimeValue<?> getCompileTimeValue() {
        // Reading the field once keeps the null check and the invoke on the same object if the
        // field changes meanwhile. invoke runs on each call with no caching, and the result is
        // null until an initializer is set.
        Initializer<CompileTimeValue<?>> compileTimeInitializer = this.compileTimeInitializer;
        return compileTimeInitializer != null ? compileTimeInitializer.invoke() : null;
    }

    public void setCompileTimeInitializer(
            @NotNull Initializer<CompileTimeValue<?>> compileTimeInitializer
    ) {
        this.compileTimeInitializer = compileTimeInitializer;
    }

}
