/*
 * Holds a list of account models together with two boolean flags and an expiry value.
 */
package com.alibaba.alimei.db.model

data class CMailAccountWrapperModel(
    val accountModels: List<CMailAccountModel>,
    val dingtalkPersonalEmailEnable: Boolean,
    val customPersonalEmailEnable: Boolean,
    val expireAtMs: Long
)
