/*
 * Forwards a calendar sync to AIOneCalendarI.syncCalendar as a Function3 value. The object holds
 * no state, and a null model or callback is passed on unchanged for the client to handle.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.AIOneCalendarI
import com.alibaba.odyssey.rpc.models.AIOneCalendarSyncRequestModel
import com.alibaba.odyssey.rpc.models.AIOneCalendarSyncResponseModel
import com.laiwang.idl.client.RequestHandler

object SyncCalendarInvoker :
    Function3<AIOneCalendarI, AIOneCalendarSyncRequestModel?, RequestHandler<AIOneCalendarSyncResponseModel>?, Unit> {
    override fun invoke(
        client: AIOneCalendarI,
        model: AIOneCalendarSyncRequestModel?,
        callback: RequestHandler<AIOneCalendarSyncResponseModel>?
    ) {
        client.syncCalendar(model, callback)
    }
}
