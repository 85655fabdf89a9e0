package com.alibaba.android.flash.detail

import java.io.Serializable

/**
 * 文字信息
 *
 * @param startTime  开始时间
 * @param index      当前文字下标
 * @param content    转写内容
 */
data class Word(
    /**
     * 文字开始时间
     */
    val startTime: Long,

    /**
     * 当前文字下标
     */
    var index: Int,

    /**
     * 转写内容
     */
    var content: String
) : Serializable
