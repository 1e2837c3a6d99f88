/*
 * Value type pairing a non-null TextView with a possibly null Editable.
 */
package unnamed;

import android.text.Editable;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * A value object representing an interaction with {@link TextView}.
 */
@AutoValue
public abstract class TextViewAfterTextChangeEvent2 {
    @CheckResult @NonNull
    public static TextViewAfterTextChangeEvent2 create(@NonNull TextView view, @Nullable Editable editable) {
        // create returns a TextViewAfterTextChangeEvent, so that class must extend this one for
        // the return to compile.
        return new TextViewAfterTextChangeEvent(view, editable);
    }

    public abstract @NonNull TextView view();
    @Nullable public abstract Editable editable();
}
