package com.alibaba.android.teleconf.mozi.biz.purchase;

import android.app.Activity;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.dialog.ShareConfSelectDialogV3;

/** The paid phone functions' helpers: sharing the meeting's joining details. */
public final class DingPhoneBizUtils {
    private DingPhoneBizUtils() {
    }

    public static void showShareInfo(Activity activity, IConfSession session) {
        ShareConfSelectDialogV3.showShareDialog(activity, session);
    }
}
