/*
 * Chat-message service contract that takes the visible message view models, which may be null, and
 * can drop an earlier pending request.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import unnamed.BaseMsgViewModel

interface ChatMsgConvThreadVisitorSubscribeService : IChatMsgService {
    /**
     * 如果有前序的请求，则将其取消
     */
    fun cancelIfNecessary()

    /**
     * 分析可见的话题数据，并发起查询（自内部判断）
     * @param viewModels 可见的流式数据
     */
    fun submitVisibleThreadData(viewModels: List<BaseMsgViewModel?>?)
}
