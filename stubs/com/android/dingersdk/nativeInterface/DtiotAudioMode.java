/*
 * Stand-in for the recording badge SDK's recording modes.
 */
package com.android.dingersdk.nativeInterface;

public final class DtiotAudioMode {
    /** Recording with the direction of arrival of each voice. */
    public static final int AUDIO_MODE_VISUAL_REC = 1;

    private DtiotAudioMode() {
    }
}
