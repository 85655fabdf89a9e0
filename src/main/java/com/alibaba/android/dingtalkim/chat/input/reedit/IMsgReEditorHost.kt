package com.alibaba.android.dingtalkim.chat.input.reedit

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.wukong.im.Conversation

/**
 * What re-editing a sent message needs of the chat input.
 */
interface IMsgReEditorHost {
    fun appendAtInfo(map: Map<Long, String>?, map1: Map<Long, String>?)
    fun getActivity(): DingtalkBaseActivity
    fun getConversation(): Conversation?
    fun getEmotionSizeDp(): Float
    fun getMenuSeed(): Long
}
