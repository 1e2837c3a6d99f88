/*
 * Contract for a WebView host that is attached to an H5GameActivity and lets the caller load,
 * reload, navigate and stop pages, clear cache, and control visibility, title and pause/resume
 * state.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.activity.H5GameActivity;

public interface GameWebViewHost {
   boolean canGoBack();

   void attachActivity(H5GameActivity activity);

   void loadUrl(String url);

   void reload();

   void clearCache();

   View getWebView();

   void setVisibility(int visibility);

   void setTitle(@NonNull String title);

   void goBack();

   void stopLoading();

   void pauseWebView();

   void resumeWebView();
}
