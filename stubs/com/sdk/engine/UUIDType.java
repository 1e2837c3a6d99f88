// Stand-in for the device-id SDK's UUIDType: marks an int as one of its result codes.
package com.sdk.engine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UUIDType {
}
