package com.alibaba.android.dingtalkim.base;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.os.Bundle;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class IMInterface extends BaseInterface {

    public static IMInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(IMInterface.class);
    }

    public static IMInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(IMInterface.class);
    }

    public static IMInterface r2() {
        return InterfaceManager.getInstance().getInterface(IMInterface.class);
    }

    public String Z1(Object o) {
        return null;
    }

    public void b7(Object o, Object o2, boolean b) {
    }

    public String buildConversationIcon(Object o, boolean b) {
        return null;
    }

    public void createChatMsgPage(Object o, String s) {
    }

    public void createConversation(Object o, Object o2) {
    }

    public void fetchMessage(String s, Object o, Object o2) {
    }

    public void forwardFile(Context context, Object o, Bundle bundle) {
    }

    public String getConversationAvatar(Object o) {
        return null;
    }

    public String getConversationIcon(Object o, boolean b) {
        return null;
    }

    public String getConversationMediaId(Object o) {
        return null;
    }

    public String getConversationTitle(Object o) {
        return null;
    }

    public String getGroupIcon(Object o, boolean b) {
        return null;
    }

    public Object/*T:group interface*/ getGroupInterface() {
        return null;
    }

    public String getSingleCid(long l, Object o, boolean b) {
        return null;
    }

    public Object/*T:VoiceTranscriberInterface*/ getVoiceTranscriber() {
        return null;
    }

    public SpannableString handleEmotions(Context context, CharSequence text, float emotionSizeDp, boolean isCenter, boolean b) {
        return null;
    }

    public boolean isBurnChatHidden() {
        return false;
    }

    public boolean isCallEntryHidden(Object o, Object o2) {
        return false;
    }

    public boolean isEmoGenerationRestricted() {
        return false;
    }

    public boolean isImFeatureEnabled() {
        return false;
    }

    public boolean isInMainNavigation(String s) {
        return false;
    }

    public boolean isOrgAdmin(long orgId) {
        return false;
    }

    public boolean isServiceReady() {
        return false;
    }

    public void listMessages(String s, Object o, int i, int i2, Object o2) {
    }

    public void loadStatusText(Activity activity, Object o, Object o2) {
    }

    public void navToChatPage(Object o, String s, Bundle bundle, boolean b) {
    }

    public void navToConversation(Activity activity, String s, Bundle bundle, boolean b) {
    }

    public void openConversation(Activity activity, String s, boolean b) {
    }

    public void openConversation(Activity activity, String s, Bundle bundle, Object o) {
    }

    public void openForwardChat(Object/*T:MailDetailV6Activity*/ mailDetailV6Activity, String s, Bundle bundle) {
    }

    public void openMyGroupList(Activity activity) {
    }

    public CharSequence parseEmoji(Context context, CharSequence text, Object size, boolean b, boolean b2) {
        return null;
    }

    public void parseVideoRecordResult(Bundle bundle) {
    }

    public void queryGroupTopic(Object o, String s) {
    }

    public void sendMessage(Object target, SendMessageObject message, Object callback) {
    }

    public void sendMessage(Object o, Object o2, Object o3, Object o4) {
    }

    public void sendRichTextMessage(Object o, Object o2, Object o3) {
    }

    public void sendRichTextPictures(Activity activity, Object o, Bundle bundle) {
    }

    public void sendScheduleRichTextMessage(Object o, Object o2, Object o3) {
    }

    public void setRecentConversation(Object o) {
    }

    public void shareToConversation(Activity activity, String s, Bundle bundle) {
    }

    public boolean shouldInterceptHeaderTouch() {
        return false;
    }

    public void showPersonStatus(Object o, Object o2, Object o3, Object o4, boolean b) {
    }

    public void showPersonStatusParam(Object o, Object o2) {
    }

    public void showStatusIcon(Object o, Object o2) {
    }

    public void startF2fCreateGroup(Activity activity) {
    }

    public void startFaceToFaceGroup(Activity activity) {
    }

    public void startShareActivity(Object/*T:ConversationOwnerManagerActivity*/ conversationOwnerManagerActivity, Bundle bundle, String s, String s2) {
    }

    public void startSystemShare(Object o, Bundle bundle, String s, String s2) {
    }

    public Object/*T:message model*/ toMessageModel(Object o, String s) {
        return null;
    }

    public String w1(Object o) {
        return null;
    }
    /** A message to send: its type and its data. */
    public static class SendMessageObject {
        public int messageType;
        public String messageData;
    }

    /** Decides which conversations a conversation list shows. */
    public interface ConversationFilter {
    }

//MEMBERS
}
