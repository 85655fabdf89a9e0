/*
 * Holds the rules and navigation helpers for conversation threads in chat. Predicates decide
 * whether a message may be shared, forwarded or added to a page, or whether a conversation passes
 * a forward filter, mostly by combining ConvThreadUtils and MsgUtils checks. Conversation
 * resolution uses the parent conversation on thread detail pages and falls back to the message's
 * own conversation when no context is found. Navigation methods get the NAVIGATOR artifact and
 * fill the target Intent with thread id, parent cid, first screen mode, anchor id and origin.
 * Confirmation dialogs show only for a live activity, and the recall dialog shares one flag
 * between its positive button and its dismiss listener.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.consts.FirstScreenMode
import com.alibaba.android.dingtalkim.forward.datacenter.FilterConversationParam
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.Navigator
import com.alibaba.wukong.im.ConvThreadObject
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

object MsgFilter {
    @JvmStatic
    fun canShareThread(message: Message?): Boolean {
        // A message qualifies only as a thread root whose thread is not closed and whose content
        // is rich text; if any of these fails, the method returns false before ForwardChecker is
        // consulted.
        if (!ConvThreadUtils.isThreadRootMsg(message) || isThreadClosed(message) || !MsgUtils.isRichTextMsg(message)) {
            return false
        }

        return ForwardChecker.canForward(message)
    }

    @JvmStatic
    fun canForwardInMode(forwardMode: Int, srcMsg: Message?): Boolean {
        // Both the mode rules and the message's own forward-forbidden check must allow it.
        return isForwardModeAllowed(forwardMode, srcMsg) && !MsgUtils.isForwardForbidden(srcMsg)
    }

    @JvmStatic
    fun passesConversationFilter(conversation: Conversation?, filterConversationParam: FilterConversationParam?): Boolean {
        // A null conversation or a null filter means nothing is filtered out, so the conversation
        // passes.
        if (conversation == null) {
            return true
        }

        if (filterConversationParam == null) {
            return true
        }

        if (filterConversationParam.filterConvThreadTopicConv && ConvThreadUtils.isThreadTopicConv(conversation)) {
            return false
        }

        // Each flag excludes only its own kind of conversation; with both flags false, every
        // conversation passes.
        return !filterConversationParam.filterConvThreadDetailConv || !ConvThreadUtils.isThreadDetailConv(conversation)
    }

    @JvmStatic
    fun isForwardModeAllowed(forwardMode: Int, srcMsg: Message?): Boolean {
        // Thread replies and thread roots are refused in every mode.
        if (ConvThreadUtils.isThreadReplyMsg(srcMsg) || ConvThreadUtils.isThreadRootMsg(srcMsg)) {
            return false
        }

        // Mode 2 accepts only the listed content types; a null message in mode 2 falls through to
        // the last line and gets false, since 2 is not 4.
        if (forwardMode == 2 && srcMsg != null) {
            return MsgUtils.isTextMsg(srcMsg) ||
                    MsgUtils.isAudioMsg(srcMsg) ||
                    MsgUtils.isImageMsg(srcMsg) ||
                    MsgUtils.isCardMsg(srcMsg) ||
                    MsgUtils.isLinkMsg(srcMsg) ||
                    MsgUtils.isFileMsg(srcMsg) ||
                    MsgUtils.isMarkdownMsg(srcMsg) ||
                    MsgUtils.isEmotionMsg(srcMsg) ||
                    MsgUtils.isRichTextMsg(srcMsg) ||
                    MsgUtils.isLocationMsg(srcMsg)
        }

        // Mode 4 accepts any message that is not a thread reply or root, even null; every other
        // mode is refused.
        return forwardMode == 4
    }

    /** True for a thread root message sent by the current user or in a conversation the user administers. */
    @JvmStatic
    fun isThreadMessageInContext(chatMsgContext: MsgContext?, message: Message?): Boolean {
        if (!ConvThreadUtils.isThreadRootMsg(message)) {
            return false
        }

        // If the context yields no conversation, the message's own conversation is used instead.
        val conversation = (if (chatMsgContext != null) resolveConversation(chatMsgContext, message) else null)
            ?: message?.conversation()
        // A message sent by the current user passes without the admin check; otherwise the
        // resolved conversation decides.
        return MsgUtils.isSentBySelf(message) || ConversationUtils4.isAdmin(conversation, 0L)
    }

    @JvmStatic
    fun getChatMsgPageType(msgContext: MsgContext): ChatMsgPageType {
        return if (msgContext.config.isConvThreadDetails) {
            ChatMsgPageType.ConvThreadDetails
        } else {
            ChatMsgPageType.Default
        }
    }

    @JvmStatic
    fun shouldShowThreadEntry(message: Message?, toConversation: Conversation?): Boolean {
        // A target that is itself a thread topic or thread detail conversation shows the entry
        // whatever the message is.
        if (toConversation != null && (ConvThreadUtils.isThreadTopicConv(toConversation) || ConvThreadUtils.isThreadDetailConv(toConversation))) {
            return true
        }

        return message != null && (ConvThreadUtils.isThreadRootMsg(message) || ConvThreadUtils.isThreadReplyMsg(message))
    }

    @JvmStatic
    fun canNavigateToThread(message: Message?): Boolean {
        // With no context, the admin check runs against the message's own conversation.
        return isThreadMessageInContext(null, message)
    }

    /**
     * Chains putExtra on the navigator's Intent, storing the parent cid under "cid" alongside the
     * thread id and the invitor.
     */
    private fun fillJoinGroupIntent(parentCid: String, threadId: String, invitor: Long, intent: Intent): Intent {
        return intent.putExtra(
            "cid",
            parentCid
        ).putExtra("bundle_key_thread_id", threadId).putExtra("bundle_key_thread_invitor", invitor)
    }

    /**
     * Positive-button handler of the recall dialog; the flag is set before dismissing so that the
     * dismiss listener, which reads it, does not also run the cancel runnable.
     */
    fun onRecallConfirmed(
        confirmed: Ref.BooleanRef,
        runnable: Runnable?,
        dialog: DialogInterface,
        which: Int
    ) {
        confirmed.element = true
        runnable?.run()
        dialog.dismiss()
    }

    /**
     * Runs on every dismissal, whether it comes from the positive button, the negative button or
     * any other dismissal; only an unconfirmed dismissal runs the cancel runnable.
     */
    fun onRecallDismissed(confirmed: Ref.BooleanRef, runnable: Runnable?, dialog: DialogInterface) {
        if (!confirmed.element) {
            runnable?.run()
        }
    }

    /**
     * Same as navigateToThreadDetail but with an empty origin string.
     */
    fun openThreadDetail(
        activity: DingtalkBaseActivity,
        conversation: Conversation,
        rootMsg: Message,
        firstScreenMode: FirstScreenMode = FirstScreenMode.SHOW_NEWEST,
        anchorId: Long = 0L,
    ) {
        navigateToThreadDetail(
            activity = activity,
            conversation = conversation,
            rootMsg = rootMsg,
            ren = "",
            firstScreenMode = firstScreenMode,
            anchorId = anchorId
        )
    }

    fun navigateToJoinGroup(
        context: Context,
        parentCid: String,
        threadId: String,
        invitor: Long
    ) {
        (Doraemon.getArtifact("NAVIGATOR") as Navigator).from(context).to(
            JOIN_TO_GROUP_PAGE_URL
        ) { MsgFilter.fillJoinGroupIntent(parentCid, threadId, invitor, it) }
    }

    /**
     * Runs the close action and then dismisses; the close dialog has no dismiss listener, so
     * cancelling it runs nothing.
     */
    private fun onCloseConfirmed(runnable: Runnable?, dialog: DialogInterface, which: Int) {
        runnable?.run()
        dialog.dismiss()
    }

    fun showRecallConfirm(
        activity: DingtalkBaseActivity?,
        onConfirm: Runnable?,
        onCancel: Runnable?,
    ) {
        // For a null or dead activity no dialog is shown and neither runnable ever runs.
        if (activity != null && ActivityUtils.isActivityAlive(activity)) {
            // Boxed flag captured by both the positive-button lambda and the dismiss lambda, so
            // the listener can see what the button did.
            val confirmed =
                Ref.BooleanRef()
            DtAlertDialogFragment.Builder(
                activity,
                activity.supportFragmentManager
            ).setTitle(StringRes.dt_im_conv_thread_recall_confirm_title).setMessage(
                StringRes.dt_im_conv_thread_recall_confirm_message
            ).setPositiveButton(StringRes.dt_im_conv_thread_recall_confirm_positive_text) { dialog, which ->
                onRecallConfirmed(confirmed, onConfirm, dialog, which)
            }
                .setNegativeButton(StringRes.dt_common_cancel) { dialog, which ->
                    onRecallCancelled(dialog, which)
                }.setOnDismissListener { dialog ->
                    onRecallDismissed(confirmed, onCancel, dialog)
                }.show()
        }
    }

    fun showCloseConfirm(activity: DingtalkBaseActivity?, runnable: Runnable?) {
        if (activity != null && ActivityUtils.isActivityAlive(activity)) {
            DtAlertDialogFragment.Builder(
                activity,
                activity.supportFragmentManager
            ).setTitle(StringRes.dt_im_conv_thread_close_confirm_title).setMessage(
                StringRes.dt_im_conv_thread_close_confirm_message
            ).setPositiveButton(StringRes.dt_common_close) { dialog, which ->
                onCloseConfirmed(runnable, dialog, which)
            }.setNegativeButton(StringRes.dt_common_cancel) { dialog, which ->
                onCloseCancelled(dialog, which)
            }.show()
        }
    }

    /**
     * Only dismisses; the cancel runnable is run by the dismiss listener, not here.
     */
    private fun onRecallCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    fun navigateToThreadDetail(
        activity: DingtalkBaseActivity,
        conversation: Conversation,
        rootMsg: Message,
        ren: String?,
        firstScreenMode: FirstScreenMode = FirstScreenMode.SHOW_NEWEST,
        anchorId: Long = 0L,
    ) {
        // Messages that are neither thread messages nor thread roots are logged and ignored, so no
        // page is opened.
        if (!ConvThreadUtils.isThreadMsg(rootMsg) && !ConvThreadUtils.isThreadRootMsg(rootMsg)) {
            logThreadWarning("navToThreadDetail rootMsg is not thread msg or thread root msg")
            return
        }

        (Doraemon.getArtifact("NAVIGATOR") as Navigator).from(activity).to(
            CONVERSATION_THREAD_DETAIL_URL
        ) {
            fillThreadDetailIntent(
                rootMsg,
                conversation,
                firstScreenMode,
                anchorId,
                ren,
                it
            )
        }
    }

    fun navigateToThread(
        activity: DingtalkBaseActivity,
        parentCid: String,
        threadId: String,
        ren: String?,
        firstScreenMode: FirstScreenMode = FirstScreenMode.SHOW_NEWEST,
        anchorId: Long = 0L,
    ) {
        (Doraemon.getArtifact("NAVIGATOR") as Navigator).from(activity).to(CONVERSATION_THREAD_DETAIL_URL) {
            // Unlike navigateToThreadDetail, this path has no message to check, takes the ids
            // directly and adds no message_id extra.
            fillThreadIntent(
                threadId,
                parentCid,
                firstScreenMode,
                anchorId,
                ren,
                it
            )
        }
    }

    /**
     * The thread id comes from the root message and the parent cid from the given conversation, so
     * the caller must pass the conversation the thread belongs to.
     */
    private fun fillThreadDetailIntent(
        rootMsg: Message,
        conversation: Conversation,
        firstScreenMode: FirstScreenMode,
        anchorId: Long,
        ren: String?,
        intent: Intent
    ): Intent {
        intent.putExtra("message_id", rootMsg.messageId())
        intent.putExtra("bundle_key_thread_id", ConvThreadUtils.getThreadId(rootMsg))
        intent.putExtra("bundle_key_parent_cid", conversation.conversationId())
        // The enum is stored as its value, so the receiving page gets a primitive extra rather
        // than the enum.
        intent.putExtra("first_screen_mode", firstScreenMode.value)
        intent.putExtra("anchor_id", anchorId)
        return intent.putExtra("im_navigator_from", ren)
    }

    private fun fillThreadIntent(
        threadId: String,
        parentCid: String,
        firstScreenMode: FirstScreenMode,
        anchorId: Long,
        ren: String?,
        intent: Intent
    ): Intent {
        intent.putExtra("bundle_key_thread_id", threadId)
        intent.putExtra("bundle_key_parent_cid", parentCid)
        intent.putExtra("first_screen_mode", firstScreenMode.value)
        intent.putExtra("anchor_id", anchorId)
        return intent.putExtra("im_navigator_from", ren)
    }

    private fun onCloseCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    fun resolveConversation(chatMsgContext: MsgContext?, msg: Message?): Conversation? {
        if (msg == null) {
            return null
        }
        // Without a context, the message's own conversation is returned.
        if (chatMsgContext == null) {
            return msg.conversation()
        }
        // On a thread detail page, a thread root message resolves to config.parentConversation;
        // any other message, or any other page, resolves to the context's conversation.
        return when {
            chatMsgContext.config.isConvThreadDetails && ConvThreadUtils.isThreadRootMsg(msg) -> chatMsgContext.config.parentConversation
            else -> chatMsgContext.conversation
        }
    }

    /** Returns 1 when the thread detail list starts with its root message, otherwise 0. */
    fun getFirstScreenIndex(
        pageType: ChatMsgPageType,
        currentList: List<Message>,
    ): Int {
        // With the thread experiment off, the index is always 0, whatever the page or list.
        if (!ChatExperimentConfig.isConvThreadEnabled()) {
            return 0
        }
        // getOrNull keeps an empty list from throwing; for example, a detail page whose element 0
        // is the thread root yields 1.
        return if (pageType == ChatMsgPageType.ConvThreadDetails && ConvThreadUtils.isThreadRootMsg(currentList.getOrNull(0))) 1 else 0
    }

    /**
     * Unlike resolveConversation, this finds the context through the Android Context and returns
     * the parent conversation for every message on a detail page, not only for roots.
     */
    fun resolveConversationFromContext(context: Context, msg: Message?): Conversation? {
        if (msg == null) {
            return null
        }
        // When no chat context is found for this Context, the message's own conversation is used.
        val parentCtx = ChatContextManager.findChatMsgContext(context) ?: return msg.conversation()
        return if (parentCtx.config.isConvThreadDetails) {
            parentCtx.config.parentConversation
        } else {
            parentCtx.conversation
        }
    }

    fun isThreadContext(msgContext: MsgContext?): Boolean {
        val config = msgContext?.config
        // A null context or config counts as not being a thread context.
        return config != null && (config.isConvThread || config.isConvThreadDetails)
    }

    fun isThreadPage(pageType: ChatMsgPageType): Boolean {
        return pageType == ChatMsgPageType.ConvThreadDetails ||
                pageType == ChatMsgPageType.ConvThreadFollowing ||
                pageType == ChatMsgPageType.ConvThreadAll
    }

    fun shouldAddMessage(
        pageType: ChatMsgPageType,
        enableAddMsgCheck: Boolean,
        message: Message,
    ): Boolean {
        // With the check disabled, every message is added.
        if (!enableAddMsgCheck) {
            return true
        }
        // A detail page shows the root separately, so roots are kept out of its message list.
        if (pageType == ChatMsgPageType.ConvThreadDetails) {
            return !ConvThreadUtils.isThreadRootMsg(message)
        }
        if (pageType == ChatMsgPageType.ConvThreadFollowing) {
            // The following page accepts only messages whose thread is followed.
            return ConvThreadFilter.isFollowed(message.convThread)
        }
        // Every other page type accepts every message.
        return true
    }

    fun logThreadWarning(message: String) {
        Log.e("ConvThreadHelper", message)
    }

    fun getParentCid(conversation: Conversation?): String? {
        return conversation?.convThread?.parentCid
    }

    fun getRootMessage(conversation: Conversation?): Message? {
        return conversation?.convThread?.rootMsg
    }

    fun isThreadClosed(message: Message?): Boolean {
        // A null message, null thread or null status compares unequal to CLOSE and gives false.
        return message?.convThread?.status == ConvThreadObject.Status.CLOSE
    }

    fun isThreadPageVisible(viewModel: ChatMsgViewModel?): Boolean {
        // A null view model makes the let return null, and comparing with true turns that into
        // false.
        return viewModel?.let { vm: ChatMsgViewModel -> vm.isThreadDetailPage() || vm.isThreadListPage() } == true
    }

    fun isThreadViewable(viewModel: ChatMsgViewModel): Boolean {
        // Both conditions must hold: a detail page and a viewable message.
        return viewModel.isThreadDetailPage() && MsgUtils.isViewableMsg(viewModel.getMessage())
    }

    private const val CONVERSATION_THREAD_DETAIL_URL =
        "https://qr.im.example/page/conversation_thread_detail"
    private const val JOIN_TO_GROUP_PAGE_URL = "https://qr.im.example/im/join_group_confirm.html"
}
