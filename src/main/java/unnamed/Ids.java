/*
 * Copies a group of view ids from the app's generated R.id class into named static constants, set
 * once at class initialization. Each value is exactly the R.id field of the same name. The private
 * constructor leaves the class as a namespace with no instances or state.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class Ids {
    /**
     * Private so the class is never instantiated; callers use only its static fields.
     */
    private Ids() {
    }

    /**
     * The value follows R.id rather than being written here. It is a compile-time constant, usable
     * as a switch case label, only when the R.id field is one.
     */
    public static final int btn_sure = R.id.btn_sure;
    public static final int check_box_at = R.id.check_box_at;
    public static final int check_box_at_all = R.id.check_box_at_all;
    public static final int check_box_ding = R.id.check_box_ding;
    public static final int check_box_group_chat = R.id.check_box_group_chat;
    public static final int check_box_normal = R.id.check_box_normal;
    public static final int check_box_single_chat = R.id.check_box_single_chat;
    public static final int check_box_system_msg = R.id.check_box_system_msg;
    public static final int check_box_vip = R.id.check_box_vip;
    public static final int check_box_vip_all = R.id.check_box_vip_all;
    public static final int check_box_vip_with_me = R.id.check_box_vip_with_me;
    public static final int group_important_msg_settings = R.id.group_important_msg_settings;
    public static final int group_normal_msg_settings = R.id.group_normal_msg_settings;
    public static final int header_anchor_view = R.id.header_anchor_view;
    public static final int ic_vip_all = R.id.ic_vip_all;
    public static final int ic_vip_at_me = R.id.ic_vip_at_me;
    public static final int ll_at = R.id.ll_at;
    public static final int ll_at_all = R.id.ll_at_all;
    public static final int ll_ding = R.id.ll_ding;
    public static final int ll_group = R.id.ll_group;
    public static final int ll_normal = R.id.ll_normal;
    public static final int ll_single_chat = R.id.ll_single_chat;
    public static final int ll_system_msg = R.id.ll_system_msg;
    public static final int ll_vip = R.id.ll_vip;
    public static final int ll_vip_all = R.id.ll_vip_all;
    public static final int ll_vip_with_me = R.id.ll_vip_with_me;
    public static final int sw_refresh = R.id.sw_refresh;
    public static final int tele_conf_home_meeting_list = R.id.tele_conf_home_meeting_list;
    /**
     * A new id is added as one more line of this form. Its name must match an existing R.id field,
     * or the class will not compile.
     */
    public static final int tv_vip_tips = R.id.tv_vip_tips;
}
