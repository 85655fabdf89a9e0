package com.alibaba.android.flash.commerce

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.alibaba.android.dingtalkui.dialog.DtCommonDialogFragment
import unnamed.R

/** The minutes home's notice of the user's paid plan (the screen info in the "arg_key_data" argument). */
class FlashScreenInfoDialog : DtCommonDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.flash_screen_info)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
