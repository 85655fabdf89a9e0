/*
 * Answers each calendar feature switch by asking the shared GaeaConfigInterface instance for a
 * boolean in the "calendar" group, with a key ending in "_android" and the arguments false and
 * true. Nothing is cached here: every call makes a fresh lookup. A config change therefore shows
 * at the next call, and a caller that reads a switch twice may get two answers.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** Switches of the calendar in the remote config; off unless stored. */
public final class CalendarFeatureSwitch {
    /**
     * Private so the class is only a holder of static lookups.
     */
    private CalendarFeatureSwitch() {
    }

    public static boolean isNewStyleEnabled() {
        // Every switch below repeats this call and differs only in its key, so a new switch copies
        // it with a new key. A mistyped key is not caught here.
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "new_style_android", false, true);
    }

    public static boolean isCardStyleEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "card_style_android", false, true);
    }

    public static boolean isTargetDateTimeEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "target_date_time_android", false, true);
    }

    public static boolean isWeekViewV8Enabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "week_view_v8_android", false, true);
    }

    public static boolean isMonthViewV8Enabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "month_view_v8_android", false, true);
    }

    public static boolean isAnchorCalendarEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "anchor_calendar_android", false, true);
    }

    /**
     * Named "Supported", and isServerMergedMail has no verb at all, but both are plain switch
     * reads like their neighbours.
     */
    public static boolean isFullMonthSupported() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "full_month_android", false, true);
    }

    public static boolean isLeftMonthEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "left_month_android", false, true);
    }

    public static boolean isMailSettingEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "mail_setting_android", false, true);
    }

    public static boolean isOfflineTaskEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "offline_task_android", false, true);
    }

    public static boolean isServerMergedMail() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "server_merged_mail_android", false, true);
    }

    public static boolean isWeekViewLogEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "week_view_log_android", false, true);
    }

    public static boolean isDebugCheckEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "debug_check_android", false, true);
    }

    public static boolean isFloatingCreateMenuEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "floating_create_menu_android", false, true);
    }

    public static boolean isLargeScreenAdaptEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "large_screen_adapt_android", false, true);
    }

    /**
     * Shares the full-month topic with isFullMonthSupported but reads a separate key, so either
     * can be on while the other is off.
     */
    public static boolean isPostFullMonthVisibleEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "post_full_month_visible_android", false, true);
    }

    public static boolean isRefreshOnScreenResizeEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "refresh_on_screen_resize_android", false, true);
    }

    /**
     * A true result means the upload is disabled, the reverse sense of the enable switches, so it
     * must not be combined with them as if true meant on.
     */
    public static boolean isReportUploadDisabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "report_upload_disabled_android", false, true);
    }

    public static boolean isV8LayoutEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "v8_layout_android", false, true);
    }

    public static boolean isWeekModeEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "week_mode_android", false, true);
    }

    public static boolean isWidgetUpdateEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "widget_update_android", false, true);
    }
}
