package com.alibaba.android.dingtalkim.base.session;

import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Told what the conversation list loaded: the conversations, a failure, the data shown and the
 * unread count to show on the home tab.
 */
public interface SessionListener {
    void onLoadSuccess(List<Conversation> conversations, boolean hasMore);

    void onLoadError();

    void onSessionDataLoaderFinish(boolean isForce, ArrayList<DingtalkConversation> data);

    void onSessionDataChange(ArrayList<DingtalkConversation> sessionList);

    void onUpdateDisplayViewUnreadCount(int unReadCount);
}
