package com.alibaba.android.dingtalkbase.widgets.richtext.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The player of a voice clip shown in rich text.
 */
public class DTAudioPlayerView extends FrameLayout {
    public DTAudioPlayerView(Context context) {
        super(context);
    }

    public DTAudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
