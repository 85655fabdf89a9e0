package com.alibaba.android.mozisdk.mozi.audio;

import java.util.List;

/**
 * The audio of a conference session on this device, as the phone state changes it: whether it is
 * enabled or interrupted (by a phone call or another app), the phone call state, and whether the
 * member takes part over a phone line.
 */
public interface AudioDeviceControllerService {
    void setAudioEnabled(boolean enabled);

    void setAudioInterrupted(boolean interrupted);

    /**
     * The status codes the next state changes are reported with (null when the batch ends).
     */
    void setChangeStatusBatchContext(List<Integer> statusCodes);

    /**
     * The state of a phone call, as TelephonyManager gives it.
     */
    void setPstnState(int callState);

    void setSelfCallMe(boolean selfCallMe);
}
