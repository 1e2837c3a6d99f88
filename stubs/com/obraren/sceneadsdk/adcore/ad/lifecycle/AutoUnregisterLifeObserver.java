// Stand-in for the maker's ad SDK AutoUnregisterLifeObserver: an observer that leaves its lifecycle when it is destroyed.
package com.obraren.sceneadsdk.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class AutoUnregisterLifeObserver implements LifecycleEventObserver {
    private Lifecycle lifecycle;

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY && lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }
}
