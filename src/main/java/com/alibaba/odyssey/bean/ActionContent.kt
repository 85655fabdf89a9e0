/*
 * Holds an action name and its JSON payload, both nullable.
 */
package com.alibaba.odyssey.bean

import com.alibaba.fastjson.JSONObject

data class ActionContent(
    val action: String?,
    val data: JSONObject?,
)
