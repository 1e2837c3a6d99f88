/*
 * Creates a new XiaomanSceneApiImpl for each launchXiaoman call, passing the code id straight
 * through.
 */
package com.obraren.content;

import com.obraren.content.module.api.SceneApi;
import com.obraren.content.module.api.SceneXiaomanApi;

import unnamed.XiaomanSceneApiImpl;

/**
 * 场景类实现类
 */
public final class SceneImpl implements SceneApi {
    @Override
    public SceneXiaomanApi launchXiaoman(String codeId) {
        return new XiaomanSceneApiImpl(codeId);
    }
}
