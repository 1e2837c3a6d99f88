// Stand-in for the maker's ad SDK FunctionLS: the lock-screen function.
package com.obraren.sceneadsdk.base.services.function;

public interface FunctionLS {
    boolean isEnable();
}
