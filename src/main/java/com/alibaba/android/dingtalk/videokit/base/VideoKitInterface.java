package com.alibaba.android.dingtalk.videokit.base;

import android.content.Context;

import com.alibaba.android.dingtalk.videokit.base.sdk.BasePlayerController;
import com.alibaba.android.dingtalkbase.dso.DynamicSoManager;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The video module: makes video players and their control bars, and tells whether a video is in
 * the player's cache. With no video module registered, it makes no player.
 */
public class VideoKitInterface extends BaseInterface {
    public VideoKitInterface() {
    }

    public VideoKitInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static VideoKitInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(VideoKitInterface.class);
    }

    public IVideoKit createVideoKit(Context context, String subBusinessId) {
        return null;
    }

    /** The control bar of a player, or null when the module has none. */
    public BasePlayerController createPlayerController(Context context, IVideoKit videoKit) {
        return null;
    }

    /** Loads the native parts the player needs; the callback tells how it went. */
    public void loadDynamicSo(String bizType, DynamicSoManager.OnDynamicSoLoadCallback callback) {
    }

    public boolean hasFileCache(String url) {
        return false;
    }

    public boolean hitCache(String url) {
        return false;
    }
}
