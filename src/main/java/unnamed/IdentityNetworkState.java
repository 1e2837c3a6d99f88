/*
 * Stateless singleton Transformer2 mapping a NetworkInfo to its state; composition is delegated to
 * FunctionDefaults.
 */
package unnamed;

import android.net.NetworkInfo;

public final class IdentityNetworkState implements Transformer2 {
    /** The static instance. */
    public static final IdentityNetworkState INSTANCE = new IdentityNetworkState();

    @Override
    public final Object apply(Object networkInfo) {
        // The input must be a NetworkInfo; anything else throws ClassCastException.
        return ((NetworkInfo) networkInfo).getState();
    }

    @Override
    public Transformer2 compose(Transformer2 param) {
        return FunctionDefaults.compose(this, param);
    }

    @Override
    public Transformer2 andThen(Transformer2 param) {
        return FunctionDefaults.andThen(this, param);
    }
}
