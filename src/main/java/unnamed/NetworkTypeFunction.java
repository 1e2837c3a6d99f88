/*
 * Stateless function object, shared through INSTANCE, that maps a ConnectivityManager to its
 * network type; compose and andThen defer to the shared defaults.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkTypeFunction implements Transformer2 {
    public static final NetworkTypeFunction INSTANCE = new NetworkTypeFunction();

    @Override
    public Transformer2 compose(Transformer2 transformer2) {
        return FunctionDefaults.compose(this, transformer2);
    }

    @Override
    public Transformer2 andThen(Transformer2 transformer2) {
        return FunctionDefaults.andThen(this, transformer2);
    }

    @Override
    public final Object apply(Object connectivityManager) {
        // Any input that is not a ConnectivityManager throws ClassCastException here.
        return NetworkStateConverter.getNetworkType((ConnectivityManager) connectivityManager);
    }
}
