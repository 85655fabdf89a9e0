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

    /**
     * Whether the mic may stay on while the phone is in a call: first, the conference holds the
     * paid phone function's licence ("ding_phone" in its licence map); second, its phone audio may
     * mix with the meeting (only with that licence). No licence: both false.
     */
    public static kotlin.Pair<Boolean, Boolean> getMicStates(com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel confInfo) {
        boolean licensed = confInfo != null && confInfo.licenseMap != null && confInfo.licenseMap.contains("ding_phone");
        return new kotlin.Pair<>(licensed, licensed);
    }
}
