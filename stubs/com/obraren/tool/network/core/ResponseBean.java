// Stand-in for the maker's tool SDK ResponseBean: the server's response envelope around its data.
package com.obraren.tool.network.core;

public class ResponseBean<T> {
    public T data;
}
