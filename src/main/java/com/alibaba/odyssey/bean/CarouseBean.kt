/*
 * Holds one feed item's identifiers, text, cover image and mutable like, comment, favorite and
 * share state, and implements java.io.Serializable.
 */
package com.alibaba.odyssey.bean

import java.io.Serializable

/**
 * All properties except audioUrl override FeedBean, and each has a default, so an instance can be
 * built with no arguments.
 */
data class CarouseBean(
    override var uuid: String = "",
    override var feedId: String = "",
    override var coverImage: String? = null,
    override var title: String? = null,
    override var desc: String? = null,

    override var isLiked: Boolean = false,
    override var likedCount: Long = 0,
    override var likeUsers: List<LikeUserBean>? = null,

    override var commentCount: Long = 0,

    override var isFavorite: Boolean = false,
    override var favoriteCount: Long = 0,

    override var shareCount: Long = 0,

    var audioUrl: String? = null,
): FeedBean, Serializable
