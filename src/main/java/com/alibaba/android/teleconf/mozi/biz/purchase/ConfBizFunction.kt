package com.alibaba.android.teleconf.mozi.biz.purchase

/** The paid meeting functions that FeatureSwitch answers for a session. */
enum class ConfBizFunction {
    PstnInviteV2,
    WechatSharePromotion;

    /** The function code the business service knows the function by: its name. */
    val key: String
        get() = name
}
