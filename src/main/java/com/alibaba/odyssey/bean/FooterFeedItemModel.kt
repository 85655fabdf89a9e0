/*
 * Describes a feed's footer entry as a BaseFeedItemModel, with itemType defaulting to FOOTER and
 * most inherited fields optional. isReverse, scene and hasMore have no defaults, so callers must
 * always pass them. Any instance built without an explicit uuid gets the single process-wide value
 * from the companion object.
 */
package com.alibaba.odyssey.bean

import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.rpc.models.RecFeedItemStatistics
import java.util.UUID

/**
 * As a data class, equality covers every constructor property, so two footers with the default
 * uuid and the same flags compare equal.
 */
data class FooterFeedItemModel(
    override val uuid: String = FooterFeedItemModel.uuid,
    override val itemId: String? = null,
    override val itemName: String? = null,
    override val itemType: ItemType = ItemType.FOOTER,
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
    val isReverse: Boolean,
    val scene: EnumFeedScene,
    val hasMore: Boolean,
) : BaseFeedItemModel {

    /**
     * The uuid default is qualified as FooterFeedItemModel.uuid because a bare uuid there would
     * name the parameter, not this property.
     */
    companion object {
        // Default uuid for footer items, generated once per process
        val uuid: String = UUID.randomUUID().toString()
    }
}
