// Stand-in for the maker's ad SDK BaseResult: a request's result data.
package com.obraren.sceneadsdk.mustangcore.bean;

public class BaseResult<T> {
    private final T data;

    public BaseResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
