package com.alibaba.android.dingtalkim.chat.input.plus;

/**
 * Told when an original video may be sent: at once, or after the user agreed to send it over the
 * mobile network.
 */
public interface SendVideoNetworkHintDialogListener {
    void continueToSend();
}
