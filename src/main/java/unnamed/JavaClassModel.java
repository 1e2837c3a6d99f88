/*
 * Read-only description of a Java class in a model of Java declarations. It exposes modifier
 * flags, the package, the outer class, supertypes and permitted subtypes, plus collections of
 * methods, fields, constructors, type parameters and inner classes. The NotNull getters must
 * always return a collection, possibly empty; the package, the outer class and the origin kind may
 * be null.
 */
package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JavaClassModel extends ClassifierBase, DeclarationModifiers, ParameterizedDeclaration {
	
	boolean isAbstract2();

    @NotNull
    Collection<JavaMethod> getMethods();

	@Nullable
	FqName getPackage();

	@NotNull
	Collection<KotlinType2> getSupertypes();

	boolean isStatic2();
	
	boolean isFinal2();

    @NotNull
    Collection<ArgumentName> getTypeParameters2();

    boolean isInner();

    @Nullable
    JavaClassModel getOuterClass();

    @NotNull
    Collection<JavaField> getFields();

    @Nullable
    LightClassOriginKind getOriginKind();

    boolean isEnum();

    boolean isSealed();

    @NotNull
    Collection<JavaInnerClass> getInnerClasses();

    @NotNull
    Collection<KotlinType2> getPermittedSubtypes();

    @NotNull
    Collection<ItemListProvider> getConstructors();
}
