// Stand-in for the maker's ad SDK AdProdID2PosAdIDBean: maps an ad product id to its position id (server JSON).
package com.obraren.sceneadsdk.adcore.ad.loader.config;

public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
