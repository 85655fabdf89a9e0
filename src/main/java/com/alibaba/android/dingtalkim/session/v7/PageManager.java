package com.alibaba.android.dingtalkim.session.v7;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.base.fragments.SessionFragment;
import com.alibaba.android.dingtalkim.base.session.SessionListener;
import com.alibaba.android.dingtalkim.session.v7.data.AllDataLoadListener;
import com.alibaba.android.dingtalkim.viewmodel.SessionViewModel;
import com.alibaba.wukong.im.conversation.SubDomain;

import java.util.List;

import unnamed.PageScrollListener;

/**
 * What the pages of a conversation list share: the pool of row views, the screen that hosts them,
 * the domain whose conversations they list, the click and long-press settings and the bottom
 * inset that the last row keeps free.
 */
public class PageManager {

    /** What a page asks of the screen that hosts it. */
    public interface IPageContextCallback {
        AllDataLoadListener getAllDataLoadListener();

        IContentScrollingListener getContentScrollingListener();

        float getCreateStateFontScale();

        SessionViewModel getSessionViewModel();

        SessionFragment.CustomConversationClickListener getCustomConversationClickListener();

        List<SessionListener> getSessionListeners();

        boolean canSessionListScrollUp(int oldScrollY);

        void OnUpdateRefreshTips(float dragPercent);

        boolean isSupportSessionListPageDropDown();

        void enableSessionListPageDropDown(boolean enabled);

        void onSessionListPageDropDownScrollBy(int velocityY);

        void cancelSessionListPageDropDown();

        void onSessionListPageDropDownScrollStop();

        void onSessionListPageDropDownScrollToStart();

        void onSessionListPageDropDownScrollToEnd();
    }

    private final RecyclerView.RecycledViewPool recycledViewPool;
    private final IPageContextCallback contextCallback;
    private final SubDomain subDomain;
    private PageScrollListener pageScrollListener;
    private SessionFragment.CustomConversationClickListener customConversationClickListener;
    private boolean enableSessionItemLongPress = true;
    private int bottomSafeAreaHeight;
    private boolean released;

    public PageManager(RecyclerView.RecycledViewPool recycledViewPool, IPageContextCallback contextCallback, SubDomain subDomain) {
        this.recycledViewPool = recycledViewPool;
        this.contextCallback = contextCallback;
        this.subDomain = subDomain;
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    public IPageContextCallback getContextCallback() {
        return contextCallback;
    }

    public SubDomain getSubDomain() {
        return subDomain;
    }

    public void setPageScrollListener(PageScrollListener listener) {
        pageScrollListener = listener;
    }

    public void setCustomConversationClickListener(SessionFragment.CustomConversationClickListener listener) {
        customConversationClickListener = listener;
    }

    public SessionFragment.CustomConversationClickListener getCustomConversationClickListener() {
        return customConversationClickListener;
    }

    public void setEnableSessionItemLongPress(boolean enable) {
        enableSessionItemLongPress = enable;
    }

    public void setBottomSafeAreaHeight(int height) {
        bottomSafeAreaHeight = height;
    }

    public int getBottomSafeAreaHeight() {
        return bottomSafeAreaHeight;
    }

    /** Drops the pooled rows; the pages of a released manager stop loading. */
    public void release() {
        released = true;
        recycledViewPool.clear();
    }

    public boolean isReleased() {
        return released;
    }
}
