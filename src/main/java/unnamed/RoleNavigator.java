/*
 * Parses the role id and opens it on the contact module's user profile page, adding the message's
 * conversation id as "cid" when a message is given.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.wukong.im.Message;

/** Opens the profile of a role (a custom group role) mentioned in a message. */
public final class RoleNavigator {
    private RoleNavigator() {
    }

    public static void openRoleProfile(Activity activity, Message message, String roleUid) {
        long uid = NumberUtils2.parseLong(roleUid, 0);
        // Nothing opens without an activity or when the parsed uid is 0 or less.
        if (activity == null || uid <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        if (message != null) {
            bundle.putString("cid", message.conversationId());
        }
        ContactInterface.getInterfaceImpl().openUserProfile(activity, uid, bundle);
    }
}
