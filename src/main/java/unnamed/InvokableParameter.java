/*
 * Describes one parameter of a declaring owner: its position, its TypeToken, its annotations and
 * its AnnotatedType. The annotations are copied into an immutable list at construction and serve
 * every AnnotatedElement query. The declared and non-declared forms give the same answers, since
 * nothing is inherited. Two parameters are equal when they share position and declaring owner.
 */
package unnamed;

import static unnamed.Preconditions.checkNotNull;

import com.google.common.annotations.Beta;
import com.google.common.collect.ImmutableList;
import com.google.common.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.AnnotatedType;

@Beta
public final class InvokableParameter implements AnnotatedElement {

    private final int position;
    private final AnnotatedType annotatedType;
    private final TypeToken<?> type;
    private final ImmutableList<Annotation> annotationList;
    private final TypeOwner<?, ?> declaringType;

    public InvokableParameter(TypeOwner<?, ?> method,
                              int position,
                              TypeToken<?> type,
                              Annotation[] annotations,
                              AnnotatedType annotatedType) {
        this.declaringType = method;
        this.position = position;
        this.type = type;
        // Copying means later changes to the caller's array do not affect this parameter.
        this.annotationList = ImmutableList.copyOf(annotations);
        this.annotatedType = annotatedType;
    }

    @Override
    public <A extends Annotation> A getAnnotation(Class<A> annotationType) {
        checkNotNull(annotationType);
        // Annotations are searched in declaration order, and the first one of the requested type
        // wins.
        for (Annotation curr : annotationList) {
            if (annotationType.isInstance(curr)) {
                return annotationType.cast(curr);
            }
        }
        return null;
    }

    @Override
    public Annotation[] getAnnotations() {
        return getDeclaredAnnotations();
    }

    @Override
    public <A extends Annotation> A[] getAnnotationsByType(Class<A> annotationType) {
        return getDeclaredAnnotationsByType(annotationType);
    }

    @Override
    public <A extends Annotation> A getDeclaredAnnotation(Class<A> annotationType) {
        checkNotNull(annotationType);
        return AnnotationSets.of(annotationList).ofType(annotationType).first().orNull();
    }

    @Override
    public Annotation[] getDeclaredAnnotations() {
        // Each call builds a new array, so callers can change it without affecting this parameter.
        return annotationList.toArray(new Annotation[annotationList.size()]);
    }

    @Override
    public <A extends Annotation> A[] getDeclaredAnnotationsByType(Class<A> annotationType) {
        return AnnotationSets.of(annotationList).ofType(annotationType).toArray(annotationType);
    }

    @Override
    public boolean isAnnotationPresent(Class<? extends Annotation> annotationType) {
        return getAnnotation(annotationType) != null;
    }

    /**
     * Returns the type of the parameter.
     */
    public TypeToken<?> getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InvokableParameter) {
            InvokableParameter that = (InvokableParameter) obj;
            // The type and annotations are not compared, so identity comes from the owner and slot
            // alone.
            return position == that.position && declaringType.equals(that.declaringType);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing only the position stays consistent with equals, because equal parameters share a
        // position.
        return position;
    }

    @Override
    public String toString() {
        // A String parameter at position 1 prints as its type followed by " arg1".
        return type + " arg" + position;
    }

    /**
     * Returns the annotated type of this parameter.
     */
    public AnnotatedType getAnnotatedType() {
        return annotatedType;
    }

    /**
     * Returns the owner that declares this parameter.
     */
    public TypeOwner<?, ?> getDeclaringType() {
        return declaringType;
    }
}
