/*
 * Shows the multi-day schedule grid through a WeekView inflated from a ViewStub, in a three-day
 * mode or a full-week mode chosen by numberOfVisibleDays. The constructor picks the stub layout
 * and inflates at once, and most methods call initWeekView again so they still have a view if that
 * first try failed. The visible-day count sets fast scrolling and whether the first day of the
 * week is shown first. It also picks which scheduleView method handles day changes and which mode
 * show saves to preferences. scrollToDayOfWeek moves both the view and the presenter's calendar to
 * the start of the week that holds a date.
 */
package com.alibaba.android.calendar.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;

import com.alibaba.android.calendar.enumeration.EnumCalendarMode;
import com.alibaba.android.calendar.widget.weekview.WeekViewAdapter;
import com.alibaba.android.calendarui.widget.weekview.WeekView;
import com.alibaba.doraemon.utils.CommonUtils;

import java.util.Calendar;

import unnamed.CalendarBean;
import unnamed.CalendarColorIds;
import unnamed.CalendarDateUtils;
import unnamed.CalendarFeatureSwitch;
import unnamed.CalendarLayoutIds;
import unnamed.CalendarPreferences;
import unnamed.CalendarResIds;
import unnamed.CalendarSettings;
import unnamed.Logger7;
import unnamed.ResourceUtils;
import unnamed.ViewUtils2;

public class WeekScheduleFragment extends BaseScheduleFragment implements IScheduleView {

    public ViewStub viewStub;
    public WeekView weekView;
    /**
     * A value of 3 means the three-day mode; any other value is handled as the week mode.
     */
    public int numberOfVisibleDays = 3;
    public WeekScheduleFragment(Fragment fragment, View view, ScheduleFragmentContractV2.Presenter presenter, ScheduleFragmentContractV2.View scheduleView) {
        super(fragment, view, presenter, scheduleView);
        viewStub = (ViewStub) (view.findViewById(CalendarResIds.view_stub_weekview));


        //是否切换到新的排版
        if (CalendarFeatureSwitch.isWeekViewV8Enabled()) {
            viewStub.setLayoutResource(CalendarLayoutIds.calendar_viewstub_weekview_layout_v8);
        }

        initWeekView();
    }

    @Override
    public void changeToSelectedDay(CalendarBean calendarBean) {
        initWeekView();
        // Three-day mode turns fast scroll on and first-day-first off and routes to the custom
        // week-view path; any other count does the reverse and uses the plain week-view path.
        weekView.setSupportFastScroll(numberOfVisibleDays == 3);
        weekView.setShowFirstDayOfWeekFirst(numberOfVisibleDays == 3 ? false : true);

        if (numberOfVisibleDays == 3) {
            scheduleView.changeToSelectedDayForCustomWeekView(presenter.getCurCalendar());
        } else {
            scheduleView.changeToSelectedDayForWeekView(presenter.getCurCalendar());
        }
    }

    public void applyHeaderBackground(boolean applyBackground) {
        initWeekView();

        // Only true applies a color; false leaves the header background as it is, which is what
        // init does.
        if (applyBackground) {
            weekView.setHeaderBackgroundColor(ResourceUtils.getColor(CalendarColorIds.ui_common_list_bg_z1_color));
        }

    }

    /**
     * 滚动到指定的周
     *
     * @param calendar
     */
    public void scrollToDayOfWeek(final Calendar calendar) {
        if (!isViewActive()) {
            return;
        }
        // Steps back from the given date to the start of its week. (start - day - 7) % 7 stays in
        // -6..0 because Java's remainder keeps the sign of the dividend, and the count is in whole
        // 24-hour days. Example: a Monday start (2) and a Wednesday (4) give (2 - 4 - 7) % 7 = -2,
        // two days back; a Sunday (1) gives -6; a date already on the start day gives -7 % 7 = 0.
        int calendarOneWeekStartDay = CalendarSettings.getCalendar().getFirstDayOfWeek();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        long timeInMillis = calendar.getTimeInMillis() + (((calendarOneWeekStartDay - dayOfWeek - 7) % 7) * 24 * 60 * 60 * 1000);
        Calendar dayOfStartWeek = Calendar.getInstance();
        dayOfStartWeek.setTimeInMillis(timeInMillis);
        // The week start is set on both the calendar and the view before goToDate, and the
        // presenter's current calendar is moved to the same week start.
        dayOfStartWeek.setFirstDayOfWeek(calendarOneWeekStartDay);
        weekView.setFirstDayOfWeek(calendarOneWeekStartDay);
        presenter.genCurCalendar(timeInMillis);
        weekView.goToDate(dayOfStartWeek);
        Logger7.logWithFlag(true, "[changeToSelectedDayForWeekView] scrollTo: ", CalendarDateUtils.formatDate(presenter.getCurCalendar().getTimeInMillis()));

    }



    /**
     * Returns at once when the view exists. If inflate throws, the error is logged, the stub is
     * made visible and weekView stays null, so a later call tries again.
     */
    public void initWeekView() {
        Logger7.log("[initWeekView]: init");
        if (weekView != null) {
            return;
        }
        View root = null;
        try {
            Logger7.log("[initWeekView]: start inflate");
            root = viewStub.inflate();
        } catch (Exception exception) {
            Logger7.log("[initWeekView]: inflate error,", CommonUtils.getStackMsg(exception));
            viewStub.setVisibility(View.VISIBLE);
        }
        if (root != null) {
            Logger7.log("[initWeekView]: customWeekView init success");
            weekView = root.findViewById(CalendarResIds.v_week_view_v2);
        }
    }

    /**
     * Re-applies the mode flags and the first day of the week from the current settings.
     */
    public void updateWeekViewSettings() {
        initWeekView();
        weekView.setShowFirstDayOfWeekFirst(numberOfVisibleDays == 3 ? false : true);
        weekView.setSupportFastScroll(numberOfVisibleDays == 3);
        weekView.setFirstDayOfWeek(CalendarSettings.getCalendar().getFirstDayOfWeek());
    }

    public void invalidateWeekView() {
        if (weekView != null) {
            weekView.postInvalidate();
        }
    }

    /**
     * 滚动到指定日期
     *
     * @param DayCalendar
     */
    public void scrollToCalendar(Calendar DayCalendar) {
        if (!isViewActive()) {
            return;
        }
        // Unlike scrollToDayOfWeek, goes to the given date as it is and leaves the presenter's
        // calendar untouched.
        weekView.goToDate(DayCalendar);
    }

    public void setWeekViewAdapter(WeekViewAdapter adapter) {
        if (!isViewActive()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        initWeekView();
        weekView.setAdapter(adapter);
    }

    public void setNumberOfVisibleDays(int numberOfVisibleDays) {
        // The field is stored first so that later calls to changeToSelectedDay,
        // updateWeekViewSettings and show read the new count.
        this.numberOfVisibleDays = numberOfVisibleDays;
        weekView.setNumberOfVisibleDays(numberOfVisibleDays);
    }

    @Override
    public void init() {
        applyHeaderBackground(false);
    }

    @Override
    public void hide() {
        ViewUtils2.setVisibility(weekView, View.GONE);
    }

    @Override
    public void show() {
        // Showing the view records the current mode in preferences: THREE_DIURNAL for three days,
        // otherwise WEEK.
        if (numberOfVisibleDays == 3) {
            CalendarPreferences.saveCalendarMode(EnumCalendarMode.THREE_DIURNAL.name());
        } else {
            CalendarPreferences.saveCalendarMode(EnumCalendarMode.WEEK.name());
        }
        ViewUtils2.setVisibility(weekView, View.VISIBLE);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
