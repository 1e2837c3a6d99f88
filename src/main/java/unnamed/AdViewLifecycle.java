/*
 * Callbacks that an ad view takes from its host: pause, resume, destroy, and forwarded activity
 * results.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface AdViewLifecycle {

    void pause();

    void resume();

    void destroy();

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
