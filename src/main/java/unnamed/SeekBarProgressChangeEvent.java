/*
 * Immutable event holding a SeekBar, its progress and whether the change came from the user, with
 * value-based equals, hashCode and toString.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

public final class SeekBarProgressChangeEvent extends SeekBarProgressEventFactory {
    private final SeekBar view;
    private final int progress;
    private final boolean fromUser;

    public SeekBarProgressChangeEvent(SeekBar view, int progress, boolean fromUser) {
        // A null view is rejected at construction, so getView's NonNull contract holds and equals
        // and hashCode can dereference the view.
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        this.progress = progress;
        this.fromUser = fromUser;
    }

    @Override
    @NonNull
    public SeekBar getView() {
        return view;
    }

    @Override
    public boolean isFromUser() {
        return fromUser;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SeekBarProgressEventFactory with the same three values compares equal, since they
        // are read through the getters rather than by exact class.
        if (o instanceof SeekBarProgressEventFactory) {
            SeekBarProgressEventFactory that = (SeekBarProgressEventFactory) o;
            return this.view.equals(that.getView())
                    && this.progress == that.getProgress()
                    && this.fromUser == that.isFromUser();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and XOR-ing; the boolean uses 1231 for
        // true and 1237 for false, as Boolean.hashCode does.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= view.hashCode();
        h$ *= 1000003;
        h$ ^= progress;
        h$ *= 1000003;
        h$ ^= fromUser ? 1231 : 1237;
        return h$;
    }

    @Override
    public String toString() {
        return "SeekBarProgressChangeEvent{"
                + "view=" + view + ", "
                + "progress=" + progress + ", "
                + "fromUser=" + fromUser
                + "}";
    }
}
