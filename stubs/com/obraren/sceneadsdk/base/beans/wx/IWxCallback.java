// Stand-in for the maker's ad SDK IWxCallback: a WeChat login callback (no member is called).
package com.obraren.sceneadsdk.base.beans.wx;

public interface IWxCallback {
}
