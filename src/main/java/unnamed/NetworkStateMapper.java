/*
 * Shared mapping function that converts a NetworkInfo.State through NetworkStateConverter, with
 * compose and andThen delegated to FunctionDefaults.
 */
package unnamed;

import android.net.NetworkInfo;

public final class NetworkStateMapper implements MappingFunction {
    public static final NetworkStateMapper INSTANCE = new NetworkStateMapper();


    @Override
    public MappingFunction compose(MappingFunction function2) {
        return FunctionDefaults.compose(this, function2);
    }

    @Override
    public MappingFunction andThen(MappingFunction function2) {
        return FunctionDefaults.andThen(this, function2);
    }

    /**
     * Any argument that is not a NetworkInfo.State fails the cast with a ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        return NetworkStateConverter.mapState((NetworkInfo.State) obj);
    }

}
