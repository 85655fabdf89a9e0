/*
 * Pairs an optional agent icon media id with an optional agent name.
 */
package com.alibaba.odyssey.bean

data class Feature(
    val agentIconMediaId: String?,
    val agentName: String?
)
