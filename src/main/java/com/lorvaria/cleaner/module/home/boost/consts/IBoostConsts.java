/*
 * Constants for the boost feature: an ad slot id, status values, decoded config keys, memory
 * thresholds, numeric result codes and a one-entry package list. The interface declares no
 * methods; the constants are read where boost logic uses them.
 */
package com.lorvaria.cleaner.module.home.boost.consts;

import java.util.ArrayList;

import unnamed.StringDecoder;

public interface IBoostConsts {

    interface AdSlotConsts {

        String adSlotId = StringDecoder.decode("");
    }

    interface StatusConsts {

        /**
         * The four status values are distinct, from 1 to 4.
         */
        int STATUS_1 = 1;
        int STATUS_2 = 2;

        int STATUS_3 = 3;
        int STATUS_4 = 4;


    }


    interface ConfigKeyConsts {

        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
        String KEY_3 = StringDecoder.decode("");
        String KEY_4 = StringDecoder.decode("");
        String KEY_5 = StringDecoder.decode("");
        String KEY_6 = StringDecoder.decode("");
        String KEY_7 = StringDecoder.decode("");
    }

    interface MemoryThresholdConsts {
        /**
         * LEVEL_MIN and LEVEL_FIRST share the value 1, so a comparison cannot tell them apart.
         */
        int LEVEL_MIN = 1;
        int LEVEL_FIRST = 1;
        int LEVEL_SECOND = 2;

        double PERCENT_LOW = 40.0;
        double PERCENT_HIGH = 60.0;
        int COUNT_MIN = 2;
        int STEP = 1;

        /**
         * The product is computed in int arithmetic and then widened to double. Here 100 MB is
         * 104,857,600 and 300 MB is 314,572,800, both below Integer.MAX_VALUE, so neither
         * overflows.
         */
        double SIZE_100MB = 100 * 1024 * 1024;
        double SIZE_300MB = 300 * 1024 * 1024;
        int COUNT_MAX = 2;
    }

    /**
     * 加速结果码
     */
    interface ResultCodeConsts {
        /**
         * Each code equals the number in its name, and all nineteen are distinct even though they
         * are not declared in numeric order, so they can safely serve as switch cases.
         */
        int CODE_30400 = 30400;
        int CODE_30100 = 30100;

        int CODE_30101 = 30101;


        int CODE_30102 = 30102;

        int CODE_30200 = 30200;

        int CODE_30202 = 30202;
        int CODE_30201 = 30201;

        int CODE_30300 = 30300;
        int CODE_30301 = 30301;

        int CODE_30401 = 30401;
        int CODE_30402 = 30402;
        int CODE_30403 = 30403;
        int CODE_30505 = 30505;
        int CODE_30504 = 30504;
        int CODE_30506 = 30506;
        int CODE_30507 = 30507;
        int CODE_30700 = 30700;
        int CODE_30600 = 30600;
        int CODE_30701 = 30701;
    }

    /**
     * A mutable shared list holding one decoded entry, filled by the instance initializer.
     */
    ArrayList<String> boostPackages = new ArrayList<String>() {
        {
            add(StringDecoder.decode(""));
        }
    };
}
