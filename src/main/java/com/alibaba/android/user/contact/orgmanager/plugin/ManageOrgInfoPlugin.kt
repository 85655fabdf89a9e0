package com.alibaba.android.user.contact.orgmanager.plugin

/** The header of the organisation management page: the organisation it shows. */
class ManageOrgInfoPlugin {

    /** The organisation the header shows. */
    class OrgInfo(val orgId: Long?, val orgName: String?)
}
