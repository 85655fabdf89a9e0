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
