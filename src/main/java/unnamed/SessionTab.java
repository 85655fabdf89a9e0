package unnamed;

import com.alibaba.wukong.im.category.CategoryObject;

/**
 * One tab of the conversation list: a category of the IM SDK, whether it groups other categories,
 * and the unread count of its conversations.
 */
public class SessionTab implements CategoryItem {
    private final CategoryObject category;
    private final boolean group;
    private int unreadCount;

    public SessionTab(CategoryObject category, boolean group) {
        this.category = category;
        this.group = group;
    }

    public CategoryObject getCategory() {
        return category;
    }

    @Override
    public long getCategoryId() {
        return category.id;
    }

    public String getTitle() {
        return category.title;
    }

    public boolean isGroup() {
        return group;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** Two tabs are the same tab when they show the same category. */
    @Override
    public boolean equals(Object o) {
        return o instanceof SessionTab && ((SessionTab) o).getCategoryId() == getCategoryId();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getCategoryId());
    }
}
