/*
 * A plain holder with no logic; any field may stay null.
 */
package com.alibaba.android.dingtalkim.chat.draft

/**
 * 一条会话草稿：富文本内容，以及其中 @ 到的人和角色（id -> 显示名）
 */
class DraftModel {
    var richDraftText: String? = null
    var atUidMap: Map<Long, String>? = null
    var atRoleIdMap: Map<Long, String>? = null
}
