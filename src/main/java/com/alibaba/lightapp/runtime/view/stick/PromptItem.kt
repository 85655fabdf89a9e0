package com.alibaba.lightapp.runtime.view.stick

/** A prompt offered by the AI ball: its type, scene, title, the agent and skill it runs, and a description. */
data class PromptItem(
    val type: String? = null,
    val sceneCode: String? = null,
    val title: String? = null,
    val agentId: String? = null,
    val skillId: String? = null,
    val description: String? = null
)
