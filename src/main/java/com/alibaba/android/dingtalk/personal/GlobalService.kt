package com.alibaba.android.dingtalk.personal

import unnamed.PersonalBasicInfo

/**
 * The user's personal info shared by the app: the basic info last received.
 */
class GlobalService private constructor() {
    @Volatile
    var basicInfo: PersonalBasicInfo? = null
        private set

    fun updateBasicInfo(info: PersonalBasicInfo) {
        basicInfo = info
    }

    companion object {
        private val INSTANCE = GlobalService()

        @JvmStatic
        fun getInstance(): GlobalService = INSTANCE
    }
}
