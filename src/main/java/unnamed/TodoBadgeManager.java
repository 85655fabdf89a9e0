package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkim.badge.obj.BadgeObject;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;

/**
 * The to-do count of the current organization: set from a pushed badge, or read again from the
 * saved badges when the stream had too much to push.
 */
public final class TodoBadgeManager {
    private static volatile int count;

    public static void updateBadge(BadgeObject badge) {
        count = badge == null ? 0 : badge.number;
    }

    /** Reads the current organization's saved badge again; the callback (may be null) gets the count. */
    public static void refreshBadge(Callback<Integer> callback) {
        long orgId = ContactInterface.getInterfaceImpl().getOrgId(RealmInterface.getInterfaceImpl().getCurrentId());
        BadgeObject badge = BadgeRepository.getBadge(orgId);
        updateBadge(badge);
        CallbackUtils.onSuccess(callback, count);
    }
}
