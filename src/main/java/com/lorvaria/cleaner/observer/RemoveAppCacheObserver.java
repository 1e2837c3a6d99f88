/*
 * Adapts IPackageDataObserver to a Listener, passing each cache removal result on unchanged and
 * ignoring it when no listener was given.
 */
package com.lorvaria.cleaner.observer;

/**
 * 清除缓存的结果转给 Listener
 */
public class RemoveAppCacheObserver implements IPackageDataObserver {

    public interface Listener {
        /**
         * Receives the succeeded flag from onRemoveCompleted, under the name noException.
         */
        void onRemoveCompleted(String packageName, boolean noException);
    }

    private final Listener listener;

    public RemoveAppCacheObserver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) {
        if (listener != null) {
            listener.onRemoveCompleted(packageName, succeeded);
        }
    }
}
