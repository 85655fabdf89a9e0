/*
 * Caches the live room's product list and answers requests for it over the "liveRoom" uni-channel.
 * init() subscribes to getProductList and saveProductList once. Each incoming event is posted
 * through HandlerUtils.f before it is handled, so productList is written inside that runnable,
 * while getProductIds reads it on the caller's thread. A save replaces the stored JSONObject as a
 * whole, and a get publishes it back as sendProductList. destroy() only unsubscribes, so
 * productList and initialized keep their values.
 */
package unnamed

import com.alibaba.android.dingtalk.live.util.HandlerUtils
import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel

/**
 * 直播间商品列表数据接收及响应类，负责接收来自各个容器之间的事件，并返回自定义事件
 */
class PromoteProductListChannel : IUniSubscriber {
    private var initialized: Boolean = false
    private var productList: JSONObject? = null

    fun init() {
        if (initialized) {
            Logger12.b("[PromoteProductListChannel] ", "already initialized")
            return
        }
        Logger12.b("[PromoteProductListChannel] ", "init before")
        initialized = true
        subscribeEvents()
        Logger12.b("[PromoteProductListChannel] ", "init after")
    }

    /**
     * 提供给外部的接口，获取商品id列表信息
     */
    fun getProductIds(): List<String?>? {
        if (productList == null) {
            Logger12.b("[PromoteProductListChannel] ", "getPromoteProductIdList null")
            return null
        }
        // No saved list returns null, but a saved list without a productIds array returns an empty
        // list.
        val promoteProductIds: MutableList<String?> = ArrayList()
        val ids = productList!!.getJSONArray("productIds")
        if (ids != null) {
            val productIds = ids.toJavaList(String::class.java)
            if (productIds != null) {
                promoteProductIds.addAll(productIds)
            }
        }
        Logger12.b("[PromoteProductListChannel] ", "getPromoteProductIdList: ", promoteProductIds)
        return promoteProductIds
    }

    fun handleEventInternal(nameSpace: String?, event: String?, data: JSONObject?) {
        // Events are checked by namespace again even though they arrive through the liveRoom
        // channel.
        if ("liveRoom" != nameSpace) {
            Logger12.b("[PromoteProductListChannel] ", "namespace not match")
            return
        }
        Logger12.b("[PromoteProductListChannel] ", "handleEventInternal, event=" + event + ", data=" + data)
        if ("getProductList" == event) {
            // 商品列表获取请求，直接返回存在内部的数据
            notify("sendProductList", if (productList != null) productList else JSONObject())
        } else if ("saveProductList" == event) {
            // 直接保存数据，不做其他处理
            productList = data
        }
        // 其他事件，直接舍弃
    }

    override fun handleEvent(namespace: String?, event: String?, sync: Boolean, source: String?, data: JSONObject?) {
        val channel = this
        // The sync and source arguments are dropped; only namespace, event and data reach the
        // posted handler.
        HandlerUtils.f(Runnable { channel.handleEventInternal(namespace, event, data) })
    }

    fun subscribeEvents() {
        val channel: IUniqueChannel = getChannel()
        for (eventName in EVENTS) {
            Logger12.b("[PromoteProductListChannel] ", "subscribe event: $eventName")
            channel.subscribe(eventName, false, this)
        }
    }

    /**
     * 释放数据
     */
    fun destroy() {
        Logger12.b("[PromoteProductListChannel] ", "destroy")
        unsubscribeEvents()
    }

    /**
     * 解注册
     */
    fun unsubscribeEvents() {
        val channel: IUniqueChannel = getChannel()

        for (eventName in EVENTS) {
            Logger12.b("[PromoteProductListChannel] ", "unsubscribe event: $eventName")
            channel.unsubscribe(eventName, this)
        }
    }

    fun getChannel(): IUniqueChannel {
        return UniChannelManager.d("liveRoom")
    }

    /**
     * 发送事件到其他容器
     *
     * @param eventName 事件名称
     * @param data      携带的数据
     */
    fun notify(eventName: String?, data: JSONObject?) {
        Logger12.b("[PromoteProductListChannel] ", "notify, eventName=$eventName, data=$data")
        // 发送通用事件到其他容器
        UniChannelManager.d("liveRoom").publish(eventName, true, data)
    }

    companion object {
        private val EVENTS = arrayOf("getProductList", "saveProductList")
    }
}
