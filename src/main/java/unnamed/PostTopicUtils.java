/*
 * Reports whether a post topic is present and has state 0; a null topic gives false.
 */
package unnamed;

import com.alibaba.android.dingtalk.feedscore.idl.objects.SNPostTopicObject;

public class PostTopicUtils {
    public static boolean isPostTopicNormal(SNPostTopicObject topic) {
        if (topic == null) {
            return false;
        }
        return topic.getState() == 0;
    }
}
