// Stand-in for the maker's content SDK SceneXiaomanApi: a launched Xiaoman scene (no member is called).
package com.obraren.content.module.api;

public interface SceneXiaomanApi {
}
