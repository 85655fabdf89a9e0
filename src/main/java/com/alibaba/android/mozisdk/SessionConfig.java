package com.alibaba.android.mozisdk;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

import java.util.EnumMap;
import java.util.Map;

/**
 * Switches of one conference session. Each gray key reads its switch in the "conf" config section
 * (its default value when the config holds none) until the session's owner sets it.
 */
public class SessionConfig {

    /**
     * A switch: its key in the "conf" config section and its value when nothing sets it.
     */
    public enum GrayKey {
        REPLACE_CONF_ENABLED("replace_conf_enabled", false),
        REMOVE_READ_PHONE_STATE("remove_read_phone_state", false),
        ENABLE_FLASH_TEMPLATE_DIY("enable_flash_template_diy", false),
        ENABLE_FLASH_TRANS_TEXT_COMMERCE("enable_flash_trans_text_commerce", false),
        ENABLE_VIDEO_DECODE_FALLBACK_SW_SUB_DEGRADE("enable_video_decode_fallback_sw_sub_degrade", false),
        ASR_SERVICE_250515("asr_service_250515", false),
        OPT_SELF_CAMERA_STATE("opt_self_camera_state", false),
        IS_VIRTUAL_BACKGROUND_ENABLED("is_virtual_background_enabled", false),
        FIX_PSTN_STATE("fix_pstn_state", false),
        OPT_VOIP_INTERRUPT_BY_PHONE_250717("opt_voip_interrupt_by_phone_250717", false),
        OPT_ASR_STATE("opt_asr_state", false),
        MUTE_EXCLUDE_TRANSLATOR("mute_exclude_translator", false),
        FIX_VAD_INIT("fix_vad_init", false),
        FIX_SELF_VAD_ACTIVE_PROVIDE("fix_self_vad_active_provide", false);

        public final String key;
        public final boolean defaultValue;

        GrayKey(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    private final Map<GrayKey, Boolean> properties = new EnumMap<>(GrayKey.class);

    public synchronized Boolean getProperty(GrayKey key) {
        Boolean value = properties.get(key);
        return value != null ? value : Boolean.valueOf(GaeaConfigInterface.getInstance().getBoolean("conf", key.key, key.defaultValue));
    }

    public synchronized void setProperty(GrayKey key, boolean value) {
        properties.put(key, value);
    }
}
