/*
 * Chat-message service that looks up a NameWrapper by uid and stores one by mid.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import unnamed.NameWrapper

interface ChatMsgCacheService : IChatMsgService {
    fun getNameWrapper(uid: Long): NameWrapper?
    fun saveNameWrapper(mid: Long, nameWrapper: NameWrapper?)
}
