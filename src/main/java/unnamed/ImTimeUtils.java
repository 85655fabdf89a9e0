package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Ids and times of the chat part's requests. */
public final class ImTimeUtils {
    private ImTimeUtils() {
    }

    /** A new random id. */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /** The current time, in milliseconds. */
    /** The address of a picture's full-size file: its own address (pictures keep no separate thumbnail here). */
    public static String getOriginUrl(com.alibaba.wukong.im.MessageContent.MediaContent content, com.alibaba.wukong.im.Message message, boolean original) {
        return content == null ? null : MediaIdUtils.toUrl(content.url());
    }

    /** Who a message's media belongs to, for its access check: the message's conversation. */
    public static String getAuthEntity(com.alibaba.wukong.im.Message message) {
        return message == null ? null : message.conversationId();
    }

    /** The access parameters of a media file of business biz owned by entity. */
    public static java.util.Map<String, String> buildAuthInfo(String biz, String entity, String authCode, java.util.Map<String, String> extension) {
        java.util.Map<String, String> info = new java.util.HashMap<>();
        if (extension != null) {
            info.putAll(extension);
        }
        info.put("biz", biz);
        if (entity != null) {
            info.put("entity", entity);
        }
        if (authCode != null) {
            info.put("authCode", authCode);
        }
        return info;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * The parameters of a file's download: the business the file belongs to, its id and access
     * code, then any more given.
     */
    public static Map<String, String> buildDownloadParams(String biz, String fileId, String authCode, Map<String, String> more) {
        Map<String, String> params = new HashMap<>();
        params.put("biz", biz);
        params.put("fileId", fileId);
        params.put("authCode", authCode);
        if (more != null) {
            params.putAll(more);
        }
        return params;
    }
}
