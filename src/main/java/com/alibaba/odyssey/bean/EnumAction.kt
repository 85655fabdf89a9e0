package com.alibaba.odyssey.bean

/** The action of an item's action content. */
enum class EnumAction(val value: String) {
    OPEN_LINK("open_link")
}
