// Stand-in for the maker's ad SDK IAliLoginService: the Alipay login module.
package com.obraren.sceneadsdk.base.services;

public interface IAliLoginService {
}
