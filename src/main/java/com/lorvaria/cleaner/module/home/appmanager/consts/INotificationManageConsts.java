/*
 * Constants for notification-bar management: a list of package-name strings built when the nested
 * interface is first used, plus a nested interface that declares no members.
 */
package com.lorvaria.cleaner.module.home.appmanager.consts;

import java.util.ArrayList;

import unnamed.StringDecoder;

public interface INotificationManageConsts {

    /**
     * “通知栏管理”相关的包名列表
     */
    interface PACKAGENAME {

        /**
         * Anonymous ArrayList subclass whose instance initializer adds 23 decoded strings in
         * order. The field is final, but the list itself can still be changed, and any change is
         * seen by every reader of this shared constant.
         */
        ArrayList<String> packageNames = new ArrayList<String>() {
            {
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
            }
        };
    }

    interface ReservedConsts {


    }
}
