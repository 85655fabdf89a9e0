package com.alibaba.odyssey.bean

/**
 * 交互上下文信息
 */
data class InteractionContext(
    val bizId: String,
    val sceneCode: String,
    val feedId: String,
    val feature: Feature?,
)
