/*
 * Binds one user-sent chat message row in a RecyclerView: avatar, nickname, bubble and
 * decorations, thread views, watermark, card and emphasis views, and the slide-in multi-select
 * check box. bindContent is the entry point. It records the row's translation and bubble type,
 * then bindViewModel binds the text, runs bindBasicInfo, and binds the thread views and watermark
 * in a fixed order. Selection state lives in a MessagesSelectManager fetched from the message
 * context. onTranslationChanged slides the check box and the content by one clamped offset. Avatar
 * taps dispatch on the profile's user type, and several helpers are created on first bind and
 * reused as the holder is recycled.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.CallSuper

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.FriendRequestObject
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.domain.DDDomain
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.widgets.DynamicAvatarImageView
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.util.LinkCardHelper
import com.alibaba.android.dingtalkim.base.model.BotModelObject
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgUserService
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.models.MessagesSelectManager
import com.alibaba.android.dingtalkim.thread.ConvThreadViewHelper
import com.alibaba.android.dingtalkim.views.ChatItemContainer
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.doraemon.navigator.Navigator
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.conversation.SubDomain

import unnamed.AbSwitches
import unnamed.AppContextHolder2
import unnamed.AvatarUrls
import unnamed.BaseMsgViewModel
import unnamed.BubbleDrawables
import unnamed.ChannelServices
import unnamed.ChatContextManager
import unnamed.ChatNavigator
import unnamed.ChatTypeUtils
import unnamed.ChatUserHelper
import unnamed.ColorRes4
import unnamed.ConvThreadForwardViewHelper
import unnamed.ConversationUtils5
import unnamed.DecorationConfigs
import unnamed.DecorationFactory
import unnamed.DecorationHelper
import unnamed.DrawableFactory
import unnamed.DrawableIds3
import unnamed.EmphasizeStub
import unnamed.FeatureFlags
import unnamed.IdRes5
import unnamed.ImFeatureSwitches
import unnamed.ImageOptions
import unnamed.InteractionParams
import unnamed.InteractionView
import unnamed.Logger
import unnamed.MessageReadHelper
import unnamed.MessageTextHelper
import unnamed.MessageUtils2
import unnamed.MsgFilter
import unnamed.ResourceUtils
import unnamed.RobotApiProvider
import unnamed.SettingsReader2
import unnamed.SpmTracker
import unnamed.StringRes6
import unnamed.ToastUtils
import unnamed.UserMsgViewModel
import unnamed.ViewDecoration
import unnamed.ViewHolderInitParam
import unnamed.ViewLookup
import unnamed.ViewPaddingHelper
import unnamed.WatermarkHelper
import unnamed.WebUrlHelper

/**
 * Abstract base for holders of messages sent by a user. Subclasses opt into features through
 * isCardEnabled, drawWatermark, fillInteractionParams and getCardActionHandler, and may extend
 * bindViewModel as long as they call super.
 */
abstract class AbsUserMsgRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsChatRVViewHolder(initParam, itemView) {
    @JvmField
    var contentText: TextView? = null

    @JvmField
    var containerLayout: LinearLayout? = null
    /**
     * Last translation passed to onTranslationChanged. bindContent seeds it from itemParam, and
     * resetTextColors saves and restores it around a reset to zero.
     */
    private var translationOffset = 0f
    /**
     * Built on the first bindWatermark and kept for the holder's life, so its show flag comes from
     * the first item bound.
     */
    private var watermarkHelper: WatermarkHelper? = null
    /**
     * Stays null until initEmphasizeStub finds a ViewStub. bindEmphasizeView retries on each bind
     * while it is null.
     */
    private var emphasizeStub: EmphasizeStub? = null
    /**
     * Created by bindCardView only when cards are enabled. hasBubbleTail reads it, so it stays
     * null and gives no tail when cards are off.
     */
    private var cardHelper: ConvThreadForwardViewHelper? = null

