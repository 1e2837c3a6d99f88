/*
 * Collector node that reports whether an analytics SDK is present and usable. It first looks up a
 * class and, if it is absent, records only an entry for its key and stops. Otherwise it records
 * version info and a description. It then reads the app key and secret from SceneAdSdk parameters
 * and checks a second class. Finally it records status 100 when nothing is missing, or -1 with an
 * assembled tip message.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public final class UmengSdkInitializer extends CollectorNode {
    public UmengSdkInitializer(CollectorNode parent) {
        super(parent);
    }

    @Override
    public String getKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDescription() {
        return StringDecoder.decode("");
    }

    @Override
    public void initialize(Context context) {
        try {
            // A missing class ends the check early, recording just the key through
            // addEntryWithSuffix.
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            addEntryWithSuffix(getKey());
            return;
        }
        // readStaticFields may return null, in which case no version item is added.
        AdVersionRegistry.TargetInfo targetInfo = readStaticFields(StringDecoder.decode(""));
        if (targetInfo != null) {
            addItem(getKey(), targetInfo.name);
        }
        addValue(getDescription());

        SceneAdParams params = SceneAdSdk.getParams();
        // Empty defaults make absent parameters count the same as empty credentials.
        String umAppKey = "";
        String umAppSecret = "";
        if (params != null) {
            umAppKey = params.getUmAppKey();
        }
        if (params != null) {
            umAppSecret = params.getUmAppSecret();
        }
        boolean isNullAppKey = TextUtils.isEmpty(umAppKey);
        boolean isNullAppSecret = TextUtils.isEmpty(umAppSecret);

        boolean isStatusSdkNotImport = false;
        try {
            // Unlike the first lookup, a missing class here only sets a flag and the check
            // continues.
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            isStatusSdkNotImport = true;
        }

        // 提示
        String tipsPrefix = StringDecoder.decode("");
        String tips = null;
        // The tip starts with the prefix when either credential is empty; a missing second class
        // then starts a tip or appends to the one already begun.
        if (isNullAppKey || isNullAppSecret) {
            tips = tipsPrefix + StringDecoder.decode("");
        }
        if (isStatusSdkNotImport) {
            if (TextUtils.isEmpty(tips)) {
                tips = tipsPrefix + StringDecoder.decode("");
            } else {
                tips += StringDecoder.decode("");
            }
        }
        // An empty tip means every check passed, giving status 100; otherwise the status is -1 and
        // the tip is the message.
        if (TextUtils.isEmpty(tips)) {
            // 可用
            addIntEntry(StringDecoder.decode(""), 100, StringDecoder.decode(""));
        } else {
            // 错误
            addIntEntry(StringDecoder.decode(""), -1, tips);
        }
    }
}
