package com.alibaba.dingtalk.interactiveroom.sync

/**
 * The kinds of data the server pushes on the interactive room's sync topic, by their business type.
 */
enum class SyncTypeEnum(val syncType: Int) {
    /** A member left a room. */
    QUIT(2)
}
