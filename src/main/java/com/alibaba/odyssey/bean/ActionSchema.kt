/*
 * Groups a content type, an action title and an ActionContent, all nullable.
 */
package com.alibaba.odyssey.bean

data class ActionSchema(
    val contentType: String?,
    val actionTitle: String?,
    val content: ActionContent?
)
