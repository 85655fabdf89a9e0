/*
 * Turns one recommendation-feed detail from the RPC layer into a carousel feed item that is
 * exposed through BaseFeedItemModel. The companion factory decodes three JSON strings from the
 * detail: the payload, the interaction context and the QA context. Each is decoded in its own try
 * block, so a bad string nulls only that part. Every decoding failure goes to the logger, the log
 * file and the error reporter before falling back to null. The QA context supplies both the
 * recommended questions and the action schema, while the other fields are copied across directly.
 */
package com.alibaba.odyssey.bean

import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.rpc.models.RecFeedItemStatistics
import com.google.gson.Gson
import java.util.UUID
import unnamed.ActionSchemaParser
import unnamed.ErrorReporter
import unnamed.JsonUtils
import unnamed.LogFileUtil
import unnamed.Logger

/**
 * As a data class, equals and hashCode cover every constructor field, including the random uuid,
 * so two models built from the same detail are never equal. The var fields can change after
 * construction, which also changes the hash code.
 */
data class CarouseFeedItemModel(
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
    var payload: CarousePayload?
) : BaseFeedItemModel {

    /**
     * Holds only the factory that maps a feed detail to this model.
     */
    companion object {
        /**
         * Builds a carousel feed item from a feed detail; unparsable JSON parts are reported and left null.
         */
        fun fromFeedDetail(feedDetail: RecFeedDetail, traceId: String?): CarouseFeedItemModel {
            // A missing payload gives a null payload object without any report; only a payload
            // that is present but fails to parse is reported.
            val payload: String? = feedDetail.payload
            val payloadObject: CarousePayload? = if (payload != null) {
                try {
                    Gson().fromJson<CarousePayload>(payload, CarousePayload::class.java)
                } catch (exception: Exception) {
                    // The raw payload text goes to the warning log, while the other two parse
                    // failures log the exception's stack message.
                    Logger.warn("CarouseFeedItemModel", "payload parse exception, payload:", payload)
                    LogFileUtil.error("CarouseFeedItemModel", "payload parse exception")
                    ErrorReporter.report(
                        "feed carouse item payload invalid",
                        "-1",
                        ""
                    )
                    null
                }
            } else {
                null
            }

            // Declared var because it is assigned inside the try, and it keeps that value only if
            // parsing completes.
            var interactionContext: InteractionContext? = null
            val contextStr: String? = feedDetail.interactionContext
            if (contextStr != null) {
                try {
                    interactionContext =
                        Gson().fromJson<InteractionContext>(
                            contextStr,
                            InteractionContext::class.java
                        )
                } catch (exception: Exception) {
                    Logger.warn(
                        "CarouseFeedItemModel",
                        "parse interactionContext exception:",
                        CommonUtils.getStackMsg(exception)
                    )
                    LogFileUtil.error("CarouseFeedItemModel", "parse interactionContext exception")
                    ErrorReporter.report(
                        "feed carouse item interactionContext invalid",
                        "-1",
                        ""
                    )
                    interactionContext = null
                }
            }
            // The QA context is decoded with JsonUtils rather than Gson, but failures follow the
            // same log-and-report path.
            var qaContent: QAContent? = null
            val qaContextStr: String? = feedDetail.qaContext
            if (qaContextStr != null) {
                try {
                    qaContent = JsonUtils.fromJson(qaContextStr, QAContent::class.java)
                } catch (exception: Exception) {
                    Logger.warn(
                        "CarouseFeedItemModel",
                        "parse qaContent exception:",
                        CommonUtils.getStackMsg(exception)
                    )
                    LogFileUtil.error("CarouseFeedItemModel", "parse qaContent exception")
                    ErrorReporter.report(
                        "feed carouse item qaContent invalid",
                        "-1",
                        ""
                    )
                    qaContent = null
                }
            }

            // Receives null when the QA context is absent or failed to parse, and also when it has
            // no recommended action.
            val action: ActionSchema? = ActionSchemaParser.parse(qaContent?.recommendedAction)
            // The uuid is new on every call. categoryPath always starts as an empty string, and
            // read and isDeleted always start as false. creatorExtra is read null-safely, so a
            // missing creatorExtra passes null to both creatorLinkUrl and CreatorStatus.fromValue.
            val model = CarouseFeedItemModel(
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
                recommendedQuestions = qaContent?.recommendedQuestions,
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
                interactionContext = interactionContext,
                actionSchema = action,
                read = false,
                isDeleted = false,
                payload = payloadObject
            )
            // categoryPath, read and isDeleted are declared var, so these starting values can be
            // replaced after the model is built.
            return model
        }
    }
}
