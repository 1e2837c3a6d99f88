/*
 * A cancellable API that sends requests with typed response listeners and accepts extra listeners.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

public interface NetworkRequestApi extends Cancellable {
    <T> Cancellable request(ApiResult request, IResponse<T> listener);

    void addListener(ResponseListener listener);
}
