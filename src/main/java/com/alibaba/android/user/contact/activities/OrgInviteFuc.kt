/*
 * Fetches an organisation's invitation through the invite service found by the service locator.
 * Each load hands exactly one result or failure back to the listener given at construction. With a
 * null listener, loads run but report nothing.
 */
package com.alibaba.android.user.contact.activities

import com.alibaba.android.user.idl.services.UserTeamInviteIService
import com.alibaba.android.user.model.OrgInviteObject
import com.laiwang.idl.client.RequestHandler
import unnamed.ServiceLocator

/** Loads an organisation's invitation (its text and link) from the server for its listener. */
class OrgInviteFuc(private val listener: OrgInviteFuncListener?) {

    /** Where a loaded invitation came from. */
    enum class LoadFrom {
        /**
         * The only source a load reports.
         */
        SERVER
    }

    interface OrgInviteFuncListener {
        fun funcDidLoadInviteInfo(info: OrgInviteFuc?, orgInvite: OrgInviteObject?, from: LoadFrom?)

        fun funcDidLoadInviteInfoFailed(info: OrgInviteFuc?, code: String?, reason: String?)
    }

    /**
     * If there is no service, the failure is reported synchronously with code "-1" before the
     * method returns. Otherwise the callback arrives on whatever thread the service's handler
     * uses.
     */
    fun loadInviteInfo(orgId: Long) {
        val service = ServiceLocator.get(UserTeamInviteIService::class.java)
        if (service == null) {
            listener?.funcDidLoadInviteInfoFailed(this, "-1", "no invitation service")
            return
        }
        service.getOrgInviteInfo(orgId, object : RequestHandler<OrgInviteObject> {
            override fun onLoadSuccess(result: OrgInviteObject?) {
                // A null result from the server is passed through unchanged rather than treated as
                // a failure.
                listener?.funcDidLoadInviteInfo(this@OrgInviteFuc, result, LoadFrom.SERVER)
            }

            override fun onException(code: String?, reason: String?, error: Throwable?) {
                listener?.funcDidLoadInviteInfoFailed(this@OrgInviteFuc, code, reason)
            }
        })
    }
}
