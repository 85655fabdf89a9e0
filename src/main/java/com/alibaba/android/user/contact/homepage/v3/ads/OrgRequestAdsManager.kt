package com.alibaba.android.user.contact.homepage.v3.ads

import unnamed.AdData

/** The badges of the join requests waiting in each organisation, by organisation id. */
class OrgRequestAdsManager private constructor() {
    private val ads = HashMap<Long, AdData>()

    @Synchronized
    fun getAdsModel(orgId: Long): AdData? = ads[orgId]

    companion object {
        private val INSTANCE = OrgRequestAdsManager()

        @JvmStatic
        fun getInstance(): OrgRequestAdsManager = INSTANCE
    }
}
