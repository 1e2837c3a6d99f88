/*
 * Uses the same layout and text as the home first-start dialog, but requests no permissions
 * itself. It only reports the user's choice through onResult: true for the confirm button, false
 * for cancel. Because it cannot be cancelled, a value is reported only when one of the two buttons
 * is pressed.
 */
package com.lorvaria.cleaner.module.permission

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.lorvaria.cleaner.R

/**
 * 首次启动的权限说明弹窗（样式 3）：回调用户是否点了"允许"
 */
class FirstStartPermissionStyle3Dialog(
    activity: Activity,
    private val onResult: (Boolean) -> Unit
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tools_dialog_permission)
        setCancelable(false)
        findViewById<TextView>(R.id.tv_permission_title)?.setText(R.string.tools_permission_title)
        findViewById<TextView>(R.id.tv_permission_content)?.setText(R.string.tools_permission_first_start)
        findViewById<TextView>(R.id.tv_permission_ok)?.setOnClickListener {
            dismiss()
            onResult(true)
        }
        findViewById<TextView>(R.id.tv_permission_cancel)?.setOnClickListener {
            dismiss()
            onResult(false)
        }
    }
}
