package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** Switches of the calendar in the remote config; off unless stored. */
public final class CalendarFeatureSwitch {
    private CalendarFeatureSwitch() {
    }

    public static boolean isNewStyleEnabled() {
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
}
