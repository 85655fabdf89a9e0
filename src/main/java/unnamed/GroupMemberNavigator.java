/*
 * Opens a group member's profile page by the member's uid, through the contacts interface.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.wukong.im.Conversation;

/**
 * Opens a group member's profile from the group's pages.
 */
public final class GroupMemberNavigator {
    private GroupMemberNavigator() {
    }

    public static void openMemberProfile(Conversation conversation, Activity activity, UserProfileObject profile) {
        // With no activity or no profile, nothing is opened, since both the page's host and the
        // uid are needed.
        if (activity == null || profile == null) {
            return;
        }
        ContactInterface.getInterfaceImpl().openUserProfile(activity, profile.uid);
    }
}
