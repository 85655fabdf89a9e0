package com.alibaba.alimei.mail.utils;

import com.alibaba.android.rimet.R;

import unnamed.AppContextHolder2;

/**
 * What the settings show of an Exchange account's sync: new mail is pushed as it comes.
 */
public final class EasUtils {

    private EasUtils() {
    }

    public static String getSyncIntervalTitle(String accountName) {
        return AppContextHolder2.getInstance().getContext().getString(R.string.cmail_sync_interval_push);
    }
}
