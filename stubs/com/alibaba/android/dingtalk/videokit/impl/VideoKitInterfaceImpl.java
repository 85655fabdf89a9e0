/*
 * Stand-in for the video module: its players are the system's MediaPlayer drawing into a
 * TextureView (see MediaPlayerVideoKit). It has no control bar, no native parts to load and no
 * video cache.
 */
package com.alibaba.android.dingtalk.videokit.impl;

import android.content.Context;

import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.VideoKitInterface;
import com.alibaba.android.dingtalkbase.dso.DynamicSoManager;

public class VideoKitInterfaceImpl extends VideoKitInterface {
    @Override
    public IVideoKit createVideoKit(Context context, String subBusinessId) {
        return context == null ? null : new MediaPlayerVideoKit(context);
    }

    @Override
    public void loadDynamicSo(String bizType, DynamicSoManager.OnDynamicSoLoadCallback callback) {
    }
}
