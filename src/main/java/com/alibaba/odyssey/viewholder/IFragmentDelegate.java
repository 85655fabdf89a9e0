package com.alibaba.odyssey.viewholder;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage;

import com.alibaba.odyssey.fragment.IFeedHost;

/** What a feed card needs from the fragment that holds its list. */
public interface IFragmentDelegate {
    /** The page that hosts the feed (its bottom bar and theme), if the list has one. */
    default IFeedHost getFeedHost() {
        return null;
    }

    FragmentManager getChildFragmentManager();

    /** The chat page of the selected IM card (null once it is unselected). */
    default void setChatMsgPage(IChatMsgPage page) {
    }
}
