/*
 * Holds the app's view ids from R.id as static final int fields under the same names, so code can
 * refer to them through this class. Each field is set from its R.id value when the class
 * initialises.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class CalendarResIds {
    /**
     * Private so the class stays a holder of constants and is never instantiated.
     */
    private CalendarResIds() {
    }

    /**
     * Each name must match an id declared in the app's resources; a renamed or removed id stops
     * the build at this class rather than in its readers.
     */
    public static final int calendar_day_events_pager = R.id.calendar_day_events_pager;
    public static final int calendar_list_view = R.id.calendar_list_view;
    public static final int calendar_month_pager = R.id.calendar_month_pager;
    public static final int calendar_week_pager = R.id.calendar_week_pager;
    public static final int calendar_weekday_bar_id = R.id.calendar_weekday_bar_id;
    public static final int container_layout = R.id.container_layout;
    public static final int create_option_menu_root = R.id.create_option_menu_root;
    public static final int day_and_weekday_stick_layout = R.id.day_and_weekday_stick_layout;
    public static final int ic_last_month = R.id.ic_last_month;
    public static final int ic_next_month = R.id.ic_next_month;
    /**
     * The diurnal indicator ids come as two images per direction here, with the
     * ll_diurnal_indicator_up and ll_diurnal_indicator_down ids further down.
     */
    public static final int iv_diurnal_indicator_down_1 = R.id.iv_diurnal_indicator_down_1;
    public static final int iv_diurnal_indicator_down_2 = R.id.iv_diurnal_indicator_down_2;
    public static final int iv_diurnal_indicator_up_1 = R.id.iv_diurnal_indicator_up_1;
    public static final int iv_diurnal_indicator_up_2 = R.id.iv_diurnal_indicator_up_2;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_location = R.id.iv_location;
    public static final int layout_calendar = R.id.layout_calendar;
    public static final int layout_icon = R.id.layout_icon;
    public static final int left_calendar_month_pager = R.id.left_calendar_month_pager;
    public static final int left_folder_list_view = R.id.left_folder_list_view;
    public static final int ll_diurnal_indicator_down = R.id.ll_diurnal_indicator_down;
    public static final int ll_diurnal_indicator_up = R.id.ll_diurnal_indicator_up;
    public static final int ll_info = R.id.ll_info;
    public static final int ll_location = R.id.ll_location;
    public static final int ll_menu_root = R.id.ll_menu_root;
    public static final int ll_merge = R.id.ll_merge;
    public static final int ll_summary = R.id.ll_summary;
    public static final int loading_indicator = R.id.loading_indicator;
    public static final int side_bar = R.id.side_bar;
    public static final int swipe_layout_ding_list = R.id.swipe_layout_ding_list;
    public static final int tv_from = R.id.tv_from;
    public static final int tv_left_current_date = R.id.tv_left_current_date;
    public static final int tv_location = R.id.tv_location;
    public static final int tv_summary = R.id.tv_summary;
    public static final int tv_title = R.id.tv_title;
    public static final int v_icon_line_down = R.id.v_icon_line_down;
    public static final int v_icon_line_up = R.id.v_icon_line_up;
    public static final int v_month_view = R.id.v_month_view;
    public static final int v_week_view_v2 = R.id.v_week_view_v2;
    /**
     * The month and week view stubs; layout ids with related names,
     * calendar_viewstub_monthview_layout_v8 and calendar_viewstub_weekview_layout_v8, are in
     * CalendarLayoutIds.
     */
    public static final int view_stub_monthview = R.id.view_stub_monthview;
    public static final int view_stub_weekview = R.id.view_stub_weekview;
}
