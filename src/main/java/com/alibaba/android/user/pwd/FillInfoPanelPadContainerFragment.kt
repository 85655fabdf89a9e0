/*
 * Shows FillInfoPanel in a centered dialog for the pad layout. The base container builds the panel
 * through createPanel and takes its size, style, cancelable flag and layout resource from the
 * overrides here. Touches outside the dialog do not dismiss it.
 */
package com.alibaba.android.user.pwd

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.alibaba.android.user.views.AbstractDialogContainerFragment

import unnamed.ToastUtils
import unnamed.UserDrawableRes

class FillInfoPanelPadContainerFragment : AbstractDialogContainerFragment() {
    override val width: Int
        get() {
            // Half of the shorter screen side minus 96dp. For example, at 1600x1000 px with 96dp =
            // 192 px, this is min(800, 500) - 192 = 308.
            val width = minOf(ToastUtils.screenWidth(context) / 2, ToastUtils.screenHeight(context) / 2) - ToastUtils.dp(context, 96f)
            // A negative result on very small screens falls back to WRAP_CONTENT.
            return if (width >= 0) width else WindowManager.LayoutParams.WRAP_CONTENT
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside the dialog never closes it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun createPanel(): FillInfoPanel {
        return FillInfoPanel()
    }

    override fun getStyle(): Int {
        return DialogFragment.STYLE_NO_TITLE
    }

    override val isPanelCancelable: Boolean
        get() {
            return true
        }
    override val layoutRes: Int
        get() {
            return UserDrawableRes.bg_user_ui_pad_dialog_gray_v2
        }
}
