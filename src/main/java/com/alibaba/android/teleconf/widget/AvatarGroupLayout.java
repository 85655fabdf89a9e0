/*
 * Shows a horizontal strip of AvatarImageViews built from AvatarItems, followed by a count text.
 * setAvatars rebuilds the whole row each time it is called, so callers pass the full list rather
 * than additions.
 */
package com.alibaba.android.teleconf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;

import java.util.List;

/**
 * A row of small member avatars (at most four) followed by the member count.
 */
public class AvatarGroupLayout extends LinearLayout {
    private static final int MAX_AVATARS = 4;

    /**
     * An avatar to show: the member's name (for the initials) and the media id of the picture.
     */
    public static class AvatarItem {
        public final String name;
        public final String mediaId;

        public AvatarItem(String name, String mediaId) {
            this.name = name;
            this.mediaId = mediaId;
        }
    }

    public AvatarGroupLayout(Context context) {
        this(context, null);
    }

    public AvatarGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Removes every child first, so repeated calls replace the row instead of appending to it.
     */
    public void setAvatars(List<AvatarItem> avatars, int count) {
        removeAllViews();
        // Converts 20dp to pixels for the side of each avatar. At a display density of 3 this
        // gives 60 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        int shown = 0;
        // A null list shows only the count.
        if (avatars != null) {
            for (AvatarItem item : avatars) {
                // Stops at the cap. Items after the fourth are counted only through the count
                // argument.
                if (shown == MAX_AVATARS) {
                    break;
                }
                AvatarImageView view = new AvatarImageView(getContext());
                view.setAvatar(item.name, item.mediaId);
                addView(view, new LayoutParams(size, size));
                shown++;
            }
        }
        TextView countView = new TextView(getContext());
        // Never shows fewer than the avatars drawn. A count of 2 with four avatars shows "4", and
        // a count of 10 with four avatars shows "10".
        countView.setText(String.valueOf(Math.max(count, shown)));
        // The count's left gap is a quarter of an avatar side, so 15 px when the side is 60 px.
        countView.setPadding(size / 4, 0, 0, 0);
        addView(countView);
    }
}
