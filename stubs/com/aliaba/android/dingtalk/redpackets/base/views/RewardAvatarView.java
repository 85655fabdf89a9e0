/*
 * Stand-in for the red packet module's receiver row (RewardAvatarView): the avatars of those who
 * opened a red packet, side by side, each with its default picture when the receiver has none.
 */
package com.aliaba.android.dingtalk.redpackets.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;

import java.util.List;

public class RewardAvatarView extends LinearLayout {
    /** The number of avatars shown at most. */
    private static final int MAX_SHOWN = 5;

    /** One receiver: uid, avatar, nick and the picture shown when there is no avatar. */
    public static class ReceiverItem {
        public long uid;
        public int defaultAvatar;
        public String avatarMediaId;
        public String nick;
    }

    public RewardAvatarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public RewardAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<ReceiverItem> items) {
        removeAllViews();
        if (items == null) {
            return;
        }
        int size = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 2;
        for (int i = 0; i < items.size() && i < MAX_SHOWN; i++) {
            ReceiverItem item = items.get(i);
            AvatarImageView avatar = new AvatarImageView(getContext());
            if (item.avatarMediaId == null && item.defaultAvatar != 0) {
                avatar.setImageResource(item.defaultAvatar);
            } else {
                avatar.setAvatar(item.nick, item.avatarMediaId);
            }
            addView(avatar, new LayoutParams(size, size));
        }
    }
}
