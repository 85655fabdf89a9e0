package com.alibaba.dingtalk.telebase;

/** Values shared by the conference module and the modules that show its results. */
public final class TeleConfCommonConsts {
    private TeleConfCommonConsts() {
    }

    /** How a voice call ended without being answered. */
    public enum VoipStateType {
        STATE_REJECTED, STATE_CANCELED, STATE_CALLING_TIMEOUT, STATE_BUSY
    }
}
