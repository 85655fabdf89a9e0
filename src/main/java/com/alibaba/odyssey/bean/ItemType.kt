/*
 * Pairs each item kind with an int type and a string value, and looks constants up by either,
 * falling back to UNKNOWN.
 */
package com.alibaba.odyssey.bean

enum class ItemType(val type: Int, val value: String) {


    COVER(-4,"cover"),

    HEADER(-3, "header"),

    FOOTER(-2, "footer"),

    UNKNOWN(-1, "unknown"),

    VIDEO(2,"one_video"),

    DSL(4,"one_dsl"),

    IM(5,"one_im"),

    CAROUSEL(6,"one_carousel");


    companion object {

        fun fromString(value: String?): ItemType {
            // Case is ignored, so "ONE_VIDEO" gives VIDEO; null matches nothing and gives UNKNOWN.
            return values().find { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
        }

        fun fromType(type: Int): ItemType {
            return values().find { it.type == type } ?: UNKNOWN
        }

    }
}
