// Stand-in for the UROI stats SDK's UROIAdEnum: the kinds of ad events the app reports.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {

    public enum ADN {
        bytedance_pangle,
        gdt,
        baidu,
        other
    }

    public enum Operate {
        ad_show,
        ad_click
    }

    public enum UnionType {
        waterfall_target,
        unknown_price
    }
}
