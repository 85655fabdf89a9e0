package com.alibaba.android.dingtalkim.gifemotion.search;

import android.app.Activity;
import android.view.ViewStub;

import com.alibaba.android.dingtalkim.gifemotion.TopicEmotionCenter;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.android.dingtalkim.mgr.emotion.ImEmotionManager;

/**
 * The search of animated emotions over the chat page (in its view stub). It shows only when the
 * topic emotion center opens it; while it shows it takes the keyboard's layout changes and the
 * back key. The center's search is off in this build, so it never shows.
 */
public class TopicEmotionSearchCenter {

    /** Told what the search does. */
    public interface TopicEmotionSearchListener {
        void onDynamicEmotionSearchShowed();

        void onTopicEmotionSearchSent();

        void onImeVisibleChanged(boolean visible);
    }

    private final Activity activity;
    private final TopicEmotionCenter topicEmotionCenter;
    private final ViewStub searchStub;
    private final ImEmotionManager emotionManager;
    private TopicEmotionSearchListener searchListener;
    private ChatMessageSender messageSender;
    private boolean showing;

    public TopicEmotionSearchCenter(Activity activity, TopicEmotionCenter topicEmotionCenter, ViewStub searchStub,
            ImEmotionManager emotionManager) {
        this.activity = activity;
        this.topicEmotionCenter = topicEmotionCenter;
        this.searchStub = searchStub;
        this.emotionManager = emotionManager;
    }

    public void setSearchListener(TopicEmotionSearchListener listener) {
        this.searchListener = listener;
    }

    public void setMessageSender(ChatMessageSender sender) {
        this.messageSender = sender;
    }

    public void init() {
        showing = false;
    }

    /** While the search shows, the page leaves the keyboard's layout changes to it. */
    public boolean isInterceptLayoutChanged() {
        return showing;
    }

    public void adjustImeHeight() {
    }

    public void onImeVisibleChanged(boolean visible) {
        if (showing && searchListener != null) {
            searchListener.onImeVisibleChanged(visible);
        }
    }

    /** Closes the search when it shows; true when the back key was taken for that. */
    public boolean onBackPressed() {
        if (!showing) {
            return false;
        }
        showing = false;
        return true;
    }

    public void destroy() {
        showing = false;
        searchListener = null;
        messageSender = null;
    }
}
