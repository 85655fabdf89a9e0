package com.alibaba.android.teleconf.widget;

import com.alibaba.android.teleconf.data.TeleRemindItem;

/** Hears when a meeting's reminder view shows a reminder and when it has none left to show. */
public interface RemindObserver {
    void onShow(TeleRemindItem item);

    void onDismiss();
}
