package com.alibaba.android.flash.record.behavior;

import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel;

/**
 * Hears the commerce (paid rights) state of a minutes recording.
 */
public interface FlashCommerceListener {
    void onCommerceDataChanged(CommerceResultModel model);

    void onGetCommerceAlertMsg(String title, String desc, String buttonText);
}
