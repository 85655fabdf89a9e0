/*
 * Pairs a non-null title with a non-null JSON payload.
 */
package com.alibaba.odyssey.bean

import com.alibaba.fastjson.JSONObject

data class ActionOpenLinkContent(
    val title: String,
    val data: JSONObject
)
