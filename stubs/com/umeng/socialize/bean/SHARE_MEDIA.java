// Stand-in for the Umeng share SDK's SHARE_MEDIA: the platforms one can sign in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
