package com.alibaba.android.dingtalkbase.widgets.views.richinput

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum

/**
 * 输入区里可点击、可切换的各个部分
 */
enum class RichInputViewType {
    DefaultText,
    KeyBoard,
    Voice,
    VoiceToText,
    Emotion,
    AddApp,
    Menu,
    Quote,
    CloseQuote,
    QuickParent,
    QuickPraise,
    Expand,
    Collapse,
    /** The picture button of the toolbar: picks pictures from the album. */
    Image;

    /** The toolbar button of this part, or null when it has none. */
    fun getRichEditButtonType(): RichEditButtonTypeEnum? = when (this) {
        Voice -> RichEditButtonTypeEnum.VOICE
        VoiceToText -> RichEditButtonTypeEnum.VOICE_TO_TEXT
        Emotion -> RichEditButtonTypeEnum.EMOTION
        AddApp -> RichEditButtonTypeEnum.ADD_APP
        Image -> RichEditButtonTypeEnum.IMAGE
        else -> null
    }
}
