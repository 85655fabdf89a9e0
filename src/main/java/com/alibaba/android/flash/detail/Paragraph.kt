package com.alibaba.android.flash.detail

import com.alibaba.android.flash.idl.model.MinutesSpeakerDisplayModel
import java.io.Serializable
import java.util.TreeMap

/**
 * 段落所包含的信息
 */
data class Paragraph(
    /**
     * 段落开始时间
     */
    val startTime: Long,

    /**
     * 段落结束时间
     */
    val endTime: Long,

    /**
     * 段落的说话人ID
     */
    val uid: String,

    /**
     * 说话人的展示信息
     */
    val speakerDisplayModel: MinutesSpeakerDisplayModel?,

    /**
     * 段落全文
     */
    var content: String?,

    /**
     * 段落翻译全文
     */
    var translateContent: String?,

    /**
     * 按词转写列表
     */
    var words: TreeMap<Long, Word>?,

    /**
     * 按词转写翻译列表
     */
    var translateWords: TreeMap<Long, Word>?,

    /**
     * 标注列表
     */
    var marks: MutableList<Mark>?,

    /**
     * 标注翻译列表
     */
    var translateMarks: MutableList<Mark>?,

    /**
     * 字幕列表
     */
    var subtitles: MutableList<Subtitle>?
) : Serializable {

}
