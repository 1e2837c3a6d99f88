// Stand-in for the AppLog (Rangers) SDK's options class u0 (its obfuscated name), handed to the view sorter.
package com.bytedance.applog;

public class u0 {
}
