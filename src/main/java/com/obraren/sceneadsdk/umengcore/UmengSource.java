/*
 * Ad source that sets up the push and analytics SDK during init. It initialises UMConfigure for a
 * phone device with the app key and secret, ties the SDK's logging to this library's log switch,
 * and sets the push resource package name. Only then does it mark itself initialised. It also
 * reports a fixed version code and version name.
 */
package com.obraren.sceneadsdk.umengcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.common.impl.JUTrack;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.StringDecoder;

@Keep
public class UmengSource extends AdSource {
    @Override
    public void init(Context context, SceneAdParams adParams) {
        UMConfigure.init(context, adParams.getUmAppKey(), null, UMConfigure.DEVICE_TYPE_PHONE, adParams.getUmAppSecret());
        // A single flag drives both UMConfigure logging and JUTrack.DEBUG, so both follow LogUtils
        // together.
        final boolean debug = LogUtils.isLogEnable();
        UMConfigure.setLogEnabled(debug);
        JUTrack.DEBUG = debug;
        PushAgent.getInstance(context).setResourcePackageName(adParams.getAppPackageName());
        // Reached only when every setup call above returns normally; an exception from any of them
        // leaves the source uninitialised.
        initSucceed();
    }

    @Override
    public int getVersionCode() {
        return 1001;
    }

    @Override
    public String getVersionName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }
}
