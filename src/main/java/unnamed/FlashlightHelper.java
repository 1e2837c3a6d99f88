/*
 * Switches the device torch on or off. On API 23 and above it uses the camera2 CameraManager and
 * targets back-facing cameras that report a flash. On older versions it uses FlashlightUtils.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.blankj.utilcode.util.FlashlightUtils;
import com.lorvaria.base.CommonApp;

//仅支持打开和关闭手电筒功能
public class FlashlightHelper {

    public static void setFlashlightOn(boolean isOn) {
        // setTorchMode exists only from API 23 (M), so older devices take the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                CameraManager cm = (CameraManager) CommonApp.getInstance().getContext().getSystemService(Context.CAMERA_SERVICE);
                String[] ids = cm.getCameraIdList();
                for (String id : ids) {
                    CameraCharacteristics c = cm.getCameraCharacteristics(id);
                    Boolean flashAvailable = c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    Integer lensIntegerFacing = c.get(CameraCharacteristics.LENS_FACING);
                    // Both characteristics are boxed and may be null. Every back-facing camera
                    // with a flash gets the call, not just the first one.
                    if (flashAvailable != null && flashAvailable && lensIntegerFacing != null) {
                        //LENS_FACING_FRONT  表示手机的前面 LENS_FACING_BACK表示手机的后面
                        if (lensIntegerFacing == CameraCharacteristics.LENS_FACING_BACK) {
                            // 打开或关闭手电筒
                            cm.setTorchMode(id, isOn);
                        }
                    }
                }
            } catch (CameraAccessException e) {
                // The catch sits outside the loop, so an access failure on one camera skips every
                // camera after it.
                e.printStackTrace();
            }

        } else {
            FlashlightUtils.setFlashlightStatus(isOn);
        }
    }
}
