/*
 * Callback that receives a code limited by the @UUIDType annotation, together with a UUID string.
 */
package unnamed;

import com.sdk.engine.UUIDType;

public interface UuidResultListener {
    void onResult(@UUIDType int code, String uuid);
}
