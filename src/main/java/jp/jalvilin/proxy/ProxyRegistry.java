/*
 * Keeps a static table, filled once when the class loads from decoded string pairs, that maps a
 * key to a class name. It also creates lifecycle proxies from a class name through reflection.
 * getClassName reads the table by key, while isOA checks an activity against the table's values
 * rather than its keys. getProxy does not consult the table and works with any class name it is
 * given.
 */
package jp.jalvilin.proxy;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.StringDecoder;

/**
* app对oa 生命周期接口的map注册
* */
public class ProxyRegistry implements Serializable {
    /**
     * Shared by all three static methods and written only by the static block below, so after
     * class loading every lookup sees the same fixed contents.
     */
    private static HashMap<String, String> classNameMap = new HashMap<>();

    static {
        // Each entry pairs a decoded key with a decoded class name; HashMap.put overwrites, so if
        // two lines decode to the same key, the later value replaces the earlier one.
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Returns null when the key has no entry, so callers must check before handing the result to
     * getProxy.
     */
    public static String getClassName(String key) {
        return classNameMap.get(key);
    }

    /**
     * Loads the named class and calls its no-argument constructor. A missing class, an
     * inaccessible constructor or an abstract class prints a stack trace and returns null. A class
     * that does not implement IActivityLifecycle throws ClassCastException to the caller instead.
     */
    public static IActivityLifecycle getProxy(String name) {
        try {
            Class clazz = Class.forName(name);
            return (IActivityLifecycle) clazz.newInstance();
        } catch (ClassNotFoundException e){
            e.printStackTrace();
        } catch (IllegalAccessException ae) {
            ae.printStackTrace();
        } catch (InstantiationException ie) {
            ie.printStackTrace();
        }
        return null;
    }

    /**
     * Compares the activity's fully qualified runtime class name with the map values, which scans
     * every entry; a null activity throws NullPointerException.
     */
    public static boolean isOA(Activity act) {
        return classNameMap.containsValue(act.getClass().getName());
    }

}
