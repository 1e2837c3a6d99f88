// Stand-in for the AppLog (Rangers) SDK's class x2 (obfuscated name): its network-type enum a_2.
package com.bytedance.applog;

public class x2 {

    public enum a_2 {
        UNKNOWN(0);

        public final int a;

        a_2(int value) {
            this.a = value;
        }
    }
}
