package com.alibaba.android.mozisdk.mozi.client.screencast;

/**
 * Screen sharing through the media client. No media engine runs here, so screen capture is not
 * available and no sharing starts.
 */
public class McsScreenCaster implements ScreenCaster {
    private boolean casting;

    public static boolean isAvailable() {
        return false;
    }

    public boolean startScreencast() {
        casting = isAvailable();
        return casting;
    }

    @Override
    public boolean isScreencasting() {
        return casting;
    }

    @Override
    public void stopScreencast() {
        casting = false;
    }
}
