/*
 * Immutable value object wrapping a seek bar, with equality and hashing based only on that seek
 * bar.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

public final class SeekBarStopChangeEvent extends SeekBarStopEventFactory {
    private final SeekBar seekBar;

    public SeekBarStopChangeEvent(SeekBar view) {
        // Rejects null so that equals and hashCode can use the field without checks.
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.seekBar = view;
    }

    @Override
    @NonNull
    public SeekBar getSeekBar() {
        return this.seekBar;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Counts as equal to any SeekBarStopEventFactory whose getSeekBar returns an equal seek
        // bar, not only to instances of this class.
        if (o instanceof SeekBarStopEventFactory) {
            SeekBarProvider that = (SeekBarStopEventFactory) o;
            return this.seekBar.equals(that.getSeekBar());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The seed of 1 times 1000003, XORed with the seek bar's hash, gives 1000003 ^
        // seekBar.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= seekBar.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "SeekBarStopChangeEvent{"
                + "view=" + seekBar
                + "}";
    }
}