    @JvmField
    val decorationHelper: ViewPaddingHelper = ViewPaddingHelper()
    /**
     * Evaluated once at construction from the holder's conversation.
     */
    val isSpecialConversationFlag: Boolean = ConversationUtils5.isSpecialConversation(conversation)
    private val interactionView: InteractionView = InteractionView()
    /**
     * One instance reused by every refreshInteraction call, so fillInteractionParams must set each
     * field it relies on rather than assume defaults.
     */
    private val interactionParamsStore: InteractionParams = InteractionParams()
    open fun isCardEnabled(): Boolean = false
    val interactionParams: InteractionParams
        get() = interactionParamsStore
    /**
     * Created on first access from msgContext, conversation and pageType, which must be ready by
     * then. bindThreadView and onContentViewReady are the usual first callers.
     */
    private val convThreadHelperLazy: Lazy<ConvThreadViewHelper> = lazy {
        ConvThreadViewHelper(msgContext, conversation, pageType)
    }
    val convThreadHelper: ConvThreadViewHelper
        get() = convThreadHelperLazy.value
    open val checkBox: CheckBox?
        get() = selectCheckBox
    /**
     * Resolved once through ChatMsgListService. A null result, from a missing service or manager,
     * is cached too, and selection features then stay off for this holder.
     */
    private val msgSelectManagerLazy: Lazy<MessagesSelectManager?> = lazy {
        val listService: ChatMsgListService? = msgContext
            .getService(ChatMsgListService::class.java)
        listService?.getMessageSelectManager()
    }
    val messagesSelectManager: MessagesSelectManager?
        get() = msgSelectManagerLazy.value
    /**
     * Recomputed from the activity on every read; it is not cached.
     */
    val subDomain: SubDomain
        get() = DDDomain.getSubDomainFromActivity(activity)
    /**
     * Feature switch read once when the holder is built. Later changes to the switch do not reach
     * existing holders.
     */
    private val watermarkEnabled: Boolean = ImFeatureSwitches.isCardWatermarkEnabled()

    @SuppressLint("ClickableViewAccessibility")
    fun bindAvatar(itemModel: UserMsgViewModel) {
        val ivAvatar = avatar ?: return
        val userProfile = itemModel.userProfile
        if (userProfile == null) {
            ivAvatar.setImageResource(DrawableIds3.icon_avatar_default_round)
            return
        }
        // A secret chat hides the real avatar and skips the content description. The tap listener
        // is still set, but onAvatarClick returns at once for secret chats.
        if (ConversationUtils.isSecretChat(conversation)) {
            ivAvatar.setBurnChat(true)
            ivAvatar.setImageResource(DrawableIds3.secret_chat_round_rect_icon)
        } else {
            ivAvatar.setContentDescription(userProfile.nick)
            ivAvatar.setBurnChat(false)
            if (ivAvatar is DynamicAvatarImageView) {
                ivAvatar.setAvatarUrl(userProfile.nick, AvatarUrls.of(userProfile), userProfile.avatarMediaId, null)
            } else {
                ivAvatar.loadAvatar(userProfile.nick, userProfile.avatarMediaId)
            }
        }
        ivAvatar.setOnClickListener { onAvatarClick(userProfile) }
        // On the two thread-list pages no long-press listener is set; on every other page a long
        // press opens the member menu.
        when (pageType) {
            ChatMsgPageType.ConvThreadAll, ChatMsgPageType.ConvThreadFollowing -> {}
            else -> ivAvatar.setOnLongClickListener {
                showMemberMenu(message, activity, userProfile)
                true
            }
        }
    }

    /**
     * Re-applies the stored row translation, then syncs the check box with the select manager. It
     * falls back to unchecked when there is no manager or no message.
     */
    fun refreshSelectionState() {
        val param = itemParam
        if (null != param) {
            onTranslationChanged(param.translation)
        }
        val selectManager: MessagesSelectManager? = messagesSelectManager
        var selected = false
        if (selectManager != null) {
            val item: BaseMsgViewModel? = messageItem
            selected = selectManager.isSelected(item?.message)
        }
        setCheckedState(selected)
    }

    override fun getBubbleBackgroundRes(): Int? {
        // Thread roots and thread replies get no bubble (null). Other messages, or a missing item,
        // use the parent's resource.
        val item: BaseMsgViewModel = messageItem ?: return super.getBubbleBackgroundRes()
        return if (!item.isThreadRoot && !item.isThreadReply) super.getBubbleBackgroundRes() else null
    }

    fun bindNickname(itemModel: UserMsgViewModel) {
        // bindTitleSuffix follows so the assistant tag is refreshed together with the name.
        titleView?.setText(itemModel.nameToShow)
        bindTitleSuffix(itemModel)
    }

