/*
 * Bottom dialog fragment that asks the user to confirm calling a number. show() creates it, stores
 * the number and the action in plain fields, and shows it. The content view built in a labels the
 * confirm row with the number. Cancel logs a click and dismisses; confirm logs, dismisses, then
 * runs the action. onAttach dismisses at once when no number was set.
 */
package com.alibaba.android.teleconf.home.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.alibaba.android.dingtalkui.dialog.DtBottomDialogFragment

import kotlin.jvm.JvmStatic

import unnamed.R
import unnamed.ResourceIds
import unnamed.SpmTracker

class PhoneCallConfirmDialog : DtBottomDialogFragment() {

    private var phoneNumber: String? = null
    private var confirmAction: Runnable? = null

    override fun a(context: Context, dialog: Dialog?): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_conf_system_call_confirm, null)
        rootView.findViewById<View>(R.id.item_cancel).setOnClickListener {
            SpmTracker.getInstance().ctrlClicked("PhoneCallConfirm", "click_cancel", null)
            this@PhoneCallConfirmDialog.dismiss()
        }
        // The label is the localized call text, a space, then the number.
        rootView.findViewById<TextView>(R.id.confirm_text).text =  context.getString(ResourceIds.dt_conf_callselect_btn_make_call) + " " +  phoneNumber
        rootView.findViewById<View>(R.id.item_confirm).setOnClickListener {
            SpmTracker.getInstance().ctrlClicked("PhoneCallConfirm", "click_confirm", null)
            this@PhoneCallConfirmDialog.dismiss()
            confirmAction?.run()
        }
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Covers both null and empty numbers, so the dialog does not stay open with no number to
        // call.
        if (phoneNumber.isNullOrEmpty()) {
            dismiss()
        }
    }

    fun setPhoneNumber(phoneNumber: String?) {
        this.phoneNumber = phoneNumber
    }

    fun setConfirmAction(confirmAction: Runnable?) {
        this.confirmAction = confirmAction
    }


    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, phoneNumber: String?, confirmRunnable: Runnable) {
            // Showing after the state is saved would throw from the fragment transaction, so the
            // request is dropped instead.
            if (fragmentManager.isStateSaved) {
                return
            }
            val dialog = PhoneCallConfirmDialog()
            dialog.setPhoneNumber(phoneNumber)
            dialog.setConfirmAction(confirmRunnable)
            dialog.show(fragmentManager, "PhoneCallConfirmDialog")
        }
    }
}
