/*
 * Runs the single-day schedule mode. It feeds the day-events pager with events from the presenter,
 * sends its create requests back to the presenter, keeps the week and month header pagers on the
 * selected day, and pulses two indicators that appear when the pager reports content beyond its
 * upper or lower range. bindViews must run first: it looks up the views, assigns the header pagers
 * and calls setupListeners, which builds both animators and registers every pager callback. The
 * upVisible and downVisible flags are shared with the show-view callback, so each animator is
 * started or cancelled only when its state flips.
 */
package com.alibaba.android.calendar.fragment;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.calendar.enumeration.EnumCalendarMode;
import com.alibaba.android.calendar.widget.CalendarDiurnalView;
import com.alibaba.android.calendar.widget.CalendarDiurnalViewPager;
import com.alibaba.android.calendar.widget.CalendarMonthViewPager;
import com.alibaba.android.calendar.widget.CalendarWeekViewPager;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;

import java.util.Calendar;
import java.util.List;

import unnamed.CalendarBean;
import unnamed.CalendarFeatureSwitch;
import unnamed.CalendarPreferences;
import unnamed.CalendarResIds;
import unnamed.SmoothInterpolator;
import unnamed.UiDimens;
import unnamed.ViewUtils2;

/**
 * Screen-mode view holding the pagers, indicator views and animators that bindViews and
 * setupListeners populate.
 */
public class DiurnalScheduleView extends BaseScheduleFragment implements IScheduleView {
    public CalendarWeekViewPager weekPager;
    public CalendarMonthViewPager monthPager;
    public CalendarDiurnalViewPager diurnalPager;
    public LinearLayout diurnalIndicatorUp;
    public ImageView diurnalUpIcon1, diurnalUpIcon2;
    public LinearLayout diurnalIndicatorDown;
    public ImageView diurnalDownIcon1, diurnalDownIcon2;
    public ValueAnimator upAnimator;
    /**
     * Last state applied to the up animator; onShowView compares against it, so start and cancel
     * happen only on a transition.
     */
    public boolean upVisible = false;
    public ValueAnimator downAnimator;
    public boolean downVisible = false;

    public DiurnalScheduleView(Fragment fragment, View rootView, ScheduleFragmentContractV2.Presenter presenter, ScheduleFragmentContractV2.View listener) {
        super(fragment, rootView, presenter, listener);
    }

    @Override
    public void init() {

    }

    @Override
    public void changeToSelectedDay(CalendarBean nextDay) {
        // On large screens only the header pagers currently visible are moved; otherwise both are
        // moved whenever they exist, visible or not.
        if (scheduleView.needAdapterLargeScreen()) {
            if (monthPager != null && monthPager.getVisibility() == View.VISIBLE) {
                monthPager.selectDay(nextDay, true);
            }

            if (weekPager != null && weekPager.getVisibility() == View.VISIBLE) {
                weekPager.selectDay(nextDay, true);
            }

        } else {
            if (monthPager != null) {
                monthPager.selectDay(nextDay, true);
            }
            if (weekPager != null) {
                weekPager.selectDay(nextDay, true);
            }
        }
    }

    @Override
    public void hide() {
        // Only visibility changes here; the animators keep their state until onShowView or
        // onDestroy touches them.
        ViewUtils2.setVisibility(diurnalPager, View.GONE);
        ViewUtils2.setVisibility(diurnalIndicatorUp, View.GONE);
        ViewUtils2.setVisibility(diurnalIndicatorDown, View.GONE);
    }

    @Override
    public void onDestroy() {
        if (diurnalPager != null) {
            diurnalPager.destroy();
        }

        // Nulling the animators makes the show-view callback skip its animator branch if the pager
        // reports again after destruction.
        if (upAnimator != null) {
            upAnimator.cancel();
            upAnimator = null;
        }

        if (downAnimator != null) {
            downAnimator.cancel();
            downAnimator = null;
        }
    }


    @Override
    public boolean onBackPressed() {
        // The back press is consumed only when the pager reports that it handled it.
        if (diurnalPager != null && diurnalPager.handleBackPressed()) {
            return true;
        }
        return false;
    }

