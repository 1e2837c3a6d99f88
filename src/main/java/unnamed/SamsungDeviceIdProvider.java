/*
 * Supplies a generic service-binding base class with the details it needs to reach a device-ID
 * service. The intent names the service component in the package given to the constructor. The
 * adapter wraps the IBinder it receives, and query reads the ID string from it with one remote
 * call that may throw RemoteException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

public final class SamsungDeviceIdProvider extends ServiceBindingProvider<com.bytedance.applog.x3> {

    public SamsungDeviceIdProvider() {
        super("com.samsung.android.deviceidservice");
    }

    @Override
    public ServiceBinding.ServiceAdapter<com.bytedance.applog.x3, String> createServiceAdapter() {
        return new ServiceBinding.ServiceAdapter<com.bytedance.applog.x3, String>() {

            @Override
            public com.bytedance.applog.x3 asInterface(IBinder binder) {
                return com.bytedance.applog.x3.a_2.a(binder);
            }

            @Override
            public String query(com.bytedance.applog.x3 service) throws RemoteException {
                return ((com.bytedance.applog.x3.a_2.a_3) service).a();
            }
        };
    }

    @Override
    public Intent createServiceIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        return intent;
    }

}
