/*
 * Test screen where each labelled TextView opens one cleaner feature, either by starting its
 * activity directly or through a RouterFacade route with extras. Some buttons first ask for a
 * permission.
 */
package com.lorvaria.cleaner.launch

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.cleaner.app.R
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity
import com.lorvaria.cleaner.utils.PermissionUtils
import unnamed.PermissionRequester
import unnamed.RouterFacade
import unnamed.StringDecoder

class TestMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<TextView>(R.id.tvAppManager).setOnClickListener {
            // AppManageActivity is started only from the callback of the usage-stats permission
            // request, so the screen opens after that request completes.
            PermissionUtils.instance().requestUsageStatsPermission(this) {
                startActivity(Intent(this, AppManageActivity::class.java))
            }
        }

        findViewById<TextView>(R.id.tvPhotoAlbum).setOnClickListener {
            startActivity(Intent(this, DuplicatePhotoActivity::class.java))
        }

        findViewById<TextView>(R.id.tvVirus).setOnClickListener {
            startActivity(Intent(this, NewAntivirusActivity::class.java))
        }

        findViewById<TextView>(R.id.tvPermission).setOnClickListener {
            // Requests every permission handled by PermissionRequester. The callback is empty, so
            // nothing opens afterwards.
            PermissionRequester.requestAllPermissions(this) {

            }
        }

        findViewById<TextView>(R.id.tvWeChat).setOnClickListener {
            startActivity(Intent(this, WechatCleanActivity::class.java))
        }

        findViewById<TextView>(R.id.tvShortVideo).setOnClickListener {
            startActivity(Intent(this, ShortVideoCleanActivity::class.java))
        }

        // The network feature is reached through a router path with four boolean extras and two
        // string extras rather than by an activity class.
        findViewById<TextView>(R.id.tvNetwork).setOnClickListener {
            RouterFacade.getInstance()
                .buildPath(StringDecoder.decode(""))
                .withBoolean(StringDecoder.decode(""), true)
                .withBoolean(StringDecoder.decode(""), false)
                .withBoolean(StringDecoder.decode(""), true)
                .withBoolean(StringDecoder.decode(""), true)
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .navigation()
        }

        // The power-saving and cool-down buttons both start NewCpuCoolerActivity without extras,
        // so they open the same screen.
        findViewById<TextView>(R.id.tvPowerSaving).setOnClickListener {
            startActivity(Intent(this, NewCpuCoolerActivity::class.java))
        }

        findViewById<TextView>(R.id.tvCoolDown).setOnClickListener {
            startActivity(Intent(this, NewCpuCoolerActivity::class.java))
        }

        // The boost route carries an int extra of 1 and five string extras.
        findViewById<TextView>(R.id.tvBoost).setOnClickListener {
             RouterFacade.getInstance()
                 .buildPath(StringDecoder.decode(""))
                 .withInt(StringDecoder.decode(""), 1)
                 .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                 .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                 .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                 .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                 .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                 .navigation()
        }
    }

}
