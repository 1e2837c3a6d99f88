// Stand-in for the maker's debug-tools DebugToolSecondPageActivity: the page of one DebugModel (shows its tag here).
package com.obraren.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.obraren.debugtools.model.DebugModel;

public class DebugToolSecondPageActivity extends Activity {
    private static final String EXTRA_MODEL_TAG = "debugModelTag";

    public static void start(Context context, DebugModel model) {
        Intent intent = new Intent(context, DebugToolSecondPageActivity.class);
        intent.putExtra(EXTRA_MODEL_TAG, model.getDebugModelTag());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Debug model " + getIntent().getLongExtra(EXTRA_MODEL_TAG, 0));
        setContentView(title);
    }
}
