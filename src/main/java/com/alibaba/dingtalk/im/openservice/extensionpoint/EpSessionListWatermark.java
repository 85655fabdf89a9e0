package com.alibaba.dingtalk.im.openservice.extensionpoint;

import android.app.Activity;
import android.view.View;

/**
 * Extension point: draws a watermark into the conversation list's watermark view.
 */
public interface EpSessionListWatermark {
    void draw(Activity activity, View view);
}
