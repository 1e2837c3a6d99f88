package com.lorvaria.base.utils;

import com.blankj.utilcode.util.RomUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机 ROM 类型与其主版本号
 */
public class OSUtilsEx {

    public enum ROM {
        MIUI, EMUI, FLYME, COLOROS, FUNTOUCHOS, OTHER;

        private int baseVersion = -1;

        /**
         * ROM 主版本号，无法识别时为 -1
         */
        public int getBaseVersion() {
            return baseVersion;
        }
    }

    private static ROM romType;

    public static synchronized ROM getRomType() {
        if (romType != null) {
            return romType;
        }
        if (RomUtils.isXiaomi()) {
            romType = ROM.MIUI;
        } else if (RomUtils.isHuawei()) {
            romType = ROM.EMUI;
        } else if (RomUtils.isMeizu()) {
            romType = ROM.FLYME;
        } else if (RomUtils.isOppo()) {
            romType = ROM.COLOROS;
        } else if (RomUtils.isVivo()) {
            romType = ROM.FUNTOUCHOS;
        } else {
            romType = ROM.OTHER;
        }
        if (romType != ROM.OTHER) {
            Matcher matcher = Pattern.compile("\\d+").matcher(String.valueOf(RomUtils.getRomInfo().getVersion()));
            if (matcher.find()) {
                romType.baseVersion = Integer.parseInt(matcher.group());
            }
        }
        return romType;
    }
}
