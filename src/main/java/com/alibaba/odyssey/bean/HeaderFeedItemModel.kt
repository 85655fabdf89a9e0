/*
 * Models a header feed item that implements BaseFeedItemModel, with itemType defaulting to HEADER
 * and scene as the only argument without a default. As a data class, equals, hashCode and copy
 * cover every constructor field, including the mutable ones like priority, read and isDeleted.
 */
package com.alibaba.odyssey.bean

import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.rpc.models.RecFeedItemStatistics
import java.util.UUID

/**
 * 头部feed
 */
data class HeaderFeedItemModel(
    override val uuid: String = Companion.uuid,
    override val itemId: String? = null,
    override val itemName: String? = null,
    override val itemType: ItemType = ItemType.HEADER,
    override val createId: String? = null,
    override var priority: Double? = null,
    override val categoryId: String? = null,
    override val source: String? = null,
    override val tag: String? = null,
    override var expireTimestamp: Long? = null,
    override val coverImg: String? = null,
    override val actionSchema: ActionSchema? = null,
    override val recommendedQuestions: List<String>? = null,
    override val interactionContext: InteractionContext? = null,
    override var statistics: RecFeedItemStatistics? = null,
    override val extra: String? = null,
    override val traceId: String? = null,
    override var categoryPath: String? = null,
    override var createTimestamp: Long? = null,
    override var creatorNick: String? = null,
    override var creatorIconMediaId: String? = null,
    override val creatorLinkUrl: String? = null,
    override val creatorStatus: CreatorStatus? = null,
    override var read: Boolean = false,
    override var isDeleted: Boolean = false,
    override val subCategoryId: String? = null,
    val scene: EnumFeedScene
) : BaseFeedItemModel {
    /**
     * Holds the fallback value for the uuid constructor parameter.
     */
    companion object {
        /**
         * Generated once when the companion is first initialized, so every instance built without
         * an explicit uuid gets this same string.
         */
        val uuid = UUID.randomUUID().toString()
    }
}
