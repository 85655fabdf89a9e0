package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button;

/**
 * The buttons of the rich-edit toolbar, each opening its own input panel or action.
 */
public enum RichEditButtonTypeEnum {
    LITERAL,
    AT,
    EMOTION,
    IMAGE,
    VOICE,
    VOICE_MIX,
    VOICE_TO_TEXT,
    AI,
    ADD_APP,
    TIMING,
    MUTE
}
