package unnamed;

import android.text.TextUtils;

/**
 * Reads the conversation list's categories: the built-in (system) ones are those the type filter
 * knows, which the user may not edit.
 */
public final class CategoryUtils {
    private static final ConversationCategoryFilter FILTER = new ConversationCategoryFilter();

    public static boolean isSystemCategory(long id) {
        for (long typeId : FILTER.getTypeIds()) {
            if (typeId == id) {
                return true;
            }
        }
        return false;
    }

    /** The category's title; its id when it has none. */
    public static String getDisplayTitle(String title, long id) {
        return TextUtils.isEmpty(title) ? String.valueOf(id) : title;
    }
}
