/*
 * Holds one configuration entry as a key string and a value string. Both are mutable through
 * setters and stay null until set.
 */
package com.lorvaria.cleaner.module.home.index.model.bean;

/**
 * 服务端下发的一条通用配置
 */
public class ConfigBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
