/*
 * Logs taps on the chat page's media rows to the tracking service under one page name, before the
 * tapped item opens. Most public methods only pick an event name and perhaps a few extra values,
 * then hand them to send, which adds the message's id and conversation id. trackLinkClick builds
 * its own map because it gets the conversation and message id directly rather than a Message.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.wukong.im.Message;

import java.util.HashMap;
import java.util.Map;

/** Records the taps on the media rows of the chat page before they open what they show. */
public final class ChatNavigator2 {
    /**
     * The page name that every event in this class is logged under.
     */
    private static final String PAGE_NAME = "IM_Chat_Media";

    private ChatNavigator2() {
    }

    /** A tap on a video row, before its page opens. */
    public static void prepare(Context context, Message message) {
        send("video_click", message, null);
    }

    /** A tap on a cloud space file, before it opens. */
    public static void prepareOpen(Context context, Message message) {
        send("space_file_click", message, null);
    }

    /** A tap on a file row, before it opens. */
    public static void navigate(Context context, Message message) {
        send("file_click", message, null);
    }

    public static void onVideoClicked(Context context, Message message) {
        send("video_open", message, null);
    }

    public static void recordImageOpen(Context context, Message message) {
        send("image_open", message, null);
    }

    public static void trackImageClick(Context context, Message message) {
        send("image_click", message, null);
    }

    /**
     * The url (empty when null) and the quoted flag go in beside mid and cid.
     */
    public static void trackImageClick(Context context, String url, Message message, boolean quoted) {
        Map<String, String> extra = new HashMap<>();
        extra.put("url", url == null ? "" : url);
        extra.put("quoted", String.valueOf(quoted));
        send("image_click", message, extra);
    }

    /**
     * Only the quoted flag is added here; the event has no url.
     */
    public static void trackSpaceImageClick(Context context, SpaceDo spaceDo, Message message, boolean quoted) {
        Map<String, String> extra = new HashMap<>();
        extra.put("quoted", String.valueOf(quoted));
        send("space_image_click", message, extra);
    }

    /**
     * Null url or cid become empty strings, so every key is always present.
     */
    public static void trackLinkClick(Context context, String url, String cid, long messageId) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url == null ? "" : url);
        params.put("cid", cid == null ? "" : cid);
        params.put("mid", String.valueOf(messageId));
        DoraemonUT.customEvent(PAGE_NAME, "link_click", params);
    }

    /**
     * mid and cid go in first and extra is merged after, so a same-named key in extra would
     * replace them. With a null message and null extra, the event carries an empty map.
     */
    private static void send(String event, Message message, Map<String, String> extra) {
        Map<String, String> params = new HashMap<>();
        if (message != null) {
            params.put("mid", String.valueOf(message.messageId()));
            params.put("cid", message.conversationId() == null ? "" : message.conversationId());
        }
        if (extra != null) {
            params.putAll(extra);
        }
        DoraemonUT.customEvent(PAGE_NAME, event, params);
    }
}
