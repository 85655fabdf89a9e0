package com.alibaba.android.mozisdk.conf;

/**
 * How a member's voice enters the conference: through the app, or by a phone (PSTN) call.
 */
public enum AudioInputState {
    Voip,
    Pstn
}
