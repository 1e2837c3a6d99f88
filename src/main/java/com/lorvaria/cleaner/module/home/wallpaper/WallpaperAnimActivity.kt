/*
 * Shows an overlay screen and can move its view_bg view up or down using a float passed in the
 * launching intent. After 2.5 seconds it opens NewQuickenActivity with one string extra and then
 * closes itself.
 */
package com.lorvaria.cleaner.module.home.wallpaper

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.StringDecoder

class WallpaperAnimActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper_anim)

        // If the extra is missing, the value defaults to 0f, and 0f leaves the layout's own bias
        // as it is.
        val bias = intent.getFloatExtra(StringDecoder.decode(""), 0f)

        if (bias != 0f) {  // 设置百分比
            // Cloning copies every current constraint from rootView, so applying the set changes
            // only the bias of view_bg.
            ConstraintSet().also {
                it.clone(findViewById<ConstraintLayout>(R.id.rootView))
                // The extra is taken as a pixel offset and turned into a fraction of the app
                // screen height, e.g. 960 / 1920 = 0.5.
                it.setVerticalBias(R.id.view_bg, bias / ScreenUtils.getAppScreenHeight())
            }.applyTo(findViewById<ConstraintLayout>(R.id.rootView))
        }

        // lifecycleScope cancels this coroutine if the activity is destroyed during the delay, so
        // no jump happens in that case.
        lifecycleScope.launch {//蒙层延迟自动消失
            delay(2500)
            Intent(this@WallpaperAnimActivity, NewQuickenActivity::class.java).also {//跳转加速
                it.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                startActivity(it)
            }
            // Finishing keeps this overlay off the back stack, so going back from
            // NewQuickenActivity does not show it again.
            finish()
        }
    }

}
