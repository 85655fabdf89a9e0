/*
 * Holds string resource ids of the meeting settings and call screens as int fields, each set from
 * the field of the same name in the app's R.string; a field and its R.string twin are the same id,
 * so either resolves to the same localized text.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class TeleStrings {
    /**
     * No instances: only the static ids are used.
     */
    private TeleStrings() {
    }

    /**
     * Fields stay in name order, so a new id goes in where its R.string name sorts and under that
     * same name.
     */
    public static final int ann_clear = R.string.ann_clear;
    /**
     * Ids ending in _title and _desc come in pairs, a setting's heading and its explanation, as
     * here for the talk poster setting.
     */
    public static final int dt_conf_audio_talk_poster_setting_desc = R.string.dt_conf_audio_talk_poster_setting_desc;
    public static final int dt_conf_audio_talk_poster_setting_title = R.string.dt_conf_audio_talk_poster_setting_title;
    public static final int dt_conf_biz_call_and_conf = R.string.dt_conf_biz_call_and_conf;
    public static final int dt_conf_cloud_record = R.string.dt_conf_cloud_record;
    public static final int dt_conf_enable_p2p_send_busy_title = R.string.dt_conf_enable_p2p_send_busy_title;
    /**
     * The entrance switch has its own _desc id, read alongside this one.
     */
    public static final int dt_conf_enable_show_video_talk_entrance = R.string.dt_conf_enable_show_video_talk_entrance;
    public static final int dt_conf_enable_show_video_talk_entrance_desc = R.string.dt_conf_enable_show_video_talk_entrance_desc;
    public static final int dt_conf_home_tab_tele_title = R.string.dt_conf_home_tab_tele_title;
    public static final int dt_conf_incoming_call = R.string.dt_conf_incoming_call;
    public static final int dt_conf_noise_reduction_disabled_tips = R.string.dt_conf_noise_reduction_disabled_tips;
    /**
     * The three pre-conference section titles follow: audio, general and video, each a separate
     * id.
     */
    public static final int dt_conf_pre_conf_settings_conf_audio_title = R.string.dt_conf_pre_conf_settings_conf_audio_title;
    public static final int dt_conf_pre_conf_settings_conf_general_title = R.string.dt_conf_pre_conf_settings_conf_general_title;
    public static final int dt_conf_pre_conf_settings_conf_video_title = R.string.dt_conf_pre_conf_settings_conf_video_title;
    public static final int dt_conf_setting_force_enable_by_admin = R.string.dt_conf_setting_force_enable_by_admin;
    public static final int dt_conf_use_cellular_in_wifi_settings = R.string.dt_conf_use_cellular_in_wifi_settings;
    public static final int dt_conf_use_cellular_video_in_wifi_settings = R.string.dt_conf_use_cellular_video_in_wifi_settings;
    public static final int dt_conf_video_enhance_noise = R.string.dt_conf_video_enhance_noise;
    public static final int dt_conf_video_setting_appearance = R.string.dt_conf_video_setting_appearance;
    public static final int dt_flash_minutes_capture_voice = R.string.dt_flash_minutes_capture_voice;
    public static final int dt_flash_minutes_my_voice_already = R.string.dt_flash_minutes_my_voice_already;
    public static final int dt_flash_minutes_my_voice_desc = R.string.dt_flash_minutes_my_voice_desc;
    public static final int dt_video_talk_and_conf_setting = R.string.dt_video_talk_and_conf_setting;
}
