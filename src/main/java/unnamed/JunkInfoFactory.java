/*
 * Supplies the junk-clean screen with severity colours by junk size and with the list of junk
 * categories to show. buildJunkCleanInfos and buildJunkTypes use the same order: cache, residual
 * files, APK files, then memory and big files when their checks allow. The first returns display
 * entries with name and icon, the second bare types.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 垃圾信息工具类
 */
public class JunkInfoFactory {

    /**
     * Thresholds in bytes: 60 MiB is 62,914,560 and 20 MiB is 20,971,520. Example: 30 MiB gives
     * the level-two colour; 19 MiB or zero gives level one.
     */
    public static int getLevelColor(Resources res, long junkSize) {
        if (junkSize >= 60 * 1024 * 1024L) {
            return res.getColor(R.color.common_level_three_color);
        } else if (junkSize >= 20 * 1024 * 1024L) {
            return res.getColor(R.color.common_level_two_color);
        } else {
            // 这里也包含了不需要清理的情况
            return res.getColor(R.color.common_level_one_color);
        }
    }

    /**
     * Picks a colour when a size crosses a threshold downward: old 70 MiB to new 50 MiB gives
     * level three, old 25 MiB to new 10 MiB gives level two, a non-positive new size otherwise
     * gives level one, and old 50 MiB to new 30 MiB returns 0. Checks run in order, so 70 MiB to 0
     * gives level three.
     */
    public static int getLevelColorForChange(Resources res, long oldJunkSize, long newJunkSize) {
        if (newJunkSize < 60 * 1024 * 1024L && oldJunkSize >= 60 * 1024 * 1024L) {
            return res.getColor(R.color.common_level_three_color);
        } else if (newJunkSize < 20 * 1024 * 1024L && oldJunkSize >= 20 * 1024 * 1024L) {
            return res.getColor(R.color.common_level_two_color);
        } else if (newJunkSize <= 0) {
            return res.getColor(R.color.common_level_one_color);
        } else {
            return 0;
        }
    }

    public static List<JunkCleanInfo> buildJunkCleanInfos(Context context){
        List<JunkCleanInfo> datas = new ArrayList<>();
        Resources resources = context.getResources();


        JunkCleanInfo junkCleanInfo = new JunkCleanInfo();
        junkCleanInfo.setType(IJunkType.CACHE);
        junkCleanInfo.setName(resources.getString(R.string.junk_type_cache));
        junkCleanInfo.setIcon(R.mipmap.junk_clean_cache);
        datas.add(junkCleanInfo);

        junkCleanInfo = new JunkCleanInfo();
        junkCleanInfo.setType(IJunkType.RESIDUAL_FILE);
        junkCleanInfo.setName(resources.getString(R.string.junk_type_residual_file));
        junkCleanInfo.setIcon(R.mipmap.junk_clean_residual_files);
        datas.add(junkCleanInfo);



        junkCleanInfo = new JunkCleanInfo();
        junkCleanInfo.setType(IJunkType.APK_FILE);
        junkCleanInfo.setName(resources.getString(R.string.junk_type_apk));
        junkCleanInfo.setIcon(R.mipmap.junk_clean_apk);
        datas.add(junkCleanInfo);

        // 运行内存
        if (AdUtils.isMemoryEnabled(context)) {
            // The memory entry is added only when memory is enabled for the context.
            junkCleanInfo = new JunkCleanInfo();
            junkCleanInfo.setType(IJunkType.MEMORY);
            junkCleanInfo.setName(resources.getString(R.string.junk_type_memory));
            junkCleanInfo.setIcon(R.mipmap.junk_clean_memory);
            datas.add(junkCleanInfo);
        }
        // The big-file entry is added only when isBigFileEnabled returns false.
        if (!AdUtils.isBigFileEnabled(context)) {
            junkCleanInfo = new JunkCleanInfo();
            junkCleanInfo.setType(IJunkType.BIG_FILE);
            junkCleanInfo.setName(resources.getString(R.string.junk_type_big_file));
            junkCleanInfo.setIcon(R.mipmap.junk_clean_bigfile);
            datas.add(junkCleanInfo);
        }
        return datas;
    }

    public static List<IJunkType> buildJunkTypes(Context context) {
        List<IJunkType> datas = new ArrayList<>();

        // Same checks and order as buildJunkCleanInfos.
        boolean memoryEnabled = AdUtils.isMemoryEnabled(context);

        datas.add(IJunkType.CACHE);
        datas.add(IJunkType.RESIDUAL_FILE);
        datas.add(IJunkType.APK_FILE);

        if (memoryEnabled) {
            datas.add(IJunkType.MEMORY);
        }
        if (!AdUtils.isBigFileEnabled(context)) {
            datas.add(IJunkType.BIG_FILE);

        }
        return datas;
    }
}
