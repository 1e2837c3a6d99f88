// Stand-in for the CM game SDK's H5GameActivity: the screen its H5 games run in (never started here).
package com.cmcm.cmgame.activity;

import android.app.Activity;

public class H5GameActivity extends Activity {
}
