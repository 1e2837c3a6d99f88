// Stand-in for the maker's tool SDK OSUtilsEx: which vendor ROM the phone runs and its version, from system properties.
package com.obraren.tool.utils;

import java.lang.reflect.Method;

public final class OSUtilsEx {
    private static final String[] VERSION_PROPERTIES = {
            "ro.miui.ui.version.code", "ro.build.version.emui", "ro.vivo.os.version", "ro.build.version.opporom"
    };

    private OSUtilsEx() {
    }

    public static ROM getRom() {
        for (String property : VERSION_PROPERTIES) {
            String value = systemProperty(property);
            if (value != null && !value.isEmpty()) {
                return new ROM(parseVersion(value));
            }
        }
        return new ROM(-1);
    }

    public static ROM getRomType() {
        return getRom();
    }

    private static int parseVersion(String value) {
        String digits = value.replaceAll("^\\D*(\\d+).*$", "$1");
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String systemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    /** A vendor ROM's base version, -1 where none is known. */
    public static final class ROM {
        private final int baseVersion;

        ROM(int baseVersion) {
            this.baseVersion = baseVersion;
        }

        public int getBaseVersion() {
            return baseVersion;
        }
    }
}
