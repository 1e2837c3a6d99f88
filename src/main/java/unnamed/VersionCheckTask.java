/*
 * Acts as a node in a CollectorNode chain that checks, for each CheckAdType, the version read by
 * readStaticFields from that type's file name. isSupported returns true at the first type whose
 * known version code is below its required new version code. Before returning, it warns with ten
 * long toasts and a VersionToastTask delayed by 10000 ms. initialize records for each type the
 * version name, or a missing entry, plus the expected version. It then adds a summary entry: 100
 * when nothing was missing, or -1 with the list of missing keys. getKey returns null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.sceneadsdk.debug.check.CheckAdType;
import com.obraren.sceneadsdk.debug.check.VersionAccessError;

import java.util.Arrays;
import java.util.List;

public class VersionCheckTask extends CollectorNode {

    private final List<CheckAdType> adTypes;

    public VersionCheckTask(CollectorNode nextTask) {
        super(nextTask);
        // Built once from every CheckAdType value, in enum order, which is also the order the
        // checks run.
        adTypes = Arrays.asList(CheckAdType.values());
    }


    @Override
    public boolean isSupported(Context context) {
        for (CheckAdType checkAdType : adTypes) {
            AdVersionRegistry.TargetInfo version = readStaticFields(checkAdType.getFileName());
            // A null version does not count as outdated here; only a known code lower than the
            // required one triggers the warning.
            if (version != null && version.code < checkAdType.getNewVersionCode()) {
                String adName = checkAdType.getName();
                String error = StringDecoder.decode("") + adName + StringDecoder.decode("") + checkAdType.getVersion();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                // Schedules one more message 10000 ms later. The method then returns true without
                // checking the remaining types.
                AsyncLoader.runDelayed(new VersionToastTask(error), 10000L);
                return true;
            }
        }
        return false;
    }

    @Override
    public void initialize(Context context) {
        StringBuilder errorAd = new StringBuilder();
        for (CheckAdType checkAdType : adTypes) {
            AdVersionRegistry.TargetInfo version = readStaticFields(checkAdType.getFileName());
            String key = checkAdType.getName() + StringDecoder.decode("");
            if (version == null) {
                addEntryWithSuffix(key);
                errorAd.append(StringDecoder.decode("")).append(key).append(',');
            } else {
                String valueName = version.getName();
                addItem(key, valueName);
            }

            String typeVersion = checkAdType.getVersion();
            if (TextUtils.isEmpty(typeVersion)) {
                // An empty expected version returns from initialize at once, so the later types
                // and the summary entry are not added.
                return;
            }
            addErrorEntry(key, typeVersion);
        }

        String key = StringDecoder.decode("");
        if (TextUtils.isEmpty(errorAd)) {
            addIntEntry(key, 100, StringDecoder.decode(""));
        } else {
            // The substring drops the ',' appended after the last missing key, so a buffer ending
            // "B," gives text ending "B".
            addIntEntry(key, -1, errorAd.substring(0, errorAd.length() - 1));
        }
    }

    @Override
    public String getKey() {
        return null;
    }

    /**
     * Always throws VersionAccessError with the given message and never returns normally.
     */
    public static void throwVersionError(String error) {
        throw new VersionAccessError(error);
    }

}
