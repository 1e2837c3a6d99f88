/*
 * Abstract source of a SeekBar; subclasses must return a non-null instance.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

public abstract class SeekBarProvider {
    @NonNull
    public abstract SeekBar getSeekBar();
}
