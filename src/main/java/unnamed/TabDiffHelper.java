package unnamed;

import android.text.TextUtils;

import com.alibaba.wukong.im.category.CategoryObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells whether the conversation list's tabs changed since last shown: the same categories in the
 * same order with the same titles and unread counts.
 */
public final class TabDiffHelper {

    public static boolean isEqual(List<SessionTab> oldTabs, List<SessionTab> newTabs) {
        if (oldTabs == null || newTabs == null || oldTabs.size() != newTabs.size()) {
            return false;
        }
        for (int i = 0; i < oldTabs.size(); i++) {
            SessionTab a = oldTabs.get(i);
            SessionTab b = newTabs.get(i);
            if (a.getCategoryId() != b.getCategoryId() || !TextUtils.equals(a.getTitle(), b.getTitle())
                    || a.getUnreadCount() != b.getUnreadCount()) {
                return false;
            }
        }
        return true;
    }

    /** A copy that keeps each tab's title and unread count as they are now. */
    public static List<SessionTab> copy(List<SessionTab> tabs) {
        List<SessionTab> result = new ArrayList<>(tabs.size());
        for (SessionTab tab : tabs) {
            CategoryObject category = tab.getCategory();
            SessionTab copy = new SessionTab(new CategoryObject(category.id, category.parentId, category.title), tab.isGroup());
            copy.setUnreadCount(tab.getUnreadCount());
            result.add(copy);
        }
        return result;
    }
}
