/*
 * Stand-in for the IM SDK's Message: one message of a conversation, seen by the signed-in user.
 * Sending, reading, recalling and deleting act on the in-memory store
 * (com.alibaba.wukong.im.message.MessageImpl).
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;

import java.io.Serializable;
import java.util.Map;

public interface Message extends Serializable {
    enum MessageStatus {
        OFFLINE, SENDING, SENT
    }

    enum CreatorType {
        USER, SYSTEM
    }

    enum MessageType {
        NORMAL, ENCRYPT
    }

    enum ReadStatus {
        UNREAD, READ;

        public int typeValue() {
            return ordinal();
        }
    }

    /** Whether one user mentioned in the message has read it; readStatus is a ReadStatus typeValue. */
    class AtStatusObject implements Serializable {
        public long openId;
        public int readStatus;
    }

    enum MessagePreviewStatus {
        NONE, CANCEL
    }

    long messageId();

    /** The id the sending device gave the message. */
    String localId();

    Conversation conversation();

    String conversationId();

    long senderId();

    long createdAt();

    /** The kind the server marks the message with (a live stream's system message: 600); 0 when none. */
    default long tag() {
        return 0L;
    }

    MessageContent messageContent();

    MessageStatus status();

    CreatorType creatorType();

    MessageType messageType();

    Map<String, String> extension();

    /** An encrypted message's content is readable; the stand-in keeps no keys, so an encrypted one never is. */
    default boolean isDecrypted() {
        return messageType() != MessageType.ENCRYPT;
    }

    /** Tries to decrypt at once with the keys at hand (the stand-in has none). */
    default boolean tryToDecryptSync() {
        return isDecrypted();
    }

    /** Fetches the keys again and decrypts; the stand-in has no key service, so it fails. */
    default void resetEncryptStatusAndContent(Callback<Message> callback) {
        if (callback != null) {
            callback.onException("no_key", "no key service");
        }
    }

    /** As below, telling the message's listeners. */
    default void updateLocalExtrasByKeys(Map<String, String> extras) {
        updateLocalExtrasByKeys(extras, true);
    }

    /** Sets the local values of the map (as a card adds its extension). */
    default void updateLocalExtensionV2(Map<String, String> extras) {
        updateLocalExtrasByKeys(extras, true);
    }

    /** Sets several local values at once (a null value removes its key). */
    default void updateLocalExtrasByKeys(Map<String, String> extras, boolean notify) {
        if (extras == null) {
            return;
        }
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            updateLocalExtension(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The members the message mentions (uid to the name shown).
     */
    default Map<Long, String> atOpenIds() {
        return java.util.Collections.emptyMap();
    }

    /** The roles the message mentions (role id to the name shown). */
    default Map<Long, String> atCustomRoleIds() {
        return java.util.Collections.emptyMap();
    }

    /** The message mentions the signed-in user. */
    default boolean isAt() {
        return atOpenIds().containsKey(IMEngine.getUid());
    }

    /** The message mentions everyone in the chat; the stand-in has no such mention. */
    /** The read state of each user the message mentions; empty when none is known. */
    default java.util.List<AtStatusObject> atStatusObjects() {
        return java.util.Collections.emptyList();
    }

    default boolean isAtAll() {
        return false;
    }

    /** Whether the message was sent as a preview; the stand-in sends none. */
    default MessagePreviewStatus previewStatus() {
        return MessagePreviewStatus.NONE;
    }

    /** One value of the message's extension; null when it has none under the key. */
    default String extension(String key) {
        return extension().get(key);
    }

    Map<String, String> localExtras();

    String privateExtension(String key);

    void updateLocalExtension(String key, String value);

    Object getMemoryCache(String key);

    void putMemoryCache(String key, Object value);

    /** Whether the signed-in user has read the message (their own messages count as read). */
    boolean iHaveRead();

    /** Marks the message read by the signed-in user. */
    void read();

    /** Whether the signed-in user has opened the message (played a voice message). */
    boolean isClicked();

    /** How many members besides the sender have not read the message. */
    int unReadCount();

    /** 1 once the message was recalled, else 0. */
    int recallStatus();

    int shieldStatus();

    /** Sends this message, from the signed-in user, to the conversation. */
    void sendTo(Conversation conversation, Callback<Message> callback);

    /** Sends this message with send options; the stand-in sends every message the same way. */
    default void sendTo(Conversation conversation, Object sendOptions, Callback<Message> callback) {
        sendTo(conversation, callback);
    }

    /** Recalls a message the signed-in user sent: it stays, marked recalled, and counts as read. */
    void recall(Callback<Void> callback);

    /** Deletes the message from the conversation. */
    void delete(Callback<Void> callback);

    /** Cancels the upload of a file the message is sending. */
    interface UploadController {
        void a();
    }

    /** The upload of the message's file while it is being sent; null when none runs (nothing uploads here). */
    default UploadController getUploadController() {
        return null;
    }

    /** The thread the message opens or answers; null for a message outside threads. */
    default ConvThreadObject getConvThread() {
        return null;
    }

    /** Where a forwarded thread came from; null for a message that is not a forwarded thread. */
    default ForwardSrcConvThreadObject getForwardSrcConvThreadObject() {
        return null;
    }

    /** The message was forwarded here from elsewhere (it carries where it came from). */
    default boolean isForwardMsg() {
        return getForwardSrcConvThreadObject() != null;
    }

    /** Gives the message the thread it starts; a message kept by the stand-in holds it. */
    default void setConvThreadObject(ConvThreadObject convThread) {
    }

    /**
     * Replaces the text of a text message its sender sent, with the members and roles it now
     * mentions; anything else is refused.
     */
    default void editText(String text, Map<Long, String> atOpenIds, Map<Long, String> atCustomRoleIds, Callback<Message> callback) {
        com.alibaba.wukong.CallbackUtils.onException(callback, "400", "message cannot be edited");
    }
}
