/*
 * Holds one feed item as a data class implementing BaseFeedItemModel, and builds it from an RPC
 * RecFeedDetail through the companion factory. The factory copies most fields straight from the
 * detail, fills the rest with fixed values, and tags the item with the caller's traceId. The var
 * fields can be updated in place afterwards.
 */
package com.alibaba.odyssey.bean

import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.rpc.models.RecFeedItemStatistics
import java.util.UUID

// 为未知 ItemType 指定一个特殊的类型。
data class UnknownFeedItemModel(
    override val uuid: String,
    override val itemId: String?,
    override val itemName: String?,
    override val itemType: ItemType,
    override val createId: String?,
    override var priority: Double?,
    override val categoryId: String?,
    override val source: String?,
    override val tag: String?,
    override var expireTimestamp: Long?,
    override val coverImg: String?,
    override val actionSchema: ActionSchema?,
    override val recommendedQuestions: List<String>?,
    override val interactionContext: InteractionContext?,
    override var statistics: RecFeedItemStatistics?,
    override val extra: String?,
    override var createTimestamp: Long?,
    override var creatorNick: String?,
    override var creatorIconMediaId: String?,
    override val creatorLinkUrl: String? = null,
    override val creatorStatus: CreatorStatus? = null,
    override val traceId: String?,
    override var categoryPath: String?,
    override var subCategoryId: String?,
    override var read: Boolean,
    override var isDeleted: Boolean = false
) : BaseFeedItemModel {
    companion object {
        /**
         * Converts a RecFeedDetail into an unread item. The detail's itemType string goes through
         * ItemType.fromString, while actionSchema, recommendedQuestions and interactionContext are
         * set to null. categoryPath is set to an empty string rather than copied, and
         * creatorLinkUrl, creatorStatus and isDeleted keep their defaults of null, null and false.
         */
        fun fromFeedDetail(feedDetail: RecFeedDetail, traceId: String?): UnknownFeedItemModel {
            // uuid is random on every call, and as a data-class constructor field it takes part in
            // equals and hashCode. So converting the same detail twice yields two items that are
            // not equal.
            return UnknownFeedItemModel(
                uuid = UUID.randomUUID().toString(),
                itemId = feedDetail.itemId,
                itemName = feedDetail.itemName,
                itemType = ItemType.fromString(feedDetail.itemType),
                createId = feedDetail.createId,
                priority = feedDetail.priority,
                categoryId = feedDetail.categoryId,
                source = feedDetail.source,
                tag = feedDetail.tag,
                expireTimestamp = feedDetail.expireTimestamp,
                coverImg = feedDetail.coverImg,
                actionSchema = null,
                recommendedQuestions = null,
                interactionContext = null,
                statistics = feedDetail.statistics,
                extra = feedDetail.extra,
                createTimestamp = feedDetail.createTimestamp,
                creatorNick = feedDetail.creatorNick,
                creatorIconMediaId = feedDetail.creatorIconMediaId,
                subCategoryId = feedDetail.subCategoryId,
                traceId = traceId,
                categoryPath = "",
                read = false,
            )
        }
    }
}
