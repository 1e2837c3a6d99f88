// Stand-in for the maker's tool SDK IResponse: the callback of one network request.
package com.obraren.tool.network.response;

public interface IResponse<T> {
    void onSuccess(T data);

    void onFailure(String code, String message);
}
