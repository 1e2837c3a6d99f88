// Stand-in for the maker's ad SDK IWeChatService: the WeChat module.
package com.obraren.sceneadsdk.base.services;

public interface IWeChatService {
}
