package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.doraemon.impl.MediaIdManagerWrapper;

/**
 * The address of a user's avatar picture: the address its media id is served at, or the avatar
 * as given when it is no media id; null for a user without avatar.
 */
public class AvatarUrls {

    public static String of(UserProfileObject profile) {
        if (profile == null || profile.avatarMediaId == null || profile.avatarMediaId.isEmpty()) {
            return null;
        }
        if (!MediaIdManagerWrapper.isMediaIdUri(profile.avatarMediaId)) {
            return profile.avatarMediaId;
        }
        try {
            return MediaIdManagerWrapper.transferToHttpUrl(profile.avatarMediaId);
        } catch (Exception e) {
            return null;
        }
    }
}
