package com.alibaba.android.dingtalk.userbase.vip365;

import androidx.annotation.Nullable;

/** The answer to asking for a benefit of the paid membership. */
public interface VipBenefitStatusCallback {
    void onVipBenefitGranted();

    /** Not granted: the membership wall is shown instead. */
    void onVipBenefitDenied();

    void onVipBenefitException(@Nullable String code, @Nullable String reason);
}
