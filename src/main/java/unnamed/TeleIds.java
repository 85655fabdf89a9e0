/*
 * Holds view ids of the meeting settings screens as int fields, each set from the field of the
 * same name in the app's R.id, so both names hold the same value and find the same view.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class TeleIds {
    /**
     * No instances: the class only carries its static ids.
     */
    private TeleIds() {
    }

    /**
     * The fields are kept in name order, not in the order the views appear on screen; a new id
     * goes in under the same name it has in R.id, where that name sorts, so each field maps to
     * exactly one resource.
     */
    public static final int conf_home_manage_list = R.id.conf_home_manage_list;
    public static final int conf_manage_item_ai_auto_asr = R.id.conf_manage_item_ai_auto_asr;
    public static final int conf_manage_item_biz_call_and_conf = R.id.conf_manage_item_biz_call_and_conf;
    public static final int conf_manage_item_call_ringtone = R.id.conf_manage_item_call_ringtone;
    public static final int conf_manage_item_cellular_in_wifi_settings = R.id.conf_manage_item_cellular_in_wifi_settings;
    public static final int conf_manage_item_cellular_video_in_wifi_settings = R.id.conf_manage_item_cellular_video_in_wifi_settings;
    public static final int conf_manage_item_cloud_record = R.id.conf_manage_item_cloud_record;
    public static final int conf_manage_item_conf_ringtone = R.id.conf_manage_item_conf_ringtone;
    public static final int conf_manage_item_enable_p2p_send_busy = R.id.conf_manage_item_enable_p2p_send_busy;
    public static final int conf_manage_item_enable_video_talk_shown = R.id.conf_manage_item_enable_video_talk_shown;
    public static final int conf_manage_item_my_voice = R.id.conf_manage_item_my_voice;
    public static final int conf_manage_item_noise_suppression = R.id.conf_manage_item_noise_suppression;
    public static final int conf_manage_item_talk_poster = R.id.conf_manage_item_talk_poster;
    public static final int conf_manage_item_theme = R.id.conf_manage_item_theme;
    public static final int conf_manage_item_voice_print = R.id.conf_manage_item_voice_print;
    public static final int fl_conf_home_container = R.id.fl_conf_home_container;
}
