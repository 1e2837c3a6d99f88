// Stand-in for the Umeng push SDK's JUTrack: its debug switch (push tracking records nothing here).
package com.umeng.message.common.impl;

public class JUTrack {
    public static boolean DEBUG;
}
