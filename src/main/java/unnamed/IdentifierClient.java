/*
 * Asks an external service, reached through the binder handled by ServiceConnector, for three
 * identifiers, one per action string. parseIdentifiers runs queryIdentifier three times on the
 * same binder. Each query sends the app's package name, the SHA1 of its first signing certificate
 * and the action through queryService. createServiceIntent names the component and action used to
 * reach the service, and isSupported reports whether that service's package is installed with a
 * version of at least 1.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import java.security.MessageDigest;

public class IdentifierClient extends ServiceConnector {
    private String signatureHash;

    public IdentifierClient(Context context) {
        super(context);
    }

    private final String queryIdentifier(IBinder binder, String action) {
        if (TextUtils.isEmpty(packageName)) {
            // When the inherited package name is empty, the context's own package name is used.
            this.packageName = this.context.getPackageName();
        }

        // SHA1 of the app's signing certificate, as lowercase hex
        if (TextUtils.isEmpty(signatureHash)) {
            try {
                PackageInfo appInfo = this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                Signature[] signatures;
                if (appInfo != null
                        && (signatures = appInfo.signatures) != null
                        && signatures.length > 0) {
                    Signature signature = signatures[0];

                    byte[] signatureBytes = signature.toByteArray();
                    MessageDigest md = MessageDigest.getInstance("SHA1");
                    if (md != null) {
                        byte[] digestBytes = md.digest(signatureBytes);
                        StringBuilder sb = new StringBuilder();
                        for (byte digestByte : digestBytes) {
                            // OR-ing 0x100 forces three hex digits and substring(1, 3) keeps the
                            // last two, which preserves leading zeros: 0x0A gives "10a", then
                            // "0a".
                            sb.append(Integer.toHexString(digestByte & 0xFF | 0x100).substring(1, 3));
                        }

                        this.signatureHash = sb.toString();
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        return queryService(
                action,
                binder,
                KeyResolver.resolve(93),
                1,
                new Object[] {packageName, signatureHash, action}
        );
    }

    @Override
    public Intent createServiceIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(KeyResolver.resolve(87), KeyResolver.resolve(88)));
        intent.setAction(KeyResolver.resolve(89));
        return intent;
    }

    @Override
    public ServiceResult parseIdentifiers(IBinder binder) {
        ServiceResult result = new ServiceResult();
        result.firstId = queryIdentifier(binder, KeyResolver.resolve(90));
        result.secondId = queryIdentifier(binder, KeyResolver.resolve(91));
        result.thirdId = queryIdentifier(binder, KeyResolver.resolve(92));
        return result;
    }

    @Override
    public synchronized boolean isSupported() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(KeyResolver.resolve(87), 0);
            // getLongVersionCode exists only from API 28, so older releases read the int
            // versionCode field. A missing package throws, which yields false.
            if (Build.VERSION.SDK_INT >= 28) {
                return info != null && info.getLongVersionCode() >= 1;
            } else {
                return info != null && info.versionCode >= 1;
            }
        } catch (Throwable ignored) {
            return false;
        }
    }
}
