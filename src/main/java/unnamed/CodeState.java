package unnamed;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

public class CodeState {
    public boolean enabled;

    public char code;

    public CodeState() {
        reset();
    }

    private void reset() {
        enabled = false;
        code = '\u0001';
    }

    public void copyFrom(@Nullable CodeState state) {
        if (state == null) {
            reset();
        } else {
            enabled = state.enabled;
            code = state.code;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCode(@IntRange(from = 1, to = 0xffff) int character) {
        if (character < 1 || character > 0xffff) {
            // Out-of-range values fall back to the default code 1.
            character = 1;
        }
        this.code = (char) character;
    }
}
