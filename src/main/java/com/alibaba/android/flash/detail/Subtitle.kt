package com.alibaba.android.flash.detail

import java.io.Serializable

/**
 * 字幕信息
 *
 * @param startTime 起始时间
 * @param subtitle  字幕
 * @param translation 字幕翻译
 */
data class Subtitle(
    /**
     * 起始时间
     */
    val startTime: Long,

    /**
     * 字幕
     */
    var subtitle: String,

    /**
     * 字幕翻译
     */
    var translation: String

) : Serializable
