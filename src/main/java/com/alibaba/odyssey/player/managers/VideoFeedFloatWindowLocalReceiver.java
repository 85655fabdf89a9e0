/*
 * Pauses and resumes a float-window video player when three in-app broadcast actions arrive,
 * working only through static helpers on its VideoFloatWindowManager. A conference-incoming action
 * pauses playing video and sets the manager's keep-playing flag. A conference-ending action
 * resumes playback only when that flag is set. A logout action releases the manager. The manager
 * field must be assigned before any broadcast arrives, because every branch reads it.
 */
package com.alibaba.odyssey.player.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.VideoFloatWindowManager;

public class VideoFeedFloatWindowLocalReceiver extends BroadcastReceiver {
    private static transient IpChange $ipChange;
    public VideoFloatWindowManager manager;

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        IpChange iSurgeon = $ipChange;
        // When the runtime reports support for this key, the call goes to $ipChange and the body
        // below is skipped.
        if (AndroidInstantRuntime.support(iSurgeon, "-1845324823")) {
            iSurgeon.ipc$dispatch("-1845324823", new Object[]{this, context, intent});
            return;
        }
        String action = intent.getAction();
        if ("com.alibaba.dingtalk.telebase.action.CONF_INCOMING".equals(action)) {
            VideoFloatWindowManager.logMessages(this.manager, "onConfIncoming");
            if (VideoFloatWindowManager.getVideoKit(this.manager) != null && VideoFloatWindowManager.getVideoKit(this.manager).isPlaying()) {
                // The flag is set only when video was actually playing, so the ending branch
                // restarts only playback that this branch paused.
                VideoFloatWindowManager.setKeepPlaying(this.manager, true);
                VideoFloatWindowManager.getVideoKit(this.manager).pause();
            }
        } else if ("com.alibaba.dingtalk.telebase.action.CONF_ENDING".equals(action)) {
            VideoFloatWindowManager.logMessages(this.manager, "onConfEnding");
            if (VideoFloatWindowManager.isKeepPlaying(this.manager)) {
                // The flag is cleared before starting, so a repeated ending broadcast finds it
                // false and does not restart playback.
                VideoFloatWindowManager.setKeepPlaying(this.manager, false);
                if (VideoFloatWindowManager.getVideoKit(this.manager) != null && !VideoFloatWindowManager.getVideoKit(this.manager).isPlaying()) {
                    VideoFloatWindowManager.getVideoKit(this.manager).start();
                }
            }
        } else if ("com.workapp.user.logout".equals(action)) {
            VideoFloatWindowManager.logMessages(this.manager, "onUserLogout");
            this.manager.release();
        }
    }
}
