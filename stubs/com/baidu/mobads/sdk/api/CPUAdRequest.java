// Stand-in for the Baidu ads SDK's CPUAdRequest: extra parameters of a content feed request.
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
}
