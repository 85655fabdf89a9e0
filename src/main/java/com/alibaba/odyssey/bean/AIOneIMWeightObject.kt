/*
 * Holds a set of float weights plus a list of time-based weight segments, and builds it either
 * from a JSON string through Gson or from an AIOneIMWeightModel. fromModel fills in a fixed
 * default for every null field and converts the model's time segments, while toJsonString writes
 * an instance back to JSON that fromJson can read again. Both fromJson and toJsonString return
 * null on any exception instead of throwing.
 */
package com.alibaba.odyssey.bean

import com.alibaba.odyssey.imfeed.idl.AIOneIMWeightModel
import com.google.gson.Gson
import java.io.Serializable

/**
 * AIOneIM权重实体
 */
data class AIOneIMWeightObject(
    val imWeight: Float,                // IM准入权重
    val leaderWeight: Float,            // 会话内kol的发言权重
    val leaderOthersWeight: Float,      // 非会话内kol的发言权重
    val conversationIntimacyWeight: Float,  // 会话亲密度的比重
    val atMeWeight: Float,              // @(我)的权重，如果群消息中at我的话，这个消息有额外的权重值
    var replyMeWeight: Float,           // 回复我的权重
    var groupNoticeWeight: Float,       // 发布群公告的权重
    var atAllWeight: Float,             // @(所有人)的权重
    var dingWeight: Float,              // 发送钉钉的权重
    var fixedTopWeight: Float,          // 置顶的权重
    var pinWeight: Float,               // 星标的权重
    var messageTimeWeight: List<AIOneIMTimeWeightObject>    // 消息时效性权重
) : Serializable {

    companion object {
        @JvmStatic fun fromJson(
            config: String?
        ): AIOneIMWeightObject? {
            // A null or empty config returns null before Gson is created, so callers must always
            // handle a null result.
            if (config.isNullOrEmpty()) {
                return null
            }
            return try {
                // Any parse failure, such as malformed JSON, is caught below and also returns
                // null.
                Gson().fromJson<AIOneIMWeightObject>(config, AIOneIMWeightObject::class.java)
            } catch (ignore: Exception) {
                null
            }
        }

        @JvmStatic fun fromModel(
            model: AIOneIMWeightModel?
        ): AIOneIMWeightObject? {
            if (model == null) {
                return null
            }
            // Each null model field falls back to its own default, e.g. a model with only imWeight
            // set to 0.8 gives imWeight 0.8, leaderWeight 3 and atMeWeight 14.
            val imWeight: Float = model.imWeight ?: 1f
            val leaderWeight: Float = model.leaderWeight ?: 3f
            val leaderOthersWeight: Float = model.leaderOthersWeight ?: 2f
            val conversationIntimacyWeight: Float = model.conversationIntimacyWeight ?: 0.5f

            val atMeWeight: Float = model.atMeWeight ?: 14f
            val replyMeWeight: Float = model.replyMeWeight ?: 12f
            val groupNoticeWeight: Float = model.groupNoticeWeight ?: 3f
            val atAllWeight: Float = model.atAllWeight ?: 2.5f
            val dingWeight: Float = model.dingWeight ?: 2f
            val fixedTopWeight: Float = model.fixedTopWeight ?: 2f
            val pinWeight: Float = model.pinWeight ?: 2f

            // 未配置时效性权重时使用默认分段
            val messageTimeWeight = if (model.messageTimeWeight != null) {
                // A segment missing start, end or weight is dropped, so a configured list whose
                // entries are all incomplete gives an empty list, not the defaults.
                model.messageTimeWeight!!.mapNotNull {
                    val start = it.start
                    val end = it.end
                    val weight = it.weight
                    if (start != null && end != null && weight != null) {
                        AIOneIMTimeWeightObject(start.toInt(), end.toInt(), weight.toFloat())
                    } else {
                        null
                    }
                }
            } else {
                // Used only when the model has no time list at all; the start, end and weight
                // triples are 0,1,10 then 1,3,5 then 3,-1,2.
                listOf(
                    AIOneIMTimeWeightObject(0, 1, 10f),
                    AIOneIMTimeWeightObject(1, 3, 5f),
                    AIOneIMTimeWeightObject(3, -1, 2f)
                )
            }
            return AIOneIMWeightObject(
                imWeight,
                leaderWeight, leaderOthersWeight, conversationIntimacyWeight,
                atMeWeight, replyMeWeight, groupNoticeWeight, atAllWeight, dingWeight, fixedTopWeight, pinWeight,
                messageTimeWeight
            )
        }
    }

    fun toJsonString(): String? {
        return try {
            // Failure while serializing returns null rather than a partial string.
            Gson().toJson(this)
        } catch (ignore: Exception) {
            null
        }
    }
}
