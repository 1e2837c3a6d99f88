// Stand-in for the maker's ad SDK PreLoadBean: the server's ad preload list (parsed from JSON; no member is read).
package com.obraren.sceneadsdk.adcore.ad.data;

public class PreLoadBean {
}
