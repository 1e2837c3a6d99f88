/*
 * Mutable public-field holder for a request result; MaterialTm reads only its data field, as JSON
 * text.
 */
package com.bx.adsdk.bean;

import unnamed.ResponsCallback;

public class ResponsBean {

    public ResponsCallback mCallback;

    public String responsStr;

    public String data;

    public String desc;

    public String code;

    public Exception mException;
}
