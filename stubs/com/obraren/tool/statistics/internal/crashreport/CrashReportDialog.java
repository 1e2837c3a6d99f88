// Stand-in for the maker's tool SDK CrashReportDialog: the screen a crash notification opens; shows the report it was given.
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CrashReportDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        Bundle extras = getIntent().getExtras();
        StringBuilder report = new StringBuilder();
        if (extras != null) {
            for (String key : extras.keySet()) {
                report.append(extras.get(key)).append('\n');
            }
        }
        text.setText(report);
        setContentView(text);
    }
}
