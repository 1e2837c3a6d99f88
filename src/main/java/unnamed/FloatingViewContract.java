/*
 * Declares a contract that adds an OverridingUtil and a ScopeType to PairComparator, plus a
 * Companion holding one shared OverridingUtilImpl. The static block creates the single Companion
 * and builds that implementation from ScopeType.Companion.INSTANCE, so COMPANION and its
 * getOverridingUtil() always return the same objects.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;

import org.jetbrains.annotations.NotNull;

public interface FloatingViewContract  extends PairComparator {

    @NotNull
    FloatingViewContract.Companion COMPANION = FloatingViewContract.Companion.INSTANCE;

    @NotNull
    OverridingUtil getOverridingUtil();

    @NotNull
    ScopeType getScopeType();

    final class Companion {
        @NotNull
        private static final OverridingUtilImpl overridingUtilImpl;
        public static final FloatingViewContract.Companion INSTANCE;

        static {
            FloatingViewContract.Companion companion = new FloatingViewContract.Companion();
            INSTANCE = companion;
            overridingUtilImpl = new OverridingUtilImpl(ScopeType.Companion.INSTANCE);
        }

        private Companion() {
        }

        @NotNull
        public final OverridingUtilImpl getOverridingUtil() {
            return overridingUtilImpl;
        }
    }
}
