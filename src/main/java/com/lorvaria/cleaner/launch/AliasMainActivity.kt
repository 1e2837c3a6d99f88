/*
 * Forwards straight to CleanerADStartActivity, records in LaunchConfig that the alias started the
 * app, then closes itself.
 */
package com.lorvaria.cleaner.launch

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.LaunchConfig

/**
 * 说明：闪屏页
 */
class AliasMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(-1, -1)
        super.onCreate(savedInstanceState)
        val intent = Intent(this, CleanerADStartActivity::class.java)
        startActivity(intent)
        LaunchConfig.setAliasLaunched(true)
        finish()
    }
}
