package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.user.contact.homepage.v3.ads.BaseMultiAdsManager

/** The ad slots of the Me page. */
class MultiAdsManager private constructor() : BaseMultiAdsManager() {
    companion object {
        private val INSTANCE = MultiAdsManager()

        fun getInstance(): MultiAdsManager = INSTANCE
    }
}
