package unnamed;

import com.alibaba.android.dingtalkim.badge.obj.BadgeObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The to-do badges of the user's organizations, the last pushed one of each, kept in memory.
 */
public final class BadgeRepository {
    private static final Map<Long, BadgeObject> BADGES = new ConcurrentHashMap<>();

    public static void saveBadges(List<BadgeObject> badges, Callback<Void> callback) {
        for (BadgeObject badge : badges) {
            BADGES.put(badge.orgId, badge);
        }
        CallbackUtils.onSuccess(callback, null);
    }

    /** The organization's badge, or null when none was pushed. */
    public static BadgeObject getBadge(long orgId) {
        return BADGES.get(orgId);
    }
}
