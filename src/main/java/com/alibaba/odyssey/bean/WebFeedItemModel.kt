/*
 * Turns recommendation feed records from the RPC layer into display models for the feed and
 * decides whether two models would render differently. fromFeedDetail parses three JSON strings
 * from the record (payload, interaction context and QA context). Each parse is independent: a
 * string that fails to parse is logged, reported and left null, and the model is still built. The
 * parsed QA context supplies the action schema and the suggested questions. isUIContentSame
 * compares most fields one by one and passes the payload and the msgFeedInfo to helper
 * comparisons.
 */
package com.alibaba.odyssey.bean

import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.rpc.models.RecFeedItemStatistics
import com.google.gson.Gson

import java.util.UUID

import unnamed.ActionSchemaConverter
import unnamed.JsonUtil
import unnamed.LogHelper
import unnamed.RemoteLogger
import unnamed.ErrorMonitor

/**
 * feed流使用model
 */
data class WebFeedItemModel(
    override val uuid: String,

    // id
    override val itemId: String?,
    // 名称
    override val itemName: String?,
    // 类型
    override val itemType: ItemType,
    // 创建人
    override val createId: String?,
    // 优先级
    override var priority: Double?,
    // 品类id
    override val categoryId: String?,
    // 来源
    override val source: String?,
    // 标签
    override val tag: String?,
    // 过期时间
    override var expireTimestamp: Long?,
    // 封面
    override val coverImg: String?,
    // 操作配置
    override val actionSchema: ActionSchema?,

    // 推荐问题
    override val recommendedQuestions: List<String>?,
    // 上下文
    override val interactionContext: InteractionContext?,
    // 统计信息
    override var statistics: RecFeedItemStatistics?,
    // 扩展信息
    override val extra: String?,

    override var createTimestamp: Long?,

    override var creatorNick: String?,
    override var creatorIconMediaId: String?,
    override val creatorLinkUrl: String?,
    override val creatorStatus: CreatorStatus?,
    override val traceId: String?,

    override var categoryPath: String?,
    override var subCategoryId: String?,
    override var read: Boolean,
    override var isDeleted: Boolean,
    var payload: DSLOuterPayload ?,
    val msgFeedInfo: BaseMsgFeedInfo?,
    val cid: String?
) : BaseFeedItemModel {

    companion object {

        /**
         * Log tag for every parse-failure message written by fromFeedDetail.
         */
        private const val TAG = "WebFeedItemModel"

        /**
         * JvmStatic lets Java callers write WebFeedItemModel.fromFeedDetail(...) without going
         * through Companion.
         */
        @JvmStatic
        fun fromFeedDetail(feedDetail: RecFeedDetail, traceId: String?): WebFeedItemModel {
            val payload: String? = feedDetail.payload
            // A null payload skips parsing entirely. Malformed JSON does not throw to the caller;
            // it yields a null payload after logging.
            val payloadModel: DSLOuterPayload? = payload?.let {
                try {
                    Gson().fromJson(it, DSLOuterPayload::class.java)
                } catch (e: Exception) {
                    // The raw payload text goes only to the local log; the remote log and the
                    // error report carry a fixed message.
                    LogHelper.log(TAG, "payload parse exception, payload:", it)
                    RemoteLogger.log(TAG, "payload parse exception")
                    // Each of the three parse failures reports with code "-1" and an empty third
                    // argument, told apart only by the message text.
                    ErrorMonitor.report("feed web item payload invalid", "-1", "")
                    null
                }
            }

            val interactionString: String? = feedDetail.interactionContext
            // The result is used both as the interactionContext field and as the source of the
            // agent icon and name in msgFeedInfo.
            val interactionContext = interactionString?.let {
                try {
                    Gson().fromJson(it, InteractionContext::class.java)
                } catch (e: Exception) {
                    // Unlike the payload failure, this logs the exception's stack message instead
                    // of the raw input.
                    LogHelper.log(TAG, "parse interactionContext exception:", CommonUtils.getStackMsg(e))
                    RemoteLogger.log(TAG, "parse interactionContext exception")
                    ErrorMonitor.report("feed item interactionContext invalid", "-1", "")
                    null
                }
            }

            val qaContextString: String? = feedDetail.qaContext
            // QA context is parsed through JsonUtil rather than Gson. When it is null or fails to
            // parse, both actionSchema input and recommendedQuestions become null.
            val qaContext = qaContextString?.let {
                try {
                    JsonUtil.fromJson(it, QAContent::class.java)
                } catch (e: Exception) {
                    LogHelper.log(TAG, "parse qaContent exception:", CommonUtils.getStackMsg(e))
                    RemoteLogger.log(TAG, "parse qaContent exception")
                    ErrorMonitor.report("feed item qaContent invalid", "-1", "")
                    null
                }
            }
            // The uuid is a fresh random value on every call, so two models built from the same
            // record never match in isUIContentSame unless they are the same instance.
            // categoryPath starts as an empty string, read and isDeleted start false, and cid is
            // null. msgFeedInfo is always a CardFeedInfo: when interactionContext or its feature
            // is missing, the agent icon and name are null.
            return WebFeedItemModel(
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
                actionSchema = ActionSchemaConverter.convert(qaContext?.recommendedAction),
                recommendedQuestions = qaContext?.recommendedQuestions,
                interactionContext = interactionContext,
                statistics = feedDetail.statistics,
                extra = feedDetail.extra,
                createTimestamp = feedDetail.createTimestamp,
                creatorNick = feedDetail.creatorNick,
                creatorIconMediaId = feedDetail.creatorIconMediaId,
                creatorLinkUrl = feedDetail.creatorExtra?.linkURL,
                creatorStatus = CreatorStatus.fromValue(feedDetail.creatorExtra?.status),
                traceId = traceId,
                categoryPath = "",
                subCategoryId = feedDetail.subCategoryId,
                read = false,
                isDeleted = false,
                payload = payloadModel,
                msgFeedInfo = CardFeedInfo(
                    0,
                    agentIconMediaId= interactionContext?.feature?.agentIconMediaId,
                    agentName= interactionContext?.feature?.agentName
                ),
                cid = null
            )
        }
    }

    /**
     * 只比较展示的差异
     */
    fun isUIContentSame(item: Any?): Boolean {
        // statistics, creatorLinkUrl, creatorStatus, read and isDeleted are not compared, so
        // changes only to those fields count as the same UI content. The same instance
        // short-circuits to true.
        if (this === item) {
            return true
        }
        // Null or any other type returns false. The smart cast after this check lets the rest read
        // item's fields directly.
        if (item !is WebFeedItemModel) {
            return false
        }
        // Nullable fields compare with Kotlin ==, so two nulls are equal and null against a value
        // is unequal.
        if (priority != item.priority) {
            return false
        }
        if (expireTimestamp != item.expireTimestamp) {
            return false
        }
        if (createTimestamp != item.createTimestamp) {
            return false
        }
        // Because uuid is compared, items built by separate fromFeedDetail calls differ here even
        // when every other field matches.
        if (uuid != item.uuid) {
            return false
        }
        if (itemId != item.itemId) {
            return false
        }
        if (itemName != item.itemName) {
            return false
        }
        if (itemType != item.itemType) {
            return false
        }
        if (createId != item.createId) {
            return false
        }
        if (categoryId != item.categoryId) {
            return false
        }
        if (source != item.source) {
            return false
        }
        if (tag != item.tag) {
            return false
        }
        if (coverImg != item.coverImg) {
            return false
        }
        if (actionSchema != item.actionSchema) {
            return false
        }
        // List equality is element by element and in order, so the same questions in a different
        // order count as different.
        if (recommendedQuestions != item.recommendedQuestions) {
            return false
        }
        if (interactionContext != item.interactionContext) {
            return false
        }
        if (extra != item.extra) {
            return false
        }
        if (creatorNick != item.creatorNick) {
            return false
        }
        if (creatorIconMediaId != item.creatorIconMediaId) {
            return false
        }
        if (traceId != item.traceId) {
            return false
        }
        if (categoryPath != item.categoryPath) {
            return false
        }
        if (subCategoryId != item.subCategoryId) {
            return false
        }
        // Comparison is delegated to a helper on DSLOuterPayload that accepts both nullable
        // payloads.
        if (!DSLOuterPayload.isUIContentSame(payload, item.payload)) {
            return false
        }
        // msgFeedInfo is compared through the BaseMsgFeedInfo helper rather than ==.
        if (!BaseMsgFeedInfo.isUIContentSame(msgFeedInfo, item.msgFeedInfo)) {
            return false
        }
        if (cid != item.cid) {
            return false
        }

        // Reached only when every compared field matched.
        return true
    }

}
