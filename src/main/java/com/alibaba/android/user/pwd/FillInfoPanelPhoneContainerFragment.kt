/*
 * Shows FillInfoPanel in a bottom sheet for the phone layout. The base bottom-sheet container
 * builds the panel through createPanel and reads the background, theme, style, color and
 * cancelable overrides. Tapping outside the sheet does not dismiss it.
 */
package com.alibaba.android.user.pwd

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.alibaba.android.user.views.AbstractBottomSheetDialogContainerFragment

import unnamed.ColorRes2
import unnamed.UserDrawableRes
import unnamed.UserStyles

class FillInfoPanelPhoneContainerFragment : AbstractBottomSheetDialogContainerFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside the sheet never closes it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override val backgroundRes: Int
        get() {
            return UserDrawableRes.bg_user_ui_phone_bottom_sheet_gray_v2
        }
    override val themeRes: Int
        get() {
            return UserStyles.UserCommonBgBottomSheetDialog
        }
    override val style: Int
        get() {
            return DialogFragment.STYLE_NO_TITLE
        }
    override val backgroundColor: Int
        get() {
            return ColorRes2.ui_common_bg_color
        }
    override val isPanelCancelable: Boolean
        get() {
            return true
        }

    override fun createPanel(): FillInfoPanel {
        return FillInfoPanel()
    }
}
