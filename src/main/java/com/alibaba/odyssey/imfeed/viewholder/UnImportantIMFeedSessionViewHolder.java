/*
 * Binds the single grouped row that stands for the unimportant conversations, showing how many
 * sessions it holds and whether it is selected. The constructor finds the views and sets the
 * badge's bubble colour, and bind reads an UnImportMsgFeedInfo and ignores other data.
 */
package com.alibaba.odyssey.imfeed.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.odyssey.bean.BaseMsgFeedInfo;
import com.alibaba.odyssey.bean.UnImportMsgFeedInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.DrawableIds;
import unnamed.FeedDimenRes;
import unnamed.ViewIds;

/**
 * Description : the unimportant of conversation view holder
 */
public class UnImportantIMFeedSessionViewHolder extends BaseFeedSessionViewHolder {

    private static transient IpChange $ipChange;

    public final LinearLayout avatarContainer;
    public final DtRedView countBadge;

    public UnImportantIMFeedSessionViewHolder(@NonNull View itemView) {
        super(itemView);
        avatarContainer = itemView.findViewById(ViewIds.ll_avatar_container);
        countBadge = itemView.findViewById(ViewIds.tv_unimportant_group_count);
        countBadge.setBubbleColor(itemView.getContext().getResources().getColor(FeedDimenRes.ui_elevated_bg_color));
        countBadge.setTextType(1);
    }

    @Override
    public void bind(@NonNull BaseMsgFeedInfo data, boolean selected, boolean selectedNotify) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-753493387")) {
            ipChange.ipc$dispatch("-753493387", new Object[]{this, data, selected, selectedNotify});
            return;
        }

        // Other data types leave the row as it was.
        if (!(data instanceof UnImportMsgFeedInfo)) {
            return;
        }
        UnImportMsgFeedInfo importantMsgFeedInfo = (UnImportMsgFeedInfo) data;
        // The badge counts the sessions in the group, not their summed unread messages; a group of
        // three sessions shows 3 whatever their unread total. It is hidden when the group is
        // empty.
        int size = importantMsgFeedInfo.getSessionSimpleInfos().size();
        if (size > 0) {
            countBadge.setVisibility(View.VISIBLE);
            countBadge.setText(String.valueOf(size));
        } else {
            countBadge.setVisibility(View.GONE);
        }
        // Uses the same styling as the important rows: full opacity with the stroked background
        // when selected, otherwise 0.4 alpha and no background.
        if (selected) {
            itemView.setAlpha(1);
            avatarContainer.setBackground(itemView.getContext().getResources().getDrawable(DrawableIds.bg_avatar_circle_stroke_selected));
        } else {
            itemView.setAlpha(0.4f);
            avatarContainer.setBackground(null);
        }
    }
}
