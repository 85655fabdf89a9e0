/*
 * Renders a chat message that carries a cloud-space file or a shared space link as a card, and
 * handles clicks on that card. bindViews looks up the card's child views once. bindViewModel then
 * resolves the message content into either spaceDo or spaceLinkDo and hands off to bindFileCard or
 * bindLinkCard, which fill in icons, texts, action buttons, previews and click handling.
 * bindDecorations sizes the container and gives it a background. Because a holder is reused for
 * different messages, every bind clears both resolved fields and sets the visibility of each
 * toggled view explicitly. The Factory picks a subclass by message direction, and bindSpaceExtras
 * is a hook those subclasses may override.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.alibaba.android.dingtalkbase.domain.DDDomain
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceLinkDo
import com.alibaba.android.dingtalkbase.shimmer.ShimmerFrameLayout
import com.alibaba.android.dingtalkbase.widgets.MakeupImageView
import com.alibaba.android.dingtalkim.adapters.AbsUserMsgHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.imtools.MessageCountDownManager
import com.alibaba.android.dingtalkim.views.MsgItemOperationsViewV2
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.dingtalk.cspacebase.constants.EnumCSpaceSourceOperate
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT
import com.alibaba.wukong.im.Message

import unnamed.AbSwitches
import unnamed.AppContextHolder2
import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.ChatNavigator2
import unnamed.ChatParamsUtil
import unnamed.ClickListenerWrapper
import unnamed.DimenIds
import unnamed.DomainChecker
import unnamed.DrawableFactory
import unnamed.DrawableIds3
import unnamed.FeatureFlags
import unnamed.FileCardRenderer
import unnamed.FileOpenHelper
import unnamed.IdRes5
import unnamed.ImFeatureSwitches
import unnamed.ImageCacheManager
import unnamed.ImageUrlBuilder
import unnamed.MediaIdUtils
import unnamed.MessageContentUtils
import unnamed.MessageFileHelper
import unnamed.MessageReadHelper
import unnamed.MessageTypeUtils
import unnamed.MessageUtils2
import unnamed.ResourceUtils
import unnamed.SpaceActionParam
import unnamed.SpaceConvertParam
import unnamed.SpaceFileUtils
import unnamed.SpaceSourceHelper
import unnamed.SpaceToolboxParam
import unnamed.StringRes6
import unnamed.ToastUtils
import unnamed.UiDimens
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * Space file/link message ViewHolder.
 */
