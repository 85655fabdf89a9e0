package com.alibaba.android.dingtalkim.grouptag;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.wukong.im.Conversation;

import unnamed.ConversationUtils;

/**
 * Shows a group's tags in a row: the organization a group belongs to. The row is hidden when the
 * group has no tag.
 */
public class GroupTagUnifyService {
    private static final GroupTagUnifyService INSTANCE = new GroupTagUnifyService();

    public static GroupTagUnifyService A() {
        return INSTANCE;
    }

    public void R(Activity activity, LinearLayout tagLayout, Conversation conversation) {
        if (tagLayout == null) {
            return;
        }
        tagLayout.removeAllViews();
        String orgName = ConversationUtils.isOrgGroup(conversation) ? ConversationUtils.getOrgName(conversation) : null;
        if (!TextUtils.isEmpty(orgName)) {
            TextView tag = new TextView(activity);
            tag.setText(orgName);
            tagLayout.addView(tag);
        }
        tagLayout.setVisibility(tagLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
