/*
 * Routed screen that prints a decoded label followed by one string extra from its launching
 * intent, then inflates the modular UI layout.
 */
package com.lorvaria.cleaner.modular

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.cleaner.R
import unnamed.StringDecoder

@Route(path = "/clean/ModularUiActivity")
class ModularUiActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the intent lacks that extra, getStringExtra returns null and the printed line ends
        // in "null".
        println(StringDecoder.decode("") + intent.getStringExtra(StringDecoder.decode("")))
        setContentView(R.layout.activity_modular_ui)
    }
}
