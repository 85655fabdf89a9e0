/*
 * Defines a centered loading dialog shown during an export. The user can close it only through its
 * own close button, and callers can dismiss it through the returned handle.
 */
package com.alibaba.android.flash.detail.export

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.alibaba.android.dingtalkbase.widgets.dialog.DDDialog

import unnamed.FlashLogger
import unnamed.LayoutRes
import unnamed.StyleRes
import unnamed.ViewIds

/**
 * description: 导出纪要时的 Loading 弹窗
 */
class FlashDetailExportLoadingDialog(context: Context) :
    DDDialog(context, StyleRes.FlashDetailExportLoadingDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.dialog_flash_detail_export_loading)
        window?.setGravity(Gravity.CENTER)
        findViewById<View>(ViewIds.tv_close)?.setOnClickListener { onCloseClicked() }
    }

    private fun onCloseClicked() {
        dismiss()
    }

    companion object {
        fun show(context: Context?): DDDialog? {
            FlashLogger.log(
                "FlashDetailExportLoadingDialog",
                "show, context: $context"
            )
            // A null context yields null and no dialog. The two calls that follow block both
            // back-press cancelling and outside-touch cancelling.
            context ?: return null
            val dialog = FlashDetailExportLoadingDialog(context)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            return dialog
        }
    }
}
