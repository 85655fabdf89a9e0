package com.alibaba.odyssey.enums

/** Loading state of a feed list. */
enum class EnumRefreshStat {
    LOADING,
    NOT_LOADING,
    ERROR
}
