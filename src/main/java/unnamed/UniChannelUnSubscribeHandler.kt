/*
 * Handles a bridge call that removes every JS subscription matching a namespace and an event name.
 * It checks both names and collects the matching entries from the JS function handler. It
 * unsubscribes each entry from that namespace's channel service, removes it from the handler and
 * returns the count along with both names.
 */
package unnamed

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.doraemon.utils.CommonUtils
import org.json.JSONObject

class UniChannelUnSubscribeHandler : ApiHandler() {

    override suspend fun handle(params: JSONObject, bridgeCallbackId: String?): ApiHandlerResult {
        // JSONObject.getString throws when a key is missing, and these calls sit outside the try,
        // so a missing key propagates instead of producing an error result.
        val namespace = params.getString("namespace")
        val eventName = params.getString("eventName")
        if (namespace.isNullOrEmpty() || eventName.isNullOrEmpty()) {
            log("handle failed, namespace or eventName is null")
            return ApiHandlerResult.Error(-4, "Failed to unsubscribe: namespace or eventName is null")
        }

        return try {
            val uniqueChannelService =
                LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(namespace)
            // filter builds a new list before any removal, so the loop never walks the collection
            // it changes. Without a handler the list is empty and the count is 0.
            val unsubscribeList = getJsFuncHandler()?.run {
                uniSubscribers.filter { it.namespace == namespace && it.eventName == eventName }
            } ?: emptyList()
            // Entries with a null subscriber skip the service call but are still removed from the
            // handler.
            unsubscribeList.forEach { subscribeParams ->
                subscribeParams.subscriber?.also { subscriber ->
                    uniqueChannelService.unsubscribe(eventName, subscriber)
                }
                getJsFuncHandler()?.removeUniSubscriber(subscribeParams)
            }
            ApiHandlerResult.Success(JSONObject().apply {
                put("unsubscribedCount", unsubscribeList.size)
                put("namespace", namespace)
                put("eventName", eventName)
            })
        } catch (ex: Exception) {
            log("handle exception: ${CommonUtils.getStackMsg(ex)}")
            ApiHandlerResult.Error(-5, "Failed to unsubscribe: ${ex.message}")
        }
    }

    fun log(vararg msg: String) {
        OdysseyLogger.log("OdysseyUniChannelUnSubscribeHandler", *msg)
    }

    companion object
}
