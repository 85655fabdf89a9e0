/*
 * Wraps a contact's profile as a conference user, named by the profile's nick.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;

/** A conference user shown from a contact profile. */
public class ProfileMcsUserInfo extends McsUserInfo {
    public final UserProfileObject profile;

    /**
     * A null profile passes a null name to the parent and leaves profile null.
     */
    public ProfileMcsUserInfo(UserProfileObject profile) {
        super(profile == null ? null : profile.nick);
        this.profile = profile;
    }
}
