/*
 * AutoValue-annotated base for adapter-view item events; its factory returns an
 * AdapterViewItemSelectionEvent built from the view, position and id, which subclasses expose
 * through the abstract accessors.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdapterViewEventBase extends AdapterViewEvent2 {

    @CheckResult
    @NonNull
    public static AdapterViewEvent2 create(@NonNull AdapterView<?> adapterView, @NonNull View view, int position, long id) {
        return new AdapterViewItemSelectionEvent(adapterView, view, position, id);
    }

    @NonNull
    public abstract View view2();

    public abstract int position();

    public abstract long id();

}
