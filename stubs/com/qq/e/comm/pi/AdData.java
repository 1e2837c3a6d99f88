// Stand-in for the GDT (Tencent ads) SDK's AdData: the bid facts of a loaded ad.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
