package com.alibaba.android.dingtalkim.chat.input.plus;

import android.content.Intent;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.IInputPanel;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.List;

import unnamed.MarkdownParseCacher;

/**
 * The chat page as its broadcast handler sees it: what the page's local broadcasts (messages to
 * send, picked people, files and places, title and setting changes) act on.
 */
public interface IChatMsgBroadcastHost {
    DingtalkBaseActivity getActivity();

    ChatMessageSender getChatMessageSender();

    Conversation getConversation();

    MarkdownParseCacher getMdParseCacher();

    boolean isValidPeer();

    boolean isRichInputEnable();

    void set365Vip(boolean is365Vip);

    boolean is365Vip();

    /** The seed of the page's plus menu; a place picked from it comes back with the same seed. */
    long getMenuSeed();

    void showEmotionBoard();

    void setChatTitle(String title);

    void listViewForceToBottom(String from);

    void setCid(String cid);

    void handleSendPicture(Intent intent);

    void setConversationInfo(boolean isFromLocal);

    void initRightMenu();

    /** Decrypts the conversation's messages; the count of those decrypted. */
    int decryptMsgInConversation();

    void checkEnterpriseBackground();

    void notifyDataSetChanged(String from);

    /** The broadcast action of the page's file picker. */
    String getFileTag();

    /** The broadcast action of the page's quick picture send. */
    String getImageTag();

    /** The broadcast action of a picture taken with the camera for this page. */
    String getImageFromCameraAction();

    void processScreenShot(List<Message> filterRecords);

    IInputPanel getInputPanel();

    /** The seed of the page's member picker for mentions; its result comes back with the same seed. */
    long getAtSeed();

    void handleAtUser(Intent intent);

    void handleEnterprise(boolean isEnterprise);

    void popupExitChatActivity(String action);

    void showAtContent(String content);
}
