package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import java.util.Map;

/**
 * What kind of chat, message or sender the chat page deals with, and the mentions in a text.
 */
public class ChatTypeUtils {

    /** The user type of a bot's profile. */
    private static final int USER_TYPE_BOT = 5;

    /** The longest text message and the longest rich text the input sends, in characters. */
    private static final int MAX_TEXT_LENGTH = 5000;
    private static final int RICH_TEXT_MAX_LENGTH = 5000;

    public static boolean isSingleChat(Conversation conversation) {
        return conversation != null && conversation.type() == Conversation.TYPE_SINGLE;
    }

    public static boolean isGroupChat(Conversation conversation) {
        return conversation != null && conversation.type() == Conversation.TYPE_GROUP;
    }

    public static boolean isGroupConversation(Conversation conversation) {
        return isGroupChat(conversation);
    }

    /** Members can be mentioned (@) in group chats only. */
    public static boolean isAtSupported(Conversation conversation) {
        return isGroupChat(conversation);
    }

    /** A message the signed-in user sent. */
    public static boolean isOutgoing(Message message) {
        return message != null && message.senderId() == IMEngine.getUid();
    }

    /**
     * Whether a user's read state is shown as read whatever it is: robots read nothing, so a
     * mention of one counts as read.
     */
    public static boolean isVisibleUser(UserProfileObject profile) {
        return isBotProfile(profile);
    }

    /** A robot's repeated text gets no "+1": robots' messages are not repeated by hand. */
    public static boolean shouldHidePlusOne(UserProfileObject user) {
        return isBotProfile(user);
    }

    public static boolean isBotProfile(UserProfileObject profile) {
        return profile != null && profile.userType == USER_TYPE_BOT;
    }

    /** The label shown beside a sender that is not a person: bots are marked as such. */
    public static String typeLabel(UserProfileObject profile) {
        return isBotProfile(profile) ? ResourceUtils.getString(R.string.chat_sender_label_bot) : "";
    }

    public static int getMaxTextLength() {
        return MAX_TEXT_LENGTH;
    }

    public static int getRichTextMaxLength() {
        return RICH_TEXT_MAX_LENGTH;
    }

    /** The OA message tab (work notices apart from chats); off in this build. */
    public static boolean isOaMessageTabEnabled() {
        return false;
    }

    public static boolean isOaSimplified() {
        return false;
    }

    /** A single chat with a bot: its text goes out through the bot's own send path. */
    public static boolean isSpecialPeer(Conversation conversation, UserProfileObject peer) {
        return isSingleChat(conversation) && isBotProfile(peer);
    }

    /**
     * Copies into out the mentions of names (uid to "@name") that still stand in text, so that
     * mentions deleted from the input are not sent.
     */
    public static void parseAtUids(CharSequence text, Map<Long, String> mentions, Map<Long, String> out) {
        if (text == null || mentions == null || out == null) {
            return;
        }
        String s = text.toString();
        for (Map.Entry<Long, String> entry : mentions.entrySet()) {
            String name = entry.getValue();
            if (name != null && !name.isEmpty() && s.contains(name)) {
                out.put(entry.getKey(), name);
            }
        }
    }

    /** As parseAtUids (with the ids in text form in out), and gives back the text to send. */
    public static String replaceAtUids(String text, Map<Long, String> mentions, Map<String, String> out) {
        Map<Long, String> found = new java.util.HashMap<>();
        parseAtUids(text, mentions, found);
        for (Map.Entry<Long, String> entry : found.entrySet()) {
            out.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        return text;
    }

    /** Likes and comments are open on work reports and ding messages. */
    public static boolean supportsComment(Message message) {
        return message != null && (MessageUtils2.isWorkReport(message) || message.privateExtension("dingId") != null);
    }

    /** The signed-in user has liked this message (kept in the user's own extension of it). */
    public static boolean isLikedByMe(Message message) {
        return message != null && "true".equals(message.privateExtension("reaction_liked"));
    }

    /** How many have read a message with reactions, kept in its extension under key; 0 when absent. */
    public static long getReactionReadCount(Message message, String key) {
        return getIntExtension(message, key);
    }

    /** A number kept in the message's extension; 0 when absent or not a number. */
    public static int getIntExtension(Message message, String key) {
        String value = message == null ? null : message.extension(key);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The message is in a secret chat. */
    public static boolean isSecretChat(com.alibaba.wukong.im.Message message) {
        return message != null && ConversationUtils.isSecretChat(message.conversation());
    }

    /** Opens the link a link message carries; false when it has none or no page opens it. */
    public static boolean openLink(Message message, android.app.Activity activity) {
        if (message == null || !(message.messageContent() instanceof MessageContent.LinkedContent)) {
            return false;
        }
        String url = ((MessageContent.LinkedContent) message.messageContent()).url();
        return url != null && !url.isEmpty() && ChatNavigator.openUrl(activity, url);
    }

    /** The key a file is kept under: the hex MD5 of its contents; its name when it cannot be read. */
    public static String getFileKey(java.io.File file) {
        String md5 = FileHashUtils.md5(file);
        return md5 != null ? md5 : file.getName();
    }
}
