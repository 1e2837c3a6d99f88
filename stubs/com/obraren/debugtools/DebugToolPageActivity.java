// Stand-in for the maker's debug-tools DebugToolPageActivity: the debug tools' first page (a plain titled screen here).
package com.obraren.debugtools;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class DebugToolPageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Debug tools");
        setContentView(title);
    }
}
