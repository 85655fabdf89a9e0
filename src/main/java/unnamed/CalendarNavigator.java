package unnamed;

import android.app.Activity;

/** The pages the schedule home opens from its create menu. */
public final class CalendarNavigator {
    private CalendarNavigator() {
    }

    /** The event editor, on the given day. */
    public static void openCreateSchedulePage(Activity activity, CalendarBean calendarBean) {
        CalendarEditNavigator.navigateToCreateDay(activity, calendarBean);
    }

    /** The quick meeting page; no such page is in the app here, so nothing opens. */
    public static void openFlashMeetingPage(Activity activity, CalendarBean calendarBean) {
        Logger7.info("[CalendarNavigator] no quick meeting page");
    }

    /** The team space page; no such page is in the app here, so nothing opens. */
    public static void openTeamSphere(Activity activity) {
        Logger7.info("[CalendarNavigator] no team space page");
    }
}
