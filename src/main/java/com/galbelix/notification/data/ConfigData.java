/*
 * Holds a list of per-entry settings plus a minTime value, with plain getters and setters and no
 * validation. Each ConfigDTO entry carries an id, a prdId string and integer fields for push type,
 * message type, effect, daily maximum and interval. @Keep stops code shrinking from removing or
 * renaming these classes and their members, so the field names stay as written.
 */
package com.galbelix.notification.data;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ConfigData {
    /**
     * Null until setConfig is called; getConfig hands back this same list reference, so a caller
     * that changes the list changes this object's state.
     */
    private List<ConfigDTO> config;
    private int minTime;

    public List<ConfigDTO> getConfig() {
        return config;
    }

    public int getMinTime() {
        return minTime;
    }

    public void setConfig(List<ConfigDTO> config) {
        this.config = config;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    @Override
    public String toString() {
        // Uses the list's own toString, so each entry prints through ConfigDTO.toString, and a
        // null list prints as null.
        return "ConfigData{" +
                "minTime=" + minTime +
                ", config=" + config +
                '}';
    }

    @Keep
    public static class ConfigDTO {

        private int id;
        private String prdId;
        private int pushType;
        private int msgType;
        private int newEffect;

        private int dayMax;

        private int interval;

        public int getDayMax() {
            return dayMax;
        }

        public int getId() {
            return id;
        }

        public int getInterval() {
            return interval;
        }

        public int getMsgType() {
            return msgType;
        }

        public int getNewEffect() {
            return newEffect;
        }

        public String getPrdId() {
            return prdId;
        }

        public int getPushType() {
            return pushType;
        }

        public void setDayMax(int dayMax) {
            this.dayMax = dayMax;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setNewEffect(int newEffect) {
            this.newEffect = newEffect;
        }

        public void setPrdId(String prdId) {
            this.prdId = prdId;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        @Override
        public String toString() {
            // prdId is wrapped in single quotes, so a null value prints as 'null'.
            return "ConfigDTO{" +
                    "id=" + id +
                    ", prdId='" + prdId + '\'' +
                    ", pushType=" + pushType +
                    ", msgType=" + msgType +
                    ", newEffect=" + newEffect +
                    ", dayMax=" + dayMax +
                    ", interval=" + interval +
                    '}';
        }
    }
}
