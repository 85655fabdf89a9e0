/*
 * Decides whether a chat message should show a classroom file entry by combining a global switch,
 * a conversation check and a message check. shouldShowFileEntry drives the path: it gives up at
 * once when the offline flag is on. It then needs a qualifying conversation: an education group,
 * or an org conversation whose org passes isEducationOrg with the single-chat flag on. It also
 * needs a qualifying message: a coach file that is not unavailable, or a space file accepted by
 * isSupportedFile with its flag on.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.imtools.EduGroupUtils
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

object ChatFileFilter {
    /**
     * Matched by exact, case-sensitive equality against SpaceDo.fileType, so "PDF" or ".pdf" would
     * not match.
     */
    @JvmField
    val supportedExtensions: List<String> =
        listOf("pptx", "docx", "pdf", "mp3", "mp4", "jpg", "png")

    @JvmStatic
    fun isEnabledForConversation(conversation: Conversation?): Boolean {
        return true
    }

    @JvmStatic
    fun shouldShowFileEntry(conversation: Conversation?, message: Message?): Boolean {
        if (FeatureFlags.isOnlineClassroomOffline()) {
            return false
        }

        val isMainClassGroup = EduGroupUtils.isEducationGroup(conversation)

        // Education org entry (only for org conversations)
        var showOrgEntry = false
        if (ConversationTypeUtils.isOrgConversation(conversation) &&
            isEducationOrg(ConversationUtils.getOrgId(conversation)) &&
            FeatureFlags.isClassroomOnlineCoachSinglechatEntryEnabled()
        ) {
            showOrgEntry = true
        }

        val isCoachFile = MessageUtils2.isCoachFileMessage(message) && !MessageStatusUtils.isUnavailable(message)

        // Space files only count when their type is supported and the entry is enabled
        val isFileClassroom = MessageUtils2.isClassroomFileMessage(message) &&
            isSupportedFile(message) &&
            FeatureFlags.isClassroomOnlineCoachSpaceFileEntryEnabled()

        // Both halves must hold: an education group whose message is an unavailable coach file
        // with an unsupported space file type returns false.
        return (isMainClassGroup || showOrgEntry) && (isCoachFile || isFileClassroom)
    }

    @JvmStatic
    fun isSupportedFile(message: Message?): Boolean {
        val content = MessageContentUtils.getContent(message)
        // Content that is not a SpaceDo, including null content, is rejected before fileType is
        // read.
        if (content is SpaceDo) {
            val spaceDo: SpaceDo = content
            val fileType = spaceDo.fileType
            if (fileType != null) {
                return supportedExtensions.contains(fileType)
            }
            return false
        }
        return false
    }

    @JvmStatic
    fun isEducationOrg(orgId: Long?): Boolean {
        if (orgId == null) {
            return false
        }
        val eduIndustries = MathUtils.range(500, 600)
        val networkOrgInfo = ContactInterface.getInstance()
            .L0(orgId)
        // Missing org info, org detail or industry code yields false instead of throwing.
        val industryCode: Int = networkOrgInfo?.orgDetail?.industryCode ?: return false
        return eduIndustries.containsInt(industryCode)
    }
}
