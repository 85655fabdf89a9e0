package com.alibaba.odyssey.bean

/** The content type of an item's action schema. */
enum class EnumActionContentType(val value: String) {
    ACTION_SCHEMA("action_schema")
}
