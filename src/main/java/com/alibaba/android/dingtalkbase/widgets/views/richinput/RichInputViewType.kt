package com.alibaba.android.dingtalkbase.widgets.views.richinput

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
    Collapse
}