abstract class UserSpaceRVViewHolder(
    initParam: ViewHolderInitParam,
    itemView: View
) : AbsUserMsgRVViewHolder(initParam, itemView) {

    // Bubble views
    var fileContainer: View? = null
    var fileIconView: ImageView? = null
    var fileLinkFlagView: ImageView? = null
    var fileFlagView: ImageView? = null
    var nameAndDescLayout: LinearLayout? = null
    var fileNameView: TextView? = null
    var descLayout: LinearLayout? = null
    var fileDescView: TextView? = null
    var fileStatusLayout: RelativeLayout? = null
    var fileStatusIcon: DtIconFontTextView? = null
    var fileStatusView: TextView? = null
    var convertOnlineDocButton: TextView? = null
    /**
     * transProgress and the extra-info views below it are found in the whole item view, not in the
     * content view.
     */
    var transProgress: ProgressBar? = null
    var extraInfoLine: View? = null
    var extraInfoView: TextView? = null
    var extraActionView: TextView? = null
    var previewLoadingLayout: LinearLayout? = null
    var previewLoadingShimmer: ShimmerFrameLayout? = null
    var previewLoadingText: TextView? = null
    var previewContentLayout: RelativeLayout? = null
    var previewImageView: MakeupImageView? = null
    var defaultPreviewLayout: RelativeLayout? = null
    var defaultPreviewImage: ImageView? = null
    var clickPreviewView: TextView? = null

    // Common views
    var operationsView: MsgItemOperationsViewV2? = null
    var topicDividerView: View? = null

    // Data resolved from message content
    var spaceDo: SpaceDo? = null
    /**
     * After resolveSpaceInfo at most one of spaceDo and spaceLinkDo is non-null; when both are
     * null the message content was neither kind and the card is emptied.
     */
    var spaceLinkDo: SpaceLinkDo? = null

    // Card/container
    var cardView: DtCardView? = null

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        // If the base class leaves contentView null, this returns before any lookup and every view
        // field here stays null.
        val container = contentView ?: return

        // Falls back to the content view itself when no child has the container id, so click
        // handlers and bubble backgrounds still have a target.
        fileContainer = container.findViewById(IdRes5.container) ?: container
        fileIconView = container.findViewById(IdRes5.iv_file_icon)
        fileLinkFlagView = container.findViewById(IdRes5.iv_file_link_flag)
        fileFlagView = container.findViewById(IdRes5.iv_file_flag)
        nameAndDescLayout = container.findViewById(IdRes5.ll_name_and_desc)
        fileNameView = container.findViewById(IdRes5.tv_file_name)
        descLayout = container.findViewById(IdRes5.ll_desc)
        fileDescView = container.findViewById(IdRes5.tv_file_desc)
        fileStatusLayout = container.findViewById(IdRes5.rl_file_status)
        fileStatusIcon = container.findViewById(IdRes5.icon_file_status)
        fileStatusView = container.findViewById(IdRes5.tv_file_status)
        convertOnlineDocButton = container.findViewById(IdRes5.btn_convert_online_doc)
        previewLoadingLayout = container.findViewById(IdRes5.ll_file_preview_loading)
        previewLoadingShimmer = container.findViewById(IdRes5.sfl_file_preview_loading)
        previewLoadingText = container.findViewById(IdRes5.tv_file_preview_loading)
        previewContentLayout = container.findViewById(IdRes5.rl_file_preview_content)
        previewImageView = container.findViewById(IdRes5.iv_file_preview_content)
        defaultPreviewLayout = container.findViewById(IdRes5.rl_file_default_preview_content)
        defaultPreviewImage = container.findViewById(IdRes5.iv_file_default_preview_content)
        clickPreviewView = container.findViewById(IdRes5.tv_click_preview)

        // Operations, divider, card and container views are searched in itemView rather than in
        // the content view.
        operationsView = itemView.findViewById(IdRes5.miov_file_operations)
        topicDividerView = itemView.findViewById(IdRes5.v_topic_divider)

        cardView = itemView.findViewById(IdRes5.chatting_card_view)
        containerLayout = itemView.findViewById(IdRes5.ll_container)
        transProgress = itemView.findViewById(IdRes5.file_trans_progress)
        extraInfoLine = itemView.findViewById(IdRes5.v_line_file_extra_info)
        extraInfoView = itemView.findViewById(IdRes5.tv_file_extra_info)
        extraActionView = itemView.findViewById(IdRes5.tv_file_extra_action)

        (nameAndDescLayout?.layoutParams as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.CENTER_VERTICAL)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        val message = viewModel.message

        // Must run before the branch below, because it clears and reassigns both resolved fields
        // from this message.
        resolveSpaceInfo(message)

        // A file content takes precedence over a link. When neither field is set, hideLinkCard
        // clears whatever a previously bound message left on the reused views.
        if (spaceDo != null) {
            bindFileCard(activity, message)
        } else if (spaceLinkDo != null) {
            bindLinkCard(activity, message)
        } else {
            hideLinkCard()
        }

        // Runs for every message, including messages whose content resolved to neither a file nor
        // a link.
        bindSpaceExtras(msgContext.activity, viewModel.message)
        markMessageRead(message)

        // Reports one manual exposure event on every bind, so rebinding a reused holder to the
        // same message counts again.
        DoraemonUT.exposureManual("Chat_Detail", "chat_show_space_file_count", null, null, null)
    }

    /**
     * Hook for subclasses, and the default does nothing. It receives msgContext.activity, and the
     * message it receives may be null.
     */
    open fun bindSpaceExtras(context: Activity, message: Message?) {
        // Base class does not render extra actions
    }

    override fun bindDecorations() {
        super.bindDecorations()
        // When this switch is on, bindContainerLayout is skipped and the container keeps only the
        // base class's decoration.
        if (AbSwitches.disableSpaceMsg()) {
            return
        }
        bindContainerLayout()
    }

    /**
     * Always true for this holder and its subclasses.
     */
    override fun isCardEnabled(): Boolean = true

    private fun resolveSpaceInfo(message: Message) {
        // Clearing both fields first stops a reused holder from showing the previous message's
        // file or link.
        spaceDo = null
        spaceLinkDo = null
        // When the content is null, both fields stay null and bindViewModel takes the hide path.
        if (message.messageContent() == null) return
        val content = MessageContentUtils.getContent(message)
        if (content is SpaceLinkDo) {
            spaceLinkDo = content
        } else if (content is SpaceDo) {
            // The stored value is whatever SpaceFileUtils.withMessage returns for the content
            // together with its message, not the raw content.
            spaceDo = SpaceFileUtils.withMessage(content, message)
        }
    }

    private fun bindFileCard(activity: Activity, message: Message) {
        if (fileContainer != null) {
            val listener = View.OnClickListener { v ->
                ChatNavigator2.prepareOpen(activity, message)
                ChatParamsUtil.recordAction(message, "Button_ClickFilecard")
                ChatParamsUtil.recordAction(message, "OpenFile")
                // In a restricted domain or a PC conversation, files that need a PC download and
                // folder links stop with a toast instead of opening.
                if (DomainChecker.isRestricted(DDDomain.getDomain(activity)) || ConversationUtils.isPcConversation(message.conversation())) {
                    if (MessageUtils2.needsPcDownload(spaceDo)) {
                        ToastUtils.show(StringRes6.dt_cspace_to_pc_download)
                        return@OnClickListener
                    }
                    if (spaceLinkDo != null && TextUtils.equals(spaceLinkDo!!.fileType, "folder")) {
                        ToastUtils.show(StringRes6.dt_cspace_to_pc_download)
                        return@OnClickListener
                    }
                }
                // Open order: a local file first; then a space photo, but only when the
                // small-cache switch is on; otherwise the general file opener, which receives this
                // holder and the page tag.
                if (MessageUtils2.isLocalFileMessage(message)) {
                    MessageFileHelper.openLocal(message)
                } else if (ImFeatureSwitches.isSmallCacheForHugeSpacePhotoEnabled() && MessageTypeUtils.isSpacePhoto(message)) {
                    FileOpenHelper.openSpacePhoto(activity, listContainer, message, null, null)
                } else {
                    FileCardRenderer.openFile(activity, message, null, this@UserSpaceRVViewHolder, msgContext.page.tag(), false)
                }
            }
            fileContainer?.setOnClickListener(ClickListenerWrapper(listener))
        }

        // The link flag belongs only to link cards, so it is hidden here in case this holder last
        // showed a link.
        fileLinkFlagView?.visibility = View.GONE
        FileCardRenderer.bindCardViews(
            activity,
            spaceDo,
            message,
            fileIconView,
            fileFlagView,
            fileNameView,
            descLayout,
            fileDescView,
            fileStatusLayout,
            fileStatusIcon,
            fileStatusView
        )

        // isToolboxEnabled is the gate shared by both card buttons. It requires a domain that is
        // not restricted, a conversation that is not a PC conversation, a file that is neither
        // secret nor protected, and both MessageUtils2 checks to pass.
        val isSafeEnabled = SpaceFileUtils.isSecretFile(spaceDo) || SpaceFileUtils.isProtectedFile(spaceDo)
        val isDingDomain = DomainChecker.isRestricted(DDDomain.getDomain(activity))
        val isPcConversation = ConversationUtils.isPcConversation(message.conversation())
        val isToolboxEnabled = !isDingDomain && !isPcConversation && !isSafeEnabled &&
            MessageUtils2.canShowActions(message.conversation(), message) &&
            MessageUtils2.isActionAllowed(message, DDDomain.getDomain(activity))
        // The toolbox button also needs its feature flag, an available file, a picStatus other
        // than 6 and 7, and toolbox support. With a null spaceDo, both picStatus comparisons are
        // true.
        val isFileToolboxEnabled = FeatureFlags.isSpaceFileToolboxEnabled() && isToolboxEnabled &&
            !SpaceFileUtils.isUnavailable(spaceDo) &&
            spaceDo?.picStatus != 6 && spaceDo?.picStatus != 7 &&
            SpaceInterface.getInstance().supportsToolbox(spaceDo)
        val convertToAlidocEnabled = SpaceInterface.getInstance().canConvertToDoc(spaceDo)
        val convertToAliexcelEnabled = SpaceInterface.getInstance().canConvertToSheet(spaceDo)
        // Offered only when the toolbox is not, so convertOnlineDocButton serves at most one
        // purpose per bind. Example: toolbox flag off, shared gate passed and the file can become
        // a sheet only, so the button shows the sheet label.
        val isFileConvertOnlineDocEnabled = !isFileToolboxEnabled && isToolboxEnabled &&
            !SpaceFileUtils.isUnavailable(spaceDo) && !SpaceFileUtils.isSecretFile(spaceDo) && !SpaceFileUtils.isProtectedFile(spaceDo) &&
            spaceDo?.picStatus != 6 && spaceDo?.picStatus != 7 &&
            (convertToAlidocEnabled || convertToAliexcelEnabled)

        // Both button branches turn fileStatusLayout visible if bindCardViews left it GONE, so the
        // button is not shown inside a hidden status area.
        if (isFileToolboxEnabled) {
            convertOnlineDocButton?.visibility = View.VISIBLE
            convertOnlineDocButton?.setText(StringRes6.dt_im_space_file_toolbox)
            // The listener reads spaceDo when clicked, not when bound, so it uses whichever file
            // the holder holds at that moment.
            convertOnlineDocButton?.setOnClickListener { view ->
                ChatParamsUtil.recordAction(message, "dt_space_bubble_file_toolbox")
                val toolboxParam = SpaceToolboxParam(spaceDo?.spaceId, spaceDo?.fileId)
                toolboxParam.setSource("file_card_android")
                SpaceInterface.getInstance().openToolbox(activity, toolboxParam)
            }
            if (fileStatusLayout?.visibility == View.GONE) {
                fileStatusLayout?.visibility = View.VISIBLE
            }
        } else if (isFileConvertOnlineDocEnabled) {
            convertOnlineDocButton?.visibility = View.VISIBLE
            convertOnlineDocButton?.setText(
                ResourceUtils.getString(
                    if (convertToAlidocEnabled) StringRes6.dt_space_convert_to_alidoc else StringRes6.dt_space_convert_to_aliexcel
                )
            )
            convertOnlineDocButton?.setOnClickListener { view ->
                val convertParam = SpaceConvertParam(spaceDo?.spaceId, spaceDo?.fileId)
                convertParam.setScene("transfer")
                convertParam.setSource("im")
                convertParam.setConversationId(message.conversationId())
                // The doc conversion wins when both conversions are possible, matching the label
                // chosen above, so the recorded action agrees with the text the user saw.
                if (convertToAlidocEnabled) {
                    ChatParamsUtil.recordAction(message, "dt_space_bubble_convert_adoc")
                } else if (convertToAliexcelEnabled) {
                    ChatParamsUtil.recordAction(message, "dt_space_bubble_convert_axls")
                }
                SpaceInterface.getInstance().convertToOnlineDoc(activity, convertParam)
            }
            if (fileStatusLayout?.visibility == View.GONE) {
                fileStatusLayout?.visibility = View.VISIBLE
            }
        } else {
            // Hidden when neither button applies; the previous listener is left attached but
            // cannot be reached while the button is gone.
            convertOnlineDocButton?.visibility = View.GONE
        }

        // Receives the selectable-mode state along with the transfer progress and extra-info
        // views.
        FileCardRenderer.bindExtraInfo(
            isSelectableMode(),
            spaceDo,
            message,
            transProgress,
            extraInfoLine,
            extraInfoView,
            extraActionView
        )

        // A preview appears only for a message that is sent and not a local file. Failing any
        // check hides all preview views.
        val canPreview = message.status() == Message.MessageStatus.SENT &&
            !MessageUtils2.isLocalFileMessage(message) &&
            FileCardRenderer.supportsPreview(message) &&
            !MessageUtils2.needsPcDownload(spaceDo) &&
            !SpaceFileUtils.isUnavailable(spaceDo) &&
            !SpaceFileUtils.isSecretFile(spaceDo) &&
            !SpaceFileUtils.isProtectedFile(spaceDo) &&
            spaceDo?.picStatus != 6 &&
            spaceDo?.picStatus != 7 &&
            SpaceFileUtils.isPreviewEnabled()

        if (canPreview) {
            // picStatus 2 chooses the image preview; every other allowed status shows the
            // icon-style default preview.
            if (spaceDo?.picStatus == 2) {
                bindPicPreview()
            } else {
                showDefaultPreview()
            }
        } else {
            hidePreviewViews()
        }

        // Operations are bound last, after the buttons and the preview views are settled.
        bindMessageDetails(message)
    }

    private fun bindLinkCard(activity: Activity, message: Message) {
        // When getLinkInfo returns null, the card is emptied like an unrecognised message and
        // nothing else is bound.
        val linkInfo = SpaceInterface.getInstance().getLinkInfo(spaceLinkDo) ?: run {
            hideLinkCard()
            return
        }

        // Link clicks skip the domain and PC-conversation checks used for file cards and go
        // straight to openPreview.
        fileContainer?.setOnClickListener { v ->
            ChatNavigator2.prepareOpen(activity, message)
            openPreview(message, activity)
        }

        // A folder link gets a fixed folder icon; any other link gets an icon chosen from its file
        // name, extension and org.
        if (TextUtils.equals(spaceLinkDo?.fileType, "folder")) {
            fileIconView?.setImageResource(DrawableIds3.cspace_folder_icon)
        } else {
            fileIconView?.setImageResource(
                SpaceInterface.getInstance().getFileIcon(
                    spaceLinkDo?.fileName,
                    spaceLinkDo?.fileExtension,
                    spaceLinkDo?.orgId
                )
            )
        }

        // Link flag shown and file flag hidden. The convert button is hidden and its listener
        // removed, so a previous file's handler cannot fire.
        fileLinkFlagView?.visibility = View.VISIBLE
        fileFlagView?.visibility = View.GONE
        convertOnlineDocButton?.visibility = View.GONE
        convertOnlineDocButton?.setOnClickListener(null)
        fileNameView?.text = linkInfo.getTitle()
        // The description may wrap onto at most two lines.
        fileDescView?.isSingleLine = false
        fileDescView?.maxLines = 2
        fileDescView?.text = linkInfo.getDescription()

        // Link cards never show a file preview.
        hidePreviewViews()

        FileCardRenderer.bindLinkOperations(spaceLinkDo, message, operationsView, activity)
    }

    /**
     * Empties the card for content that cannot be shown. The icon and descLayout are left as they
     * were.
     */
    private fun hideLinkCard() {
        fileContainer?.setOnClickListener(null)
        fileLinkFlagView?.visibility = View.GONE
        fileFlagView?.visibility = View.GONE
        fileNameView?.text = ""
        fileDescView?.text = ""
        convertOnlineDocButton?.visibility = View.GONE
        convertOnlineDocButton?.setOnClickListener(null)
        previewLoadingLayout?.visibility = View.GONE
        previewLoadingShimmer?.visibility = View.GONE
        previewLoadingShimmer?.d()
        previewLoadingText?.visibility = View.GONE
        previewContentLayout?.visibility = View.GONE
        previewImageView?.visibility = View.GONE
        defaultPreviewLayout?.visibility = View.GONE
        clickPreviewView?.visibility = View.GONE
        operationsView?.visibility = View.GONE
    }

    /**
     * Icon-style preview: the background and icon come from the file name and type, and the actual
     * image view stays hidden.
     */
    private fun showDefaultPreview() {
        previewLoadingLayout?.visibility = View.GONE
        previewLoadingShimmer?.d()
        previewContentLayout?.visibility = View.VISIBLE
        previewImageView?.visibility = View.GONE
        defaultPreviewLayout?.visibility = View.VISIBLE
        defaultPreviewLayout?.setBackgroundResource(
            SpaceInterface.getInstance().getPreviewBackground(spaceDo?.fileName, spaceDo?.fileType)
        )
        defaultPreviewImage?.setImageResource(
            SpaceInterface.getInstance().getFileIcon(spaceDo?.fileName, spaceDo?.fileType, spaceDo?.orgId)
        )
        val showClickPreview = SpaceInterface.getInstance().supportsPreview(spaceDo?.fileType, spaceDo?.orgId)
        // A null spaceDo counts as not encrypted here. The label reads decrypt-preview when
        // SpaceFileUtils.needsDecryptPreview holds, and click-to-preview otherwise.
        if (spaceDo?.isEncrypt() != true && showClickPreview) {
            clickPreviewView?.visibility = View.VISIBLE
            clickPreviewView?.setText(
                ResourceUtils.getString(
                    if (SpaceFileUtils.needsDecryptPreview(spaceDo)) StringRes6.dt_cspace_decrypt_preview else StringRes6.dt_cspace_click_preview
                )
            )
        } else {
            clickPreviewView?.visibility = View.GONE
        }
    }

    /**
     * Hides the preview containers and the label but leaves previewImageView's own visibility
     * unchanged.
     */
    private fun hidePreviewViews() {
        previewLoadingLayout?.visibility = View.GONE
        previewLoadingShimmer?.d()
        previewContentLayout?.visibility = View.GONE
        defaultPreviewLayout?.visibility = View.GONE
        clickPreviewView?.visibility = View.GONE
    }

    private fun bindMessageDetails(message: Message) {
        // The hosting activity's simple class name is passed to the renderer together with the
        // holder and its item listener.
        val activityName = activity.javaClass.simpleName
        FileCardRenderer.bindFileOperations(
            spaceDo,
            message,
            operationsView,
            previewImageView,
            itemListener,
            activityName,
            null,
            this,
            activity,
            null
        )
    }

    private fun bindPicPreview() {
        val authUrl = spaceDo?.picAuthUrl
        // An empty auth URL, or one that MediaIdUtils does not accept as a media id, falls back to
        // the default preview.
        if (TextUtils.isEmpty(authUrl) || !MediaIdUtils.isMediaId(authUrl)) {
            showDefaultPreview()
            return
        }
        // A cached URL is preferred; otherwise one is built from the media id, and if both are
        // empty the default preview is shown.
        var imageUrl = ImageCacheManager.getInstance().getCachedUrl(authUrl)
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = ImageUrlBuilder.build(authUrl)
        }
        if (TextUtils.isEmpty(imageUrl)) {
            showDefaultPreview()
            return
        }
        previewLoadingLayout?.visibility = View.GONE
        previewLoadingShimmer?.d()
        previewContentLayout?.visibility = View.VISIBLE
        previewImageView?.visibility = View.VISIBLE
        defaultPreviewLayout?.visibility = View.GONE
        // listContainer is passed only when it is an AbsListView; any other container is passed as
        // null.
        FileCardRenderer.loadPreview(spaceDo, imageUrl, previewImageView, listContainer as? AbsListView, null)
        // Unlike the default preview, the image preview always shows the label, because it has no
        // encryption or support check.
        clickPreviewView?.visibility = View.VISIBLE
        clickPreviewView?.setText(
            ResourceUtils.getString(
                if (SpaceFileUtils.needsDecryptPreview(spaceDo)) StringRes6.dt_cspace_decrypt_preview else StringRes6.dt_cspace_click_preview
            )
        )
    }

    private fun openPreview(message: Message, activity: Activity) {
        MessageReadHelper.record(message)
        // Only an unread message sent by someone other than the current user is marked read and
        // starts a countdown, whose listener is registered on this holder.
        if (message != null && !message.iHaveRead() && message.senderId() != AppContextHolder2.getInstance().getUserContext().getCurrentUid()) {
            message.read()
            registerCountDownListener(MessageCountDownManager.getInstance().startCountDown(message, msgContext.page.tag()))
        }
        ChatParamsUtil.recordAction(message, "Button_ClickFilecard")
        val param = SpaceActionParam()
        param.setLink(spaceLinkDo)
        // The source is built from the message with the PREVIEW operation and sent together with
        // the link.
        param.setSource(SpaceSourceHelper.create(message, EnumCSpaceSourceOperate.PREVIEW))
        SpaceInterface.getInstance().openLink(activity, param)
    }

    private fun bindContainerLayout() {
        // Does nothing unless the extra-type flag is on and containerLayout was found.
        if (!FeatureFlags.isExtraTypeEnabled()) return
        val container = containerLayout ?: return
        topicDividerView?.visibility = View.GONE

        val isSingleMessage = decorationHelper.isSingle()
        // A grouped message without a bubble tail is drawn flat: no padding, no background, and
        // the full max item width.
        if (!isSingleMessage && !hasBubbleTail()) {
            fileContainer?.setPadding(0, 0, 0, 0)
            ViewCompat.setBackground(fileContainer!!, null)
            val lp = container.layoutParams as ViewGroup.LayoutParams
            lp.width = activity.resources.getDimensionPixelOffset(DimenIds.chat_item_max_width)
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            container.layoutParams = lp
        } else {
            if (!hasBubbleTail()) {
                // Without a tail, the padding is on the top and sides only. With a tail, only a
                // single message gets margins, with double the padding on the first side.
                fileContainer!!.setPadding(UiDimens.padding, UiDimens.padding, UiDimens.padding, 0)
            } else {
                if (isSingleMessage) {
                    decorationHelper.setMargins(2 * UiDimens.padding, UiDimens.padding, 0, 0)
                }
                // Passes the padding for the first two corner arguments and null for the last two.
                DrawableFactory.setCardCorners(cardView, UiDimens.padding, UiDimens.padding, null, null)
            }
            // The bubble drawable is built from the support state, the sequence and the tail
            // state, and also receives the selectable mode.
            val bubbleParams = BubbleParams()
            bubbleParams.unsupported = ChatBubbleUtils.isUnsupported(this)
            bubbleParams.sequence = messageSequence
            bubbleParams.hasTail = hasBubbleTail()
            ViewCompat.setBackground(
                fileContainer!!,
                BubbleDrawables.createBubble(activity, isSelectableMode(), false, bubbleParams)
            )
            val lp = container.layoutParams as ViewGroup.LayoutParams
            // The width is reduced by one bubble margin on each side. Example: with a max width of
            // 300px and BUBBLE_MARGIN of 10px, the container is 280px wide.
            lp.width = activity.resources.getDimensionPixelOffset(DimenIds.chat_item_max_width) -
                AbsUserMsgHolder.BUBBLE_MARGIN * 2
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            container.layoutParams = lp
        }
    }

    companion object Factory {
        fun create(initParam: ViewHolderInitParam, isTo: Boolean): UserSpaceRVViewHolder {
            // The direction is written into initParam before the branch reads it back, so the
            // chosen subclass's create receives a param already marked with that direction.
            initParam.setTo(isTo)
            return if (initParam.isTo()) {
                UserSpaceToRVViewHolder.create(initParam)
            } else {
                UserSpaceFromRVViewHolder.create(initParam)
            }
        }
    }
}
