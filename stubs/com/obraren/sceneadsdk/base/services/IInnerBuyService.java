// Stand-in for the maker's ad SDK IInnerBuyService: the in-app purchase module.
package com.obraren.sceneadsdk.base.services;

public interface IInnerBuyService {
}
