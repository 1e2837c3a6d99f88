/*
 * Non-cancelable first-visit prompt on the home screen that reuses the permission dialog layout.
 * The confirm button asks PermissionHelper2 for every permission with the given callback. The
 * cancel button reports RESULT_LATER to that callback, not a denial.
 */
package com.lorvaria.cleaner.module.permission

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lorvaria.cleaner.R
import unnamed.PermissionHelper2

/**
 * 首次进入首页的权限弹窗："允许"申请全部权限，"稍后"按稍后回调
 */
class FirstStartHomePermissionDialog(
    private val activity: FragmentActivity,
    private val callback: PermissionHelper2.PermissionCallback
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tools_dialog_permission)
        setCancelable(false)
        findViewById<TextView>(R.id.tv_permission_title)?.setText(R.string.tools_permission_title)
        findViewById<TextView>(R.id.tv_permission_content)?.setText(R.string.tools_permission_first_start)
        findViewById<TextView>(R.id.tv_permission_ok)?.setOnClickListener {
            dismiss()
            PermissionHelper2.requestAllPermissions(activity, callback)
        }
        // Reports "later" and not "denied", so the callback can tell a postponed choice apart from
        // the refusal that CommonPermissionDialog reports.
        findViewById<TextView>(R.id.tv_permission_cancel)?.setOnClickListener {
            dismiss()
            callback.askPermissionResult(PermissionHelper2.PermissionCallback.RESULT_LATER)
        }
    }
}
