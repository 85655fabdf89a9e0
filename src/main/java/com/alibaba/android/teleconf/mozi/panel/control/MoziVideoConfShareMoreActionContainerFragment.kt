package com.alibaba.android.teleconf.mozi.panel.control

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.android.dingtalkui.dialog.DtBottomDialogFragment
import com.alibaba.android.mozisdk.ConfEngine
import unnamed.ClipboardHelper
import unnamed.ParticipantActionController
import unnamed.R
import unnamed.dp2px

/**
 * The more-actions sheet of the screen-share bar while the member browses the shared document:
 * copying the document's link, or closing the sheet.
 */
class MoziVideoConfShareMoreActionContainerFragment : DtBottomDialogFragment() {

    override fun onCreateContentView(context: Context, dialog: Dialog): View {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(-0x1)
        root.addView(row(context, R.string.dt_conf_share_doc_copy_link) { copyLink(context) })
        root.addView(row(context, android.R.string.cancel) { dismissAllowingStateLoss() })
        return root
    }

    private fun row(context: Context, text: Int, action: () -> Unit): TextView {
        val pad = context.dp2px(16f)
        val row = TextView(context)
        row.setText(text)
        row.gravity = Gravity.CENTER
        row.setPadding(pad, pad, pad, pad)
        row.setOnClickListener { action() }
        return row
    }

    /** The link of the document shared with the screen of the current meeting goes to the clipboard. */
    private fun copyLink(context: Context) {
        val model = ParticipantActionController.of(ConfEngine.getInstance().currentSession)?.getScreenShareDocumentModel()
        ClipboardHelper.copyText(context, model?.documentUrl, context.getString(R.string.dt_common_copy_success))
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Shows the sheet; landscape tells that the meeting shows in landscape (the sheet is the
         * same either way), cancelable whether a tap outside closes it.
         */
        fun show(landscape: Boolean, cancelable: Boolean, fm: FragmentManager?, tag: String) {
            if (fm == null || fm.isStateSaved) {
                return
            }
            val sheet = MoziVideoConfShareMoreActionContainerFragment()
            sheet.isCancelable = cancelable
            sheet.show(fm, tag)
        }
    }
}
