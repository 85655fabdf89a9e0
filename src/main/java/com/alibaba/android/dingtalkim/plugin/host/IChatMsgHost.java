package com.alibaba.android.dingtalkim.plugin.host;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.wukong.im.Conversation;

/**
 * The chat page as its plugins and helpers see it: the conversation it shows and its activity.
 */
public interface IChatMsgHost {
    Conversation getConversation();

    Activity getActivity();

    /** The page's activity as the app's base activity; null when it is not one. */
    default DingtalkBaseActivity getDingtalkActivity() {
        Activity activity = getActivity();
        return activity instanceof DingtalkBaseActivity ? (DingtalkBaseActivity) activity : null;
    }
}
