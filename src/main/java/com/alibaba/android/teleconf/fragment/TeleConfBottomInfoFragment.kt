/*
 * Shows a bottom-sheet summary of a conference share message, with copy and share buttons. Its
 * inputs are the fragment arguments "user_name", "message" and "conversation_members".
 * onCreateView inflates one of two layouts chosen by a UI flag and binds the texts and buttons. It
 * then posts the styling step, because the sheet's container parent and the dialog window are only
 * ready once the view is attached. That step, checked in the companion, only runs if the activity
 * is still alive.
 */
package com.alibaba.android.teleconf.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.alibaba.android.teleconf.mozi.dialog.ShareConfSelectDialog
import com.alibaba.android.teleconf.mozi.dialog.ShareConfSelectDialogHelper
import com.alibaba.android.teleconf.mozi.fragment.BottomSheetDialogFragmentCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.ClipboardHelper
import unnamed.ConferenceFlags
import unnamed.DrawableIds
import unnamed.LayoutIds
import unnamed.ResourceIds
import unnamed.ResourceUtils
import unnamed.ToastUtils
import unnamed.ViewDelayUtils
import unnamed.ViewIds

class TeleConfBottomInfoFragment : BottomSheetDialogFragmentCompat() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated without a parent; the same flag later picks the matching
        // background in styleDialog.
        val view = LayoutInflater.from(context).inflate(if (ConferenceFlags.isUiStyleActive()) LayoutIds.fragment_tele_conf_bottom_info_v3 else LayoutIds.fragment_tele_conf_bottom_info_v2, null)
        // Posting puts the styling after attachment, so root.parent is the sheet container and the
        // dialog exists.
        view.post { onRootViewReady(this@TeleConfBottomInfoFragment, view) }
        bindViews(view)
        return view
    }

    fun bindViews(root: View) {
        // Absent arguments come back as null, since both the bundle and its values are read as
        // nullable.
        val userName = arguments?.getString("user_name")
        val shareMessage = arguments?.getString("message")
        val conversationMembers = arguments?.getString("conversation_members")
        val title = root.findViewById<TextView>(ViewIds.tele_conf_bottom_fragment_title)
        title.text = ResourceUtils.getString(ResourceIds.and_conf_pwd_share_title)
        val message = root.findViewById<TextView>(ViewIds.tele_conf_bottom_fragment_message)
        message.text = shareMessage
        val count = root.findViewById<TextView>(ViewIds.tele_conf_bottom_fragment_count)
        count.text = ResourceUtils.getString(ResourceIds.dt_tele_conf_title_dialog_message_number)
        val num = root.findViewById<TextView>(ViewIds.tele_conf_bottom_fragment_count_num)
        // The member count is shown against a fixed limit of 100.
        num.text = "$conversationMembers / 100"
        //复制
        val copy = root.findViewById<Button>(ViewIds.tele_bottom_fragment_copy)
        copy.setOnClickListener { ClipboardHelper.copyText(context, shareMessage, ResourceUtils.getString(ResourceIds.dt_tele_conf_title_dialog_copy_tip)) }

        //分享
        val share = root.findViewById<Button>(ViewIds.tele_bottom_fragment_share)
        share.setOnClickListener {
            // The user name fills the placeholder in the localized title format.
            val shareConf = ShareConfSelectDialog.ShareContent(String.format(ResourceUtils.getString(ResourceIds.dt_tele_conf_share_dialog_title), userName), shareMessage)
            ShareConfSelectDialogHelper.show(activity, shareConf)
            // The sheet closes once it hands off to the share picker.
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Relies on the fragment being attached, because context is force-unwrapped here.
        return BottomSheetDialog(context!!)
    }

    fun styleDialog(dialog: Dialog, root: View) {
        // Styles the sheet's container rather than root; if the parent isn't a View, only the
        // window transparency is applied.
        val parent = root.parent
        if (parent is View) {
            if (ConferenceFlags.isUiStyleActive()) {
                ViewCompat.setBackground(parent, ResourceUtils.getDrawable(DrawableIds.bg_bottom_info_v2))
            } else {
                ViewCompat.setBackground(parent, ResourceUtils.getDrawable(DrawableIds.bg_bottom_info))
            }
        }
        // A transparent window lets the rounded container background show through.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ViewDelayUtils.setupBottomSheet(this@TeleConfBottomInfoFragment, root)
    }

    companion object {
        private fun onRootViewReady(fragment: TeleConfBottomInfoFragment, root: View) {
            // The posted call may run after the activity has gone, so styling is skipped then;
            // fragment.dialog is still assumed non-null.
            if (ToastUtils.isActivityAlive(fragment.context)) {
                fragment.styleDialog(fragment.dialog!!, root)
            }
        }
    }
}
