package com.alibaba.android.dingtalkim.chatv2.consts

/**
 * 聊天消息列表的页面类型：普通聊天、话题列表（全部/关注）与话题详情
 */
enum class ChatMsgPageType(val value: Int) {
    Default(0),
    ConvThreadAll(1),
    ConvThreadFollowing(2),
    ConvThreadDetails(3);

    companion object {
        /**
         * 根据 value 获取页面类型，未匹配时返回 Default
         */
        @JvmStatic
        fun fromValue(value: Int): ChatMsgPageType {
            return values().firstOrNull { it.value == value } ?: Default
        }
    }
}
