// Stand-in for the AppLog (Rangers) SDK's z3 (obfuscated name): the binder interface of Asus's SupplementaryDID service.
package com.bytedance.applog;

import android.os.IBinder;
import android.os.IInterface;

public interface z3 extends IInterface {
    String DESCRIPTOR = "com.asus.msa.SupplementaryDID.IDidAidlInterface";

    class a_2 {
        public static z3 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof z3) {
                return (z3) local;
            }
            return new a_3(binder);
        }

        public static class a_3 implements z3 {
            public final IBinder a;

            public a_3(IBinder binder) {
                this.a = binder;
            }

            @Override
            public IBinder asBinder() {
                return a;
            }
        }
    }
}