    /**
     * Re-applies translationOffset so the check box and content return to their recorded
     * positions, then invalidates so the row redraws.
     */
    fun resetTranslation() {
        onTranslationChanged(translationOffset)
        itemView.invalidate()
    }

    /**
     * Maps widget to its child under itemView and asks DecorationFactory for a decoration of
     * paddingType. It returns null when the factory yields none; otherwise the decoration gets
     * origin as params and the activity's bubble drawable as background.
     */
    fun createDecoration(widget: View?, paddingType: Int, origin: Any?): ViewDecoration? {
        val rootView: View = itemView
        val child = ViewLookup.findChildView(rootView, widget)
        val decoration: ViewDecoration? = DecorationFactory.create(paddingType, child)
        if (null != decoration) {
            decoration.setParams(origin)
            decoration.setBackground(BubbleDrawables.drawableFor(activity))
        }
        return decoration
    }

    open fun applyThreadRootLayout(itemModel: UserMsgViewModel) {
        // Only a thread-root bubble on the thread details page changes: the content container
        // loses all padding and the content view's layout width is set to 0.
        if (bubbleType == AbsChatViewHolder.ChatBubbleType.THREAD_ROOT && pageType == ChatMsgPageType.ConvThreadDetails) {
            val padding = 0
            val container = contentContainer
            if (container != null) {
                DrawableFactory.updatePadding(container, padding, padding, padding, padding)
            }
            val streamView = contentView
            if (streamView != null) {
                val lp = streamView.layoutParams
                lp.width = 0
                streamView.layoutParams = lp
            }
        }
    }

    fun buildWatermarkParams(): WatermarkHelper.Params? {
        // Thread contexts get a watermark offset of 4 dp converted to pixels for this screen.
        // Elsewhere null lets WatermarkHelper use its own layout.
        if (MsgFilter.isThreadContext(msgContext)) {
            return WatermarkHelper.Params(0, ToastUtils.dpToPx(activity, 4f), 0, 0)
        }
        return null
    }

    fun bindThreadView(itemModel: UserMsgViewModel) {
        // A root binds the thread header views, building the lazy helper on first use. A reply
        // only gets the z1 foreground colour as row background. Neither case changes the row
        // otherwise, and applyThreadRootLayout runs for all items.
        if (itemModel.isThreadRoot) {
            convThreadHelper.initViews(itemView, contentContainer)
            convThreadHelper.bind(itemModel, pageType, decorationHelper)
        } else if (itemModel.isThreadReply) {
            itemView.setBackgroundColor(ResourceUtils.getColor(itemView.context, ColorRes4.ui_common_fg_z1_color))
        }
        applyThreadRootLayout(itemModel)
    }

    fun bindWatermark(itemModel: UserMsgViewModel) {
        // Creation and attach happen once. Later binds only call show with the new message and
        // params.
        if (watermarkHelper == null) {
            watermarkHelper = WatermarkHelper(
                activity,
                shouldShowWatermark(itemModel)
            )
            watermarkHelper!!.attach(msgContext)
        }
        if (watermarkHelper != null) {
            watermarkHelper!!.show(itemView, itemModel.message, buildWatermarkParams())
        }
    }

    fun shouldShowWatermark(itemModel: UserMsgViewModel): Boolean {
        // Ignores itemModel; the answer depends only on whether msgContext is a thread context.
        return !MsgFilter.isThreadContext(msgContext)
    }

    fun maybeShowWatermark() {
        // Two gates must both pass: the switch captured at construction, then the setting key,
        // which counts as true when unset.
        if (!watermarkEnabled) {
            return
        }
        if (SettingsReader2.readBoolean("im_is_msg_card_watermark_enable", true)) {
            drawWatermark()
        }
    }

    /**
     * No-op here. Subclasses that draw a card watermark override it.
     */
    open fun drawWatermark() {}

