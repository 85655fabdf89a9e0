package com.alibaba.odyssey.bean

/**
 * The creator's post shown as the first row of a card's comment list: who posted it, its text,
 * when, and the content sources it cites. collapseDefault tells whether its text starts folded.
 */
class CreatorCommentModel(
    val nick: String?,
    val creatorIconMediaId: String?,
    val feedDesc: String?,
    val createTs: Long,
    val srcLabels: List<ContentSourceInfo>?
) {
    @get:JvmName("isCollapseDefault")
    var collapseDefault: Boolean = true

    fun getName(): String? = nick

    fun getIconMediaId(): String? = creatorIconMediaId

    fun getContent(): String? = feedDesc

    fun getCreateTime(): Long = createTs

    fun getContentSourceInfos(): List<ContentSourceInfo>? = srcLabels
}
