/*
 * Immutable type constructor for one class descriptor, holding its type parameters and supertypes.
 * The constructor rejects each null argument through reportNullArgument, which always throws. Each
 * getter re-checks its field the same way before returning it, and toString renders the
 * descriptor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ClassTypeConstructor extends ClassTypeConstructorBase implements TypeConstructorSpec {
    private final ClassDescriptor classDescriptor;
    private final List<TypeParameterDescriptor> parameterList;
    private final Collection<KotlinType> supertypeCollection;

    public ClassTypeConstructor(@NotNull ClassDescriptor classDescriptor, @NotNull List<? extends TypeParameterDescriptor> list, @NotNull Collection<KotlinType> supertypeCollection, @NotNull MemoizerFactory memoizerFactory) {
        super(memoizerFactory);
        if (classDescriptor == null) {
            // Slot 0; because reportNullArgument throws, the first null argument stops
            // construction and the later checks never run.
            reportNullArgument(0);
        }
        if (list == null) {
            reportNullArgument(1);
        }
        if (supertypeCollection == null) {
            reportNullArgument(2);
        }
        if (memoizerFactory == null) {
            reportNullArgument(3);
        }
        this.classDescriptor = classDescriptor;
        // The list is copied before wrapping, so later changes to the caller's list do not show
        // here.
        this.parameterList = Collections.unmodifiableList(new ArrayList<>(list));
        // Unlike the parameters, this is a read-only view rather than a copy, so changes the
        // caller makes to its collection still show through computeSupertypes.
        this.supertypeCollection = Collections.unmodifiableCollection(supertypeCollection);
    }

    @Override
    public boolean isInner() {
        return true;
    }

    @Override
    @NotNull
    public Collection<KotlinType> computeSupertypes() {
        Collection<KotlinType> collection = this.supertypeCollection;
        if (collection == null) {
            reportNullArgument(6);
        }
        return collection;
    }

    @Override
    @NotNull
    public SupertypeLoopChecker getSupertypeLoopChecker() {
        // The loop checker is always the shared EMPTY instance from its companion.
        SupertypeLoopChecker supertypeLoopChecker = SupertypeLoopChecker.Companion.EMPTY;
        if (supertypeLoopChecker == null) {
            reportNullArgument(7);
        }
        return supertypeLoopChecker;
    }

    @Override
    @NotNull
    public ClassDescriptor getDeclarationDescriptor() {
        ClassDescriptor classDescriptor = this.classDescriptor;
        if (classDescriptor == null) {
            reportNullArgument(5);
        }
        return classDescriptor;
    }

    @Override
    @NotNull
    public List<TypeParameterDescriptor> getParameters() {
        List<TypeParameterDescriptor> list = this.parameterList;
        if (list == null) {
            reportNullArgument(4);
        }
        return list;
    }

    @Override
    public String toString() {
        // The text comes from the renderer chosen for the descriptor, not from the parameters or
        // supertypes.
        return DescriptorRenderers.getRenderer(this.classDescriptor).render();
    }

    // Slots 0-3 are constructor arguments, slots 4-7 are method return values.
    private static void reportNullArgument(int i) {
        // Slots 4 to 7 pick the return-value message with two format arguments; slots 0 to 3 pick
        // the argument message with three.
        String template = (i == 4 || i == 5 || i == 6 || i == 7)
                ? "@NotNull method %s.%s must not return null"
                : "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        String format;
        Object[] args = new Object[(i == 4 || i == 5 || i == 6 || i == 7) ? 2 : 3];
        switch (i) {
            case 1:
                args[0] = "parameters";
                break;
            case 2:
                args[0] = "supertypes";
                break;
            case 3:
                args[0] = "storageManager";
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                args[0] = "kotlin/reflect/jvm/internal/impl/types/ClassTypeConstructorImpl";
                break;
            default:
                args[0] = "classDescriptor";
                break;
        }
        // The second argument is the method name for slots 4 to 7 and the class path otherwise;
        // for example, slot 2 yields supertypes, the class path and <init>.
        if (i == 4) {
            args[1] = "getParameters";
        } else if (i == 5) {
            args[1] = "getDeclarationDescriptor";
        } else if (i == 6) {
            args[1] = "computeSupertypes";
        } else if (i != 7) {
            args[1] = "kotlin/reflect/jvm/internal/impl/types/ClassTypeConstructorImpl";
        } else {
            args[1] = "getSupertypeLoopChecker";
        }
        if (i != 4 && i != 5 && i != 6 && i != 7) {
            args[2] = "<init>";
        }
        format = String.format(template, args);
        // Return-value slots throw IllegalStateException and argument slots throw
        // IllegalArgumentException, so slot 5 gives an IllegalStateException naming
        // getDeclarationDescriptor.
        throw (i != 4 ? (i == 5 || i == 6 || i == 7) ? new IllegalStateException(format) : new IllegalArgumentException(format) : new IllegalStateException(format));
    }
}
