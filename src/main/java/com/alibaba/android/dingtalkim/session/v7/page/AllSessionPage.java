package com.alibaba.android.dingtalkim.session.v7.page;

import com.alibaba.android.dingtalkim.base.fragments.SessionFragment;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.session.SessionListener;
import com.alibaba.wukong.im.category.CategoryObject;

import java.util.List;

/**
 * The page of every conversation (category 0). Its count of unread messages is the one the home
 * tab shows.
 */
public class AllSessionPage extends SessionListPage {

    public AllSessionPage(CategoryObject category, SessionFragment host) {
        super(category, host);
    }

    /** Lists the conversations again, after a failed load. */
    public void reload() {
        load();
    }

    /** Lists the conversations again once the efficient mode folded or unfolded the read ones. */
    public void refreshEfficientData() {
        load();
    }

    @Override
    protected void onRowsLoaded(List<DingtalkConversation> rows) {
        int unread = 0;
        for (DingtalkConversation row : rows) {
            unread += row.mConversation.unreadMessageCount();
        }
        for (SessionListener listener : host.sessionListeners) {
            listener.onUpdateDisplayViewUnreadCount(unread);
        }
    }
}