    /**
     * Builds up to four decorations in a fixed order: selection area on extraContainer with type
     * 4, avatar with type 3 and the sender's params, then the decorated and signal views with type
     * 2. Null results are dropped, so the list may hold fewer than four.
     */
    fun buildDecorations(decorationHelper: DecorationHelper?): List<ViewDecoration> {
        val currentMessage: Message? = message
        // Without a message there is no sender to bind, so the result is an empty list.
        return if (null != currentMessage) {
            val senderId: Long = currentMessage.senderId()
            val senderParams = decorationHelper?.bindSender(senderId)
            // The selection config follows selectableMode and is null when no helper is given, as
            // are the sender params.
            val config = if (null != decorationHelper) DecorationHelper.configOf(selectableMode) else null
            val list: MutableList<ViewDecoration> = ArrayList()
            val selectionDecoration: ViewDecoration? =
                createDecoration(extraContainer, 4, config)
            if (null != selectionDecoration) {
                list.add(selectionDecoration)
            }
            val avatarDecoration: ViewDecoration? =
                createDecoration(getAvatarView(), 3, senderParams)
            if (null != avatarDecoration) {
                list.add(avatarDecoration)
            }
            val decoratedViewDecoration: ViewDecoration? =
                createDecoration(decoratedView, 2, null)
            if (null != decoratedViewDecoration) {
                list.add(decoratedViewDecoration)
            }
            val signalDecoration: ViewDecoration? =
                createDecoration(signalView, 2, null)
            if (null != signalDecoration) {
                list.add(signalDecoration)
            }
            list
        } else emptyList()
    }

    override fun bindViews(itemView: View) {
        // Parent lookups run first. Either id may be missing from a layout, leaving the field
        // null, and later users such as bindViewModel and clearContentBackground handle that.
        super.bindViews(itemView)
        contentText = itemView.findViewById<TextView?>(IdRes5.chatting_content_tv)
        containerLayout = itemView.findViewById<LinearLayout?>(IdRes5.ll_container)
    }

    /**
     * Returns null when the user service or its helper is missing from msgContext, or when the
     * helper has no profile for uid.
     */
    fun findUserProfile(uid: Long): UserProfileObject? {
        val userService: ChatMsgUserService = msgContext
            .getService(ChatMsgUserService::class.java) ?: return null
        val userHelper: ChatUserHelper = userService.getChatUserHelper() ?: return null
        return userHelper.getProfile(uid)
    }

    fun onAvatarClick(userProfile: UserProfileObject) {
        if (ConversationUtils.isSecretChat(conversation)) {
            return
        }
        // Dispatch on userType. Type 5 goes to the bot or robot flow, 7 to the user home page, 10
        // to a not-supported toast, and 11 opens the profile's "link" extension when it is
        // non-empty. Every other type falls through to the conversation checks below.
        val type: Int = userProfile.userType
        if (type == 5) {
            openBotOrProfile(userProfile)
        } else if (type == 7) {
            ContactInterface.getInstance()
                .navToUserHomePage(activity, userProfile.uid)
        } else if (type == 10) {
            Logger.e("AbsUserMsgRVViewHolder", "AvatarClick shopping vip not support")
            ToastUtils.showToast(StringRes6.dt_common_notsupport)
        } else if (type == 11) {
            val link: String? = userProfile.extensionMap?.get("link")
            if (!TextUtils.isEmpty(link)) {
                MainModuleInterface.getInstance().openUri(activity, Uri.parse(link), null)
            }
        } else {
            // Special conversations are checked before the channel tag, so a special conversation
            // with tag 10 still opens the plain profile.
            if (ConversationUtils5.isSpecialConversation(conversation)) {
                val bundle: Bundle = Bundle()
                bundle.putInt("fr_source", FriendRequestObject.FriendRequestSource.CONVERSATION.getValue())
                ChatNavigator.openProfile(activity, conversation,
                    userProfile, bundle)
                return
            }
            // tag 10 marks a channel conversation
            if (conversation.tag().toInt() == 10) {
                ChannelServices.get().navigator2ChannelHomePage(activity, userProfile.uid)
                return
            }
            // Default path for ordinary members in ordinary conversations.
            openFriendRequest(userProfile)
        }
    }

