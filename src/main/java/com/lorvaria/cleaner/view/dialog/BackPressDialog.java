/*
 * DialogFragment that builds a QuitShowDialog set to the junk-clean recommendation, whose button
 * navigates to the junk-clean route through RouterFacade. Creating the dialog also records the
 * current time in CleanTimeStore as the last back-dialog time.
 */
package com.lorvaria.cleaner.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.dialog.QuitShowDialog;

import unnamed.CleanTimeStore;
import unnamed.RouterFacade;
import unnamed.UnitResult;

/**
 * 首页返回键的退出挽留弹窗：展示 QuitShowDialog，推荐先做一次垃圾清理
 */
public class BackPressDialog extends DialogFragment {

    /** QuitShowDialog 的推荐类型：垃圾清理 */
    private static final int TYPE_JUNK_CLEAN = 1;

    private static final String JUNK_CLEAN_PATH = "/boost/JunkCleanActivity";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        QuitShowDialog dialog = new QuitShowDialog(requireActivity());
        dialog.updateContent(TYPE_JUNK_CLEAN, R.drawable.app_icon,
                getString(R.string.quit_dialog_title),
                getString(R.string.quit_dialog_content),
                getString(R.string.quit_dialog_button),
                () -> {
                    RouterFacade.getInstance().build(JUNK_CLEAN_PATH).navigation();
                    return UnitResult.INSTANCE;
                });
        // Stamped in onCreateDialog, so the time is recorded each time the dialog is created,
        // including when it is re-created, and not when the user acts on it.
        CleanTimeStore.getInstance().setLastBackDialogTime(System.currentTimeMillis());
        return dialog;
    }
}
