/*
 * Reads colors, dimensions and drawables through the context of CommonApp's instance. Any
 * Exception becomes a fallback value instead of being thrown.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.lorvaria.base.CommonApp

object ResourceHelper {

    @JvmStatic
    fun getColor(@ColorRes colorRes: Int, @ColorInt default: Int = Color.WHITE): Int {
        try {
            return ContextCompat.getColor(CommonApp.Companion.getInstance().getContext(), colorRes)
        } catch (e: Exception) {
        }
        return default
    }

    @JvmStatic
    @JvmOverloads
    fun getDimension(@DimenRes dimenRes: Int, default: Float = 0f): Float {
        try {
            // A null resources object also yields default, as does any thrown Exception.
            return CommonApp.Companion.getInstance().getContext().resources?.getDimension(dimenRes) ?: return default
        } catch (e: Exception) {
        }
        return default
    }

    @JvmStatic
    fun getDrawable(@DrawableRes drawableRes: Int): Drawable? {
        try {
            return ContextCompat.getDrawable(CommonApp.Companion.getInstance().getContext(), drawableRes)
        } catch (e: Exception) {
        }
        // The drawable fallback is null, so callers must handle a missing image.
        return null
    }



}
