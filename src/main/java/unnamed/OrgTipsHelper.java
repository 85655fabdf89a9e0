package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.wukong.im.Message;

/**
 * The tip shown beside a sender's name in the chat: what kind of sender it is.
 */
public final class OrgTipsHelper {

    private OrgTipsHelper() {
    }

    /** The sender's label (a bot is marked as such); empty for a person, null before the profile is known. */
    public static String getOrgTips(Activity activity, UserProfileObject profile, Message message) {
        return profile == null ? null : ChatTypeUtils.typeLabel(profile);
    }
}
