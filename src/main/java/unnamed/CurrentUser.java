package unnamed;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

/** The signed-in user as the conference pages show them: nick and profile. */
public final class CurrentUser {
    private CurrentUser() {
    }

    public static String getNick() {
        return UserEngineInterface.getInstance().getCurrentNick();
    }

    public static UserProfileObject getProfile() {
        return UserEngineInterface.getInstance().getCurrentProfile();
    }
}
