/*
 * Holds int aliases for fifteen layout resource ids, each copied from the generated R.layout field
 * with the same name, so callers can reach these layouts through this class instead of R. The
 * class keeps no state and has no behaviour beyond these constants.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class LayoutRes2 {
    /**
     * The private constructor keeps this constants-only holder from ever being instantiated.
     */
    private LayoutRes2() {
    }

    public static final int _ui_private_dialog_custom_header = R.layout._ui_private_dialog_custom_header;
    /**
     * Names ending in _v4, _v5 and similar are distinct layouts with their own ids; moving a
     * caller from one to another changes which layout is inflated.
     */
    public static final int fragment_tele_conf_pre_join_v4 = R.layout.fragment_tele_conf_pre_join_v4;
    public static final int fragment_tele_conf_pre_join_v5 = R.layout.fragment_tele_conf_pre_join_v5;
    public static final int fragment_tele_video_conf_create_v3 = R.layout.fragment_tele_video_conf_create_v3;
    public static final int layout_conf_pre_conf_add_member = R.layout.layout_conf_pre_conf_add_member;
    public static final int layout_conf_pre_conf_beautify_icon = R.layout.layout_conf_pre_conf_beautify_icon;
    public static final int layout_conf_pre_conf_media_item = R.layout.layout_conf_pre_conf_media_item;
    public static final int layout_incoming_conf_quick_reply = R.layout.layout_incoming_conf_quick_reply;
    public static final int layout_incoming_conf_quick_reply_item = R.layout.layout_incoming_conf_quick_reply_item;
    public static final int layout_select_org_v2 = R.layout.layout_select_org_v2;
    public static final int layout_select_org_v3 = R.layout.layout_select_org_v3;
    public static final int tele_conf_et_item_v3 = R.layout.tele_conf_et_item_v3;
    public static final int tele_conf_tv_item = R.layout.tele_conf_tv_item;
    public static final int tele_conf_tv_item_pad = R.layout.tele_conf_tv_item_pad;
    public static final int tele_conf_tv_item_v2 = R.layout.tele_conf_tv_item_v2;
}
