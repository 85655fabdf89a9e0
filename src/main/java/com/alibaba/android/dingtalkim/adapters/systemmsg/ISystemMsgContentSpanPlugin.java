package com.alibaba.android.dingtalkim.adapters.systemmsg;

import android.app.Activity;

import com.alibaba.wukong.im.Message;

import unnamed.SystemMsgSpan;

/**
 * A plugin that marks up the content of a system message of the kinds it matches with its span.
 */
public interface ISystemMsgContentSpanPlugin {

    /** What the plugin is given to make its span: the page, the conversation's tag, the message. */
    interface Host {
        Activity getActivity();

        int getConversationTag();

        Message getMessage();
    }

    boolean match(Message message);

    SystemMsgSpan createSpan(Host host);
}
