/*
 * Presentation shown on a given secondary Display. Its content is a single TextView created in
 * onCreate. The display-change, display-removal and start callbacks only call the base class.
 */
package unnamed;

import android.app.Presentation;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Display;
import android.widget.TextView;

/**
 * 副屏Presentation
 *
 */
public class SecondaryDisplayPresentation extends Presentation {

    static {
        String tag = "ALIVE3." + SecondaryDisplayPresentation.class.getSimpleName();
    }

    public SecondaryDisplayPresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration displayConfig = getContext().getResources().getConfiguration();
        TextView mTextView = new TextView(getContext());
        // The TextView gets no text, so the presentation shows an empty view.
        setContentView(mTextView);

    }

    @Override
    public void onDisplayChanged() {
        super.onDisplayChanged();
    }

    @Override
    public void onDisplayRemoved() {
        super.onDisplayRemoved();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
