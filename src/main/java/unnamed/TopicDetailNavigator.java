/*
 * Builds the topic detail page address from the parameters and hands it to ChatNavigator,
 * returning its result. A missing context or parameters returns false without opening anything.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/** Opens the detail page of a topic through its page address. */
public final class TopicDetailNavigator {
    public static final String TOPIC_DETAIL_URL = "https://nav.example/im_topic_detail.html";

    private TopicDetailNavigator() {
    }

    public static boolean open(Context context, TopicDetailParams params) {
        if (context == null || params == null) {
            return false;
        }
        // Only cid is encoded; topicId and messageId are longs, so their digits need no escaping.
        // messageId is 0 unless a caller set it.
        String url = TOPIC_DETAIL_URL + "?cid=" + Uri.encode(params.cid) + "&topicId=" + params.topicId
                + "&messageId=" + params.messageId;
        return ChatNavigator.openUrl(context, url);
    }
}
