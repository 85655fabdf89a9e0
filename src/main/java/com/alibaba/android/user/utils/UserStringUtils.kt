package com.alibaba.android.user.utils

import unnamed.R
import unnamed.ResourceUtils

/** The titles of the organisation kinds that the management page lists. */
object UserStringUtils {
    @JvmStatic
    fun getEcologyOrgTitleV2(): String = ResourceUtils.getString(R.string.dt_contact_ecology_org_title)

    @JvmStatic
    fun getConnectionOrgTitleV2(): String = ResourceUtils.getString(R.string.dt_user_connection_title)
}
