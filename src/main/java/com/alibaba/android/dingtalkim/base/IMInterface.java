/*
 * Serves as the base of the module's cross-module calls. getInstance and getInterfaceImpl both
 * fetch the IMInterface registered with InterfaceManager. Most instance methods here do nothing,
 * or return null or false, until a subclass overrides them. getGroupInterface is the exception and
 * returns a working object.
 */
package com.alibaba.android.dingtalkim.base;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.os.Bundle;
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage;
import com.alibaba.wukong.Callback;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class IMInterface extends BaseInterface {

    /**
     * getInstance and getInterfaceImpl make the same lookup, so either one can be used.
     */
    public static IMInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(IMInterface.class);
    }

    public static IMInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(IMInterface.class);
    }

    /**
     * The string getters in this class default to null, so callers must cope with a missing name,
     * title, avatar, icon, media id or cid.
     */
    public String getConversationOrgName(Object conversation) {
        return null;
    }

    public void openChatPage(Object param0, Object conversation, boolean flag) {
    }

    public String buildConversationIcon(Object profiles, boolean flag) {
        return null;
    }

    /**
     * Without an override, the callback is never called and no page arrives.
     */
    public void createChatMsgPage(Object param, Callback<IChatMsgPage> callback) {
    }

    public void createConversation(Object param, Object callback) {
    }

    public void fetchMessage(String cid, Object mid, Object callback) {
    }

    /** Forwards what the object names to its conversation; the callback hears how it went. */
    public void forwardMsg(Activity activity, com.alibaba.android.dingtalkim.base.model.MessageForwardObject forwardObject,
            boolean forwardDirectly, Callback<Void> callback) {
    }

    public void forwardFile(Context context, Object param1, Bundle bundle) {
    }

    public String getConversationAvatar(Object conversation) {
        return null;
    }

    public String getConversationIcon(Object icons, boolean flag) {
        return null;
    }

    public String getConversationMediaId(Object conversation) {
        return null;
    }

    public String getConversationTitle(Object conversation) {
        return null;
    }

    public String getGroupIcon(Object iconParticipants, boolean flag) {
        return null;
    }

    /** The group calls of the module. */
    public IMGroupInterface getGroupInterface() {
        // Each call builds a new IMGroupInterface; it holds no state and passes its query on to
        // GroupQrCodeUtils.
        return new IMGroupInterface();
    }

    public String getSingleCid(long uid, Object param1, boolean flag) {
        return null;
    }

    /** The speech transcriber of the device; none without an implementation. */
    public com.alibaba.android.dingtalkim.base.voice.v2.VoiceTranscriberInterface getVoiceTranscriber() {
        return null;
    }

    /**
     * Both emoji helpers return null by default, not the text they were given, so callers need
     * their own fallback to the plain text.
     */
    public SpannableString handleEmotions(Context context, CharSequence text, float emotionSizeDp, boolean isCenter, boolean flag) {
        return null;
    }

    /**
     * The boolean queries default to false. Features read as off, the burn chat and call entries
     * as not hidden, the service as not ready, and no one as an org admin.
     */
    public boolean isBurnChatHidden() {
        return false;
    }

    public boolean isCallEntryHidden(Object conversation, Object arg) {
        return false;
    }

    public boolean isEmoGenerationRestricted() {
        return false;
    }

    public boolean isImFeatureEnabled() {
        return false;
    }

    public boolean isInMainNavigation(String text) {
        return false;
    }

    public boolean isOrgAdmin(long orgId) {
        return false;
    }

    public boolean isServiceReady() {
        return false;
    }

    /**
     * By default, the listing, fetching, sending and forwarding calls do nothing and never call
     * back.
     */
    public void listMessages(String cid, Object beginTime, int i, int i2, Object arg) {
    }

    public void loadStatusText(Activity activity, Object params, Object callback) {
    }

    public void navToChatPage(Object context, String conversationId, Bundle bundle, boolean flag) {
    }

    public void navToConversation(Activity activity, String text1, Bundle bundle, boolean flag) {
    }

    /**
     * The three openConversation overloads differ only in what follows the cid: a flag, a bundle
     * with an extra value, or an IntentRewriter.
     */
    public void openConversation(Activity activity, String cid, boolean flag) {
    }

    public void openConversation(Activity activity, String cid, Bundle bundle, Object arg) {
    }

    public void openConversation(Activity activity, String cid, com.alibaba.doraemon.navigator.IntentRewriter rewriter) {
    }

    public void openForwardChat(Activity activity, String text1, Bundle bundle) {
    }

    public void openMyGroupList(Activity activity) {
    }

    public CharSequence parseEmoji(Context context, CharSequence text, Object size, boolean flag3, boolean flag) {
        return null;
    }

    public unnamed.VideoRecordResult parseVideoRecordResult(Bundle bundle) {
        return null;
    }

    public void queryGroupTopic(Object groupTopicQueryObject, Object listener) {
    }

    /**
     * One sendMessage takes a SendMessageObject; the other takes loose target, text and extra
     * values.
     */
    public void sendMessage(Object target, SendMessageObject message, Object callback) {
    }

    public void sendMessage(Object messageTarget, Object messageText, Object messageExtra, Object callback) {
    }

    public void sendRichTextMessage(Object conversation, Object param, Object callback) {
    }

    public void sendRichTextPictures(Activity activity, Object conversationId, Bundle bundle) {
    }

    public void sendScheduleRichTextMessage(Object conversation, Object param, Object callback) {
    }

    public void setRecentConversation(Object param) {
    }

    /** Lets the user pick conversations; the chat part answers with a forward broadcast. */
    public void pickConversation(Context context, Object conversation, Bundle extras, int requestCode) {
    }

    public void shareToConversation(Activity activity, String cid, Bundle bundle) {
    }

    /**
     * By default, header touches are not intercepted.
     */
    public boolean shouldInterceptHeaderTouch() {
        return false;
    }

    public void showPersonStatus(Object workStatusView, Object param1, Object icon, Object status, boolean flag) {
    }

    public void showPersonStatusParam(Object workStatusView, Object obj) {
    }

    public void showStatusIcon(Object personStatusIconView, Object personStatusShowParamObject) {
    }

    /**
     * Neither face-to-face group entry starts anything without an override.
     */
    public void startF2fCreateGroup(Activity activity) {
    }

    public void startFaceToFaceGroup(Activity activity) {
    }

    public void startShareActivity(Activity activity, Bundle bundle, String text2, String value) {
    }

    public void startSystemShare(Object param0, Bundle bundle, String text2, String value) {
    }

    /** The message as handed to a web page. */
    public com.alibaba.android.dingtalkim.base.model.DtMessageModel toMessageModel(Object message, String conversationId) {
        return null;
    }

    /** A message to send: its type and its data. */
    public static class SendMessageObject {
        /**
         * messageType is an int code and messageData is its payload as a string; neither is
         * checked here.
         */
        public int messageType;
        public String messageData;
    }

    /** Decides which conversations a conversation list shows. */
    public interface ConversationFilter {
    }

//MEMBERS
}
