/*
 * Carries one AdapterView item click as a value: the adapter view, the clicked child view, its
 * position and its row id, built only through the static factory.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * AdapterView 中某一项的事件数据
 */
@AutoValue
public abstract class AdapterItemClickEvent {

    @CheckResult
    @NonNull
    public static AdapterItemClickEvent create(@NonNull AdapterView<?> adapterView,
                                               @NonNull View selectedView,
                                               int position,
                                               long id) {
        // Returns the concrete AdapterViewItemClickEvent with the four values in order;
        // @CheckResult marks that the caller is expected to use the returned event.
        return new AdapterViewItemClickEvent(adapterView, selectedView, position, id);
    }

    @NonNull
    public abstract AdapterView<?> getAdapterView();
    @NonNull
    public abstract View getView();
    public abstract int getPosition();
    public abstract long getId();
}
