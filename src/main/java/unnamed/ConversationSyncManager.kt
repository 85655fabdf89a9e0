package unnamed

import com.alibaba.odyssey.bean.AIOneIMWeightObject
import com.alibaba.odyssey.imfeed.idl.AIOneIMWeightModel

/**
 * What ranks conversations in the work feed: the base scores every conversation starts from,
 * the weights of its traits and the user's intimacy with each peer or group. The weights are the
 * defaults of the weight model (the app gets no weight config from a server); no intimacy data
 * is synced to the app, so every conversation's intimacy is 0.
 */
class ConversationSyncManager private constructor() {

    private val weights: AIOneIMWeightObject? by lazy { AIOneIMWeightObject.fromModel(AIOneIMWeightModel()) }

    /** The score a conversation starts from before its traits are added. */
    fun defaultScore(): Double = DEFAULT_SCORE

    /** The start of the base score, which counts fewer traits. */
    fun defaultBaseScore(): Double = DEFAULT_BASE_SCORE

    fun weightConfig(): AIOneIMWeightObject? = weights

    /** Intimacy (0..1) with a peer uid or a group conversation id. */
    fun intimacyOf(conversationId: String?): Double = 0.0

    companion object {
        private const val DEFAULT_SCORE = 1.0
        private const val DEFAULT_BASE_SCORE = 1.0
        private val INSTANCE by lazy { ConversationSyncManager() }

        @JvmStatic
        fun getInstance(): ConversationSyncManager = INSTANCE
    }
}
