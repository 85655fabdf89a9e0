package com.alibaba.android.dingtalkim.chat.input.plus;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkim.chat.input.ChatRichInputHelper;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.wukong.im.Conversation;

/**
 * The chat page as its activity-result handler sees it: the page's screen and conversation, its
 * input and its message sender, for the results of the camera, album, file and space pickers.
 */
public interface IChatMsgActivityResultHost {
    Activity getActivity();

    Conversation getConversation();

    /** The broadcast action of a picture taken with the camera for this page. */
    String getImageFromCameraAction();

    void listViewForceToBottom(String from);

    boolean isRichInputEnable();

    ChatRichInputHelper getRichInputHelper();

    ChatMessageSender getChatMessageSender();

    boolean isValidPeer();

    void clearInputText();

    RichInputPanel getRichInputPanel();

    /** The peer is a contact of the device's address book, sent to as local pictures. */
    boolean isLocalContact();
}
