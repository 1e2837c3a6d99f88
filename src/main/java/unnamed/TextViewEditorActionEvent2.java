/*
 * Describes an editor action on a TextView: create packs the view, the action id and an optional
 * KeyEvent into an EditorActionEventImpl, and the abstract accessors read them back, with keyEvent
 * allowed to be null.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue public abstract class TextViewEditorActionEvent2 {
    @CheckResult @NonNull
    public static TextViewEditorActionEvent2 create(
            @NonNull TextView view, int actionId, @Nullable KeyEvent keyEvent) {
        return new EditorActionEventImpl(view, actionId, keyEvent);
    }

    public abstract int actionId();
    @NonNull public abstract TextView view();
    @Nullable public abstract KeyEvent keyEvent();
}
