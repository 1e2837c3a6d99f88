/*
 * Attaches a LifecycleObserver to an Activity's lifecycle and detaches it later. bind picks one of
 * two registrars. LifecycleRegistrar uses the FragmentActivity's own lifecycle. FragmentRegistrar,
 * for any other Activity, uses a LifecycleFragment added under a fixed tag. bind registers the
 * observer and returns the registrar, and callers pass that same registrar and observer to unbind.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obraren.sceneadsdk.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.obraren.sceneadsdk.adcore.ad.lifecycle.LifecycleFragment;

public class LifecycleBinder {

    /**
     * Pairs adding and removing an observer on the same lifecycle source.
     */
    public interface Registrar {
        void register(LifecycleObserver observer);

        void unregister(LifecycleObserver observer);
    }

    public static final class LifecycleRegistrar implements Registrar {
        private final FragmentActivity activity;

        public LifecycleRegistrar(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void register(LifecycleObserver observer) {
            activity.getLifecycle().addObserver(observer);
        }

        @Override
        public void unregister(LifecycleObserver observer) {
            activity.getLifecycle().removeObserver(observer);
        }
    }

    public static final class FragmentRegistrar implements Registrar {
        /**
         * Tag used to look up an existing helper fragment before adding a new one.
         */
        private static final String FRAGMENT_TAG =
                StringDecoder.decode("");

        private final Activity activity;

        public FragmentRegistrar(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void register(LifecycleObserver observer) {
            // The transaction is committed only when no fragment holds the tag.
            // commitAllowingStateLoss lets the add go through even after the Activity's state has
            // been saved.
            FragmentTransaction fragmentTransaction = activity.getFragmentManager()
                    .beginTransaction();

            Fragment lifecycleFragment = activity.getFragmentManager()
                    .findFragmentByTag(FRAGMENT_TAG);

            if (lifecycleFragment == null) {
                lifecycleFragment = new LifecycleFragment();
                fragmentTransaction.add(lifecycleFragment, FRAGMENT_TAG);
                fragmentTransaction.commitAllowingStateLoss();
            }

            // The tagged fragment must implement LifecycleOwner, or this cast throws
            // ClassCastException.
            Lifecycle lifecycle = ((LifecycleOwner) lifecycleFragment).getLifecycle();
            // The lifecycle is handed over before addObserver, which can dispatch events to the
            // observer at once. This way the observer already knows which lifecycle it is on.
            if (observer instanceof AutoUnregisterLifeObserver) {
                ((AutoUnregisterLifeObserver) observer).setLifecycle(lifecycle);
            }

            lifecycle.addObserver(observer);
        }

        @Override
        public void unregister(LifecycleObserver observer) {
            Fragment lifecycleFragment = activity.getFragmentManager()
                    .findFragmentByTag(FRAGMENT_TAG);

            // Without a tagged fragment there is no lifecycle to remove from, so the call does
            // nothing.
            if (lifecycleFragment != null) {
                ((LifecycleOwner) lifecycleFragment).getLifecycle().removeObserver(observer);
            }
        }
    }

    public static Registrar bind(Activity activity, LifecycleObserver observer) {
        Registrar registrar;
        // FragmentActivity is itself a LifecycleOwner, so it needs no helper fragment.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            registrar = new LifecycleRegistrar(fragmentActivity);
        } else {
            registrar = new FragmentRegistrar(activity);
        }

        registrar.register(observer);
        return registrar;
    }

    public static void unbind(Registrar registrar, LifecycleObserver observer) {
        // A null registrar is ignored, so unbind may be called even when bind never ran.
        if (registrar != null) {
            registrar.unregister(observer);
        }
    }
}
