/*
 * Defines the cover entry of a feed as a BaseFeedItemModel in which only scene must be supplied.
 * Item id defaults to "cover", type to ItemType.COVER, and uuid to the companion value, so cover
 * items built without an explicit uuid carry the same uuid.
 */
package com.alibaba.odyssey.bean

import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.rpc.models.RecFeedItemStatistics
import java.util.UUID

/**
 * Data-class equals, hashCode and copy use every constructor parameter, scene included; changing a
 * var such as read or priority changes the hash, so avoid mutating instances held as keys in
 * hash-based collections.
 */
data class CoverFeedItemModel(
    override val uuid: String = Companion.uuid,
    override val itemId: String? = "cover",
    override val itemName: String? = null,
    override val itemType: ItemType = ItemType.COVER,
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
    val scene: EnumFeedScene,
) : BaseFeedItemModel {
    /**
     * The default for uuid is written as Companion.uuid so that it names this property and not the
     * constructor parameter of the same name.
     */
    companion object {
        // Default uuid shared by every cover item created without one, generated once per process
        val uuid: String = UUID.randomUUID().toString()
    }
}
