/*
 * Copies a set of view ids from the app's generated R.id class into named static constants, read
 * once at class initialization. Each value is exactly the R.id field of the same name, and the
 * private constructor keeps the class a plain namespace with no instances or other state.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class IdRes4 {
    /**
     * Private so the class is never instantiated; only its static fields are used.
     */
    private IdRes4() {
    }

    /**
     * Each value follows its R.id field. Whether it is a compile-time constant, and so usable as a
     * switch case label, depends on whether that R.id field is one.
     */
    public static final int danmaku_item_avatar = R.id.danmaku_item_avatar;
    public static final int danmaku_sender_nick = R.id.danmaku_sender_nick;
    public static final int danmaku_text = R.id.danmaku_text;
    public static final int header_fl_avatar = R.id.header_fl_avatar;
    public static final int header_home_net_status = R.id.header_home_net_status;
    public static final int header_home_org_name = R.id.header_home_org_name;
    public static final int header_icon_search = R.id.header_icon_search;
    public static final int header_iv_work_status = R.id.header_iv_work_status;
    public static final int header_my_avatar = R.id.header_my_avatar;
    public static final int header_my_reddot = R.id.header_my_reddot;
    public static final int header_net_status = R.id.header_net_status;
    public static final int header_nick = R.id.header_nick;
    public static final int header_org_logo = R.id.header_org_logo;
    public static final int header_org_name = R.id.header_org_name;
    public static final int header_search_btn = R.id.header_search_btn;
    public static final int header_tv_device_icon = R.id.header_tv_device_icon;
    public static final int ic_biz = R.id.ic_biz;
    public static final int quote_view = R.id.quote_view;
    public static final int rich_input_default_view = R.id.rich_input_default_view;
    public static final int rich_input_edit_toolbar = R.id.rich_input_edit_toolbar;
    public static final int rich_input_edit_view = R.id.rich_input_edit_view;
    public static final int rv_efficiency_island_list = R.id.rv_efficiency_island_list;
    public static final int tv_biz_action = R.id.tv_biz_action;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_right_btn = R.id.tv_right_btn;
    public static final int view_header_avatar_layout = R.id.view_header_avatar_layout;
    public static final int view_header_island_layout = R.id.view_header_island_layout;
    public static final int view_header_nick_layout = R.id.view_header_nick_layout;
    public static final int view_header_org_logo = R.id.view_header_org_logo;
    public static final int view_header_org_stub = R.id.view_header_org_stub;
    public static final int view_header_org_switch = R.id.view_header_org_switch;
    public static final int view_header_search_layout = R.id.view_header_search_layout;
    public static final int view_header_subtitle = R.id.view_header_subtitle;
    public static final int view_header_title = R.id.view_header_title;
    public static final int view_header_title_layout = R.id.view_header_title_layout;
    /**
     * Entries are in alphabetical order. Keeping new ones in that order makes duplicates easy to
     * spot, since two fields of the same name will not compile.
     */
    public static final int vs_more_footer_view = R.id.vs_more_footer_view;
}
