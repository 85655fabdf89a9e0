/*
 * Builds chat-list view models from Message objects and RecyclerView view holders from integer
 * view types. getDisplayType resolves a message's display type, replacing it with the shared
 * systemCardDisplayType for system cards. getMsgViewModel then tries the optional checker, then an
 * externally provided factory, then a large when over display types, and falls back to an
 * unknown-message view model. getMsgViewModelList builds a batch and hands it to a callback once
 * every counted view model reports inited, or after a 1000 ms timeout, or at once when sync
 * loading applies. createViewHolder follows the same pattern: provider first, then a chain of
 * typeValue comparisons, with the content view inflated on either path.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.load.LoadDirection
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.ChatMsgViewModelChecker
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsChatRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AlbumFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AlbumToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ChatHeaderViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.CombinedSystemMarkdownMsgRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.CombinedTextGridRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.CombinedTextSystemMsgRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ConfResultRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.DingTextFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.DingTextToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.DingUserPictureFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.DingUserPictureToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.DingVoiceFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.DingVoiceToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EmptyRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptMsgFromIncompatibleRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptMsgFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptMsgFromRVViewHolderV2
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptMsgToIncompatibleRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptMsgToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptMsgToRVViewHolderV2
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptPictureReplyFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptPictureReplyToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ForwardCombineFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ForwardCombineToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.GISRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.InteractiveCardFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.InteractiveCardNoAvatarRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.InteractiveCardToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.MiniAppMarkdownRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.NativeCardFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.NativeCardToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.NewDingCardViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.NewDingCardViewHolderV2
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.PictureReplyFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.PictureReplyToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RecallRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ReplyMsgFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ReplyMsgToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RichTextFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RichTextReplyFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RichTextReplyToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RichTextToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RobotMarkdownExRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RobotMarkdownExSystemCardRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RobotMarkdownRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ShieldRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.SystemMarkdownMsgRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.SystemMsgRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UnknownErrorMsgFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UnknownErrorMsgToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserCRMLinkRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserCommonVideoRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserEncryptPictureRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserEncryptedAudioFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserEncryptedAudioToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserEncryptedVideoFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserEncryptedVideoToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserFileRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserLinkRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserNamecardRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserOARVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserPictureRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserSpaceLinkFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserSpaceLinkToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserSpacePictureFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserSpacePictureToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserSpaceRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserSpaceVideoRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserTextFromRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserTextToRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserVideoRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserVoiceRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.utils.MsgCallback
import com.alibaba.wukong.im.Message

import java.util.concurrent.TimeUnit

object ChatMsgItemViewFactory {
    /**
     * Log tag for every Logger.e call in this object, so the timeout, forced-sync, hidden-count
     * and unknown-type logs can be filtered together.
     */
    private const val TAG = "ChatMsgItemViewFactory"

    /**
     * Shared display type that getDisplayType stores on system-card messages. getMsgViewModel
     * checks for it only after every named MsgDisplayType case has failed, and maps it to
     * SystemCardViewModel. createViewHolder maps its typeValue to
     * RobotMarkdownExSystemCardRVViewHolder.
     */
    @JvmField
    val systemCardDisplayType = MsgDisplayType(false)

    /**
     * Matched only in createViewHolder, where it builds ChatHeaderViewHolder. getMsgViewModel has
     * no branch for it. The systemCardDisplayType check in createViewHolder comes first, so a view
     * type equal to both typeValues would get the system card holder.
     */
    @JvmField
    val chatHeaderDisplayType = MsgDisplayType(false)

    /**
     * 从消息中获取显示样式
     */
    fun getDisplayType(msg: Message): MsgDisplayType {
        // Starts from the type already stored for the message. It is replaced only when the
        // message is a system card, so every other message keeps its stored type unchanged.
        var type = MessageContentUtils.getDisplayType(msg)
        // The override is written back with setDisplayType, so the message carries
        // systemCardDisplayType from here on. For this reason the "originDisplayType" logged in
        // getUnknownMsgViewModel is read after any such write.
        if (MessageUtils2.isSystemCard(msg)) {
            type = systemCardDisplayType
            MessageContentUtils.setDisplayType(msg, type)
        }
        // Whatever this returns drives both the when in getMsgViewModel and the direction chosen
        // in getUnknownMsgViewModel.
        return type
    }

    /**
     * 根据消息创建ViewModel
     */
    fun createMsgViewModel(msgContext: MsgContext, msg: Message,
                            pageType: ChatMsgPageType,
                            msgChecker: ChatMsgViewModelChecker?): BaseMsgViewModel {
        // Goes through the same checker, provider and when path as the batch method, so a single
        // model and a batch model for the same message come from the same branch.
        val viewModel = getMsgViewModel(msgContext, msg, pageType, msgChecker)
        // Registers a no-op inited callback. Unlike getMsgViewModelList, nothing here waits for
        // initialization, and the model is returned right away.
        viewModel.addInitedCallback { }
        return viewModel
    }

    /**
     * 获取ViewModel列表，等待所有ViewModel初始化完成后才回调，
     * 为避免等待过久，设置超时时间 1000 ms
     */
    fun getMsgViewModelList(param: CreateChatMsgItemParam,
                            callback: MsgCallback<List<BaseMsgViewModel>>) {
        // The whole batch flow shares these locals through closures: the list being built, the
        // once-only guard, the set of inited ids and the hidden count. Each of them lives only for
        // this one call.
        val msgContext = param.msgContext
        val messageList = param.messages
        val needWaitInited = param.isDisableAsyncLoad
        // Only view models that are not hidden are added, in message order. The same list object
        // is handed to the callback, so its contents are whatever has been added by the time the
        // callback runs.
        val viewModelList = arrayListOf<BaseMsgViewModel>()
        // Counted before filtering. The target in the inited callback subtracts hiddenViewModels,
        // so hidden messages do not hold up delivery.
        val messageCount = messageList.size
        // Guard shared by the inited path and the timeout path, so whichever finishes first
        // delivers the list and the other does nothing. The immediate delivery below bypasses it,
        // but that path returns before any timeout is scheduled.
        var callbackRunOnce = false
        val runCallbackOnce = Runnable {
            if (callbackRunOnce) return@Runnable
            callbackRunOnce = true
            callback.execute(viewModelList)
        }
        // 等待初始化完成
        val messageInitedIds = mutableSetOf<Any>()
        // Once any view model forces sync loading, inited callbacks that run afterwards stop
        // counting, because this flag is read when each callback runs. That view model never adds
        // its own id, so the list is delivered at once after the loop instead.
        var forceSyncLoad = false
        // Messages that count as viewable threads when topic groups are on. They get no list entry
        // and no inited callback. For example, 10 messages with 2 hidden make the inited path fire
        // after 8 distinct ids.
        var hiddenViewModels = 0
        // A view model is built for every message, including the hidden ones; the hidden ones are
        // then dropped.
        messageList.forEach { message ->
            val viewModel = getMsgViewModel(msgContext, message, param.pageType, param.msgChecker)
            // Both conditions must hold to hide a message. With topic groups off, every message
            // goes into the list.
            if (ImFeatureSwitches.isTopicGroupEnabled() && ConvThreadHelper.isThreadViewable(viewModel)) {
                hiddenViewModels++
            } else {
                // 某些viewModel可能需要强制走同步加载流程
                if (viewModel.isForceSyncLoad()) {
                    // Logs the view model that switched the batch to immediate delivery; later
                    // view models still run through the same checks.
                    Logger.e(TAG, "getMsgViewModelList forceSyncLoad viewModel=${viewModel}")
                    forceSyncLoad = true
                }
                // 添加到列表中
                viewModelList.add(viewModel)
                // 设置初始化完成回调
                viewModel.addInitedCallback {
                    if (!needWaitInited && !forceSyncLoad) {
                        // The target is recomputed each time a callback runs, using
                        // hiddenViewModels as it stands at that moment. If a callback fires while
                        // the loop is still running, later hidden messages have not been
                        // subtracted yet, so the target is larger than the final one.
                        messageInitedIds.add(message.messageId())
                        if (messageInitedIds.size == messageCount - hiddenViewModels) {
                            // Reached when the last distinct id arrives. The guard prevents a
                            // second delivery if the timeout has already fired.
                            runCallbackOnce.run()
                        }
                    }
                }
            }
        }
        // Only the first view model in the list gets these extra steps. With an empty list, for
        // example when every message was hidden, both are skipped.
        viewModelList.firstOrNull()?.let {
            // hasMore is compared with == true, so a null hasMore counts as false and does not
            // trigger a preload.
            if (!msgContext.config.disableScrollPreload
                && param.direction == LoadDirection.Prev && param.hasMore == true) {
                it.loadPreviousMessages()
            }
            // In thread details, a thread root that is the only model in the list is marked
            // selected. Once there is any reply (size 2 or more), selected is set to false. The ?.
            // skips this when the root has no convThread.
            if (param.pageType == ChatMsgPageType.ConvThreadDetails && it.isThreadRoot) {
                it.convThread?.selected = viewModelList.size <= 1
            }
        }
        // Logged only after the loop, so the count covers the whole batch.
        if (hiddenViewModels > 0) {
            Logger.e(TAG, "getMsgViewModelList hiddenViewModels=$hiddenViewModels")
        }
        // With async loading disabled, or once a view model forces sync loading, the list goes out
        // at once with no timeout scheduled. The callbacks registered above skip counting because
        // needWaitInited or forceSyncLoad is true, so the callback runs only here.
        if (needWaitInited || forceSyncLoad) {
            // Runs after the first-item handling above, so the preload and the selection flag are
            // already applied when the callback sees the list.
            callback.execute(viewModelList)
            return
        }
        // 设置超时机制
        BackgroundExecutor.schedule({
            // Checked before calling the guarded runnable, so a batch already delivered by the
            // inited path logs no timeout.
            if (!callbackRunOnce) {
                Logger.e(TAG, "getMsgViewModelList timeout")
                // On timeout, the callback gets the list with every non-hidden view model, whether
                // or not each one has finished initializing.
                runCallbackOnce.run()
            }
        }, 1000L, TimeUnit.MILLISECONDS)
    }

    /**
     * Resolves the display type before the checker runs, so the system-card override is stored on
     * the message even when the checker rejects it. A null checker, or one that returns true, lets
     * the message through. Only an explicit false sends it to the unknown model with trace
     * "checker".
     */
    fun getMsgViewModel(msgContext: MsgContext, msg: Message,
                        pageType: ChatMsgPageType,
                        viewModelChecker: ChatMsgViewModelChecker?): BaseMsgViewModel {
        val displayType = getDisplayType(msg)
        if (viewModelChecker?.isMessageSupported(msg) == false) {
            return getUnknownMsgViewModel(msgContext, msg, displayType, pageType, "checker")
        }
        val msgParam = MsgParam(msgContext, msg, displayType, pageType)
        // A non-null result from the provided factory wins over every built-in branch below.
        // Nothing further is done to it here, so display-type and feature-flag rules do not apply
        // to it.
        val newViewModel = ChatViewFactoryProvider.get()?.getFactory(msg)?.createMsgViewModel(msgParam)
        if (newViewModel != null) {
            return newViewModel
        }
        // The flags are read once per call, before the when. A flag that changes mid-batch can
        // therefore differ between messages of the same batch.
        val viewHolderSupportV2Enabled = FeatureFlags.isViewHolderSupportV2Enabled()
        val spaceLinkEnabled = AbSwitches.isSpaceLinkEnabled()
        val interactiveCardNoAvatarEnabled = AbSwitches.isInteractiveCardNoAvatarEnabled()
        // Each branch pairs the To and From variants of a type onto one view model class. Types
        // with no branch, such as FromCRMLink and ToCRMLink, fall to the else branch even though
        // createViewHolder has holders for them.
        return when (displayType) {
            MsgDisplayType.FromText,
            MsgDisplayType.ToText -> TextViewModel(msgParam)
            MsgDisplayType.ToReplyMessage,
            MsgDisplayType.FromReplyMessage -> ReplyMsgViewModel(msgParam)
            MsgDisplayType.ToPicture,
            MsgDisplayType.FromPicture -> PictureViewModel(msgParam)
            MsgDisplayType.ToEncryptedImage,
            MsgDisplayType.FromEncryptedImage -> EncryptedImageViewModel(msgParam)
            MsgDisplayType.ToSpacePicture,
            MsgDisplayType.FromSpacePicture -> SpacePictureViewModel(msgParam)
            MsgDisplayType.ToVideo,
            MsgDisplayType.FromVideo -> VideoViewModel(msgParam)
            MsgDisplayType.ToCommonVideo,
            MsgDisplayType.FromCommonVideo -> CommonVideoViewModel(msgParam)
            MsgDisplayType.ToEncryptedVideo,
            MsgDisplayType.FromEncryptedVideo -> EncryptedVideoViewModel(msgParam)
            // Encrypted common video builds the same EncryptedVideoViewModel as plain encrypted
            // video. createViewHolder likewise maps both to one holder per direction.
            MsgDisplayType.ToEncryptedCommonVideo,
            MsgDisplayType.FromEncryptedCommonVideo -> EncryptedVideoViewModel(msgParam)
            MsgDisplayType.ToSpaceVideo,
            MsgDisplayType.FromSpaceVideo -> SpaceVideoViewModel(msgParam)
            // Comment types share this branch with robot markdown. With the V2 flag off, all four
            // types become unknown-message models with trace "not_support".
            MsgDisplayType.ToRobotMarkdownText,
            MsgDisplayType.FromRobotMarkdownText,
            MsgDisplayType.ToComment,
            MsgDisplayType.FromComment -> {
                if (viewHolderSupportV2Enabled) RobotMarkdownViewModel(msgParam) else {
                    getUnknownMsgViewModel(msgContext, msg, displayType, pageType, "not_support")
                }
            }
            // The Ex types are also gated by the V2 flag and also build RobotMarkdownViewModel. In
            // createViewHolder, however, their holders are created without checking the flag.
            MsgDisplayType.ToRobotMarkdownExText,
            MsgDisplayType.FromRobotMarkdownExText -> {
                if (viewHolderSupportV2Enabled) RobotMarkdownViewModel(msgParam) else {
                    getUnknownMsgViewModel(msgContext, msg, displayType, pageType, "not_support")
                }
            }
            MsgDisplayType.SystemMarkdown -> SystemMarkdownViewModel(msgParam)
            MsgDisplayType.SystemMarkdownEx -> SystemMarkdownExViewModel(msgParam)
            // CombinedSystemMarkdown reuses SystemMarkdownViewModel, while createViewHolder gives
            // it its own CombinedSystemMarkdownMsgRVViewHolder.
            MsgDisplayType.CombinedSystemMarkdown -> SystemMarkdownViewModel(msgParam)
            MsgDisplayType.CombinedTextSystemMarkdown -> CombinedTextSystemViewModel(msgParam)
            MsgDisplayType.ToForwardCombine,
            MsgDisplayType.FromForwardCombine -> ForwardCombineViewModel(msgParam)
            MsgDisplayType.ToNativieCovCard,
            MsgDisplayType.FromNativieCovCard -> NativeCardViewModel(msgParam)
            MsgDisplayType.FromInteractiveCard,
            MsgDisplayType.ToInteractiveCard,
            MsgDisplayType.FromInteractiveCardDX,
            MsgDisplayType.ToInteractiveCardDX -> InteractiveCardViewModel(msgParam)
            MsgDisplayType.CombinedDupTextMsgRealTime -> CombinedTextGridViewModel(msgParam)
            MsgDisplayType.ReCall -> RecallViewModel(msgParam)
            MsgDisplayType.Shield -> ShieldViewModel(msgParam)
            MsgDisplayType.FromRichTextV2,
            MsgDisplayType.ToRichTextV2 -> RichTextViewModel(msgParam)
            MsgDisplayType.FromRichTextReplyMessage,
            MsgDisplayType.ToRichTextReplyMessage -> RichTextReplyViewModel(msgParam)
            MsgDisplayType.FromLink,
            MsgDisplayType.ToLink -> LinkViewModel(msgParam)
            MsgDisplayType.System -> SystemMsgViewModel(msgParam)
            MsgDisplayType.FromDingCard,
            MsgDisplayType.ToDingCard -> DingCardViewModel(msgParam)
            MsgDisplayType.FromDingCardV2,
            MsgDisplayType.ToDingCardV2 -> DingCardV2ViewModel(msgParam)
            MsgDisplayType.ToDingText,
            MsgDisplayType.FromDingText -> DingTextViewModel(msgParam)
            MsgDisplayType.ToDingPicture,
            MsgDisplayType.FromDingPicture -> DingPictureViewModel(msgParam)
            MsgDisplayType.ToDingVoice,
            MsgDisplayType.FromDingVoice -> DingVoiceViewModel(msgParam)
            MsgDisplayType.ToVoice,
            MsgDisplayType.FromVoice -> VoiceViewModel(msgParam)
            MsgDisplayType.ToEncryptedAudio,
            MsgDisplayType.FromEncryptedAudio -> EncryptedAudioViewModel(msgParam)
            MsgDisplayType.FromFile,
            MsgDisplayType.ToFile -> FileViewModel(msgParam)
            // Space and encrypted file messages share OdysseyFeedRequestWrapper. createViewHolder
            // maps both to UserSpaceRVViewHolder per direction.
            MsgDisplayType.FromSpace,
            MsgDisplayType.ToSpace,
            MsgDisplayType.FromEncryptedFile,
            MsgDisplayType.ToEncryptedFile -> OdysseyFeedRequestWrapper(msgParam)
            MsgDisplayType.FromOA,
            MsgDisplayType.ToOA -> OAViewModel(msgParam)
            MsgDisplayType.FromConfResult,
            MsgDisplayType.ToConfResult -> ConfResultViewModel(msgParam)
            MsgDisplayType.FromGIS,
            MsgDisplayType.ToGIS -> GISViewModel(msgParam)
            MsgDisplayType.FromNamecard,
            MsgDisplayType.ToNamecard -> NamecardViewModel(msgParam)
            MsgDisplayType.FromMiniApp,
            MsgDisplayType.ToMiniApp -> MiniAppViewModel(msgParam)
            MsgDisplayType.FromPictureReply,
            MsgDisplayType.ToPictureReply -> PictureReplyViewModel(msgParam)
            MsgDisplayType.FromEncryptPictureReply,
            MsgDisplayType.ToEncryptPictureReply -> EncryptPictureReplyViewModel(msgParam)
            // With the space-link switch off, these messages become unknown-message models; the
            // matching holders in createViewHolder become empty holders.
            MsgDisplayType.FromSpaceLink,
            MsgDisplayType.ToSpaceLink -> {
                if (spaceLinkEnabled) SpaceLinkViewModel(msgParam) else {
                    getUnknownMsgViewModel(msgContext, msg, displayType, pageType, "not_support")
                }
            }
            MsgDisplayType.FromRichTextAlbum,
            MsgDisplayType.ToRichTextAlbum -> RichTextAlbumViewModel(msgParam)
            // Both no-avatar card variants depend on the interactive-card-no-avatar switch, and
            // createViewHolder applies the same switch.
            MsgDisplayType.InteractiveCardNoAvatar,
            MsgDisplayType.InteractiveCardDXNoAvatar -> {
                if (interactiveCardNoAvatarEnabled) InteractiveCardNoAvatarViewModel(msgParam) else {
                    getUnknownMsgViewModel(msgContext, msg, displayType, pageType, "not_support")
                }
            }
            // All three encrypt families, plain, V2 and incompatible, build EncryptMsgViewModel
            // here. Only createViewHolder tells them apart, with one holder class per family and
            // direction.
            MsgDisplayType.ToUnknownEncrypt,
            MsgDisplayType.FromUnknownEncrypt -> EncryptMsgViewModel(msgParam)
            MsgDisplayType.ToUnknownEncryptV2,
            MsgDisplayType.FromUnknownEncryptV2 -> EncryptMsgViewModel(msgParam)
            MsgDisplayType.ToIncompatibleEncryptMsg,
            MsgDisplayType.FromIncompatibleEncryptMsg -> EncryptMsgViewModel(msgParam)
            else -> {
                // Compared with equals against the shared system-card instance, which
                // getDisplayType stores on system cards. Every other unmatched type, including
                // chatHeaderDisplayType, becomes an unknown-message model.
                when (displayType) {
                    systemCardDisplayType -> SystemCardViewModel(msgParam)
                    else -> getUnknownMsgViewModel(msgContext, msg, displayType, pageType, "not_support")
                }
            }
        }
    }

    /**
     * Only the direction of the given type is kept. For example, ToSpaceLink with the switch off
     * becomes ToUnknown and FromComment with the V2 flag off becomes FromUnknown, both wrapped in
     * UserMsgViewModel. createViewHolder has dedicated branches for ToUnknown and FromUnknown.
     */
    fun getUnknownMsgViewModel(msgContext: MsgContext, msg: Message,
                               displayType: MsgDisplayType,
                               pageType: ChatMsgPageType, trace: String): BaseMsgViewModel {
        // Logs the type stored on the message, which after getDisplayType may be
        // systemCardDisplayType, along with the trace that says whether the checker or a missing
        // branch caused the fallback.
        Logger.e(TAG, "getUnknownMsgViewModel originDisplayType=${MessageContentUtils.getDisplayType(msg).typeValue()} trace=$trace")
        val type = if (displayType.isTo()) MsgDisplayType.ToUnknown else MsgDisplayType.FromUnknown
        val msgParam = MsgParam(msgContext, msg, type, pageType)
        return UserMsgViewModel(msgParam)
    }

    /**
     * The view type is an int from initParam and is compared against each MsgDisplayType's
     * typeValue. A holder supplied by ChatViewFactoryProvider takes precedence, and both paths
     * inflate the content view from the holder's own layout id before returning, so callers always
     * receive an inflated holder.
     */
    fun createViewHolder(initParam: ViewHolderInitParam): AbsChatRVViewHolder {
        val viewType = initParam.getViewType()
        val providedViewHolder = ChatViewFactoryProvider.get()?.createRVViewHolder(initParam, viewType)
        if (providedViewHolder != null) {
            providedViewHolder.inflateContentView(providedViewHolder.getLayoutId())
            return providedViewHolder
        }
        // Read per call, so each holder follows the flag state at the moment it is created.
        val viewHolderSupportV2Enabled = FeatureFlags.isViewHolderSupportV2Enabled()
        val spaceLinkEnabled = AbSwitches.isSpaceLinkEnabled()
        val interactiveCardNoAvatarEnabled = AbSwitches.isInteractiveCardNoAvatarEnabled()
        // The branches are tried top to bottom and the first match wins. Any view type without a
        // branch, and any feature-gated type whose switch is off, gets an empty holder.
        val viewHolder = when {
            viewType == MsgDisplayType.ToText.typeValue() -> {
                UserTextToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromText.typeValue() -> {
                UserTextFromRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ToReplyMessage.typeValue() -> {
                ReplyMsgToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromReplyMessage.typeValue() -> {
                ReplyMsgFromRVViewHolder.create(initParam)
            }
            // To and From pictures share one holder class; the direction comes from each
            // constant's isTo.
            viewType == MsgDisplayType.ToPicture.typeValue() -> {
                UserPictureRVViewHolder.create(initParam,
                        MsgDisplayType.ToPicture.isTo())
            }
            viewType == MsgDisplayType.FromPicture.typeValue() -> {
                UserPictureRVViewHolder.create(initParam,
                        MsgDisplayType.FromPicture.isTo())
            }
            viewType == MsgDisplayType.ToSpacePicture.typeValue() -> {
                UserSpacePictureToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromSpacePicture.typeValue() -> {
                UserSpacePictureFromRVViewHolder.create(initParam)
            }
            // The encrypted image branches take their direction flag from the ToPicture and
            // FromPicture constants rather than from the encrypted image constants.
            viewType == MsgDisplayType.ToEncryptedImage.typeValue() -> {
                UserEncryptPictureRVViewHolder.create(initParam,
                        MsgDisplayType.ToPicture.isTo())
            }
            viewType == MsgDisplayType.FromEncryptedImage.typeValue() -> {
                UserEncryptPictureRVViewHolder.create(initParam,
                        MsgDisplayType.FromPicture.isTo())
            }
            viewType == MsgDisplayType.ToVideo.typeValue() -> {
                UserVideoRVViewHolder.create(initParam,
                        MsgDisplayType.ToVideo.isTo())
            }
            viewType == MsgDisplayType.FromVideo.typeValue() -> {
                UserVideoRVViewHolder.create(initParam,
                        MsgDisplayType.FromVideo.isTo())
            }
            viewType == MsgDisplayType.ToCommonVideo.typeValue() -> {
                UserCommonVideoRVViewHolder.create(initParam,
                        MsgDisplayType.ToCommonVideo.isTo())
            }
            viewType == MsgDisplayType.FromCommonVideo.typeValue() -> {
                UserCommonVideoRVViewHolder.create(initParam,
                        MsgDisplayType.FromCommonVideo.isTo())
            }
            // Encrypted common video and encrypted video share one holder per direction, in line
            // with getMsgViewModel.
            viewType == MsgDisplayType.ToEncryptedCommonVideo.typeValue() ||
                    viewType == MsgDisplayType.ToEncryptedVideo.typeValue() -> {
                UserEncryptedVideoToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromEncryptedCommonVideo.typeValue() ||
                    viewType == MsgDisplayType.FromEncryptedVideo.typeValue() -> {
                UserEncryptedVideoFromRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ToUnknownEncrypt.typeValue() -> {
                EncryptMsgToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromUnknownEncrypt.typeValue() -> {
                EncryptMsgFromRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ToUnknownEncryptV2.typeValue() -> {
                EncryptMsgToRVViewHolderV2.create(initParam)
            }
            viewType == MsgDisplayType.FromUnknownEncryptV2.typeValue() -> {
                EncryptMsgFromRVViewHolderV2.create(initParam)
            }
            viewType == MsgDisplayType.ToIncompatibleEncryptMsg.typeValue() -> {
                EncryptMsgToIncompatibleRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromIncompatibleEncryptMsg.typeValue() -> {
                EncryptMsgFromIncompatibleRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ToSpaceVideo.typeValue() -> {
                UserSpaceVideoRVViewHolder.create(initParam,
                        MsgDisplayType.ToSpaceVideo.isTo())
            }
            viewType == MsgDisplayType.FromSpaceVideo.typeValue() -> {
                UserSpaceVideoRVViewHolder.create(initParam,
                        MsgDisplayType.FromSpaceVideo.isTo())
            }
            viewType == MsgDisplayType.FromCRMLink.typeValue() -> {
                UserCRMLinkRVViewHolder.create(initParam,
                        MsgDisplayType.FromCRMLink.isTo())
            }
            viewType == MsgDisplayType.ToCRMLink.typeValue() -> {
                UserCRMLinkRVViewHolder.create(initParam,
                        MsgDisplayType.ToCRMLink.isTo())
            }
            // ToComment uses the ToRobotMarkdownText direction and the same V2 gate as in
            // getMsgViewModel.
            viewType == MsgDisplayType.ToRobotMarkdownText.typeValue() ||
                viewType == MsgDisplayType.ToComment.typeValue() -> {
                if (viewHolderSupportV2Enabled) RobotMarkdownRVViewHolder.create(initParam, MsgDisplayType.ToRobotMarkdownText.isTo())
                else createEmptyViewHolder(initParam)
            }
            viewType == MsgDisplayType.FromRobotMarkdownText.typeValue() ||
            viewType == MsgDisplayType.FromComment.typeValue() -> {
                if (viewHolderSupportV2Enabled) RobotMarkdownRVViewHolder.create(initParam, MsgDisplayType.FromRobotMarkdownText.isTo())
                else createEmptyViewHolder(initParam)
            }
            // The Ex holders are created without checking viewHolderSupportV2Enabled, unlike the
            // matching view models.
            viewType == MsgDisplayType.ToRobotMarkdownExText.typeValue() -> {
                RobotMarkdownExRVViewHolder.create(initParam, MsgDisplayType.ToRobotMarkdownExText.isTo())
            }
            viewType == MsgDisplayType.FromRobotMarkdownExText.typeValue() -> {
                RobotMarkdownExRVViewHolder.create(initParam, MsgDisplayType.FromRobotMarkdownExText.isTo())
            }
            // SystemMarkdownEx shares the plain system markdown holder, although getMsgViewModel
            // builds SystemMarkdownExViewModel for it.
            viewType == MsgDisplayType.SystemMarkdown.typeValue() ||
                viewType == MsgDisplayType.SystemMarkdownEx.typeValue() -> {
                SystemMarkdownMsgRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.CombinedTextSystemMarkdown.typeValue() -> {
                CombinedTextSystemMsgRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.CombinedSystemMarkdown.typeValue() -> {
                CombinedSystemMarkdownMsgRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromForwardCombine.typeValue() -> {
                ForwardCombineFromRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ToForwardCombine.typeValue() -> {
                ForwardCombineToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ToNativieCovCard.typeValue() -> {
                NativeCardToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromNativieCovCard.typeValue() -> {
                NativeCardFromRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromInteractiveCard.typeValue() ||
                    viewType == MsgDisplayType.FromInteractiveCardDX.typeValue() -> {
                InteractiveCardFromRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ToInteractiveCard.typeValue() ||
                    viewType == MsgDisplayType.ToInteractiveCardDX.typeValue() -> {
                InteractiveCardToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.CombinedDupTextMsgRealTime.typeValue() -> {
                CombinedTextGridRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromRichTextV2.typeValue() -> {
                RichTextFromRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ToRichTextV2.typeValue() -> {
                RichTextToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromRichTextReplyMessage.typeValue() -> {
                RichTextReplyFromRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ToRichTextReplyMessage.typeValue() -> {
                RichTextReplyToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromUnknown.typeValue() -> {
                UnknownErrorMsgFromRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ToUnknown.typeValue() -> {
                UnknownErrorMsgToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ReCall.typeValue() -> {
                RecallRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.Shield.typeValue() -> {
                ShieldRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromLink.typeValue() -> {
                UserLinkRVViewHolder.create(initParam,
                        MsgDisplayType.FromLink.isTo())
            }
            viewType == MsgDisplayType.ToLink.typeValue() -> {
                UserLinkRVViewHolder.create(initParam,
                        MsgDisplayType.ToLink.isTo())
            }
            viewType == MsgDisplayType.System.typeValue() -> {
                SystemMsgRVViewHolder.create(initParam)
            }
            // The direction flag comes from comparing the view type with the To constant, so it is
            // true only for ToDingCard.
            viewType == MsgDisplayType.FromDingCard.typeValue() ||
                    viewType == MsgDisplayType.ToDingCard.typeValue() -> {
                NewDingCardViewHolder.create(initParam,
                        viewType == MsgDisplayType.ToDingCard.typeValue())
            }
            viewType == MsgDisplayType.FromDingCardV2.typeValue() ||
                    viewType == MsgDisplayType.ToDingCardV2.typeValue() -> {
                NewDingCardViewHolderV2.create(initParam,
                        viewType == MsgDisplayType.ToDingCardV2.typeValue())
            }
            viewType == MsgDisplayType.ToVoice.typeValue() -> {
                UserVoiceRVViewHolder.create(initParam,
                        MsgDisplayType.ToVoice.isTo())
            }
            viewType == MsgDisplayType.FromVoice.typeValue() -> {
                UserVoiceRVViewHolder.create(initParam,
                        MsgDisplayType.FromVoice.isTo())
            }
            viewType == MsgDisplayType.ToEncryptedAudio.typeValue() -> {
                UserEncryptedAudioToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromEncryptedAudio.typeValue() -> {
                UserEncryptedAudioFromRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ToFile.typeValue() -> {
                UserFileRVViewHolder.create(initParam,
                        MsgDisplayType.ToFile.isTo())
            }
            viewType == MsgDisplayType.FromFile.typeValue() -> {
                UserFileRVViewHolder.create(initParam,
                        MsgDisplayType.FromFile.isTo())
            }
            // Encrypted file view types share the space holder, with the direction taken from the
            // ToSpace and FromSpace constants.
            viewType == MsgDisplayType.ToSpace.typeValue() ||
                    viewType == MsgDisplayType.ToEncryptedFile.typeValue() -> {
                UserSpaceRVViewHolder.create(initParam,
                        MsgDisplayType.ToSpace.isTo())
            }
            viewType == MsgDisplayType.FromSpace.typeValue() ||
                    viewType == MsgDisplayType.FromEncryptedFile.typeValue() -> {
                UserSpaceRVViewHolder.create(initParam,
                        MsgDisplayType.FromSpace.isTo())
            }
            viewType == MsgDisplayType.ToOA.typeValue() -> {
                UserOARVViewHolder.create(initParam,
                        MsgDisplayType.ToOA.isTo())
            }
            viewType == MsgDisplayType.FromOA.typeValue() -> {
                UserOARVViewHolder.create(initParam,
                        MsgDisplayType.FromOA.isTo())
            }
            viewType == MsgDisplayType.FromConfResult.typeValue() ||
                    viewType == MsgDisplayType.ToConfResult.typeValue() -> {
                ConfResultRVViewHolder.create(initParam,
                        viewType == MsgDisplayType.ToConfResult.typeValue())
            }
            viewType == MsgDisplayType.FromGIS.typeValue() ||
                    viewType == MsgDisplayType.ToGIS.typeValue() -> {
                GISRVViewHolder.create(initParam,
                        viewType == MsgDisplayType.ToGIS.typeValue())
            }
            viewType == MsgDisplayType.FromNamecard.typeValue() ||
                    viewType == MsgDisplayType.ToNamecard.typeValue() -> {
                UserNamecardRVViewHolder.create(initParam,
                        viewType == MsgDisplayType.ToNamecard.typeValue())
            }
            viewType == MsgDisplayType.FromMiniApp.typeValue() ||
                    viewType == MsgDisplayType.ToMiniApp.typeValue() -> {
                MiniAppMarkdownRVViewHolder.create(initParam,
                        viewType == MsgDisplayType.ToMiniApp.typeValue())
            }
            // The Ding text, picture and voice holders take a literal direction: true for To,
            // false for From.
            viewType == MsgDisplayType.ToDingText.typeValue() -> {
                DingTextToRVViewHolder.create(initParam, true)
            }
            viewType == MsgDisplayType.FromDingText.typeValue() -> {
                DingTextFromRVViewHolder.create(initParam, false)
            }
            viewType == MsgDisplayType.ToDingPicture.typeValue() -> {
                DingUserPictureToRVViewHolder.create(initParam, true)
            }
            viewType == MsgDisplayType.FromDingPicture.typeValue() -> {
                DingUserPictureFromRVViewHolder.create(initParam, false)
            }
            viewType == MsgDisplayType.ToDingVoice.typeValue() -> {
                DingVoiceToRVViewHolder.create(initParam, true)
            }
            viewType == MsgDisplayType.FromDingVoice.typeValue() -> {
                DingVoiceFromRVViewHolder.create(initParam, false)
            }
            viewType == MsgDisplayType.FromPictureReply.typeValue() -> {
                PictureReplyFromRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ToPictureReply.typeValue() -> {
                PictureReplyToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromEncryptPictureReply.typeValue() -> {
                EncryptPictureReplyFromRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ToEncryptPictureReply.typeValue() -> {
                EncryptPictureReplyToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.FromSpaceLink.typeValue() -> {
                if (spaceLinkEnabled) UserSpaceLinkFromRVViewHolder.create(initParam) else createEmptyViewHolder(initParam)
            }
            viewType == MsgDisplayType.ToSpaceLink.typeValue() -> {
                if (spaceLinkEnabled) UserSpaceLinkToRVViewHolder.create(initParam) else createEmptyViewHolder(initParam)
            }
            viewType == MsgDisplayType.FromRichTextAlbum.typeValue() -> {
                AlbumFromRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.ToRichTextAlbum.typeValue() -> {
                AlbumToRVViewHolder.create(initParam)
            }
            viewType == MsgDisplayType.InteractiveCardNoAvatar.typeValue() ||
                    viewType == MsgDisplayType.InteractiveCardDXNoAvatar.typeValue() -> {
                if (interactiveCardNoAvatarEnabled) InteractiveCardNoAvatarRVViewHolder.create(initParam) else createEmptyViewHolder(initParam)
            }
            // Tested before the chat header branch, so the system card wins if both typeValues are
            // the same.
            viewType == systemCardDisplayType.typeValue() -> {
                RobotMarkdownExSystemCardRVViewHolder.create(initParam)
            }
            viewType == chatHeaderDisplayType.typeValue() -> {
                ChatHeaderViewHolder.create(initParam)
            }
            else -> createEmptyViewHolder(initParam)
        }
        // Inflates the built-in holder's content view from its own layout id, the same step the
        // provider path takes, so every returned holder is inflated.
        viewHolder.inflateContentView(viewHolder.getLayoutId())
        return viewHolder
    }

    @JvmStatic
    fun inflateView(context: Context?, layoutId: Int, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(layoutId, parent, false)
    }

    /**
     * The fallback for unknown or switched-off view types. Its item view is a bare TextView
     * created with the parent's context, so the row has no message layout.
     */
    fun createEmptyViewHolder(initParam: ViewHolderInitParam): EmptyRVViewHolder {
        return EmptyRVViewHolder(initParam, TextView(initParam.getParent().context))
    }

}
