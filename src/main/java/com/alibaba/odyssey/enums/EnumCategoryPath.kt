package com.alibaba.odyssey.enums

/** Where in the app a feed item was shown, reported with the user's behaviour on it. */
enum class EnumCategoryPath(val path: String) {
    MAIN_FEED("main_feed"),
    VIEW_HISTORY("view_history"),
    LIKE_HISTORY("like_history"),
    FAVORITE_HISTORY("favorite_history")
}
