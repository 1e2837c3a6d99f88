/*
 * AutoValue base whose of factory wraps a view in ViewAttachDetachedEvent, a ViewItem subtype.
 */
package unnamed;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ViewItem extends BaseViewItem {

    @CheckResult @NonNull public static ViewItem of(@NonNull View view) {
        return new ViewAttachDetachedEvent(view);
    }
}
