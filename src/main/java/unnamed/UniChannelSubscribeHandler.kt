/*
 * Handles a page request to subscribe to an event on a named unique channel. handle checks
 * namespace and eventName and subscribes a callback that forwards each channel event to the page's
 * JS handler. It registers the same callback with that handler and replies with a FurtherResponse
 * rather than a value.
 */
package unnamed

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import org.json.JSONException

class UniChannelSubscribeHandler : ApiHandler() {
    @Throws(JSONException::class)
    override suspend fun handle(payload: org.json.JSONObject, callbackId: String?): ApiHandlerResult {
        // getString throws JSONException for a missing key, so only values that are present but
        // empty reach the -4 error below.
        val namespace = payload.getString("namespace")
        val eventName = payload.getString("eventName")
        log("handle, namespace: $namespace, eventName: $eventName")
        return if (namespace.isNullOrEmpty() || eventName.isNullOrEmpty()) {
            log("handle failed, namespace or eventName is null")
            ApiHandlerResult.Error(-4, "Failed to subscribe: namespace or eventName is null")
        } else {
            val channel =
                LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(namespace)
            // Forwards every channel event to the page as "dtChannelEvent"
            val subscriber = IUniSubscriber { channelNamespace, channelEventName, isCached, timestamp, data ->
                log("handleEvent, namespace:$channelNamespace, eventName:$channelEventName, isCached:$isCached, timestamp:$timestamp, data:$data")
                // The JS handler is looked up when each event arrives, so an event that comes
                // while it is null is dropped.
                val eventHandler = getJsFuncHandler()
                if (eventHandler != null) {
                    val params = org.json.JSONObject()
                    params.put("eventName", channelEventName)
                    if (data != null) {
                        // data is turned into a JSON string and parsed again into an org.json
                        // object; a null payload just leaves out the "data" key.
                        params.put("data", org.json.JSONObject(data.toJSONString()))
                    }
                    params.put("isCached", isCached as Any?)
                    params.put("namespace", channelNamespace)
                    eventHandler.emitEvent("dtChannelEvent", params)
                }
            }
            channel.subscribe(eventName, true, subscriber)
            // The subscriber is registered with the handler only if one exists at this moment; the
            // channel subscription above stays in place either way.
            var handler = getJsFuncHandler()
            if (handler != null) {
                val params = SubscribeParams()
                params.eventName = eventName
                params.namespace = namespace
                params.subscriber = subscriber
                handler.addUniSubscriber(params)
            }
            // Success carries no payload here; later channel events reach the page only through
            // emitEvent.
            ApiHandlerResult.FurtherResponse()
        }
    }

    fun log(vararg message: String?) {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "-745571659")) {
            change!!.`ipc$dispatch`(
                "-745571659",
                arrayOf<Any>(this, message)
            )
        } else {
            // Every message goes out under one fixed tag and is spread into the logger's varargs.
            OdysseyLogger.instance.log("OdysseyUniChannelSubscribeHandler", *message)
        }
    }

    /**
     * Pairs the subscriber with its namespace and event name so they can be handed together to
     * addUniSubscriber.
     */
    class SubscribeParams {
        var namespace: String? = null
        var eventName: String? = null
        var subscriber: IUniSubscriber? = null
    }

    companion object {
        @Transient
        private var ipChange: IpChange? = null
    }
}
