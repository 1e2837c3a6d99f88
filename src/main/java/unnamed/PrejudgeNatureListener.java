/*
 * A listener receives a PrejudgeNatureBean together with a ResultCallback, through which it
 * reports a boolean verdict.
 */
package unnamed;

import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeNatureListener {
    public void onPrejudgeResult(PrejudgeNatureBean bean, ResultCallback callback);

    public static interface ResultCallback {
        public void onResult(boolean result);
    }
}
