/*
 * Wraps any object that is both an AccessibleObject and a Member, such as a Constructor, Method or
 * Field, so one reference gives both sets of calls. The constructor keeps the same object in two
 * fields with two static types; every override forwards to one of them. The modifier tests decode
 * the int from getModifiers() with Modifier. equals compares the declaring TypeToken and the
 * wrapped member, while hashCode uses only the member, so equal wrappers always have equal hashes.
 */
package unnamed;

import com.google.common.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

/**
 * {@link AccessibleObject} + {@link Member}
 *
 * 封装 {@link AccessibleObject} + {@link Member} 这样的类(例如：{@link java.lang.reflect.Constructor Constructor}，{@link java.lang.reflect.Method Method}，{@link java.lang.reflect.Field Field})
 * 目的就是为了方便调用 {@link AccessibleObject} 和 {@link Member} 的方法而不需每次都要进行强制类型转换
 * 继承 {@link AccessibleObject} 并实现 {@link Member}
 */
public class AccessibleMemberWrapper extends AccessibleObject implements Member {
    
    /**
     * Same object as member, typed for the annotation and accessibility calls.
     */
    private final AccessibleObject accessibleObject;
    /**
     * Same object as accessibleObject, typed for the name, modifier and declaring-class calls.
     */
    private final Member member;

    /**
     * The intersection bound lets the caller pass a single object of both types, so storing it in
     * both fields is legal without a checked conversion from an unrelated type.
     */
    public <M extends AccessibleObject & Member> AccessibleMemberWrapper(M m) {
        r60.OooOooo(m);
        accessibleObject = m;
        // The cast cannot fail, because the bound on M already guarantees Member.
        member = (Member) m;
    }

    public final boolean isStatic() {
        return Modifier.isStatic(getModifiers());  //位运算  判断修饰符
    }

    public TypeToken<?> getDeclaringTypeToken() {
        return TypeToken.of(getDeclaringClass());
    }
    
    public final boolean isAbstract() {
        return Modifier.isAbstract(getModifiers());
    }
    
    public final boolean isFinal() {
        return Modifier.isFinal(getModifiers());
    }
    
    public final boolean isNative() {
        return Modifier.isNative(getModifiers());
    }
    
    public final boolean isPrivate() {
        return Modifier.isPrivate(getModifiers());
    }
    
    /**
     * Derived, not read from a flag: Java has no package-private modifier bit, so it holds when
     * none of private, public or protected is set, e.g. modifiers 0 or just static give true.
     */
    public final boolean isPackagePrivate() {
        return !isPrivate() && !isPublic() && !isProtected();
    }
    
    public final boolean isProtected() {
        return Modifier.isProtected(getModifiers());
    }
    
    public final boolean isPublic() {
        return Modifier.isPublic(getModifiers());
    }
    
    public final boolean isSynchronized() {
        return Modifier.isSynchronized(getModifiers());
    }
    
    public final boolean isTransient() {
        return Modifier.isTransient(getModifiers());  //transient 声明的变量不会参与序列化
    }
    
    public final boolean isVolatile() {
        return Modifier.isVolatile(getModifiers());
    }
    
    @Override
    public boolean equals(Object obj) {
        // Any other type, including null, is unequal.
        if (obj instanceof AccessibleMemberWrapper) {
            final AccessibleMemberWrapper other = (AccessibleMemberWrapper) obj;
            // Comparing the declaring TypeToken as well as the member keeps wrappers that differ
            // in declaring type unequal even if their members compare equal.
            return getDeclaringTypeToken().equals(other.getDeclaringTypeToken()) && member.equals(other.member);
        }
        
        return false;
    }
    
    @Override
    public final <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        return accessibleObject.getAnnotation(annotationClass);
    }
    
    @Override
    public final Annotation[] getAnnotations() {
        return accessibleObject.getAnnotations();
    }
    
    @Override
    public final Annotation[] getDeclaredAnnotations() {
        return accessibleObject.getDeclaredAnnotations();
    }
    
    @Override
    public Class<?> getDeclaringClass() {
        return member.getDeclaringClass();
    }
    
    @Override
    public final int getModifiers() {
        return member.getModifiers();
    }
    
    @Override
    public final String getName() {
        return member.getName();
    }
    
    @Override
    public int hashCode() {
        // Consistent with equals, because equal wrappers always have equal members.
        return member.hashCode();
    }
    
    @Override
    public final boolean isAccessible() {
        return accessibleObject.isAccessible();
    }
    
    @Override
    public final boolean isAnnotationPresent(Class<? extends Annotation> annotationClass) {
        return accessibleObject.isAnnotationPresent(annotationClass);
    }
    
    @Override
    public final boolean isSynthetic() {
        return member.isSynthetic();
    }
    
    @Override
    public final void setAccessible(boolean flag) throws SecurityException {
        accessibleObject.setAccessible(flag);
    }
    
    @Override
    public String toString() {
        return member.toString();
    }

}
