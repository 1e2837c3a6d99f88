/*
 * Converts between dp and pixels using the system display density. The static methods read the
 * density on every call, while an instance reads it once and keeps it.
 */
package unnamed;

import android.content.res.Resources;

/**
 * 将dp和像素相互转化的一个类，避免开发中大量的代码编写
 * 在开发中涉及大量的dp和px转换的时候，使用这个类，能够减少计算量
 */
public class DensityHelper {

    public float density;

    {
        // The density is read once when the object is built, so the instance methods never see
        // later density changes.
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * dp转px
     * px=dp*像素密度(这一步就是像素密度放大了dp数倍变为px）+0.5f(四舍五入)
     */
    public static int dpToPx(float dp) {
        final float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    public static float pxToDp(int px) {
        final float density = Resources.getSystem().getDisplayMetrics().density;
        // The result is left fractional, with no rounding.
        return px / density;
    }

    /**
     * 将dp转换为px，使用创建对象时记录的像素密度
     */
    public int scaleDpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * 将px转换为dp，使用创建对象时记录的像素密度
     */
    public float scalePxToDp(int px) {
        return px / density;
    }
}
