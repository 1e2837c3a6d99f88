// Stand-in for the AppLog (Rangers) SDK's x3 (obfuscated name): the binder interface of Samsung's DeviceIdService.
package com.bytedance.applog;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface x3 extends IInterface {
    String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

    class a_2 {
        public static x3 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof x3) {
                return (x3) local;
            }
            return new a_3(binder);
        }

        public static class a_3 implements x3 {
            private final IBinder binder;

            public a_3(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            // Asks the service for the OAID (its first transaction).
            public String a() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
