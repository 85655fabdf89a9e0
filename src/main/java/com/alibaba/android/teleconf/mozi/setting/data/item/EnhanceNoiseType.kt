package com.alibaba.android.teleconf.mozi.setting.data.item

/** The noise suppression levels, with the value they are stored as. */
enum class EnhanceNoiseType(val value: Int) {
    CLOSE(0),
    WEAK(1),
    STRONG(2);

    companion object {
        @JvmStatic
        fun of(value: Int): EnhanceNoiseType = values().firstOrNull { it.value == value } ?: CLOSE
    }
}
