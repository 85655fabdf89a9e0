/*
 * Holds a carousel's content type, contents, cover media id, text and source list; every field is
 * nullable and defaults to null.
 */
package com.alibaba.odyssey.bean

import com.android.alibaba.ip.runtime.IpChange

data class CarousePayload(
    val contentType: String? = null,
    val contents: List<CarouseContents>? = null,
    val coverMediaId: String? = null,
    val desc: String? = null,
    val title: String? = null,
    val srcInfoList: List<ContentSourceInfo>? = null
) {

    companion object {
        private val ipChange: IpChange? = null
    }

}
