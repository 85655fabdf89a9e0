package com.alibaba.android.dingtalkim.chatv2.consts

/**
 * 聊天界面首次切入类型
 *
 */
enum class FirstScreenMode(val value: Int) {

    /**
     * 跳转到最新消息
     */
    SHOW_NEWEST(0),

    /**
     * 跳转到最早的消息
     */
    SHOW_OLDEST(1),

    /**
     * 根据传入的锚点消息进行跳转
     */
    SHOW_ANCHOR(2);

    companion object {

        /**
         * 根据 value 获取 FirstScreenMode，未匹配时返回 SHOW_NEWEST
         *
         * @param value value
         */
        fun fromValue(value: Int): FirstScreenMode {
            // Unknown values, such as 7 or -1, fall back to SHOW_NEWEST. Each call scans a fresh
            // values() array.
            return values().firstOrNull {
                it.value == value
            } ?: SHOW_NEWEST
        }
    }
}
