/*
 * Sends chat-picture loading statistics as custom events under one page name. Each public method
 * builds a parameter map from the message, adds its own string values, and passes the map to
 * DoraemonUT.customEvent. track and trackImage send the identical "image_bind" event.
 * trackImageLoad reuses the url and source slots for an image id and object info.
 */
package unnamed;

import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.wukong.im.Message;

import java.util.HashMap;
import java.util.Map;

/** Tracks how the pictures of chat messages are loaded: which address, and whether a cache served it. */
public final class MessageTracker {
    private static final String PAGE_NAME = "IM_Chat_Image";

    private MessageTracker() {
    }

    public static void track(Message message, String url, String source) {
        send("image_bind", message, url, source);
    }

    public static void trackImage(Message message, String url, String source) {
        send("image_bind", message, url, source);
    }

    public static void trackImageLoad(Message message, String imageId, String objectInfo) {
        send("image_load", message, imageId, objectInfo);
    }

    public static void trackSpaceImageLoad(Message message, boolean local, boolean original) {
        Map<String, String> params = params(message);
        params.put("local", String.valueOf(local));
        params.put("original", String.valueOf(original));
        DoraemonUT.customEvent(PAGE_NAME, "space_image_load", params);
    }

    public static void trackCacheHit(Message message, boolean thumbCache, boolean otherCache) {
        Map<String, String> params = params(message);
        params.put("thumb_cache", String.valueOf(thumbCache));
        params.put("other_cache", String.valueOf(otherCache));
        DoraemonUT.customEvent(PAGE_NAME, "image_cache", params);
    }

    private static void send(String event, Message message, String url, String source) {
        Map<String, String> params = params(message);
        // A null url or source becomes an empty string, so the event still carries both keys.
        params.put("url", url == null ? "" : url);
        params.put("source", source == null ? "" : source);
        DoraemonUT.customEvent(PAGE_NAME, event, params);
    }

    private static Map<String, String> params(Message message) {
        Map<String, String> params = new HashMap<>();
        // A null message yields an empty map, and the event is still sent without mid or cid.
        if (message != null) {
            params.put("mid", String.valueOf(message.messageId()));
            params.put("cid", message.conversationId() == null ? "" : message.conversationId());
        }
        return params;
    }
}
