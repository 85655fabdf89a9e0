package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.ListMessageCallback
import com.alibaba.wukong.im.Message
import unnamed.LoadRequest

/**
 * Every anchor message and every callback is nullable. Only loadNextAroundAnchor takes a
 * reverseOrder flag. The inclusive flag decides whether the anchor itself is in the result. The
 * sender variants also take a flags filter value.
 */
interface IChatMsgLoader {
    /**
     * 加载聊天消息
     * @param request 按条件加载消息的请求信息，
     * @param callback 获取结果的回调
     */
    fun loadMsg(request: LoadRequest, callback: Callback<List<Message>>?)

    /**
     * This takes the same LoadRequest as loadMsg but reports through a ListMessageCallback instead
     * of a Callback of a message list.
     */
    fun loadMessages(request: LoadRequest, callback: ListMessageCallback?)

    /**
     * 加载下一条消息
     * @param anchorMsg 锚点消息
     * @param maxCount 查询数量
     * @param inclusive 是否包含anchorMsg本身，true：包含
     * @param callback 获取结果的回调
     */
    fun loadNext(anchorMsg: Message?, maxCount: Int, inclusive: Boolean, callback: Callback<List<Message>>?)

    /**
     * 加载上一条消息
     * @param anchorMsg 锚点消息
     * @param maxCount 查询数量
     * @param inclusive 是否包含anchorMsg本身，true：包含
     * @param callback 获取结果的回调
     */
    fun loadPre(anchorMsg: Message?, maxCount: Int, inclusive: Boolean, callback: Callback<List<Message>>?)

    /**
     * 加载之前的消息
     * @param anchorMessage 锚点消息
     * @param maxCount 查询数量
     * @param inclusive 是否包含anchorMsg本身，true：包含
     * @param callback 获取结果的回调
     */
    fun loadPreAroundAnchor(anchorMessage: Message?, maxCount: Int, inclusive: Boolean, callback: Callback<List<Message>>?)

    /**
     * 加载之后的消息
     * @param anchorMessage 锚点消息
     * @param maxCount 查询数量
     * @param inclusive 是否包含anchorMsg本身，true：包含
     * @param callback 获取结果的回调
     */
    fun loadNextAroundAnchor(anchorMessage: Message?, maxCount: Int, inclusive: Boolean, reverseOrder: Boolean, callback: Callback<List<Message>>?)

    /**
     * 加载下一条消息
     * @param anchorMessage 锚点消息
     * @param senderId 消息发送者id
     * @param maxCount 查询数量
     * @param flags 消息过滤选项
     * @param callback    获取结果的回调
     */
    fun loadNextBySender(anchorMessage: Message?, senderId: Long, maxCount: Int, flags: Int, callback: Callback<List<Message>>?)

    /**
     * 加载上一条消息
     * @param anchorMessage 锚点消息
     * @param senderId 消息发送者id
     * @param maxCount 查询数量
     * @param flags 消息过滤选项
     * @param callback    获取结果的回调
     */
    fun loadPreBySender(anchorMessage: Message?, senderId: Long, maxCount: Int, flags: Int, callback: Callback<List<Message>>?)
}
