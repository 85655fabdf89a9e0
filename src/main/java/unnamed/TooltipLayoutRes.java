/*
 * Gives layout resource ids of the app's R class a second home under this class's name, so code
 * can reach them here. Each constant takes the R.layout field of the same name. The class cannot
 * be instantiated.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class TooltipLayoutRes {
    private TooltipLayoutRes() {
    }

    /**
     * Names match the R.layout fields one for one, so a layout renamed in resources must be
     * renamed here too, or the build fails.
     */
    public static final int _ui_tool_tip_view = R.layout._ui_tool_tip_view;
    public static final int activity_flash_detail = R.layout.activity_flash_detail;
    public static final int fragment_flash_data_list = R.layout.fragment_flash_data_list;
    public static final int fragment_flash_detail_full_video = R.layout.fragment_flash_detail_full_video;
    public static final int fragment_flash_detail_h5 = R.layout.fragment_flash_detail_h5;
    public static final int fragment_flash_detail_info = R.layout.fragment_flash_detail_info;
    public static final int fragment_flash_detail_more = R.layout.fragment_flash_detail_more;
    public static final int fragment_flash_detail_search = R.layout.fragment_flash_detail_search;
    public static final int fragment_flash_detail_text = R.layout.fragment_flash_detail_text;
    public static final int fragment_flash_detail_text_translating = R.layout.fragment_flash_detail_text_translating;
    public static final int fragment_flash_detail_video = R.layout.fragment_flash_detail_video;
    /**
     * The numeric suffixes are part of the resource names and are kept as they stand; these two
     * are separate layouts with separate ids.
     */
    public static final int fragment_flash_home_title_0605 = R.layout.fragment_flash_home_title_0605;
    public static final int fragment_flash_home_title_0626 = R.layout.fragment_flash_home_title_0626;
    public static final int fragment_flash_minutes_home_container = R.layout.fragment_flash_minutes_home_container;
    public static final int fragment_tele_ai_agent = R.layout.fragment_tele_ai_agent;
    public static final int view_flash_home_template_v2 = R.layout.view_flash_home_template_v2;
    public static final int view_flash_staggered_audio_item = R.layout.view_flash_staggered_audio_item;
    public static final int view_flash_staggered_video_item = R.layout.view_flash_staggered_video_item;
    public static final int view_flash_template_banner = R.layout.view_flash_template_banner;
    public static final int view_flash_template_grid_item = R.layout.view_flash_template_grid_item;
    /**
     * Every constant here is a layout id, not a view or string id, whatever its name suggests.
     */
    public static final int view_flash_trans_commerce = R.layout.view_flash_trans_commerce;
}
