/*
 * Covers everything the page's input area does. It sends typing events and manages listeners for
 * keyboard, quick-praise and send changes. It keeps @ mentions as maps from id to name for users
 * and roles. It handles quoting, replying and editing a sent message, drafts, and switching
 * between the keyboard, emotion, app and menu panels. initView connects the service to the input
 * view and page root.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkim.base.chat.input.IChatMsgInputCallback;
import com.alibaba.android.dingtalkim.base.chat.input.IChatMsgInputDelegate;
import com.alibaba.android.dingtalkim.chat.input.ChatRichInputHelper;
import com.alibaba.android.dingtalkim.chatv2.core.IChatMsgInputView;
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyInfo;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.message.MessageBuilderParam;
import java.util.Map;

/**
 * 聊天页输入服务：输入框、@、引用、编辑、草稿与面板切换
 */
public interface ChatMsgInputService extends IChatMsgService {
    /**
     * Passes the conversation's typing command and type on to the input area.
     */
    void onTypingEvent(Conversation conversation, Conversation.TypingCommand cmd, Conversation.TypingType type);

    /**
     * Keyboard listeners are kept as a set of adds and removes; pair each add with a remove.
     */
    void addOnKeyboardStatusChangeListener(OnKeyboardStatusChangeListener listener);

    void removeOnKeyboardStatusChangeListener(OnKeyboardStatusChangeListener listener);

    /**
     * Quick-praise listeners are also added and removed in pairs.
     */
    void addQuickPraiseStatusChangeListener(OnQuickPraiseStatusChangeListener listener);

    void removeQuickPraiseStatusChangeListener(OnQuickPraiseStatusChangeListener listener);

    /**
     * Only one send listener is held; a new one takes the place of the old.
     */
    void setOnSendListener(OnSendListener onSendListener);

    /**
     * Adds the chosen users and roles to the @ info, each as a map from id to name.
     */
    void appendAtInfo(Map<Long, String> selectedUsers, Map<Long, String> selectedRoles);

    void clearAtInfo();

    void clearDraftIfHas();

    /**
     * Closes after the given delay, given as a long.
     */
    void closeInputPanel(long delay);

    /**
     * Converts text content into the form kept in a draft.
     */
    String convertDraftContent(String textContent);

    void dispatchTouchEvent(MotionEvent ev);

    /**
     * Same shape as the role map given to appendAtInfo and transToDisplaySpan.
     */
    Map<Long, String> getAtRoleMap();

    long getAtSeed();

    /**
     * Same shape as the user map given to appendAtInfo and transToDisplaySpan.
     */
    Map<Long, String> getAtUidMap();

    IChatMsgInputDelegate getInputDelegate();

    CharSequence getInputTextHint();

    /**
     * Reads the chosen users from a returned intent.
     */
    void handleAtUser(Intent data);

    void handleDingMarkdownBroadcast(Context context, Intent intent);

    /**
     * Returns the input with document links handled.
     */
    String handleDocLinkInput(String input);

    void handleMarkdownBroadcast(Context context, Intent intent);

    void handleOnMessageSend();

    /**
     * Gives the service the input view and the page root it works in.
     */
    void initView(IChatMsgInputView inputView, View rootView);

    /**
     * Opens after a delay in milliseconds, given as an int, unlike the long delay of
     * closeInputPanel.
     */
    void openInputPanel(int delayMs);

    void performSendClick();

    void refreshChatAppsView();

    void refreshEmotionList();

    void refreshInputStatus();

    void setInputText(CharSequence text);

    void showAppBoard();

    void showAtContent(String atContent);

    void showVoiceToText();

    void switchToBottomMenuView(boolean imeOpened);

    void switchToLastView(boolean isOpenImeOrEmotion);

    void updateInputPanelQuickParentVisible(boolean isQuickParentVisible);

    /**
     * Builds display text from stored text and the two @ maps.
     */
    SpannableString transToDisplaySpan(String text, Map<Long, String> atUidMap, Map<Long, String> atRoleMap);

    /**
     * Edits a message from builder parameters plus a map of extra string values; returns whether
     * it went ahead.
     */
    boolean editMsg(MessageBuilderParam builderParam, Map<String, String> map);

    void enterSelectMode();

    RichInputPanel getInputPanel();

    long getMenuSeed();

    /**
     * The quoted message's id.
     */
    long getQuoteMsgId();

    /**
     * The id of the message being replied to.
     */
    long getReplyMessageId();

    MarkdownReplyInfo getReplyMsgContext();

    ChatRichInputHelper getRichInputHelper();

    RichInputPanel getRichInputPanel();

    long getTimingTimestamp();

    boolean hasEditMsgContext();

    /**
     * Tells whether the message with this id is the one being edited.
     */
    boolean isMsgEditing(long messageId);

    boolean isMute();

    boolean isQuoting();

    boolean isResponsing();

    boolean isVoiceInMoveState();

    /**
     * Returns whether the input area handled the back press.
     */
    boolean onBackPressed();

    /**
     * Puts a message back into the input for editing again.
     */
    void reeditMsg(Message message);

    void resetLastTypingTime();

    boolean sendIfRichText();

    void setInputCallback(IChatMsgInputCallback inputCallback);

    /**
     * Shows the draft saved at the given time, optionally focusing the input.
     */
    void showDraft(long time, boolean focus);

    void showPreText(String text);

    /**
     * Starts editing a sent message, optionally opening the input panel.
     */
    void startEditMsg(Message message, boolean openInputPanel);

    void updateInputPanelVisibility(boolean override);

    void clearInputText();

    /**
     * 键盘弹出或收起
     */
    interface OnKeyboardStatusChangeListener {
    }

    /**
     * 快捷点赞按钮的显示状态变化
     */
    interface OnQuickPraiseStatusChangeListener {
    }

    /**
     * 输入内容发送出去
     */
    interface OnSendListener {
        /**
         * Called once content from the input has been sent.
         */
        void onSend();
    }
}
