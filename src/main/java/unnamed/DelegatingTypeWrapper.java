/*
 * Abstract gq3 that forwards member scope, annotations, type projections, descriptor and the
 * o0O0O00 flag to whatever getDelegate returns, so a subclass supplies only the delegate. It
 * passes null to the gq3 constructor.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;

public abstract class DelegatingTypeWrapper extends gq3 {
    public DelegatingTypeWrapper() {
        super(null);
    }

    @NotNull
    public abstract gq3 getDelegate();

    public boolean isComputed() {
        return true;
    }

    @Override
    @NotNull
    public MemberScope OooOO0o() {
        return getDelegate().OooOO0o();
    }

    @Override
    @NotNull
    public ba3 getAnnotations() {
        return getDelegate().getAnnotations();
    }

    @Override
    @NotNull
    public final SceneConfig2 o000000() {
        gq3 current = getDelegate();
        // Unwraps chains of wrappers: wrapper A delegating to wrapper B delegating to plain type T
        // returns T. The cast throws ClassCastException if that innermost delegate is not a
        // SceneConfig2.
        while (current instanceof DelegatingTypeWrapper) {
            current = ((DelegatingTypeWrapper)current).getDelegate();
        }
        return (SceneConfig2)current;
    }

    @Override
    public boolean o0O0O00() {
        return getDelegate().o0O0O00();
    }

    @Override
    @NotNull
    public List<TypeProjection2> o0OO00O() {
        return getDelegate().o0OO00O();
    }

    @Override
    @NotNull
    public TypeDescriptor oo0o0Oo() {
        return getDelegate().oo0o0Oo();
    }

    @Override
    @NotNull
    public String toString() {
        // A subclass whose isComputed returns false gets the placeholder text without getDelegate
        // being called.
        return isComputed() ? getDelegate().toString() : "<Not computed yet>";
    }
}
