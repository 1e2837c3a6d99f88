package com.lorvaria.cleaner;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's part of ARouter's start: on a phone ARouter lists its generated route tables by reading the app's
 * dex files; on the JVM there are none, so the tables are listed from the class path instead.
 */
@Implements(ClassUtils.class)
public class ShadowRouteTables {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws java.io.IOException {
        Set<String> names = new HashSet<>();
        String folder = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowRouteTables.class.getClassLoader().getResources(folder);
        while (urls.hasMoreElements()) {
            File[] files = new File(urls.nextElement().getPath()).listFiles();
            for (File file : files == null ? new File[0] : files) {
                String name = file.getName();
                if (name.endsWith(".class")) {
                    names.add(packageName + "." + name.substring(0, name.length() - ".class".length()));
                }
            }
        }
        return names;
    }
}
