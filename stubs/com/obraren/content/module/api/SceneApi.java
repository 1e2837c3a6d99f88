// Stand-in for the maker's content SDK SceneApi: opens the Xiaoman scene by its code id.
package com.obraren.content.module.api;

public interface SceneApi {
    SceneXiaomanApi launchXiaoman(String codeId);
}
