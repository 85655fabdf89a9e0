package com.alibaba.android.teleconf.mozi.biz.beautify;

import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.biz.videoeffect.VideoEffectType;

/** A meeting screen that can show the camera effect page. */
public interface BeautifyViewContext {
    void showBeautifyPage(boolean show, VideoEffectType type, DDCallback<Object> callback);
}
