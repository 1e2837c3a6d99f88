/*
 * Callback for a disconnect's outcome: success, or an error with a non-null error code.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.wifiutils.wifiDisconnect.DisconnectionErrorCode;

public interface DisconnectionCallback {

    void success();

    void onDisconnectionError(@NonNull DisconnectionErrorCode errorCode);
}