    public void scrollToTargetDate(Calendar date) {
        if (diurnalPager != null) {
            // A positive targetDateTime argument overrides the given date, but only while the
            // feature switch is on; a missing or zero value falls back to scrolling to the date.
            if (CalendarFeatureSwitch.isTargetDateTimeEnabled() && fragment.getArguments() != null) {
                long targetDateTime = fragment.getArguments().getLong("targetDateTime", 0);

                if (targetDateTime > 0) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(targetDateTime);
                    // Truncates to the start of the hour, e.g. 14:37:25.120 becomes 14:00:00.000
                    // on the same day.
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    diurnalPager.scrollToDateTime(cal);
                } else {
                    diurnalPager.scrollToDate(date);
                }
            } else {
                diurnalPager.scrollToDate(date);
            }

            // The refresh is posted so it runs after the scroll call above has been handed to the
            // pager, not in the same pass.
            diurnalPager.post(new Runnable() {
                @Override
                public void run() {
                    diurnalPager.refreshCurrentPage();
                }
            });
        }
    }


    public void bindViews(CalendarWeekViewPager weekViewPager, CalendarMonthViewPager monthViewPager) {
        // Passed-in pagers win; a null argument falls back to looking the pager up in the root
        // view.
        CalendarWeekViewPager tmpWeekPager = weekViewPager;
        CalendarMonthViewPager tmpMonthPager = monthViewPager;
        if (tmpWeekPager == null) {
            tmpWeekPager = (CalendarWeekViewPager) rootView.findViewById(CalendarResIds.calendar_week_pager);
        }

        if (tmpMonthPager == null) {
            tmpMonthPager = (CalendarMonthViewPager) rootView.findViewById(CalendarResIds.calendar_month_pager);
        }
        diurnalPager = rootView.findViewById(CalendarResIds.calendar_day_events_pager);
        diurnalIndicatorUp = rootView.findViewById(CalendarResIds.ll_diurnal_indicator_up);
        diurnalUpIcon1 = rootView.findViewById(CalendarResIds.iv_diurnal_indicator_up_1);
        diurnalUpIcon2 = rootView.findViewById(CalendarResIds.iv_diurnal_indicator_up_2);
        diurnalIndicatorDown = rootView.findViewById(CalendarResIds.ll_diurnal_indicator_down);
        diurnalDownIcon1 = rootView.findViewById(CalendarResIds.iv_diurnal_indicator_down_1);
        diurnalDownIcon2 = rootView.findViewById(CalendarResIds.iv_diurnal_indicator_down_2);
        // Initial left padding for both indicators, replaced whenever the pager reports a new
        // value through onHourChange.
        diurnalIndicatorUp.setPadding(-100, 0, 0, 0);
        diurnalIndicatorDown.setPadding(-100, 0, 0, 0);

        this.weekPager = tmpWeekPager;
        this.monthPager = tmpMonthPager;

        // Must follow the lookups above, because setupListeners dereferences the pager and
        // indicator views immediately.
        setupListeners();

        presenter.initHeaderWeekAndMonthViewAdapter();
        // Seeds the pager with the presenter's current day once the header adapters are
        // initialised.
        updateSelectedDate(presenter.getCurCalendar());
    }

    /**
     * Ignored when the view is inactive or the date is null, and also while the pager is
     * scrolling, so a selection is never pushed into a scroll that is in progress.
     */
    public void updateSelectedDate(Calendar newSelectedDate) {
        if (!isViewActive()) {
            return;
        }

        if (newSelectedDate == null) {
            return;
        }

        if (!diurnalPager.isScrolling()) {
            diurnalPager.setSelectedDate(newSelectedDate);
        }
    }

    @Override
    public void show() {
        // Persists DIURNAL as the calendar mode each time this view is shown.
        CalendarPreferences.saveCalendarMode(EnumCalendarMode.DIURNAL.name());
        if (diurnalPager != null) {
            diurnalPager.setVisibility(View.VISIBLE);
        }
    }

    public final void setupListeners() {
        // Pulsing animations for the up/down event indicators
        upAnimator = ValueAnimator.ofFloat(0, 1.0f);
        upAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@Nullable ValueAnimator animation) {
                if (animation == null) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                // Maps 0..1 to alpha 127..255: at 0, 0.5 × 255 = 127.5 truncates to 127; at 1 it
                // is 255. Translation shrinks from the full indicatorOffset to 0, and REVERSE
                // repeat swings it back every 1500 ms.
                int alpha = (int) ((value * 0.5f + 0.5f) * 255);
                diurnalUpIcon1.setAlpha(alpha);
                diurnalUpIcon2.setAlpha(alpha);
                diurnalIndicatorUp.setTranslationY(UiDimens.indicatorOffset * (1.0f - value));
            }
        });
        upAnimator.setDuration(1500L);
        upAnimator.setInterpolator(new SmoothInterpolator());
        upAnimator.setRepeatCount(ValueAnimator.INFINITE);
        upAnimator.setRepeatMode(ValueAnimator.REVERSE);
        downAnimator = ValueAnimator.ofFloat(0, 1.0f);
        downAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@Nullable ValueAnimator animation) {
                if (animation == null) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                int alpha = (int) ((value * 0.5f + 0.5f) * 255);
                diurnalDownIcon1.setAlpha(alpha);
                diurnalDownIcon2.setAlpha(alpha);
                // The down indicator uses the negated offset, so it bobs in the opposite direction
                // to the up indicator.
                diurnalIndicatorDown.setTranslationY(-UiDimens.indicatorOffset * (1.0f - value));
            }
        });
        downAnimator.setDuration(1500L);
        downAnimator.setInterpolator(new SmoothInterpolator());
        downAnimator.setRepeatCount(ValueAnimator.INFINITE);
        downAnimator.setRepeatMode(ValueAnimator.REVERSE);
        diurnalPager.setWeekViewVisibleDelegate(new CalendarDiurnalViewPager.OnDiurnalViewWeekViewVisibleDelegate() {
            @Override
            public boolean isShown() {
                // weekPager is read when the pager asks, not when the delegate is created.
                return weekPager.isShown();
            }
        });
        diurnalPager.setDayEventsDelegate(new CalendarDiurnalViewPager.DayEventsDelegate() {
            @NonNull
            @Override
            public List<ICalendarViewEvent> getAllDayEvents(long day) {
                // The all-day and timed lists differ only in the flag pair passed to the presenter
                // for the same day.
                return presenter.listDayEvents(true, false, day);
            }

            @NonNull
            @Override
            public List<ICalendarViewEvent> getNotAllDayEvents(long day) {
                return presenter.listDayEvents(false, true, day);
            }
        });
        diurnalPager.setCalendarDayEventsListener(new CalendarDiurnalViewPager.CalendarDayEventsListener() {
            @Override
            public void onDaySelected(long timestamp) {
                scheduleView.onDiurnalViewDaySelected(timestamp);
            }
        });
        diurnalPager.setViewPagerOnShowViewChangeListener(new CalendarDiurnalViewPager.OnShowViewChangeListener() {
            @Override
            public void onShowView(int calendarHeight, int top, float upRange, float downRange) {
                // The up indicator is wanted when top exceeds upRange; the down indicator is
                // wanted when top plus calendarHeight stays below downRange. Example: height 400,
                // top 50, upRange 0, downRange 600 gives up (50 > 0) and down (450 < 600).
                boolean tmpUpVisible = top > upRange;
                boolean tmpDownVisible = top + calendarHeight < downRange;
                if (tmpUpVisible && diurnalIndicatorUp.getVisibility() != View.VISIBLE) {
                    diurnalIndicatorUp.setVisibility(View.VISIBLE);
                    // Counted only when the indicator switches from not visible to visible, not on
                    // every callback.
                    CalendarPreferences.onIndicatorShown();
                }

                if (tmpDownVisible && diurnalIndicatorDown.getVisibility() != View.VISIBLE) {
                    diurnalIndicatorDown.setVisibility(View.VISIBLE);
                    CalendarPreferences.onIndicatorShown();
                }

                // The flag changes only while the animator exists. Hiding happens here, on a
                // transition to false, and is the only place the indicator is set back to GONE
                // during normal scrolling.
                if (upVisible != tmpUpVisible && upAnimator != null) {
                    upVisible = tmpUpVisible;
                    if (tmpUpVisible) {
                        upAnimator.start();
                    } else {
                        upAnimator.cancel();
                        diurnalIndicatorUp.setVisibility(View.GONE);
                        // Icons are cleared so nothing shows at the 127 minimum alpha left over
                        // from the cancelled pulse.
                        diurnalUpIcon1.setAlpha(0);
                        diurnalUpIcon2.setAlpha(0);
                    }
                }

                if (downVisible != tmpDownVisible && downAnimator != null) {
                    downVisible = tmpDownVisible;
                    if (tmpDownVisible) {
                        downAnimator.start();
                    } else {
                        downAnimator.cancel();
                        diurnalIndicatorDown.setVisibility(View.GONE);
                        diurnalDownIcon1.setAlpha(0);
                        diurnalDownIcon2.setAlpha(0);
                    }
                }
            }
        });
        diurnalPager.setOnAllDayEventsListener(new CalendarDiurnalViewPager.OnAllDayEventsListener() {
            @Override
            public void onAllDayChanged(int alldayEventAreaHeight) {
                // The up indicator's top margin tracks the all-day area height, keeping it below
                // that area. The cast requires the parent to supply MarginLayoutParams.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) diurnalIndicatorUp.getLayoutParams();
                lp.topMargin = alldayEventAreaHeight;
                diurnalIndicatorUp.setLayoutParams(lp);
            }
        });
        diurnalPager.setViewPagerOnHour12Or24ChangeListener(new CalendarDiurnalViewPager.OnHour12Or24ChangeListener() {
            @Override
            public void onHourChange(int finalPaddingLeft) {
                // Both indicators share the left padding that the pager reports after a 12/24-hour
                // change.
                diurnalIndicatorUp.setPadding(finalPaddingLeft, 0, 0, 0);
                diurnalIndicatorDown.setPadding(finalPaddingLeft, 0, 0, 0);
            }
        });
        diurnalPager.setRequestCreateListener(new CalendarDiurnalView.OnRequestCreateListener() {
            @Override
            public void onRequestCreate(long startTime, long endTime) {
                // Create requests carry the pager's start and end times unchanged to the
                // presenter, and are dropped if there is no presenter.
                if (presenter != null) {
                    presenter.requestCreateCalendar(startTime, endTime);
                }
            }
        });
        diurnalIndicatorUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap scrolls the pager toward the hidden events and records the click.
                diurnalPager.scrollToUpEvents();
                CalendarPreferences.onIndicatorClicked();
            }
        });
        diurnalIndicatorDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diurnalPager.scrollToDownEvents();
                CalendarPreferences.onIndicatorClicked();
            }
        });
    }

    /**
     * Busy means flinging, dragging or animating; without a pager it is never busy.
     */
    public boolean isBusy() {
        if (diurnalPager == null) {
            return false;
        }

        return diurnalPager.isFlinging() || diurnalPager.isDragging() || diurnalPager.isAnimating();
    }

    public void reloadData() {
        if (diurnalPager != null) {
            diurnalPager.reload();
        }
    }

    /**
     * Performs the same reload as reloadData.
     */
    public void resetPagerLayout() {
        if (diurnalPager != null) {
            diurnalPager.reload();
        }
    }

    public void refreshEvents() {
        if (diurnalPager != null) {
            // Refreshes only the page in view, unlike reload.
            diurnalPager.refreshCurrentPage();
        }
    }

    public void relayout() {
        if (diurnalPager != null) {
            // Only requests a new layout pass; no data is reloaded.
            diurnalPager.requestLayout();
        }
    }
}
