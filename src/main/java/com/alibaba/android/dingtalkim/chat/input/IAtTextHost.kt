package com.alibaba.android.dingtalkim.chat.input

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.wukong.im.Conversation

/**
 * The page a rich input with mentions is on.
 */
interface IAtTextHost {
    fun conversation(): Conversation?
    fun activity(): DingtalkBaseActivity
}
