package com.alibaba.lightapp.runtime.view.stick

/** The AI ball's stored debug skills. */
data class PromptDebugConfig(val actions: MutableList<PromptDebugItem>? = null)
