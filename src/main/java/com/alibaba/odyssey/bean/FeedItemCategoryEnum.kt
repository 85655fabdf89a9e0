package com.alibaba.odyssey.bean

/** The category a feed item comes from; type is the category id the feed service uses. */
enum class FeedItemCategoryEnum(val type: String) {
    REST("rest"),
    DING_HEADLINE("ding_headline"),
    MSG_SUMMARY("msg_summary"),
    DING_SECRETARY("ding_secretary"),
    DING_SALES("ding_sales"),
    DING_CALENDAR("ding_calendar"),
    DING_TODO("ding_todo")
}
