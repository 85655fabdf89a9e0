package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;

import java.util.Map;

/**
 * The frame around a chat avatar that holds its decoration (a ring or badge drawn as background).
 */
public class DecorationRelativeLayout extends RelativeLayout {

    public DecorationRelativeLayout(Context context) {
        super(context);
    }

    public DecorationRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String decorationUrl;

    /**
     * Draws the picture at this address as the decoration (null clears it; the placeholder shows
     * until the picture is loaded). A picture that arrives for an address replaced meanwhile is
     * dropped.
     */
    public void setDecoration(String url, Drawable placeholder, Map<String, String> options) {
        decorationUrl = url;
        setBackground(placeholder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageMagician magician = (ImageMagician) Doraemon.getArtifact(ImageMagician.IMAGE_ARTIFACT);
        if (magician == null) {
            return;
        }
        magician.loadImageDrawable(url, 0, false, options, null, new ImageMagician.DrawableLoadCallback() {
            @Override
            public void onSuccess(Drawable drawable) {
                if (TextUtils.equals(url, decorationUrl)) {
                    setBackground(drawable);
                }
            }

            @Override
            public void onException(String code, String description) {
            }
        });
    }
}
