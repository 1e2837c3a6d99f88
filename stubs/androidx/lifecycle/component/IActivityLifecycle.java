// Stand-in for the scene SDK's IActivityLifecycle: the type of the activity-lifecycle proxies the app loads by class name.
package androidx.lifecycle.component;

public interface IActivityLifecycle {
}
