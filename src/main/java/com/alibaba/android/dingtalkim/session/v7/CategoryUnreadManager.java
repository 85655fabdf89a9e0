package com.alibaba.android.dingtalkim.session.v7;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.ListConvParams;
import com.alibaba.wukong.im.conversation.SubDomain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ConversationCategoryFilter;
import unnamed.SessionTab;

/**
 * Counts the unread messages of each tab's category (over the conversations that the category's
 * filter takes) for the tab managers registered with it, each in its domain.
 */
public class CategoryUnreadManager {
    private static final CategoryUnreadManager INSTANCE = new CategoryUnreadManager();

    private final Map<TabManager, SubDomain> managers = new ConcurrentHashMap<>();
    private final ConversationCategoryFilter filter = new ConversationCategoryFilter();

    public static CategoryUnreadManager getInstance() {
        return INSTANCE;
    }

    public void register(TabManager tabManager, SubDomain subDomain) {
        managers.put(tabManager, subDomain);
    }

    public void unregister(TabManager tabManager) {
        managers.remove(tabManager);
    }

    /** Counts again for every registered tab manager. */
    public void refresh() {
        for (final Map.Entry<TabManager, SubDomain> entry : managers.entrySet()) {
            ListConvParams params = new ListConvParams.Builder().setSubDomain(entry.getValue())
                    .setTypeMask(Conversation.TYPE_SINGLE | Conversation.TYPE_GROUP).build();
            IMEngine.getIMService(ConversationService.class).listConversations(params, new Callback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    TabManager manager = entry.getKey();
                    if (!managers.containsKey(manager)) {
                        return;
                    }
                    Map<Long, Integer> unread = new HashMap<>();
                    for (SessionTab tab : manager.getTabList()) {
                        int count = 0;
                        for (Conversation conversation : conversations) {
                            if (filter.matchesFilter(tab.getCategoryId(), conversation)) {
                                count += conversation.unreadMessageCount();
                            }
                        }
                        unread.put(tab.getCategoryId(), count);
                    }
                    manager.updateUnreadCounts(unread);
                }

                @Override
                public void onException(String code, String reason) {
                }
            });
        }
    }
}
