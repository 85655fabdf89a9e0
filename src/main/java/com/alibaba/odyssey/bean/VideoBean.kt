/*
 * Models a feed entry that is a video: the FeedBean fields plus a video URL, and serializable
 * through Java serialization.
 */
package com.alibaba.odyssey.bean

import java.io.Serializable

/**
 * All parameters have defaults, so VideoBean() yields empty IDs, zero counters, false flags and
 * null text.
 */
data class VideoBean(
    override var uuid: String = "",
    override var feedId: String = "",
    override var coverImage: String? = null,
    override var title: String? = null,
    override var desc: String? = null,
    override var isLiked: Boolean = false,
    override var likedCount: Long = 0L,
    override var likeUsers: List<LikeUserBean>? = null,
    override var commentCount: Long = 0L,
    override var isFavorite: Boolean = false,
    override var favoriteCount: Long = 0L,
    override var shareCount: Long = 0L,
    var videoUrl: String? = null
) : FeedBean, Serializable
