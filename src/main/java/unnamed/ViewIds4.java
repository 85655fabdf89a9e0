/*
 * Exposes resource ids under this class's name, each constant copying the R.id field of the same
 * name. Code that finds views can then refer to ViewIds4 instead of R.id directly.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ViewIds4 {
    /**
     * Holds only constants, so no instances are made.
     */
    private ViewIds4() {
    }

    /**
     * Each name must match an R.id field, so renaming or removing that id in a layout breaks
     * compilation here. An id can be declared in several layouts, and findViewById returns the
     * first match in whichever tree it searches.
     */
    public static final int action_icon = R.id.action_icon;
    public static final int action_layout = R.id.action_layout;
    public static final int action_text = R.id.action_text;
    public static final int audio_wave_view = R.id.audio_wave_view;
    public static final int complete_layout = R.id.complete_layout;
    public static final int conf_setting_container = R.id.conf_setting_container;
    public static final int container = R.id.container;
    public static final int error_container = R.id.error_container;
    public static final int et_search = R.id.et_search;
    public static final int h5_container = R.id.h5_container;
    public static final int image = R.id.image;
    public static final int iv_cover = R.id.iv_cover;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_my_rights = R.id.iv_my_rights;
    public static final int iv_skeleton = R.id.iv_skeleton;
    public static final int keywords_container = R.id.keywords_container;
    public static final int ll_language = R.id.ll_language;
    public static final int recycler_view = R.id.recycler_view;
    public static final int split_view = R.id.split_view;
    public static final int swipe_refresh_layout = R.id.swipe_refresh_layout;
    public static final int text_layout = R.id.text_layout;
    public static final int title_container = R.id.title_container;
    public static final int tool_tip_close = R.id.tool_tip_close;
    public static final int tool_tip_text = R.id.tool_tip_text;
    /**
     * The constants are kept in alphabetical order of the id name; the tv_ group runs from here to
     * tv_title.
     */
    public static final int tv_arrow = R.id.tv_arrow;
    public static final int tv_back = R.id.tv_back;
    public static final int tv_close = R.id.tv_close;
    public static final int tv_complete = R.id.tv_complete;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_create_time = R.id.tv_create_time;
    public static final int tv_creator_name = R.id.tv_creator_name;
    public static final int tv_duration = R.id.tv_duration;
    public static final int tv_icon = R.id.tv_icon;
    public static final int tv_language = R.id.tv_language;
    public static final int tv_more = R.id.tv_more;
    public static final int tv_more_arrow = R.id.tv_more_arrow;
    public static final int tv_nick = R.id.tv_nick;
    public static final int tv_org = R.id.tv_org;
    public static final int tv_record = R.id.tv_record;
    public static final int tv_record_timer = R.id.tv_record_timer;
    public static final int tv_record_tip = R.id.tv_record_tip;
    public static final int tv_remain = R.id.tv_remain;
    public static final int tv_result_after = R.id.tv_result_after;
    public static final int tv_result_before = R.id.tv_result_before;
    public static final int tv_search_result = R.id.tv_search_result;
    public static final int tv_status_icon = R.id.tv_status_icon;
    public static final int tv_status_or_duration = R.id.tv_status_or_duration;
    public static final int tv_sub_title = R.id.tv_sub_title;
    public static final int tv_summary = R.id.tv_summary;
    public static final int tv_title = R.id.tv_title;
    public static final int v_res_not_exist = R.id.v_res_not_exist;
    public static final int v_video_widget = R.id.v_video_widget;
    public static final int view_loading = R.id.view_loading;
    public static final int view_more = R.id.view_more;
    public static final int view_recycler = R.id.view_recycler;
    public static final int view_select = R.id.view_select;
    public static final int view_upload = R.id.view_upload;
}
