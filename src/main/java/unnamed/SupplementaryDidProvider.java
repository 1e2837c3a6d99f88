/*
 * Reads one ID string from an external bound service over Binder. The constructor gives
 * BinderServiceProvider the service package name, and createIntent builds the bind intent with a
 * fixed action and explicit component. createConverter supplies asInterface to wrap the returned
 * IBinder, plus convert to query the string.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.applog.z3;

public final class SupplementaryDidProvider extends BinderServiceProvider<z3> {
    public SupplementaryDidProvider() {
        super("com.asus.msa.SupplementaryDID");
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.asus.msa.action.ACCESS_DID");
        intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
        return intent;
    }

    @Override
    public ServiceBinder.Converter<z3, String> createConverter() {
        return new ServiceBinder.Converter<z3, String>() {
            public String convert(z3 iInterface) throws RemoteException {
                String str;
                // A null interface yields null without any transaction.
                if (iInterface == null) {
                    return null;
                }
                z3.a_2.a_3 aidlInterface = (z3.a_2.a_3) iInterface;
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();

                // A hand-written call: write the interface token, issue transaction code 3,
                // rethrow any remote exception through readException, then read the reply string.
                try {
                    parcel1.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    aidlInterface.a.transact(3, parcel1, parcel2, 0);
                    parcel2.readException();
                    str = parcel2.readString();
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }

                return str;
            }

            @Override
            public z3 asInterface(IBinder iBinder) {
                return z3.a_2.a(iBinder);
            }
        };
    }
}
