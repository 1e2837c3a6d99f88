/*
 * Describes a fluent request builder: addParam and addHeader return the builder for chaining, and
 * execute and executeWithBody take an IResponse listener and return a Cancellable.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

public interface RequestBuilder3 {

    RequestBuilder3 addParam(String key, Object value);

    RequestBuilder3 addHeader(String key, String value);

    <T> Cancellable execute(IResponse<T> uiListener);

    <T> Cancellable executeWithBody(NetworkRequestApi params, IResponse<T> uiListener);
}
