/*
 * Holds string resource ids from the app's imported R.string under the same field names, so code
 * can refer to them through this class. Every field is a public static final int, and there is no
 * logic beyond these constants.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class StringRes4 {
    /**
     * Private, so no instance is created; only the static fields are meant to be read.
     */
    private StringRes4() {
    }

    /**
     * ASCII order puts the uppercase-initial TL_ names ahead of and_more and the other lowercase
     * names.
     */
    public static final int TL_gallery_24 = R.string.TL_gallery_24;
    public static final int TL_grid_24 = R.string.TL_grid_24;
    public static final int TL_picture_in__picture_4_24 = R.string.TL_picture_in__picture_4_24;
    public static final int TL_speaker_top_24 = R.string.TL_speaker_top_24;
    /**
     * Each field stores an id, not text; a Context's resources turn it into the string.
     */
    public static final int and_more = R.string.and_more;
    public static final int ann_clear = R.string.ann_clear;
    public static final int common_delete = R.string.common_delete;
    /**
     * The ding_icons_ entries sort by the characters after the prefix, case-sensitively. So
     * Pause_L_outlined comes before Pause_filled, because L precedes f.
     */
    public static final int ding_icons_Delete_L_outlined = R.string.ding_icons_Delete_L_outlined;
    public static final int ding_icons_Finish_L_outlined = R.string.ding_icons_Finish_L_outlined;
    public static final int ding_icons_InformationThere_L_outlined = R.string.ding_icons_InformationThere_L_outlined;
    public static final int ding_icons_Pause_L_outlined = R.string.ding_icons_Pause_L_outlined;
    public static final int ding_icons_Pause_filled = R.string.ding_icons_Pause_filled;
    public static final int ding_icons_Play_outlined = R.string.ding_icons_Play_outlined;
    public static final int ding_icons_SpinLoading_L_outlined = R.string.ding_icons_SpinLoading_L_outlined;
    public static final int ding_icons_Summary_L_outlined = R.string.ding_icons_Summary_L_outlined;
    public static final int ding_icons_Translate_L_outlined = R.string.ding_icons_Translate_L_outlined;
    public static final int ding_icons_VoiceWithText_S_outlined = R.string.ding_icons_VoiceWithText_S_outlined;
    public static final int ding_icons_Warning_L_outlined = R.string.ding_icons_Warning_L_outlined;
    /**
     * Confirm and dismiss names such as dt_common_i_know, dt_conf_confirm and, later, login_cancel
     * are distinct resources with distinct ids.
     */
    public static final int dt_common_i_know = R.string.dt_common_i_know;
    public static final int dt_conf_confirm = R.string.dt_conf_confirm;
    public static final int dt_conf_limit_card_use_failed = R.string.dt_conf_limit_card_use_failed;
    public static final int dt_conf_live_host_only = R.string.dt_conf_live_host_only;
    public static final int dt_conf_pre_nick_tip = R.string.dt_conf_pre_nick_tip;
    public static final int dt_conf_switch_view_mode = R.string.dt_conf_switch_view_mode;
    /**
     * dt_create_ sorts after dt_conf_ and before dt_flash_, because comparison is per character: o
     * comes before r, and c before f.
     */
    public static final int dt_create_off_flash_minutes_teleing_tip = R.string.dt_create_off_flash_minutes_teleing_tip;
    public static final int dt_flash_home_title_guide_tips = R.string.dt_flash_home_title_guide_tips;
    /**
     * The dt_flash_minutes_ entries follow the same rule, so a new one goes between its
     * alphabetical neighbours to keep the list scannable.
     */
    public static final int dt_flash_minutes_capture_voice = R.string.dt_flash_minutes_capture_voice;
    public static final int dt_flash_minutes_control_recording = R.string.dt_flash_minutes_control_recording;
    public static final int dt_flash_minutes_detail_export_summary = R.string.dt_flash_minutes_detail_export_summary;
    public static final int dt_flash_minutes_detail_export_text = R.string.dt_flash_minutes_detail_export_text;
    public static final int dt_flash_minutes_detail_info = R.string.dt_flash_minutes_detail_info;
    /**
     * expire_days sorts ahead of expired, since the underscore (95) comes before d (100) in ASCII.
     */
    public static final int dt_flash_minutes_expire_days = R.string.dt_flash_minutes_expire_days;
    public static final int dt_flash_minutes_expired = R.string.dt_flash_minutes_expired;
    public static final int dt_flash_minutes_export_fail = R.string.dt_flash_minutes_export_fail;
    public static final int dt_flash_minutes_live_converting = R.string.dt_flash_minutes_live_converting;
    public static final int dt_flash_minutes_my_voice_already = R.string.dt_flash_minutes_my_voice_already;
    public static final int dt_flash_minutes_my_voice_desc = R.string.dt_flash_minutes_my_voice_desc;
    public static final int dt_flash_minutes_pause_record = R.string.dt_flash_minutes_pause_record;
    public static final int dt_flash_minutes_recording = R.string.dt_flash_minutes_recording;
    public static final int dt_flash_minutes_transcribe_fail_tips = R.string.dt_flash_minutes_transcribe_fail_tips;
    public static final int dt_flash_minutes_translate_title = R.string.dt_flash_minutes_translate_title;
    public static final int dt_flash_minutes_translate_unavailable_tips = R.string.dt_flash_minutes_translate_unavailable_tips;
    /**
     * The dt_flash_voice_print_ group follows every dt_flash_minutes_ entry, as v follows m.
     */
    public static final int dt_flash_voice_print_capture_success_from_detail = R.string.dt_flash_voice_print_capture_success_from_detail;
    public static final int dt_flash_voice_print_guide_action = R.string.dt_flash_voice_print_guide_action;
    public static final int dt_flash_voice_print_guide_tip = R.string.dt_flash_voice_print_guide_tip;
    public static final int dt_space_translate = R.string.dt_space_translate;
    public static final int icon_right_thick = R.string.icon_right_thick;
    /**
     * As with each field, removing or renaming login_cancel in the resources makes this class fail
     * to compile.
     */
    public static final int login_cancel = R.string.login_cancel;
}
