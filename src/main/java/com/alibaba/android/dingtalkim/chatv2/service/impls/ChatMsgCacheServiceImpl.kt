/*
 * Keeps name wrappers in memory keyed by user id, with least recently used entries evicted once
 * more than 128 are held. Saving null deletes the entry for that id.
 */
package com.alibaba.android.dingtalkim.chatv2.service.impls

import android.util.LruCache
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgCacheService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict
import unnamed.AbstractChatMsgService
import unnamed.NameWrapper

@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.EAGER)
class ChatMsgCacheServiceImpl : AbstractChatMsgService(), ChatMsgCacheService {

    /**
     * Built on first access; the capacity counts entries, because sizeOf is not overridden.
     */
    private val nameWrapperCache by lazy { LruCache<Long, NameWrapper>(128) }

    override fun getServiceName(): String {
        return "ChatMsgCacheServiceImpl"
    }

    override fun getNameWrapper(uid: Long): NameWrapper? {
        // Returns null on a miss; a hit marks the entry most recently used.
        return cache()[uid]
    }

    private fun cache(): LruCache<Long, NameWrapper> {
        return nameWrapperCache
    }

    override fun saveNameWrapper(uid: Long, nameWrapper: NameWrapper?) {
        // LruCache rejects null values, so a null wrapper is turned into a removal.
        if (nameWrapper == null) cache().remove(uid) else cache().put(uid, nameWrapper)
    }

    companion object
}
