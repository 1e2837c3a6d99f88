// Stand-in for the maker's ad SDK FunctionWakeup: the app-wakeup function (woken by Mob or Umeng, on/off).
package com.obraren.sceneadsdk.base.services.function;

public interface FunctionWakeup {
    String getType();

    boolean isMob();

    boolean isUMeng();

    void registerWakeupListener();

    void setEnable(boolean enable);
}
