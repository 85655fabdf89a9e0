package com.alibaba.lightapp.runtime.view.stick

/** A debug skill of the AI ball: the AI api (space and path, and corp) its prompt is sent to. */
data class PromptDebugItem(
    val spaceId: String? = null,
    val apiPath: String? = null,
    val corpId: String? = null,
    val promptItem: PromptItem? = null
)
