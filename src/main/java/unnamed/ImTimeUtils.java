package unnamed;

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
}
