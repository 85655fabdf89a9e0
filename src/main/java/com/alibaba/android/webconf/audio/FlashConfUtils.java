package com.alibaba.android.webconf.audio;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Flash conferences: quick voice meetings, told apart by their conference type. */
public final class FlashConfUtils {
    public static final String CONF_TYPE_FLASH = "flash_conf";

    private FlashConfUtils() {
    }

    public static boolean isFlashConf(IConfSession session) {
        return session != null && session.getConfInfo() != null
                && CONF_TYPE_FLASH.equals(session.getConfInfo().getConfType());
    }
}
