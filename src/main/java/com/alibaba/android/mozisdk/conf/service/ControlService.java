package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.conf.UserAgent;
import com.alibaba.android.mozisdk.utils.DDCallback;

/** The host's control over the members' microphones. */
public interface ControlService {
    void muteAll(boolean allowSelfUnmute, DDCallback callback);

    void unMuteAll(DDCallback callback);

    void mute(UserAgent member, boolean mute, DDCallback callback);

    /** Sets a value of the user's own extension in the meeting, seen by the other members. */
    void updateSelfExtension(String key, String value, DDCallback callback);
}
