package com.alibaba.android.mozisdk.mozi.client.screencast;

import com.alibaba.android.mozisdk.utils.DDCallback;

/** The sharing of this device's screen into a conference. */
public interface ScreenCaster {
    /** Hears this device's screen share start and stop. */
    interface ScreencastObserver {
        void onScreencastChange(boolean enable);
    }

    /** Hears the sharing of the device's sound along with its screen start and stop. */
    interface AudioShareObserver {
        void onAudioShareChange(boolean enable);
    }

    boolean isScreencasting();

    void stopScreencast();

    void addScreencastObserver(ScreencastObserver observer);

    void removeScreencastObserver(ScreencastObserver observer);

    void addAudioShareObserver(AudioShareObserver observer);

    void removeAudioShareObserver(AudioShareObserver observer);

    /** Whether the device's sound can be shared along with the screen. */
    boolean isSupportAudioShare();

    boolean isAudioSharing();

    void enableAudioShare(DDCallback<Object> callback);

    void disableAudioShare();
}
