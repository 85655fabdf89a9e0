package com.alibaba.android.mozisdk;

import java.util.EnumMap;
import java.util.Map;

/**
 * Switches of one conference session. Each gray key starts off (false) until the session's owner
 * sets it.
 */
public class SessionConfig {

    public enum GrayKey {
        REPLACE_CONF_ENABLED,
        REMOVE_READ_PHONE_STATE,
        ENABLE_FLASH_TEMPLATE_DIY,
        ENABLE_FLASH_TRANS_TEXT_COMMERCE,
        ENABLE_VIDEO_DECODE_FALLBACK_SW_SUB_DEGRADE,
        ASR_SERVICE_250515,
        OPT_SELF_CAMERA_STATE,
        IS_VIRTUAL_BACKGROUND_ENABLED,
        FIX_PSTN_STATE,
        OPT_VOIP_INTERRUPT_BY_PHONE_250717,
        OPT_ASR_STATE,
        MUTE_EXCLUDE_TRANSLATOR,
        FIX_VAD_INIT,
        FIX_SELF_VAD_ACTIVE_PROVIDE
    }

    private final Map<GrayKey, Object> properties = new EnumMap<>(GrayKey.class);

    @SuppressWarnings("unchecked")
    public synchronized <T> T getProperty(GrayKey key) {
        Object value = properties.get(key);
        return (T) (value != null ? value : Boolean.FALSE);
    }

    public synchronized void setProperty(GrayKey key, Object value) {
        properties.put(key, value);
    }
}
