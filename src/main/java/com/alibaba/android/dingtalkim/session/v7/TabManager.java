package com.alibaba.android.dingtalkim.session.v7;

import com.alibaba.android.dingtalkim.R;
import com.alibaba.android.dingtalkim.viewmodel.SessionViewModel;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.category.CategoryObject;
import com.alibaba.wukong.im.category.CategoryService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder2;
import unnamed.SessionTab;

/**
 * The tabs of the conversation list: the categories listed (the tab of every conversation first,
 * then the user's categories of the IM SDK),
 * the temporary tab picked from the side panel, and the tab picked before it. Its listener hears
 * when the listed tabs change and when a tab's title or unread count changes.
 */
public class TabManager {

    public interface TabChangeListener {
        void onTabShowListChange(List<SessionTab> oldTabGroups, List<SessionTab> newTabGroups);

        void onTabInfoChange(boolean isNewTabHappen);
    }

    private final TabChangeListener listener;
    private List<SessionTab> tabList = new ArrayList<>();
    private Long tempTabId;
    private SessionTab lastSelectedTab;
    private boolean foreground;
    private boolean released;
    private SessionViewModel sessionViewModel;

    public TabManager(TabChangeListener listener) {
        this.listener = listener;
        tabList.add(createAllTab());
    }

    /** The tab of every conversation: category 0. */
    public static SessionTab createAllTab() {
        String title = AppContextHolder2.getInstance().getApplication().getString(R.string.im_session_tab_all);
        return new SessionTab(new CategoryObject(0L, 0L, title), false);
    }

    /** The listed tabs (not the temporary one), never null. */
    public List<SessionTab> getTabList() {
        return Collections.unmodifiableList(tabList);
    }

    /** Every tab the side panel offers: the listed ones and the groups they sit in. */
    public List<SessionTab> getAllTabs() {
        return new ArrayList<>(tabList);
    }

    /** The listed tabs, and the temporary tab after them when it is not among them. */
    public List<SessionTab> getDisplayTabs() {
        List<SessionTab> result = new ArrayList<>(tabList);
        SessionTab temp = findTab(tempTabId);
        if (temp != null && !result.contains(temp)) {
            result.add(temp);
        }
        return result;
    }

    public boolean isTabShown(long categoryId) {
        for (SessionTab tab : getDisplayTabs()) {
            if (tab.getCategoryId() == categoryId) {
                return true;
            }
        }
        return false;
    }

    /** Sets the temporary tab (null for none); the tab it replaces becomes the last selected. */
    public void setTempTabId(Long id) {
        SessionTab previous = findTab(tempTabId);
        if (previous != null) {
            lastSelectedTab = previous;
        }
        tempTabId = id;
    }

    public SessionTab getLastSelectedTab() {
        return lastSelectedTab;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void setSessionViewModel(SessionViewModel viewModel) {
        sessionViewModel = viewModel;
    }

    /**
     * Lists the tabs again: the tab of every conversation, then the user's categories of the IM
     * SDK in their order. The listener hears of a changed list of categories, else that the tabs'
     * contents may have changed. Nothing in the background or after release.
     */
    public void refresh() {
        if (released || !foreground) {
            return;
        }
        IMEngine.getIMService(CategoryService.class).listCategories(new Callback<List<CategoryObject>>() {
            @Override
            public void onSuccess(List<CategoryObject> categories) {
                if (released) {
                    return;
                }
                List<SessionTab> newTabs = new ArrayList<>();
                newTabs.add(tabList.get(0));
                for (CategoryObject category : categories) {
                    if (category.id != 0L) {
                        SessionTab old = findTab(category.id);
                        newTabs.add(old != null && old.getCategory() == category ? old : new SessionTab(category, false));
                    }
                }
                if (sameCategories(tabList, newTabs)) {
                    listener.onTabInfoChange(false);
                    return;
                }
                List<SessionTab> oldTabs = tabList;
                tabList = newTabs;
                listener.onTabShowListChange(oldTabs, newTabs);
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
    }

    private static boolean sameCategories(List<SessionTab> a, List<SessionTab> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getCategoryId() != b.get(i).getCategoryId()) {
                return false;
            }
        }
        return true;
    }

    /** Puts the unread count of each listed tab (by category id) and tells the listener. */
    public void updateUnreadCounts(Map<Long, Integer> unreadByCategory) {
        for (SessionTab tab : tabList) {
            Integer unread = unreadByCategory.get(tab.getCategoryId());
            tab.setUnreadCount(unread == null ? 0 : unread);
        }
        if (!released) {
            listener.onTabInfoChange(false);
        }
    }

    public void release() {
        released = true;
    }

    private SessionTab findTab(Long categoryId) {
        if (categoryId == null) {
            return null;
        }
        for (SessionTab tab : tabList) {
            if (tab.getCategoryId() == categoryId) {
                return tab;
            }
        }
        return null;
    }
}
