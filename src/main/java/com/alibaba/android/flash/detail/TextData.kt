package com.alibaba.android.flash.detail

import java.io.Serializable
import java.util.TreeMap

/**
 * 段落集合
 *
 * @param paragraphs 段落列表
 */
data class TextData(

    /**
     * 段落列表
     */
    val paragraphs: TreeMap<Long, Paragraph>

) : Serializable {

}
