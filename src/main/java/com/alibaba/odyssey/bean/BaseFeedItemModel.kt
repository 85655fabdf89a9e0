package com.alibaba.odyssey.bean

import com.alibaba.odyssey.rpc.models.RecFeedItemStatistics

/**
 * One item of a feed list: a card built from the feed service's detail, or one of the list's own
 * header, footer and cover rows. uuid tells the items of a list apart; itemId is the feed's id.
 */
interface BaseFeedItemModel {
    val uuid: String
    val itemId: String?
    val itemName: String?
    val itemType: ItemType
    val createId: String?
    var priority: Double?
    val categoryId: String?
    val subCategoryId: String?
    val source: String?
    val tag: String?
    var expireTimestamp: Long?
    val coverImg: String?
    val actionSchema: ActionSchema?
    val recommendedQuestions: List<String>?
    val interactionContext: InteractionContext?
    var statistics: RecFeedItemStatistics?
    val extra: String?
    var createTimestamp: Long?
    var creatorNick: String?
    var creatorIconMediaId: String?
    val creatorLinkUrl: String?
    val creatorStatus: CreatorStatus?
    val traceId: String?
    var categoryPath: String?
    var read: Boolean
    var isDeleted: Boolean
}
