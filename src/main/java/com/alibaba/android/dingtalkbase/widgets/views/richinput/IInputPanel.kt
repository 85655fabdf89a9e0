/*
 * Covers the input bar's enabled state, the visibility of its voice, quick-reaction and menu
 * entries, the menu's tap listener, the emotion entry's icon, new-mark and GIF hint, closing the
 * panel, and moving between text and voice sending. The pre-IME key listener parameter is
 * nullable.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.input.OnDispatchKeyEventPreImeListener

/**
 * The chat page's input bar as the page and the emotion board see it.
 */
interface IInputPanel {
    fun isInputEnabled(): Boolean

    fun setVoiceButtonVisible(visible: Boolean)

    fun setQuickParentVisible(visible: Boolean)

    fun setDispatchKeyEventPreImeListener(listener: OnDispatchKeyEventPreImeListener?)

    fun setMenuButtonVisible(visible: Boolean)

    fun setMenuButtonOnClickListener(listener: View.OnClickListener)

    fun hasEmotionIcon(): Boolean

    fun hideEmotionNewIcon()

    fun isEmotionHasGifTips(): Boolean

    fun setEmotionHasGifTips(hasGif: Boolean)

    fun setEmotionIcon(emotionStr: String?)

    fun closeInputPanel()

    fun switchToTextSendMode()

    fun switchToVoiceSendMode()
}
