package com.alibaba.android.dingtalkim.chat.preload

import android.content.Context

/**
 * The page's layout preloads together with those its scroll preloader asked for.
 */
class ChatMsgLayoutPreloadManagerCombine(context: Context, private val scrollPreLoader: ChatMsgLayoutScrollPreLoader) :
    ChatMsgLayoutPreloadManager() {
    override fun getRequestedTypes(): Set<Int> = super.getRequestedTypes() + scrollPreLoader.manager.getRequestedTypes()
}
