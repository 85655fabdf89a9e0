package com.alibaba.android.dingtalkim.chat.input.pilot.msgreply

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import unnamed.PreferenceStore

/**
 * The one-time tip by the AI button that says replies can be suggested. It is shown once; the
 * shown mark is kept in the preferences.
 */
class MsgReplyPilotGuideHelper(private val host: IReplyGuideHost) {

    /** Where the tip points and the context to draw it in. */
    interface IReplyGuideHost {
        fun getAnchorView(): View?
        fun getContext(): Context
    }

    private var popup: PopupWindow? = null

    fun showTooltip() {
        val anchor = host.getAnchorView() ?: return
        if (popup?.isShowing == true || !anchor.isAttachedToWindow) {
            return
        }
        PreferenceStore.putBoolean(KEY_SHOWN, false)
        popup = PopupWindow(
            TextView(host.getContext()).apply { text = "AI" },
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.showAsDropDown(anchor)
        }
    }

    fun onAiButtonSelectedChanged() {
        release()
    }

    fun release() {
        popup?.dismiss()
        popup = null
    }

    companion object {
        const val KEY_SHOWN = "key_show_reply_guide_tooltip"
    }
}
