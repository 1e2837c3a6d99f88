/*
 * Keeps a daily notification record: a count, a dayFirst time, a module name and the last time. Of
 * these, only last is also persisted through TimestampPrefs, under the LAST_TIME key.
 */
package com.galbelix.notification.data;

import androidx.annotation.Keep;

import unnamed.TimestampPrefs;

/**
 * <p>
 * 每日通知条数
 */

@Keep
public class DailyNotifyData {
    public static String LAST_TIME = "LAST_TIME_SHOW_NOTIFICATION_DIALOG";

    public int count;
    public long dayFirst;
    //上次通知时间
    public long last;

    public String module;

    public DailyNotifyData() {
    }

    public int getCount() {
        return count;
    }

    public long getDayFirst() {
        return dayFirst;
    }

    public long getLast() {
        // A value of 0 counts as not yet loaded, so the stored timestamp is read. If storage also
        // holds 0, it is read again on every call.
        if (last == 0) {
            last = TimestampPrefs.readTimestamp(LAST_TIME);
        }
        return last;
    }

    public String getModule() {
        return module;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDayFirst(long dayFirst) {
        this.dayFirst = dayFirst;
    }

    public void setLast(long last) {
        TimestampPrefs.writeTimestamp(LAST_TIME,last);
        this.last = last;
    }

    public void setModule(String module) {
        this.module = module;
    }

}
