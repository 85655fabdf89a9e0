package unnamed;

import android.util.Patterns;

import com.alibaba.android.dingtalkim.linkcard.model.MixTextLinkCardObject;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * The link preview cards of a text message: one per web link in its text. Whether the cards are
 * folded is kept on the message (its local extras).
 */
public class MessageUtils {

    private static final String KEY_LINK_CARD_FOLDED = "link_card_folded";

    private static List<String> links(Message message) {
        List<String> links = new ArrayList<>();
        if (message == null || !(message.messageContent() instanceof MessageContent.TextContent)) {
            return links;
        }
        String text = ((MessageContent.TextContent) message.messageContent()).text();
        if (text == null) {
            return links;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            String link = matcher.group();
            if (link.startsWith("http://") || link.startsWith("https://")) {
                links.add(link);
            }
        }
        return links;
    }

    public static boolean hasLinkCard(Message message) {
        return !links(message).isEmpty();
    }

    /** A text holding one link is shown with the card inside its bubble. */
    public static boolean isInlineLinkCard(Message message) {
        return links(message).size() == 1;
    }

    /** The cards of the message's links; singleCard gives at most the first. */
    public static List<MixTextLinkCardObject> getLinkCards(Message message, boolean singleCard) {
        List<MixTextLinkCardObject> cards = new ArrayList<>();
        for (String link : links(message)) {
            cards.add(MixTextLinkCardObject.fromLink(link));
            if (singleCard) {
                break;
            }
        }
        return cards;
    }

    public static boolean isLinkCardFolded(Message message) {
        return message != null && "1".equals(message.localExtras().get(KEY_LINK_CARD_FOLDED));
    }

    public static void setLinkCardFolded(Message message, boolean folded) {
        if (message != null) {
            message.updateLocalExtension(KEY_LINK_CARD_FOLDED, folded ? "1" : "0");
        }
    }

    /** Sent where several members read it (a group chat) rather than to one person. */
    public static boolean isPublic(com.alibaba.wukong.im.Message message) {
        return message != null && message.conversation() != null && ChatTypeUtils.isGroupChat(message.conversation());
    }

    /** Who forwarded a thread message (its "executorId" extension); null when it does not say. */
    public static Long getExecutorId(com.alibaba.wukong.im.Message message) {
        String id = message == null ? null : message.extension("executorId");
        if (id == null) {
            return null;
        }
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The kind of a message's content (its content type), 0 for a message without content. */
    public static int getMessageFlag(Message message) {
        MessageContent content = message == null ? null : message.messageContent();
        return content == null ? 0 : content.type();
    }
}
