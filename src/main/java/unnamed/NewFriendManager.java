package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The red dot on the friends list's new-friend entry: it shows while friend requests wait unseen.
 * No friend request reaches the app here, so none waits and the dot stays off.
 */
public class NewFriendManager {
    private static final NewFriendManager INSTANCE = new NewFriendManager();
    private int unseenRequests;

    public static NewFriendManager getInstance() {
        return INSTANCE;
    }

    public boolean hasRedDot() {
        return unseenRequests > 0;
    }

    /** The dot's look: the count of the unseen requests. */
    public AdData getAdData() {
        AdData data = new AdData();
        data.setCount(unseenRequests);
        data.setVisible(unseenRequests > 0);
        return data;
    }

    /** The requests have been seen: the dot goes and the pages that show it are told. */
    public void clearRedDot() {
        unseenRequests = 0;
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getAppContext())
                .sendBroadcast(new Intent("action_user_new_friend_reddot_changed"));
    }
}
