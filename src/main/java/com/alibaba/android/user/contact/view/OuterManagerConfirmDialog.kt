/*
 * A confirmation dialog whose body shows a tappable checkbox row with a text line and whose choice
 * is reported through a callback. The builder stores the callback and the text, and it overrides
 * createView to inflate the layout and wire the checkbox and configureButtons to bind Confirm and
 * Cancel. Confirm passes the checkbox state and Cancel calls onCancel. The callback must be set
 * before configureButtons runs, because that method copies it once.
 */
package com.alibaba.android.user.contact.view

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogBuilder
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment
import com.alibaba.android.dingtalkui.widget.checkbox.DtIconfontCheckbox
import unnamed.ColorRes2
import unnamed.ResourceUtils
import unnamed.IdRes3
import unnamed.Layouts
import unnamed.StringRes5

object OuterManagerConfirmDialog : DtAlertDialogFragment() {
    /**
     * onConfirm receives the checkbox state at the moment Confirm is pressed.
     */
    interface IResultInterface {
        fun onConfirm(sendStaffInvite: Boolean)
        fun onCancel()
    }

    class ConfirmBuilder(context: Context, fragmentManager: FragmentManager) :
        DtAlertDialogBuilder<ConfirmBuilder>(context, fragmentManager) {

        @JvmField
        var resultInterface: IResultInterface? = null
        /**
         * Shown as the row text by createView; setContent turns null into "", so this is never
         * null.
         */
        @JvmField
        var content: String = ""

        override fun dialogTag(): String {
            return "OuterManagerConfirmDialog"
        }

        /**
         * Stays null until createView finds the view in the inflated layout.
         */
        @JvmField
        var checkbox: DtIconfontCheckbox? = null

        @JvmField
        var layout: View? = null

        @JvmField
        var titleView: TextView? = null

        init {
            // These defaults are applied again with the same texts in configureButtons.
            setPositiveButtonText(StringRes5.confirm)
            setNegativeButtonText(StringRes5.cancel)
        }

        fun setResultInterface(callback: IResultInterface?): ConfirmBuilder {
            resultInterface = callback
            return this
        }

        fun setContent(content: String?): ConfirmBuilder {
            this.content = content ?: ""
            return this
        }

        override fun configureButtons(context: Context?, builder: AlertDialog.Builder) {
            // The callback is copied into a local here, so a later setResultInterface call does
            // not reach these buttons.
            val callback = resultInterface
            // If no checkbox was found, the result defaults to true.
            builder.setPositiveButton(StringRes5.confirm) { _: DialogInterface?, _: Int ->
                callback?.onConfirm(checkbox?.isChecked ?: true)
            }.setNegativeButton(StringRes5.cancel) { _: DialogInterface?, _: Int ->
                callback?.onCancel()
            }
        }

        override fun createView(context: Context?): View {
            val root = LayoutInflater.from(context).inflate(Layouts.dialog_outer_manger_confirm, null)
            checkbox = root.findViewById(IdRes3.selector_item)
            checkbox?.setCheckedIcon(
                ResourceUtils.getString(context, StringRes5.ding_icons_CheckCircle_L_filled),
                ResourceUtils.getColor(context, ColorRes2.ui_theme_primary1_color),
                ResourceUtils.getColor(context, ColorRes2.ui_theme_primary2_color)
            )
            checkbox?.setUncheckedIcon(
                ResourceUtils.getString(context, StringRes5.ding_icons_Round_L_filled),
                ResourceUtils.getColor(context, ColorRes2.ui_common_level4_base_color),
                ResourceUtils.getColor(context, ColorRes2.ui_common_line_hard_color)
            )
            layout = root.findViewById(IdRes3.selector_layout)
            titleView = root.findViewById(IdRes3.selector_title)
            // The text is copied only when the view is inflated, so calling setContent after that
            // does not change the shown text.
            titleView?.text = content
            // Tapping the row toggles the checkbox.
            layout?.setOnClickListener {
                val checked = checkbox?.isChecked
                // With no checkbox the click returns early; otherwise the state flips, for example
                // from checked to unchecked.
                checkbox?.isChecked = !(checked ?: return@setOnClickListener)
            }
            return root
        }
    }
}
