/*
 * Non-cancelable dialog that explains which permission groups a feature needs. It either asks for
 * them again through PermissionHelper2 or reports a denial to the caller's callback. The groups
 * passed to the constructor drive both the text shown and the request made, so the two always
 * match.
 */
package com.lorvaria.cleaner.module.permission

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lorvaria.cleaner.R
import unnamed.PermissionHelper2

/**
 * 权限被拒后的说明弹窗：列出功能需要的权限组，"去开启"再次申请，"取消"按拒绝回调
 */
class CommonPermissionDialog(
    private val activity: FragmentActivity,
    private val callback: PermissionHelper2.PermissionCallback,
    private vararg val groups: Int
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tools_dialog_permission)
        // With cancellation off, back presses and outside taps do nothing, so the user's only way
        // out is one of the two buttons.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_permission_title)?.setText(R.string.tools_permission_title)
        // Each group id maps to a display name, and unknown ids fall back to the basic label. For
        // example, the groups (storage, phone, 99) give "storage name、phone name、basic name", and
        // an empty groups array yields an empty string.
        val names = groups.joinToString("、") { group ->
            context.getString(
                when (group) {
                    PermissionHelper2.GROUP_STORAGE -> R.string.tools_permission_storage
                    PermissionHelper2.GROUP_PHONE -> R.string.tools_permission_phone
                    else -> R.string.tools_permission_basic
                }
            )
        }
        findViewById<TextView>(R.id.tv_permission_content)?.text =
            context.getString(R.string.tools_permission_content, names)
        // Dismisses first, then passes the same groups and callback to PermissionHelper2, so the
        // outcome reaches the caller through that callback and not through this dialog.
        findViewById<TextView>(R.id.tv_permission_ok)?.setOnClickListener {
            dismiss()
            PermissionHelper2.requestPermissions(activity, callback, *groups)
        }
        findViewById<TextView>(R.id.tv_permission_cancel)?.setOnClickListener {
            dismiss()
            callback.askPermissionResult(PermissionHelper2.PermissionCallback.RESULT_DENIED)
        }
    }
}
