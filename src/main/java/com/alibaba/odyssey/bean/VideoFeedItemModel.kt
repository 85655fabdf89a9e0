/*
 * Turns one RPC feed detail record into a video feed item model. The factory in the companion
 * object decodes three optional JSON strings from the record: the video payload, the interaction
 * context and the QA content. Each is decoded in its own try block, so a bad string leaves only
 * that value null, and the failure is logged, traced and reported. It then copies the record's
 * plain fields, flattens the nested creator extras and fills the item's local state with starting
 * values.
 */
package com.alibaba.odyssey.bean

import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.rpc.models.RecFeedItemStatistics
import com.google.gson.Gson
import unnamed.ActionSchemaParser
import unnamed.ErrorReporter
import unnamed.JsonUtils
import unnamed.Logger
import unnamed.TraceLog
import java.util.UUID

/**
 * Feed item model for video content.
 */
data class VideoFeedItemModel(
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
    override val traceId: String?,
    override var categoryPath: String?,
    override var createTimestamp: Long?,
    override var creatorNick: String?,
    override var creatorIconMediaId: String?,
    override val creatorLinkUrl: String?,
    override val creatorStatus: CreatorStatus?,
    override var subCategoryId: String?,
    override var read: Boolean,
    override var isDeleted: Boolean,

    var payload: VideoPayload?,
    var waterMarkText: String?,

    ) : BaseFeedItemModel {
    companion object {
        /**
         * Every call draws a new random uuid. Because a data class compares all constructor
         * properties, two models built from the same detail are never equal.
         */
        fun fromFeedDetail(feedDetail: RecFeedDetail, traceId: String?): VideoFeedItemModel {
            // Stays null when the detail has no payload or when Gson throws; the catch logs the
            // raw payload string so the bad input can be seen.
            var payload: VideoPayload? = null
            try {
                feedDetail.payload?.let {
                    payload = Gson().fromJson(it, VideoPayload::class.java)
                }
            } catch (e: Exception) {
                Logger.error("VideoFeedItemModel", "payload parse exception, payload:", feedDetail.payload)
                TraceLog.error("VideoFeedItemModel", "payload parse exception")
                ErrorReporter.report("feed video item payload invalid", "-1", "")
            }

            // A separate try block means a broken interaction context does not throw away a
            // payload that has already been decoded.
            var interactionContext: InteractionContext? = null
            try {
                feedDetail.interactionContext?.let {
                    interactionContext = Gson().fromJson(it, InteractionContext::class.java)
                }
            } catch (e: Exception) {
                Logger.error("VideoFeedItemModel", "parse interactionContext exception:", CommonUtils.getStackMsg(e))
                TraceLog.error("VideoFeedItemModel", "parse interactionContext exception")
                ErrorReporter.report("feed item interactionContext invalid", "-1", "")
            }
            // Parsed with JsonUtils rather than Gson. Both the recommended action and the
            // recommended questions come from this one object, so a failed parse leaves both of
            // them unset.
            var qaContent: QAContent? = null
            try {
                feedDetail.qaContext?.let {
                    qaContent = JsonUtils.fromJson(it, QAContent::class.java)
                }
            } catch (e: Exception) {
                Logger.error("VideoFeedItemModel", "parse qaContent exception:", CommonUtils.getStackMsg(e))
                TraceLog.error("VideoFeedItemModel", "parse qaContent exception")
                ErrorReporter.report("feed item qaContent invalid", "-1", "")
            }
            // Runs only after all three decode blocks have finished. The argument is null whenever
            // qaContent failed to parse or has no recommendedAction.
            val actionSchema = ActionSchemaParser.parse(qaContent?.recommendedAction)
            // read and isDeleted start as false and categoryPath starts as an empty string; none
            // of these is copied from the record. The creator link, status and watermark use safe
            // calls on creatorExtra, so a missing creatorExtra passes null for each.
            return VideoFeedItemModel(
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
                actionSchema = actionSchema,
                recommendedQuestions = qaContent?.recommendedQuestions,
                interactionContext = interactionContext,
                statistics = feedDetail.statistics,
                extra = feedDetail.extra,
                traceId = traceId,
                categoryPath = "",
                createTimestamp = feedDetail.createTimestamp,
                creatorNick = feedDetail.creatorNick,
                creatorIconMediaId = feedDetail.creatorIconMediaId,
                creatorLinkUrl = feedDetail.creatorExtra?.linkURL,
                creatorStatus = CreatorStatus.fromValue(feedDetail.creatorExtra?.status),
                subCategoryId = feedDetail.subCategoryId,
                read = false,
                isDeleted = false,
                payload = payload,
                waterMarkText = feedDetail.creatorExtra?.watermark,
            )
        }
    }
}
