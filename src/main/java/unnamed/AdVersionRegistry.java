/*
 * Maps ad SDK keys to AdVersion constants and reads each SDK's version code and name by reflection
 * from the class that AdVersion names. loadVersionInfo looks the key up in adVersions, checks
 * versionInfoCache, then reads two static fields whose names are versionCodeFieldName and
 * versionNameFieldName. preloadAll runs that load for every registered key. getTargetInfo does not
 * use the cache; it copies the target values stored on the AdVersion itself. Both maps are static,
 * plain HashMaps shared by all callers.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.ad.loader.AdVersion;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告 SDK 的版本注册表，通过反射读取各 SDK 配置类中的版本号和版本名，并缓存结果
 */
public class AdVersionRegistry{
    
    /**
     * Decoded once at class load and used as the declared field name on every SDK class.
     */
    public final static String versionCodeFieldName = StringDecoder.decode("");
    public final static String versionNameFieldName = StringDecoder.decode("");
    
    /**
     * Never returns null: an unknown target gives a fresh TargetInfo with code 0 and name null.
     */
    @NonNull
    public static TargetInfo getTargetInfo(String target){
        TargetInfo info=new TargetInfo();
        final AdVersion version=adVersions.get(target);
        if(version==null)
            return info;
        info.code=version.getTargetCode();
        info.name=version.getTargetName();
        return info;
    }
    
    /**
     * Walks every key so each reachable SDK has a cache entry; the results are discarded.
     */
    public static void preloadAll(){
        for(String s : adVersions.keySet()){
            loadVersionInfo(s);
        }
    }
    
    /**
     * Filled once by the static block below; keys are decoded strings, and a repeated key would
     * keep only the last AdVersion put for it.
     */
    public final static Map<String, AdVersion> adVersions=new HashMap<>();
    /**
     * Written only by loadVersionInfo.
     */
    public final static Map<String,TargetInfo> versionInfoCache=new HashMap<>();
    
    static{
        adVersions.put(StringDecoder.decode(""),AdVersion.CSJ);
        adVersions.put(StringDecoder.decode(""),AdVersion.GDT);
        adVersions.put(StringDecoder.decode(""),AdVersion.KuaiShou);
        adVersions.put(StringDecoder.decode(""),AdVersion.MOBVISTA);
        adVersions.put(StringDecoder.decode(""),AdVersion.AdTalk);
        adVersions.put(StringDecoder.decode(""),AdVersion.BAIDU);
        adVersions.put(StringDecoder.decode(""),AdVersion.HongYi);
        adVersions.put(StringDecoder.decode(""),AdVersion.OneWay);
        adVersions.put(StringDecoder.decode(""),AdVersion.Plb);
        adVersions.put(StringDecoder.decode(""),AdVersion.Sigmob);
        adVersions.put(StringDecoder.decode(""),AdVersion.TongWan);
        adVersions.put(StringDecoder.decode(""),AdVersion.Tuia);
        adVersions.put(StringDecoder.decode(""),AdVersion.TuiaFox);
        adVersions.put(StringDecoder.decode(""),AdVersion.Vloveplay);
        adVersions.put(StringDecoder.decode(""),AdVersion.WangMai);
        adVersions.put(StringDecoder.decode(""),AdVersion.YiXuan);
        adVersions.put(StringDecoder.decode(""),AdVersion.MUSTANG);
        adVersions.put(StringDecoder.decode(""),AdVersion.CSJMediation);
        adVersions.put(StringDecoder.decode(""),AdVersion.TopOn);
        adVersions.put(StringDecoder.decode(""),AdVersion.Bingomobi);
        adVersions.put(StringDecoder.decode(""),AdVersion.Inmobi);
        adVersions.put(StringDecoder.decode(""),AdVersion.MobTech);
        adVersions.put(StringDecoder.decode(""),AdVersion.Qiooh);
    }
    
    /**
     * Mutable holder; fields are public so the loaders can fill it directly.
     */
    public final static class TargetInfo{
    
        public int code;
        public String name;
        
        public int getCode(){
            return code;
        }
        
        public String getName(){
            return name;
        }
    }
    
    /**
     * Steps run in order: unknown sid gives null and is not cached; a cached sid returns its
     * stored object; an empty class name gives null and is not cached; otherwise the class is
     * loaded and its two fields read.
     */
    public static TargetInfo loadVersionInfo(String sid){
        final AdVersion version=adVersions.get(sid);
        if(version==null)
            return null;
        if(versionInfoCache.containsKey(sid)){  //containsKey(sid) 判断缓存中 key(sid) 是否存在，如果存在则返回该 key 对应的值(TargetInfo)
            return versionInfoCache.get(sid);
        }
        String fieldName=version.getBuildConfigName();
        if(TextUtils.isEmpty(fieldName))
            return null;
        final TargetInfo info=new TargetInfo();
        try{
            final Class<?> cls=Class.forName(fieldName);
            final Field intField=cls.getDeclaredField(versionCodeFieldName);
            final Field strField=cls.getDeclaredField(versionNameFieldName);
            intField.setAccessible(true);
            strField.setAccessible(true);
            // get(null) reads static fields; a non-static field, a missing class or field, or a
            // value that is not an Integer throws and falls into the catch.
            info.code=(int) intField.get(null);
            info.name=(String) strField.get(null);
        }catch(Exception e){
            info.code=Integer.MAX_VALUE;
            LogUtils.loge(StringDecoder.decode(""),StringDecoder.decode("")+sid+StringDecoder.decode("")+e.getMessage());
            // After this null, the finally still stores info, so a later call for the same sid
            // returns that object with code Integer.MAX_VALUE instead of null.
            return null;
        }finally{
            // 无论读取成功与否都缓存结果，失败时缓存的版本号为 Integer.MAX_VALUE
            versionInfoCache.put(sid, info);
        }
        return info;
    }
}
