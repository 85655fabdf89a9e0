/*
 * Gathers view ids from the app's generated R.id class under one holder. Each constant copies the
 * R.id field of the same name when the class is initialized, so code that reads these names gets
 * exactly the ids the build assigned. The class keeps no other state and cannot be instantiated,
 * so it serves only as a namespace for these values.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class IdRes2 {
    /**
     * Private so that no instance is ever made; callers read the static fields only.
     */
    private IdRes2() {
    }

    /**
     * The value is taken from R.id, never written by hand. The constant's name and its R.id field
     * change together: renaming the R.id field stops this line compiling, and renaming the
     * constant breaks every reader of it.
     */
    public static final int bottom_group = R.id.bottom_group;
    public static final int btn_close = R.id.btn_close;
    public static final int btn_join_conf = R.id.btn_join_conf;
    public static final int btn_more = R.id.btn_more;
    public static final int btn_select_org = R.id.btn_select_org;
    /**
     * A constant here counts as a compile-time constant only if its R.id field is one. Only then
     * can it serve as a case label in a switch; otherwise callers must compare it with if
     * statements.
     */
    public static final int conf_incoming_quick_reply_button = R.id.conf_incoming_quick_reply_button;
    public static final int conf_incoming_rejected_layout = R.id.conf_incoming_rejected_layout;
    public static final int conf_incoming_rejected_tips = R.id.conf_incoming_rejected_tips;
    public static final int conf_pre_input_area = R.id.conf_pre_input_area;
    public static final int conf_pre_room_code = R.id.conf_pre_room_code;
    public static final int conf_pre_title_layout = R.id.conf_pre_title_layout;
    public static final int conf_preset_cam_container = R.id.conf_preset_cam_container;
    public static final int conf_preset_layout = R.id.conf_preset_layout;
    public static final int conf_preset_mic_container = R.id.conf_preset_mic_container;
    public static final int conf_preset_speaker_container = R.id.conf_preset_speaker_container;
    public static final int conf_switch_camera_btn = R.id.conf_switch_camera_btn;
    public static final int conf_toggle_camera_icon = R.id.conf_toggle_camera_icon;
    public static final int conf_toggle_camera_icon_des = R.id.conf_toggle_camera_icon_des;
    public static final int conf_toggle_mic_icon = R.id.conf_toggle_mic_icon;
    public static final int conf_toggle_mic_icon_des = R.id.conf_toggle_mic_icon_des;
    public static final int conf_toggle_speaker_icon = R.id.conf_toggle_speaker_icon;
    public static final int conf_toggle_speaker_icon_des = R.id.conf_toggle_speaker_icon_des;
    public static final int conf_toggle_speaker_small_icon = R.id.conf_toggle_speaker_small_icon;
    public static final int conf_top_right_host = R.id.conf_top_right_host;
    public static final int create_conf_add_member_host = R.id.create_conf_add_member_host;
    public static final int create_conf_audio_device_host = R.id.create_conf_audio_device_host;
    public static final int create_conf_avatar = R.id.create_conf_avatar;
    public static final int create_conf_beautify_host = R.id.create_conf_beautify_host;
    public static final int create_conf_bottom_layout = R.id.create_conf_bottom_layout;
    public static final int create_conf_camera_host = R.id.create_conf_camera_host;
    public static final int create_conf_media_control_host = R.id.create_conf_media_control_host;
    public static final int create_conf_mic_host = R.id.create_conf_mic_host;
    public static final int create_conf_preview_host = R.id.create_conf_preview_host;
    public static final int create_conf_start_btn = R.id.create_conf_start_btn;
    public static final int create_conf_title_host = R.id.create_conf_title_host;
    public static final int dialog_header_message = R.id.dialog_header_message;
    public static final int dialog_header_spacer = R.id.dialog_header_spacer;
    public static final int dialog_header_title = R.id.dialog_header_title;
    public static final int edit_conf_input_line = R.id.edit_conf_input_line;
    public static final int edit_conf_title = R.id.edit_conf_title;
    public static final int edit_org_name = R.id.edit_org_name;
    /**
     * Short names such as this one and text are copied as they stand, with no prefix, so the
     * holder's class name is what sets them apart from ids of the same name read elsewhere.
     */
    public static final int icon = R.id.icon;
    public static final int ll_cancel = R.id.ll_cancel;
    public static final int lyt_conf_preview_host = R.id.lyt_conf_preview_host;
    public static final int pre_conf_avatar = R.id.pre_conf_avatar;
    public static final int pre_conf_beautify_host = R.id.pre_conf_beautify_host;
    public static final int quick_reply_close = R.id.quick_reply_close;
    public static final int quick_reply_item_text = R.id.quick_reply_item_text;
    public static final int quick_reply_message_layout = R.id.quick_reply_message_layout;
    public static final int quick_reply_message_list = R.id.quick_reply_message_list;
    public static final int quick_reply_tips = R.id.quick_reply_tips;
    public static final int select_org_layout = R.id.select_org_layout;
    public static final int split = R.id.split;
    public static final int tele_conf_create_conf_first_btn = R.id.tele_conf_create_conf_first_btn;
    public static final int tele_conf_create_conf_second_btn = R.id.tele_conf_create_conf_second_btn;
    public static final int tele_conf_create_conf_second_tv = R.id.tele_conf_create_conf_second_tv;
    public static final int text = R.id.text;
    /**
     * Adding an id to this holder means adding one more line in this same form, copying the R.id
     * field of the identical name.
     */
    public static final int view_camera_mask = R.id.view_camera_mask;
}
