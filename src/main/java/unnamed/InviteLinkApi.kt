/*
 * Requests a group's invitation links for the given types and click place from the invitation
 * service. It then forwards the service's answer to an ApiEventListener, turning the service's
 * callback shape into the listener's shape.
 */
package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.user.idl.services.UserTeamInviteIService
import com.laiwang.idl.client.RequestHandler

/** The invitation links of a group conversation, from the invitation server. */
class InviteLinkApi {
    companion object {
        fun fetchInviteLinks(conversationId: String?, inviteTypes: List<Int>, clickPlace: Int, groupId: Long,
                             listener: ApiEventListener<InviteInfo>) {
            // The service is looked up on each call rather than kept.
            val service = ServiceLocator.get(UserTeamInviteIService::class.java)
            if (service == null) {
                // With no service registered, the listener fails at once with code "-1" and no
                // request is sent.
                listener.onException("-1", "no invitation service")
                return
            }
            service.getGroupInviteLinks(conversationId, inviteTypes, clickPlace, groupId, object : RequestHandler<InviteInfo> {
                override fun onLoadSuccess(result: InviteInfo?) {
                    // The result is passed on as it comes, and it may be null.
                    listener.onDataReceived(result)
                }

                override fun onException(code: String?, reason: String?, error: Throwable?) {
                    // The Throwable is dropped, so only the code and reason reach the listener.
                    listener.onException(code, reason)
                }
            })
        }
    }
}
