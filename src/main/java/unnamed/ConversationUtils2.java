package unnamed;

import android.os.Bundle;

import com.alibaba.android.dingtalkim.models.VoiceTranslateManager;
import com.alibaba.wukong.im.Message;

/** Values of chat messages that pages opened from a row are given. */
public final class ConversationUtils2 {

    /** The language model translates the messages one sends in a single chat or group. */
    public static boolean supportsLlmSend(com.alibaba.wukong.im.Conversation conversation) {
        return ConversationUtils.isSupportedType(conversation);
    }

    /** The language model translates the messages one receives in a single chat or group. */
    public static boolean supportsLlmReceive(com.alibaba.wukong.im.Conversation conversation) {
        return ConversationUtils.isSupportedType(conversation);
    }
    private ConversationUtils2() {
    }

    /** What the page that rates a voice message's text is opened with: the message and its text. */
    public static Bundle buildPageParams(VoiceTranslateManager manager, Message message) {
        Bundle bundle = new Bundle();
        bundle.putLong("message_id", message.messageId());
        bundle.putString("conversation_id", message.conversationId());
        VoiceTranslateManager.TranslateResult result = manager == null ? null : manager.getTranslateResult(message);
        if (result != null) {
            bundle.putString("text", result.text);
        }
        return bundle;
    }

    /** A message whose content is gone (deleted from the conversation's store). */
    public static boolean isDeleted(com.alibaba.wukong.im.Message message) {
        return message == null || message.messageContent() == null;
    }

    /** The subtitle (an automatic translation) kept with the message on this device; null when none. */
    public static String getSubtitle(com.alibaba.wukong.im.Message message) {
        return message == null || message.localExtras() == null ? null : message.localExtras().get("subtitle");
    }

    public static boolean hasSubtitle(com.alibaba.wukong.im.Message message) {
        String subtitle = getSubtitle(message);
        return subtitle != null && !subtitle.isEmpty();
    }

    /** The rich text payload of a message as first shown: its edit on this device, else its content's. */
    public static String getOriginText(com.alibaba.wukong.im.Message message) {
        String edited = getRichText(message);
        if (edited != null) {
            return edited;
        }
        if (message != null && message.messageContent() instanceof com.alibaba.wukong.im.MessageContent.RichTextMessageContent) {
            return ((com.alibaba.wukong.im.MessageContent.RichTextMessageContent) message.messageContent()).getPayloadV2();
        }
        return null;
    }

    /** The rich text a sent message was edited to on this device, or null when it was not edited. */
    public static String getRichText(com.alibaba.wukong.im.Message message) {
        return message == null || message.localExtras() == null ? null : message.localExtras().get(MessageEditor.KEY_RICH_TEXT);
    }
}
