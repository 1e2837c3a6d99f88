/*
 * Supplies device identifiers to the QyCustomMade base class: IMEI from Machine, Android ID from
 * SdkRequestParams.getDeviceId, and OAID from the SceneAdSdk MdidInfo when one exists, otherwise
 * from the base class. Both isCanUse flags return false.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mcto.sspsdk.QyCustomMade;
import com.obraren.sceneadsdk.adcore.core.MdidInfo;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

public final class AdDeviceInfoProvider extends QyCustomMade {
    private final Context appContext;

    public AdDeviceInfoProvider(@NonNull Context context) {
        // Keeps the application context rather than the one passed in, so a provider built from an
        // Activity does not hold on to that Activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public String getDevImei() {
        return Machine.getIMEI(appContext);
    }

    @Override
    public boolean isCanUsePhoneIMEI() {
        return false;
    }

    @Override
    public boolean isCanUsePhoneAndroidId() {
        return false;
    }

    @Override
    public String getDevAndroidId() {
        return SdkRequestParams.getDeviceId(appContext);
    }

    @Override
    public String getOaid() {
        MdidInfo mdidInfo = SceneAdSdk.getMdidInfo();
        if(null==mdidInfo) {
            return super.getOaid();
        }
        return mdidInfo.getOaid();
    }
}
