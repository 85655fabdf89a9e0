/*
 * Subclasses AvatarImageView and gives it an oval outline, then clips drawing to that outline.
 */
package com.alibaba.android.teleconf.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;

/** A user's avatar cut to a circle: the picture when there is one, else the name's initials. */
public class CircleAvatarImageView extends AvatarImageView {
    public CircleAvatarImageView(Context context) {
        super(context);
        clipToCircle();
    }

    public CircleAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipToCircle();
    }

    private void clipToCircle() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval takes the view's current width and height, so a non-square view is
                // clipped to an ellipse rather than a circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this, the outline would only shape shadows, and the picture would keep its
        // square corners.
        setClipToOutline(true);
    }
}