    fun openBotOrProfile(userProfile: UserProfileObject) {
        // In special conversations the bot opens as a web page when WebUrlHelper can build a URL
        // for it. Otherwise the robot profile screen opens with the conversation id, which is an
        // empty string when the message or its conversation is null.
        if (ConversationUtils5.isSpecialConversation(conversation)) {
            val botUrl: String? = WebUrlHelper.buildUrl(userProfile)
            if (!TextUtils.isEmpty(botUrl)) {
                val bundle: Bundle = Bundle()
                bundle.putString("url", botUrl)
                LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle)
            } else {
                val bundle: Bundle = Bundle()
                val cid: String = message?.conversation()?.conversationId() ?: ""
                bundle.putString("cid", cid)
                ContactInterface.getInstance().navToRobotProfile(activity, userProfile.uid, bundle)
            }
            return
        }
        // Bot profiles need a server lookup. A loading dialog is shown only when the host is a
        // ChatMsgBaseActivity, and both callback paths dismiss it.
        if (ChatTypeUtils.isBotProfile(userProfile)) {
            if (activity is ChatMsgBaseActivity) {
                (activity as ChatMsgBaseActivity).showLoadingDialog()
            }
            val callback: ApiEventListener<BotModelObject?> = object : ApiEventListener<BotModelObject?> {
                override fun onDataReceived(data: BotModelObject?) {
                    if (activity is ChatMsgBaseActivity) {
                        (activity as ChatMsgBaseActivity).dismissLoadingDialog()
                    }
                    // A bot with a direct settings URL opens in the web view. A null result or an
                    // empty URL falls back to the same robot page used for non-bot profiles.
                    if (data != null && !TextUtils.isEmpty(data.directSettingBotURL)) {
                        WebViewInterface.getInstance().openUrl(activity, data.directSettingBotURL, null)
                    } else {
                        val navigator: Navigator =
                            Doraemon.getArtifact("NAVIGATOR") as Navigator
                        navigator
                            .from(activity)
                            .to("https://qr.example/conversation/robot_middle_page.html") { intent ->
                                intent.putExtra("im_robot_user_id", userProfile.uid)
                                intent.putExtra("conversation", conversation)
                                intent
                            }
                    }
                }

                override fun onException(code: String, reason: String) {
                    if (activity is ChatMsgBaseActivity) {
                        (activity as ChatMsgBaseActivity).dismissLoadingDialog()
                    }
                    ToastUtils.showError(code, reason)
                }

                // Progress updates are ignored; the dialog stays until data or an error arrives.
                override fun onProgress(`object`: Any, progress: Int) {}
            }
            // The callback is wrapped by SpmTracker before the request. The cast restores the
            // generic type that the wrapper's signature loses.
            @Suppress("UNCHECKED_CAST")
            RobotApiProvider.get().getBotByBotUid(
                userProfile.uid,
                SpmTracker.wrap(callback, ApiEventListener::class.java, activity) as ApiEventListener<BotModelObject?>
            )
            return
        }
        // Non-bot type-5 profiles in ordinary conversations go straight to the robot page with the
        // robot uid and conversation as extras.
        val navigator: Navigator = Doraemon.getArtifact("NAVIGATOR") as Navigator
        navigator
            .from(activity)
            .to("https://qr.example/conversation/robot_middle_page.html") { intent ->
                intent.putExtra("im_robot_user_id", userProfile.uid)
                intent.putExtra("conversation", conversation)
                intent
            }
    }

    fun initEmphasizeStub() {
        val vsEmphasize: View? = itemView.findViewById<View?>(IdRes5.vs_emphasize_msg_desc)
        // Once a ViewStub is inflated it leaves the hierarchy, so any other result, including
        // null, leaves emphasizeStub unset for this bind.
        if (vsEmphasize !is ViewStub) {
            return
        }
        emphasizeStub = EmphasizeStub(activity, vsEmphasize)
    }

    fun openFriendRequest(userProfile: UserProfileObject) {
        val bundle: Bundle = Bundle()
        // The org check uses the message's conversation, while the org id is read from the
        // holder's conversation.
        if (ConversationUtils.isOrgConversation(message?.conversation())) {
            bundle.putLong("org_id", ConversationUtils.getOrgId(conversation))
        }
        bundle.putInt("fr_source", FriendRequestObject.FriendRequestSource.CONVERSATION_MSG_BOX_MEMBER_CLICK.getValue())
        // Null when the message or its conversation is null; the bundle then carries a null cid.
        val cid: String? = message?.conversation()?.conversationId()
        bundle.putString("cid", cid)
        ChatNavigator.openMemberProfile(
            activity,
            message?.conversation(), userProfile,
            bundle)
    }

    fun showMemberMenu(
        message: Message?, activity: Activity?,
        userProfile: UserProfileObject
    ) {
        // Three early exits: no activity, a banned item listener, or a message sent by the current
        // account. Long-pressing your own avatar does nothing.
        if (null == activity) {
            return
        }
        val listener = itemListener
        if (null != listener && listener.isBanned) {
            return
        }
        if (null != message && message.senderId() == AppContextHolder2.get()
                .account.currentUid
        ) {
            return
        }
        ChatContextManager.onAvatarLongPress(
            activity, userProfile)
    }

    /**
     * Fixed binding order. The avatar background and bubble come first, then avatar and nickname.
     * The selection state follows, re-applying the translation. Card, decorations and emphasis
     * come last.
     */
    fun bindBasicInfo(itemModel: UserMsgViewModel) {
        bindBackgroundAvatar(itemModel.userProfile)
        bindBubbleBackground(itemModel.orgTips)
        bindAvatar(itemModel)
        bindNickname(itemModel)
        refreshSelectionState()
        bindCardView()
        bindDecorations()
        bindEmphasizeView(itemModel)
    }

    @CallSuper
    open fun bindViewModel(itemModel: UserMsgViewModel) {
        // Text is bound before the rest; contentText may be null for layouts without that id.
        MessageTextHelper.bindText(contentText, itemModel.spannableContent)
        bindBasicInfo(itemModel)
        bindThreadView(itemModel)
        bindWatermark(itemModel)
        maybeShowWatermark()
    }

    override fun bindContent(itemModel: BaseMsgViewModel) {
        val param = itemParam
        // The translation is captured before binding, defaulting to 0 with no itemParam.
        // decorationHelper gets the bubble type first because bindDecorations, reached through
        // bindViewModel, reads it.
        translationOffset = if (null != param) param.translation else 0f
        decorationHelper.setBubbleType(bubbleType)
        // Items that are not UserMsgViewModel get only the translation and bubble type set here.
        if (itemModel is UserMsgViewModel) {
            bindViewModel(itemModel)
        }
    }

    /**
     * A tail is drawn only when the split-topic-group flag is on and the card helper, created by
     * bindCardView, reports forward info.
     */
    override fun hasBubbleTail(): Boolean {
        if (!FeatureFlags.isSplitTopicGroupEnabled()) {
            return false
        }
        if (cardHelper != null && cardHelper!!.isForwardInfoPresent()) {
            return true
        }
        return false
    }

    /**
     * onTranslationChanged(0f) returns the check box and content to rest but overwrites
     * translationOffset. The saved offset is put back so a later resetTranslation can slide the
     * row out again. The title, status and read-status colours are then reset.
     */
    fun resetTextColors() {
        val context = itemView.context
        val offset: Float = translationOffset
        onTranslationChanged(0f)
        translationOffset = offset
        titleView?.setTextColor(ResourceUtils.getColor(context, ColorRes4.ui_common_level2_base_color))
        statusView?.setTextColor(ResourceUtils.getColor(context, ColorRes4.ui_common_level3_base_color))
        readStatusView?.setTextColor(ResourceUtils.getColor(context, ColorRes4.ui_common_theme_text_fg))
        itemView.invalidate()
    }

    fun recordMessageView(message: Message) {
        MessageReadHelper.record(message)
    }

    fun markMessageRead(message: Message?) {
        if (null == message) {
            return
        }
        // Auto-read applies only when MessageReadHelper allows it, the message is not yet read,
        // and it was not sent by the current user.
        if (MessageReadHelper.shouldAutoRead(message)
            && !message.iHaveRead() && AppContextHolder2.get()
                .account.currentUid != message.senderId()
        ) {
            // Messages needing a custom read use that path. Those marked to skip auto-read get
            // nothing; all others call read().
            if (MessageUtils2.needsCustomRead(message)) {
                MessageUtils2.customRead(message)
            } else if (!MessageUtils2.skipsAutoRead(message)) {
                message.read()
            }
        }
    }

    override fun clearContentBackground() {
        super.clearContentBackground()
        // The inner container's background is cleared as well as the parent's content background.
        containerLayout?.background = null
    }

    fun bindTitleSuffix(itemModel: UserMsgViewModel) {
        // The assistant tag is shown only under the topic-group V3 flag. With the flag off the tag
        // view is left as it was.
        if (!FeatureFlags.isTopicGroupV3Enabled()) {
            return
        }
        bindAssistantTag(itemModel)
    }

    open fun bindCardView() {
        if (AbSwitches.isLegacyDisabled()) {
            return
        }
        // isCardEnabled is false here, so only subclasses that override it reach the card helper.
        if (!isCardEnabled()) {
            return
        }
        if (cardHelper == null) {
            // The helper is created once and then refreshed on each bind with the current content
            // view, message and select mode.
            cardHelper = ConvThreadForwardViewHelper()
        }
        if (cardHelper != null) {
            cardHelper!!.updateView(contentView, message, selectableMode)
        }
    }

    fun bindEmphasizeView(itemModel: UserMsgViewModel) {
        // Same flag as bindTitleSuffix. When the stub cannot be found, bind is skipped.
        if (!FeatureFlags.isTopicGroupV3Enabled()) {
            return
        }
        if (emphasizeStub == null) {
            initEmphasizeStub()
        }
        emphasizeStub?.bind(itemModel.message)
    }

    /**
     * Slides the row for multi-select. A positive translation turns on select mode and a row-wide
     * toggle click; zero or less turns both off. Both the check box and the content then move by
     * the same clamped offset. Example: with selectOffset 120 and translation 50, the box sits at
     * -70 and content at 50. With translation 200 they sit at 0 and 120, and with -10 at -120 and
     * 0.
     */
    override fun onTranslationChanged(translation: Float) {
        super.onTranslationChanged(translation)
        translationOffset = translation
        // Each return below happens after translationOffset is stored, so a later reset still has
        // the value.
        val selectManager: MessagesSelectManager = messagesSelectManager ?: return
        val container: View = itemContainer ?: return
        val selectView: CheckBox = selectCheckBox ?: return
        val maxOffset: Float = selectManager.selectOffset
        if (translation > 0f) {
            if (container is ChatItemContainer) {
                container.setSelectMode(true)
                // The listener is replaced on every positive translation. It reads the current
                // messageItem when clicked, not the item bound when it was set.
                container.setOnClickListener {
                    val item: BaseMsgViewModel = messageItem ?: return@setOnClickListener
                    val selectedMessage: Message = item.message ?: return@setOnClickListener
                    val context = msgContext.context
                    val isSelect = !selectManager.isSelected(selectedMessage)
                    // Selecting past MAX_SELECT_COUNT is refused with a dialog; deselecting is
                    // always allowed.
                    if (isSelect && selectManager.selectedCount >= MessagesSelectManager.MAX_SELECT_COUNT) {
                        val builder: DDAppCompatAlertDialog.Builder = DDAppCompatAlertDialog.Builder(context)
                        builder.setMessage(
                            context!!.getString(
                                StringRes6.dt_im_chat_select_msg_limit,
                                MessagesSelectManager.MAX_SELECT_COUNT.toString()
                            )
                        )
                        builder.setPositiveButton(StringRes6.sure, null)
                        builder.show()
                        return@setOnClickListener
                    }
                    selectManager.setSelected(selectedMessage, isSelect, itemView)
                    setCheckedState(isSelect)
                }
            }
        } else if (container is ChatItemContainer) {
            container.setSelectMode(false)
            container.setOnClickListener(null)
        }
        // Clamp the offset to the width revealed for the select check box
        var offset = translation
        if (offset > maxOffset) {
            offset = maxOffset
        } else if (offset < 0f) {
            offset = 0f
        }
        selectView.translationX = offset - maxOffset
        val content: ViewGroup = contentContainer ?: return
        // In selectable mode the content children stay in place and only the check box moves.
        // Otherwise each child except the check box and fixedView shifts, and the tail stub moves
        // too when it is a ViewGroup.
        if (!selectableMode) {
            val childCount = content.childCount
            for (i in 0 until childCount) {
                val child: View? = content.getChildAt(i)
                if (child != null && child !== selectView && child !== fixedView) {
                    child.translationX = offset
                }
            }
            val tailView: View? = itemView.findViewById<View?>(IdRes5.common_msg_tail_stub)
            if (tailView is ViewGroup) {
                tailView.translationX = offset
            }
        }
    }

    open fun bindDecorations() {
        // The safe cast passes null for non-user items, so the helper must accept a null model.
        decorationHelper.bind(activity, conversation, messageItem as? UserMsgViewModel, itemView)
    }

    /** What a tap on the row's link card does; null leaves the card to open its link. */
    open fun getCardActionHandler(): LinkCardHelper.CardActionHandler? = null

    open fun fillInteractionParams(params: InteractionParams) {}
    /**
     * Subclasses fill the shared params first, then the interaction view redraws from them.
     */
    open fun refreshInteraction() {
        fillInteractionParams(interactionParamsStore)
        interactionView.refreshInteractionView(interactionParamsStore)
    }

    override fun onContentViewReady(view: View) {
        // Triggers lazy creation of convThreadHelper if no earlier bind did.
        convThreadHelper.openThreadDetails()
    }

    fun setCheckedState(checked: Boolean) {
        // No-op when the layout has no select check box.
        selectCheckBox?.isChecked = checked
    }

    @SuppressLint("ClickableViewAccessibility")
    open fun bindTouchListener(clickView: ImageView?) {
        if (null == clickView) {
            return
        }
        // The listener returns false, so touches still reach normal click handling.
        clickView.setOnTouchListener { _, _ -> false }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindPressFeedback(resourceView: ImageView?, iconView: ImageView?) {
        if (null == resourceView) {
            return
        }
        resourceView.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    val currentDrawable: Drawable?
                    if (resourceView.drawable == null) {
                        currentDrawable = resourceView.background
                    } else {
                        currentDrawable = resourceView.drawable
                    }
                    currentDrawable?.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP)
                    if (null != iconView) {
                        iconView.setImageResource(DrawableIds3.video_play_button_press)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val currentDrawable: Drawable?
                    if (resourceView.drawable == null) {
                        currentDrawable = resourceView.background
                    } else {
                        currentDrawable = resourceView.drawable
                    }
                    currentDrawable?.clearColorFilter()
                    if (null != iconView) {
                        iconView.setImageResource(DrawableIds3.video_play_button_normal_v8)
                    }
                }

                else -> {}
            }
            // Returns false so the view's own click and long-click handling still run.
            false
        }
    }

    fun bindAssistantTag(itemModel: UserMsgViewModel) {
        val assistantView: TextView? = itemView.findViewById<TextView?>(IdRes5.title_suffix_tips)
        if (null == assistantView) {
            return
        }
        val profile: UserProfileObject? = itemModel.userProfile
        // Only user type 5 shows the label and icon. Any other type, or a null profile, hides the
        // view with GONE.
        if (null == profile || profile.userType != 5) {
            assistantView.visibility = View.GONE
            return
        }
        assistantView.text = ChatTypeUtils.typeLabel(itemModel.userProfile)
        assistantView.visibility = View.VISIBLE
        DrawableFactory.setIcon(
            activity, assistantView, StringRes6.icon_assistant,
            ColorRes4.ui_common_level2_base_color)
    }

    fun bindBackgroundAvatar(userProfile: UserProfileObject?) {
        val avatarBackground: ImageView? = backgroundAvatarView
        if (null == avatarBackground) {
            return
        }
        // INVISIBLE rather than GONE when there is no URL keeps the background view's space in the
        // layout.
        val url: String? = DecorationConfigs.getBackgroundUrl(activity, userProfile)
        if (!TextUtils.isEmpty(url)) {
            avatarBackground.visibility = View.VISIBLE
            (Doraemon.getArtifact("IMAGE") as ImageMagician).setImageDrawable(
                avatarBackground, url,
                null,
                8,
                false,
                false,
                ImageOptions.defaults(),
                ImageOptions.defaults())
        } else {
            avatarBackground.visibility = View.INVISIBLE
        }
    }

    /**
     * url is the model's orgTips from bindBasicInfo. When decorations are off it becomes null.
     * setDecoration is still called, so a decoration left from a recycled row is replaced.
     */
    fun bindBubbleBackground(url: String?) {
        val layout = decorationLayout ?: return
        var finalUrl: String? = url
        if (!DecorationConfigs.isDecorationEnabled(activity)) {
            finalUrl = null
        }
        layout.setDecoration(
            finalUrl,
            null,
            ImageOptions.defaults()
        )
    }

    companion object
}
