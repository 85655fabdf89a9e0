package com.alibaba.android.teleconf.mozi.dialog

/** An organisation a new meeting may belong to, as the organisation picker lists it. */
data class OrgItem(val orgId: String?, val orgName: String?)
