// Stand-in for the maker's ad SDK MaterialDto: an ad plan's creative material (no member is read).
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

public class MaterialDto {
}
