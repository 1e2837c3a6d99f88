// Stand-in for the maker's content SDK Module: finds a content module's implementation (through java.util.ServiceLoader); none is bundled here.
package com.obraren.content.module;

import java.util.Iterator;
import java.util.ServiceLoader;

public final class Module {
    private Module() {
    }

    /** The module's implementation, or null where the app bundles none. */
    public static <T> T get(Class<T> moduleClass) {
        Iterator<T> it = ServiceLoader.load(moduleClass, moduleClass.getClassLoader()).iterator();
        return it.hasNext() ? it.next() : null;
    }
}
