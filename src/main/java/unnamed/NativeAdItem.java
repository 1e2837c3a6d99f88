/*
 * Contract for one native ad entry: its text, image, and binding to a view.
 */
package unnamed;

import android.view.View;

public interface NativeAdItem {
    String getTitle();

    String getImage();

    String getLabel();

    void bindView(final View adView ) ;
}
