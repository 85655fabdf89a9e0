package com.alibaba.android.dingtalkim.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.session.SessionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.PageScrollListener;

/**
 * The base of a conversation list screen: inflates the layout the subclass names, keeps the
 * listeners of what the list loads, the conversation filter, the click listener that replaces
 * opening a conversation, and the list's scroll state.
 */
public abstract class SessionFragment extends Fragment {

    /** Replaces the opening of a conversation when a row is tapped. */
    public interface CustomConversationClickListener {
        void onConversationClick(DingtalkConversation conversation);
    }

    public View rootView;
    /** The host the list's pages are made for. */
    public final SessionFragment pageHost = this;
    public ISessionListPageScrollListener layoutListener;
    /** A list inside another screen (not the home screen's). */
    public boolean isSubSession;
    public boolean efficientModeOpen;
    public CustomConversationClickListener customConversationClickListener;
    public final List<SessionListener> sessionListeners = new CopyOnWriteArrayList<>();
    public IMInterface.ConversationFilter conversationFilter;
    public boolean enableSessionItemLongPress = true;
    public boolean atTop = true;
    public boolean handMode;
    public int emptyViewStartPos;
    public EmptyViewResourceInitListener emptyViewResourceInitListener;

    public abstract int getLayoutId();

    public abstract void onActivityCreated();

    public abstract void loadData();

    public abstract void loadDataDone();

    public abstract void onTabDoubleClick();

    public abstract int getSessionListType();

    public abstract boolean isEfficientModeOpen();

    public abstract void setRefreshEfficientDataListener(PageScrollListener listener);

    public abstract void refreshEfficientData();

    public abstract String getPageName();

    public abstract String getPageSpmCnt();

    public abstract void setOnScrollListener(AbsListView.OnScrollListener onScrollListener);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    /** The listener of the list's pull-down; none by default. */
    public ISessionListPageDropDownScrollListener getSessionListPageDropDownScrollListener() {
        return null;
    }

    public boolean isAtTop() {
        return atTop;
    }

    public void setAtTop(boolean isTop) {
        atTop = isTop;
    }

    public void setCustomConversationClickListener(CustomConversationClickListener listener) {
        customConversationClickListener = listener;
    }

    public void setEnableSessionItemLongPress(boolean enable) {
        enableSessionItemLongPress = enable;
    }

    public void addSessionListener(SessionListener sessionListener) {
        if (sessionListener != null && !sessionListeners.contains(sessionListener)) {
            sessionListeners.add(sessionListener);
        }
    }

    public void removeSessionListener(SessionListener sessionListener) {
        sessionListeners.remove(sessionListener);
    }

    public void setConversationFilter(IMInterface.ConversationFilter filter) {
        conversationFilter = filter;
    }

    public void setHandMode(boolean isHand) {
        handMode = isHand;
    }

    public void addGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    public void removeGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    public void setEmptyViewResource(int startPos, EmptyViewResourceInitListener resListener) {
        emptyViewStartPos = startPos;
        emptyViewResourceInitListener = resListener;
    }

    /** The base holds no list of its own: the pages of a subclass hold the rows. */
    public void scrollToSession(long sessionId) {
    }

    public void refreshSessionList() {
    }

    public ArrayList<DingtalkConversation> getConversationList() {
        return new ArrayList<>();
    }

    public int getFirstVisiblePosition() {
        return 0;
    }
}
