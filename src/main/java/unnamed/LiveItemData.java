package unnamed;

import com.alibaba.android.dingtalk.livebase.model.LiveConversationObject;

/**
 * A live stream row of the meeting home; relateWatchUser holds who is watching, once known.
 */
public class LiveItemData extends HomeItemData {
    public LiveWatchUsers relateWatchUser;

    public LiveItemData(LiveConversationObject live) {
        super(live);
        title = live.title;
    }
}
