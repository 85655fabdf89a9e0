/*
 * Applies device-level events to a float-window video player through its VideoFloatWindowManager.
 * Screen off pauses playing video and marks the manager as released. User present (unlock) clears
 * that mark, sets the skip-next-focus-loss flag and restarts paused video. A connectivity change
 * pauses the shared VideoFeedPlayer when a non-Wi-Fi network is up while the video kit is playing.
 * The released flag links the first two branches, so only playback paused at screen off is resumed
 * on unlock.
 */
package com.alibaba.odyssey.player.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.SystemStateUtils;
import unnamed.VideoFeedPlayer;
import unnamed.VideoFloatWindowManager;

public class VideoFeedFloatWindowSystemReceiver extends BroadcastReceiver {
    private static transient IpChange $ipChange;
    public VideoFloatWindowManager manager;

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        IpChange iSurgeon = $ipChange;
        // A supported runtime override receives the call instead, and the whole else-if chain is
        // skipped.
        if (AndroidInstantRuntime.support(iSurgeon, "329355274")) {
            iSurgeon.ipc$dispatch("329355274", new Object[]{this, context, intent});
        } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            VideoFloatWindowManager.logMessages(this.manager, "onScreenOff");
            if (VideoFloatWindowManager.getVideoKit(this.manager) != null && VideoFloatWindowManager.getVideoKit(this.manager).isPlaying()) {
                // The released mark is set only when the kit was playing, so unlock leaves video
                // alone if the user had already paused it.
                VideoFloatWindowManager.setReleased(this.manager, true);
                VideoFloatWindowManager.getVideoKit(this.manager).pause();
            }
        } else if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            VideoFloatWindowManager.logMessages(this.manager, "onUserPresent");
            if (VideoFloatWindowManager.isReleased(this.manager)) {
                VideoFloatWindowManager.setReleased(this.manager, false);
                // The flag is set before start() runs, so it is already in place when playback
                // resumes.
                VideoFloatWindowManager.setSkipNextFocusLoss(this.manager, true);
                if (VideoFloatWindowManager.getVideoKit(this.manager) != null && !VideoFloatWindowManager.getVideoKit(this.manager).isPlaying()) {
                    VideoFloatWindowManager.getVideoKit(this.manager).start();
                }
            }
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // Both states are read up front so the log line and the decision below use the same
            // snapshot.
            boolean networkAvailable = SystemStateUtils.isNetworkAvailable();
            boolean isWifiConnected = SystemStateUtils.isWifiConnected();
            VideoFloatWindowManager.logMessages(this.manager, "onNetworkChanged, isNetworkAvailable:", String.valueOf(networkAvailable), "isNetworkWifi:", String.valueOf(isWifiConnected));
            // Example: available=true and wifi=false with the kit playing leads to a pause. On
            // Wi-Fi, or with no network at all, nothing is paused. The pause goes to the
            // VideoFeedPlayer singleton rather than to the kit that was checked.
            if (networkAvailable && !isWifiConnected && VideoFloatWindowManager.getVideoKit(this.manager) != null && VideoFloatWindowManager.getVideoKit(this.manager).isPlaying()) {
                VideoFeedPlayer.getInstance().pause();
            }
        }
    }
}
