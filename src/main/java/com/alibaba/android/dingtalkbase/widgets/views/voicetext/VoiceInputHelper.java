package com.alibaba.android.dingtalkbase.widgets.views.voicetext;

/**
 * What the voice-to-text panel reports to: the listener that acts on its buttons.
 */
public class VoiceInputHelper {
    public VoiceInputPanel.OnActionListener onActionListener;
}
