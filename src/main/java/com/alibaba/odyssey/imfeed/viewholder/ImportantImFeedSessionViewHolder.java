/*
 * Binds one important conversation entry of the message feed to its row, showing its avatar, name,
 * an unread badge, an optional tag and a selected or dimmed look. The constructor looks up the
 * child views once, and bind fills them from an ImportantMsgFeedInfo, ignoring any other data
 * type.
 */
package com.alibaba.odyssey.imfeed.viewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkbase.widgets.DynamicAvatarImageView;
import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.odyssey.bean.BaseMsgFeedInfo;
import com.alibaba.odyssey.bean.ImportantMsgFeedInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.CidTracker;
import unnamed.DrawableIds;
import unnamed.FeedStringRes;
import unnamed.ResourceUtils;
import unnamed.ViewIds;

/**
 * Description : the important conversation view holder
 */
public class ImportantImFeedSessionViewHolder extends BaseFeedSessionViewHolder {

    private static transient IpChange $ipChange;

    public final LinearLayout avatarContainer;
    public final DynamicAvatarImageView avatarView;
    public final TextView nameView;
    public final TextView tagView;
    public final DtRedView unreadBadge;

    public ImportantImFeedSessionViewHolder(@NonNull View itemView) {
        super(itemView);
        // The child views are looked up once here and reused by every bind.
        avatarContainer = itemView.findViewById(ViewIds.ll_avatar_container);
        avatarView = itemView.findViewById(ViewIds.avatar);
        nameView = itemView.findViewById(ViewIds.tv_name);
        tagView = itemView.findViewById(ViewIds.tv_tag);
        unreadBadge = itemView.findViewById(ViewIds.dt_red_view);
        unreadBadge.setTextType(1);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void bind(@NonNull BaseMsgFeedInfo data, boolean selected, boolean selectedNotify) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2107918766")) {
            ipChange.ipc$dispatch("2107918766", new Object[]{this, data, selected, selectedNotify});
            return;
        }

        // Data of any other type leaves the row untouched, so it keeps whatever an earlier bind
        // showed.
        if (!(data instanceof ImportantMsgFeedInfo)) {
            return;
        }
        ImportantMsgFeedInfo importantMsgFeedInfo = (ImportantMsgFeedInfo) data;
        avatarView.loadAvatar(importantMsgFeedInfo.getName(), importantMsgFeedInfo.getAvatar(), false);
        nameView.setText(importantMsgFeedInfo.getName());
        // The badge is hidden at zero or below. Each branch sets visibility both ways, so a count
        // from an earlier bind on this holder does not linger.
        if (importantMsgFeedInfo.getUnreadCount() > 0) {
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setText(String.valueOf(importantMsgFeedInfo.getUnreadCount()));
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
        // Tag precedence: a cid tracked by CidTracker shows the dt_ding_one_im_later_todo string
        // instead of the item's own tag, and an empty tag hides the view.
        if (CidTracker.INSTANCE.containsCid(importantMsgFeedInfo.getCid())) {
            tagView.setText(ResourceUtils.getString(FeedStringRes.dt_ding_one_im_later_todo));
            tagView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(importantMsgFeedInfo.getTag())) {
            tagView.setText(importantMsgFeedInfo.getTag());
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
        // Selected rows are fully opaque with the stroked avatar background; the rest are dimmed
        // to 40% opacity and lose that background.
        if (selected) {
            itemView.setAlpha(1);
            avatarContainer.setBackground(itemView.getContext().getResources().getDrawable(DrawableIds.bg_avatar_circle_stroke_selected));
        } else {
            itemView.setAlpha(0.4f);
            avatarContainer.setBackground(null);
        }
    }
}
