/*
 * Ranks a conversation by adding weights from the configured weight object to a default score,
 * then multiplying the total by imWeight. When no weight config exists, the default score is
 * returned unscaled. computeScore checks every flag. computeBaseScore starts from a separate
 * default and adds only the focus, intimacy, unsupported, undetermined and message-age terms. Both
 * methods pick the message-age weight from an ordered list of hour buckets.
 */
package unnamed

import com.alibaba.wukong.im.Conversation

object ConversationScore {

    @JvmStatic
    fun computeScore(conversation: Conversation): Double {
        var score = ConversationSyncManager.getInstance().defaultScore()
        // Without a weight config the method stops here, so the default is returned without the
        // imWeight multiplier.
        val aiOneIMWeightObject = ConversationSyncManager.getInstance().weightConfig() ?: return score

        if (ConversationFeedHelper.isDirectSupervisor(conversation)) {
            score += aiOneIMWeightObject.leaderWeight
        }

        if (ConversationFeedHelper.isFocused(conversation)) {
            score += aiOneIMWeightObject.leaderOthersWeight
        }

        //conversation intimacy
        var conversationId =
            if (ConversationFeedHelper.isSingleChat(conversation)) "${ConversationUtils.peerUid(conversation.conversationId())}" else conversation.conversationId()
        // Intimacy is keyed by the peer uid in single chats and by the conversation id otherwise,
        // then scaled by conversationIntimacyWeight.
        score += (ConversationSyncManager.getInstance().intimacyOf(conversationId) * aiOneIMWeightObject.conversationIntimacyWeight)
        // Every single chat gets atMeWeight, and a group chat gets it only when isAtMe is true.
        if (ConversationFeedHelper.isSingleChat(conversation)
            || ConversationFeedHelper.isAtMe(conversation)
        ) {
            score += aiOneIMWeightObject.atMeWeight
        }
        if (ConversationFeedHelper.isUnsupported(conversation)) {
            score += aiOneIMWeightObject.replyMeWeight
        }
        if (ConversationFeedHelper.isAnnouncement(conversation)) {
            score += aiOneIMWeightObject.groupNoticeWeight
        }
        if (ConversationFeedHelper.isAtAll(conversation)) {
            score += aiOneIMWeightObject.atAllWeight
        }
        if (ConversationFeedHelper.isUndetermined(conversation)) {
            score += aiOneIMWeightObject.dingWeight
        }
        if (ConversationFeedHelper.isTopped(conversation)) {
            score += aiOneIMWeightObject.fixedTopWeight
        }
        if (ConversationFeedHelper.isPinned(conversation)) {
            score += aiOneIMWeightObject.pinWeight
        }
        val latestMessage = conversation.latestMessage()
        if (latestMessage != null) {
            // Milliseconds divided by 3.6e6 gives fractional hours since the latest message. For
            // example, 5,400,000 ms gives 1.5.
            val hour = (ServerTimeUtils.getServerTime() - latestMessage.createdAt()) / 3.6E6
            // Only the first matching bucket counts, and end == -1 marks an open-ended bucket.
            // With buckets [0,1) and [1,-1], an age of 1.5 hours adds the second bucket's weight.
            // An age that fits no bucket adds nothing.
            for (w in aiOneIMWeightObject.messageTimeWeight) {
                if ((w.end == -1) && hour >= w.start) {
                    score += w.weight
                    break
                } else if ((hour >= w.start) && (hour < w.end)) {
                    score += w.weight
                    break
                }
            }
        }
        // The multiplier also scales the default score, not just the added weights.
        return score * aiOneIMWeightObject.imWeight
    }

    /**
     * Leaves out the supervisor, at-me, announcement, at-all, topped and pinned weights that
     * computeScore adds.
     */
    fun computeBaseScore(conversation: Conversation): Double {
        var score = ConversationSyncManager.getInstance().defaultBaseScore()
        val aiOneIMWeightObject = ConversationSyncManager.getInstance().weightConfig() ?: return score
        if (ConversationFeedHelper.isFocused(conversation)) score += aiOneIMWeightObject.leaderOthersWeight
        val conversationId =
            if (ConversationFeedHelper.isSingleChat(conversation)) "${ConversationUtils.peerUid(conversation.conversationId())}" else conversation.conversationId()
        score += (ConversationSyncManager.getInstance()
            .intimacyOf(conversationId) * aiOneIMWeightObject.conversationIntimacyWeight)
        if (ConversationFeedHelper.isUnsupported(conversation)) score += aiOneIMWeightObject.replyMeWeight
        if (ConversationFeedHelper.isUndetermined(conversation)) score += aiOneIMWeightObject.dingWeight
        val latestMessage = conversation.latestMessage()
        if (latestMessage != null) {
            val hour =
                (ServerTimeUtils.getServerTime() - latestMessage.createdAt()) / 3.6E6
            // The return@run exits the run block on the first matching bucket, which works like
            // the break in computeScore.
            run {
                aiOneIMWeightObject.messageTimeWeight.forEach {
                    if ((it.end == -1) && hour >= it.start) {
                        score += it.weight
                        return@run
                    } else if ((hour >= it.start) && (hour < it.end)) {
                        score += it.weight
                        return@run
                    }
                }
            }
        }
        return score * aiOneIMWeightObject.imWeight
    }
}
