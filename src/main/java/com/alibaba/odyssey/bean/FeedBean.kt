package com.alibaba.odyssey.bean

import java.io.Serializable

/** What the controller views of a feed card show and change: its counts and the user's state. */
interface FeedBean : Serializable {
    var uuid: String
    var feedId: String
    var coverImage: String?
    var title: String?
    var desc: String?
    var isLiked: Boolean
    var likedCount: Long
    var likeUsers: List<LikeUserBean>?
    var commentCount: Long
    var isFavorite: Boolean
    var favoriteCount: Long
    var shareCount: Long
}
