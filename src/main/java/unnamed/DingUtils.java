/*
 * Each method is a static one-step read of an ObjectDing. It passes the ding to its getters and
 * does not check the ding itself for null, so a null ding throws NullPointerException. Most
 * methods return the getter's value unchanged. Only the title, content and timestamp readers
 * choose between values.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.ding.base.objects.ObjectDing;

/**
 * Reads what a ding shows: its title (or, without one, its content), content, sender, times and
 * flags.
 */
public final class DingUtils {
    /**
     * The private constructor keeps the class from being instantiated, since it has only static
     * methods.
     */
    private DingUtils() {
    }

    public static String getDingTitle(ObjectDing ding) {
        // TextUtils.isEmpty treats null and "" alike. For example, title "" with content "Hi"
        // gives "Hi". If both are empty, the content is returned, and it may be null.
        return TextUtils.isEmpty(ding.getTitle()) ? ding.getContent() : ding.getTitle();
    }

    public static String getCommonDingContent(ObjectDing ding) {
        // Unlike getDingTitle, this turns null content into "", so the result is never null.
        return ding.getContent() == null ? "" : ding.getContent();
    }

    public static String getIconUrl(ObjectDing ding) {
        return ding.getIconUrl();
    }

    public static String getSenderName(ObjectDing ding) {
        return ding.getSenderName();
    }

    public static long getDeadline(ObjectDing ding) {
        return ding.getDeadline();
    }

    public static String getLink(ObjectDing ding) {
        return ding.getLink();
    }

    public static String getSummary(ObjectDing ding) {
        return ding.getSummary();
    }

    public static long getUpdateTime(ObjectDing ding) {
        return ding.getUpdateTime();
    }

    /** When the ding was last changed, or else created. */
    public static Long getTimestamp(ObjectDing ding) {
        // An update time of 0 or less counts as unset. For example, update 0 with create 5000
        // gives 5000. The long is autoboxed to Long.
        return ding.getUpdateTime() > 0 ? ding.getUpdateTime() : ding.getCreateTime();
    }

    public static long getRemindTime(ObjectDing ding) {
        return ding.getRemindTime();
    }

    public static boolean isUrgent(ObjectDing ding) {
        return ding.isUrgent();
    }

    public static boolean isMarked(ObjectDing ding) {
        return ding.isMarked();
    }

    public static boolean isMentioned(ObjectDing ding) {
        return ding.isMentioned();
    }

    public static boolean isPinned(ObjectDing ding) {
        return ding.isPinned();
    }

    public static boolean isSilent(ObjectDing ding) {
        return ding.isSilent();
    }
}
