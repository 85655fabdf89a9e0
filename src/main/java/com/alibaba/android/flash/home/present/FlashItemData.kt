/*
 * Holds the fields of one home list entry as a Serializable data class. Every field is mutable and
 * has a default, so an empty instance can be created and then filled in piecemeal.
 */
package com.alibaba.android.flash.home.present

import java.io.Serializable

/**
 * Because selectState and selected are constructor properties, toggling them changes equals and
 * hashCode.
 */
data class FlashItemData(
    var uuid: String = "",
    var taskId: Long = 0L,
    var businessType: Int = -1,
    var sceneType: Int? = null,
    var orgId: Long? = null,
    var orgName: String? = null,
    var mediaType: String = "audio",
    var title: String = "",
    var creatorUid: String? = null,
    var creatorName: String? = null,
    var createTimeStamp: Long = 0L,
    var summary: String = "",
    var duration: Long = 0L,
    var size: Long = 0L,
    var cover: String = "",
    var remainDays: Int = -1,
    var status: Int = 4,
    var sourceId: String? = null,
    var selectState: Boolean = false,
    var selected: Boolean = false
) : Serializable
