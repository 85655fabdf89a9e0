/*
 * A draggable, non-full-screen bottom sheet that shows TeleAIAgentFragment as its content. It
 * passes init-context requests on to its parent fragment.
 */
package com.alibaba.android.teleconf.mozi.biz.aiagent

import androidx.fragment.app.Fragment
import com.alibaba.android.teleconf.mozi.fragment.AbstractBottomSheetDialogContainerFragment
import com.alibaba.android.teleconf.widget.AbstractTeleConfView
import unnamed.DrawableIds

class TeleAIAgentContainerFragment: AbstractBottomSheetDialogContainerFragment(),
    AbstractTeleConfView.InitContextProvider {
    override fun getInitContext(): AbstractTeleConfView.InitContext? {
        // Returns null when there is no parent fragment.
        val provider =
            parentFragment as AbstractTeleConfView.InitContextProvider?
        return provider?.getInitContext()
    }

    override fun getBackgroundResId(): Int {
        return DrawableIds.tele_ui_bg_bottom_sheet_settings
    }

    override fun createContentFragment(): Fragment {
        return TeleAIAgentFragment()
    }

    override fun getDisplayMode(): Int {
        return 2
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isDraggable(): Boolean {
        return true
    }

    companion object
}
