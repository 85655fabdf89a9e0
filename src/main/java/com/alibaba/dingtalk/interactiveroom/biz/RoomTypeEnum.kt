package com.alibaba.dingtalk.interactiveroom.biz

/**
 * The kinds of interactive room a conversation can be, by the value its extension "room_type" holds.
 */
enum class RoomTypeEnum(val value: String) {
    StudyRoom("study_room");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): RoomTypeEnum? = values().firstOrNull { it.value == value }
    }
}
