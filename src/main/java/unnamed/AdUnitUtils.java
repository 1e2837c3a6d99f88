/*
 * Turns product identifiers into reward-unit strings and puts them into text. resolveUnit picks a
 * unit from the numeric range an identifier falls in. getCurrentUnit reads the unit from the SDK
 * parameters, falls back to fixed strings, and keeps the result in a static field that later calls
 * reuse. applyUnit and replaceUnitPlaceholder put that unit in place of a placeholder pattern.
 * replacePackagePlaceholder does the same with the app name, which it looks up once and then
 * keeps.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class AdUnitUtils {
    public static final String unitPlaceholder = StringDecoder.decode("");
    public static final String packagePlaceholder = StringDecoder.decode("");
    /**
     * Filled by getCurrentUnit; once non-empty it is returned directly and the SDK is not read
     * again. It is public, so other code can overwrite it.
     */
    public static String cachedRewardUnit;
    public static String unitFor15100 = StringDecoder.decode("");
    public static String unitFor14000 = StringDecoder.decode("");
    public static String unitFor15000 = StringDecoder.decode("");
    public static String unitForDefault = StringDecoder.decode("");
    public static String unitFor17400 = StringDecoder.decode("");
    private static String cachedPackageName;

    /**
     * 根据prdid获取奖励单位
     *
     */
    public static String resolveUnit(String rewardUnit) {
        if (StringUtils.isTrimEmpty(rewardUnit)) {
            return rewardUnit;
        }

        String resolvedUnit = rewardUnit;
        try {
            int prdid = Integer.parseInt(rewardUnit);
            if (prdid >= 14000 && prdid <= 14499) {
                resolvedUnit = unitFor14000;
            } else if (prdid >= 15100 && prdid <= 15999) {
                resolvedUnit = unitFor15100;
            } else if (prdid >= -1 && prdid <= 1499) {
                resolvedUnit = unitForDefault;
            } else if (prdid >= 15000 && prdid <= 15099) {
                resolvedUnit = unitFor15000;
            } else if (prdid >= 17400 && prdid <= 17499) {
                resolvedUnit = unitFor17400;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resolvedUnit;
    }

    /**
     * The first call with a non-empty result fixes the unit for the rest of the process, because
     * cachedRewardUnit is checked first.
     */
    public static String getCurrentUnit() {
        if (!TextUtils.isEmpty(cachedRewardUnit)) {
            return cachedRewardUnit;
        }

        String rewardUnit = "";

        String prdid = SceneAdSdk.getPrdid();
        if (SceneAdSdk.getParams() != null) {
            rewardUnit = SceneAdSdk.getParams().getRewardUnit();
        }
        // Used when there are no SDK params or they carry an empty unit: a default string, swapped
        // for another one when the prdid matches one fixed value.
        if (TextUtils.isEmpty(rewardUnit)) {
            rewardUnit = StringDecoder.decode("");
            if (StringDecoder.decode("").equals(prdid)) {
                rewardUnit = StringDecoder.decode("");
            }
        }
        cachedRewardUnit = rewardUnit;
        return rewardUnit;
    }

    /**
     * True only when the SDK prdid parses to a number from 14000 to 14499, the same range as the
     * first branch of resolveUnit. A prdid that is not numeric gives false.
     */
    public static boolean isSpecialPrdid() {
        boolean rewardUnit = false;

        try {
            int prdid = Integer.valueOf(SceneAdSdk.getPrdid());
            if (prdid >= 14000 && prdid <= 14499) {
                rewardUnit = true;
            }
        } catch (NumberFormatException e) {
        }
        return rewardUnit;
    }

    public static String replacePackagePlaceholder(Context context, String xmlString) {

        // A null context or empty text is returned as is, so no app-name lookup happens.
        if (context == null || TextUtils.isEmpty(xmlString)) {
            return xmlString;
        }

        // The name is looked up only while the field is empty, so an empty result is looked up
        // again on the next call.
        if (TextUtils.isEmpty(cachedPackageName)) {
            cachedPackageName = AppUtils2.getAppNameByPackage(context, context.getPackageName());
        }
        // replaceAll reads the placeholder as a regular expression, and it treats '$' and '\' in
        // the app name as special.
        return xmlString.replaceAll(packagePlaceholder, cachedPackageName);
    }

    public static void replaceUnitPlaceholder(TextView view) {
        if (view == null) {
            return;
        }

        CharSequence charSequence = view.getText();
        // Only plain String text is replaced; styled text such as a Spanned is left untouched.
        if (charSequence instanceof String) {
            String replaced = ((String) charSequence).replaceAll(unitPlaceholder, getCurrentUnit());
            view.setText(replaced);
        }
    }

    public static String applyUnit(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        return str.replaceAll(unitPlaceholder, getCurrentUnit());
    }

}
