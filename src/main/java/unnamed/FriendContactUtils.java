package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.utils.StringUtils;

/**
 * How the friends list loads (at once from the server, or first from what it loaded before) and
 * the letter each friend is listed under.
 */
public final class FriendContactUtils {
    public static boolean useAsyncLoad = GaeaConfigInterface.getInstance().getConfigSwitch("contact", "friend_list_async_load_android", false, true);

    private FriendContactUtils() {
    }

    /** The initial of the friend's shown name; '#' when it is no letter. */
    public static String getSortLetter(UserProfileObject profile) {
        return String.valueOf(StringUtils.getFirstLetter(NickFormatter.format(profile), '#'));
    }
}
