/*
 * Binds a voice message bubble. bindViews finds the player, divider, translation text and optional
 * card views, attaches them to a VoiceHelper, and wires touch listeners that swap the bubble
 * background on press and release. bindViewModel then gives the message to the helper and, for
 * audio content only, loads the player and redraws the speech-to-text area from the translate info
 * held by the view model. bindViews must run before bindViewModel, because the player and helper
 * attachment are set up there. In thread and thread-detail modes, press feedback is replaced by a
 * fixed thread background.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.voice.VoicePlayerView
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgTranslateService
import com.alibaba.android.dingtalkim.models.VoiceTranslateManager
import com.alibaba.android.dingtalkim.voice.VoiceToTextTipHelper
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import unnamed.AppStateChecker
import unnamed.AutoAudio2TextTipHelper
import unnamed.ColorRes4
import unnamed.ConversationUtils2
import unnamed.DrawableIds3
import unnamed.FeatureFlags
import unnamed.DrawableSource
import unnamed.IdRes5
import unnamed.ImageOptions
import unnamed.MessageFilter2
import unnamed.ResourceUtils
import unnamed.SpmTracker
import unnamed.StringRes6
import unnamed.ToastUtils
import unnamed.TranslateHelper
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam
import unnamed.VoiceAuthUtils
import unnamed.VoiceHelper
import unnamed.VoiceTrackUtils
import unnamed.VoiceUrlUtils
import unnamed.VoiceViewModel

/**
 * 通用语音气泡（所有类型）
 */
abstract class UserVoiceRVViewHolder : AbsUserMsgRVViewHolder {
    /**
     * Assigned in bindViews and dereferenced there with !!, so a layout without voice_play_view
     * makes bindViews throw.
     */
    private var voicePlayerView: VoicePlayerView? = null
    private var dividerLine: View? = null
    private var translateContentView: TextView? = null
    private val voiceHelper: VoiceHelper = VoiceHelper()
    private val autoAudio2TextTipHelper: AutoAudio2TextTipHelper =
        AutoAudio2TextTipHelper()

    /**
     * 语音转文字功能是否启用
     */
    private val translateEnabled: Boolean =
        FeatureFlags.isVoiceTranslationEnabled()
    /**
     * These three views are optional; whichever ones are null decide which view gets the extra
     * press listener in bindViews.
     */
    private var voicePlayContainer: View? = null
    private var cardViewContainerParent: LinearLayout? = null
    private var cardView: DtCardView? = null
    constructor(param: ViewHolderInitParam, itemView: View) : super(
        param,
        itemView
    )

    companion object {
        // Stores the direction on param before delegating: true builds UserVoiceToRVViewHolder,
        // false the incoming holder.
        fun create(param: ViewHolderInitParam, isTo: Boolean): UserVoiceRVViewHolder {
            param.setIsTo(isTo)
            return if (isTo) {
                UserVoiceToRVViewHolder.create(param)
            } else UserVoiceFromRVViewHolder.createHolder(param)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViews(container: View) {
        super.bindViews(container)
        voicePlayerView = container.findViewById(IdRes5.voice_play_view)
        // The same container is passed as both view arguments, and the selectable-mode value is
        // read once, at attach time.
        voiceHelper.attach(
            msgContext,
            activity,
            container,
            container,
            voicePlayerView!!,
            isSelectableMode()
        )
        dividerLine = container.findViewById(IdRes5.chatting_divide_line_v)
        translateContentView = container.findViewById(IdRes5.chatting_content_translate_tv)
        voicePlayContainer = container.findViewById(IdRes5.voice_play_view_container)
        cardViewContainerParent = container.findViewById(IdRes5.card_view_container_parent)
        cardView = container.findViewById(IdRes5.chatting_card_view)
        // Returning false leaves the event unconsumed, so the player's own touch and click
        // handling still runs after the background swap.
        voicePlayerView?.setOnTouchListener(View.OnTouchListener{ view, event ->
            handleTouchEvent(event)
            false;
        })
        // Only one extra press target is wired, in this order: the card parent if present, else
        // the play container, else the whole content view. For example, a layout with a play
        // container but no card parent gets bindContainerTouchListener.
        if (cardViewContainerParent == null) {
            if (voicePlayContainer == null) {
                bindItemTouchListener()
            } else {
                bindContainerTouchListener()
            }
        } else {
            cardViewContainerParent?.setOnTouchListener(View.OnTouchListener { v, event ->
                handleTouchEvent(event)
                false
            })
        }
    }

    /**
     * DOWN shows the pressed background; UP and CANCEL restore it, so a gesture taken over by list
     * scrolling does not stay highlighted. Other actions such as MOVE are ignored.
     */
    private fun handleTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> updateBubbleBackground()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> applyBubbleBackground()
        }
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        val message: Message = viewModel.message
        voiceHelper.bindMessage(message)
        // voiceHelper gets every message, but the player and translation area are updated only for
        // AudioContent.
        if (message.messageContent() is MessageContent.AudioContent) {
            bindVoicePlayer(message, message.messageContent() as MessageContent.AudioContent)
            updateTranslateState(activity, message)
        }
    }

    /**
     * In thread or thread-detail mode, no pressed background is shown.
     */
    override fun updateBubbleBackground() {
        if (!msgContext.chatConfig.isThreadMode && !msgContext.chatConfig.isThreadDetailMode) {
            super.updateBubbleBackground()
        }
    }

    /**
     * Outside thread modes the normal bubble is restored. Inside them, the thread drawable is set
     * on contentView, or nothing happens if contentView is null.
     */
    override fun applyBubbleBackground() {
        if (!msgContext.chatConfig.isThreadMode && !msgContext.chatConfig.isThreadDetailMode) {
            super.applyBubbleBackground()
            return
        }
        val view: View = contentView ?: return
        ViewCompat.setBackground(view, msgContext.context.getDrawable(DrawableIds3.im_chat_bg_conv_thread))
    }

    /**
     * First resets the view: hides the tips and sets the helper state to -1. It then stops at the
     * first missing piece (flag off, no service, no manager, item not a VoiceViewModel, no info),
     * leaving that reset state. Otherwise state 0 hides the text, 1 shows loading and partial
     * text, 2 shows the result, and 3 shows the failure; any other value leaves the views as they
     * are.
     */
    private fun updateTranslateState(activity: Activity, message: Message) {
        // msgStatusTipView is hidden only when tipsView exists.
        if (tipsView != null) {
            tipsView?.visibility = View.GONE
            if (msgStatusTipView != null) {
                msgStatusTipView?.visibility = View.GONE
            }
        }
        voiceHelper.setTranslateState(-1)
        if (!translateEnabled) {
            return
        }
        val service: ChatMsgTranslateService =
            msgContext.getService(ChatMsgTranslateService::class.java) ?: return
        val manager: VoiceTranslateManager =
            service.getVoiceTranslateManager() ?: return
        val item = messageItem
        val viewModel: VoiceViewModel = (if (item is VoiceViewModel) item else null) ?: return
        val info: VoiceTranslateManager.TranslateInfo = viewModel.getTranslateInfo() ?: return
        voiceHelper.setTranslateState(info.state)
        when (info.state) {
            0 -> {
                dividerLine?.visibility = View.GONE
                translateContentView?.visibility = View.GONE
                // In state 0 the tip is shown only for messages that MessageFilter2 does not
                // match.
                setTranslateTipShown(!MessageFilter2.matches(message))
                autoAudio2TextTipHelper.hideAutoAudio2TextTip()
            }
            1 -> {
                // tipsView may still be null here, so it is inflated before being made visible.
                inflateTipsView()
                tipsView?.visibility = View.VISIBLE
                msgStatusTipView?.visibility = View.VISIBLE
                msgStatusTipView?.setText(StringRes6.voice_translate_loading_tip)
                setTranslateTipShown(false)
                if (!TextUtils.isEmpty(info.text)) {
                    dividerLine?.visibility = View.VISIBLE
                    if (translateContentView != null) {
                        translateContentView?.visibility = View.VISIBLE
                        val content = SpannableString(info.text)
                        val contentLength = content.length
                        // Colors the last three characters of the partial text. For example,
                        // "hello" (length 5) gets the span over 2..5, which is "llo". Text of
                        // three or fewer characters is colored entirely.
                        if (contentLength > 3) {
                            content.setSpan(
                                ForegroundColorSpan(getColor(ColorRes4.ui_common_black2_color)),
                                contentLength - 3,
                                contentLength,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                        } else {
                            content.setSpan(
                                ForegroundColorSpan(getColor(ColorRes4.ui_common_black2_color)),
                                0,
                                contentLength,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                        }
                        translateContentView?.setText(content)
                    }
                } else {
                    dividerLine?.visibility = View.GONE
                    translateContentView?.visibility = View.GONE
                }
                // The loading tip has no icon and no click listeners.
                autoAudio2TextTipHelper.updateAutoAudio2TextTip(
                    null,
                    getStringRes(StringRes6.dt_msg_transform_ing),
                    getColor(ColorRes4.ui_common_level2_base_color),
                    null,
                    null
                )
            }
            2 -> {
                dividerLine?.visibility = View.VISIBLE
                if (translateContentView != null) {
                    translateContentView?.visibility = View.VISIBLE
                    translateContentView?.setText(info.text)
                }
                setTranslateTipShown(false)
                // True exactly when getTranslateLanguage returns null or empty. In that case the
                // tip is gray and getTipText receives false; otherwise the tip uses the link color
                // and getTipText receives true.
                val isNetworkAvailable: Boolean = TextUtils.isEmpty(TranslateHelper.getTranslateLanguage())
                // When AppStateChecker is enabled, the fixed audio-to-text string replaces the
                // VoiceToTextTipHelper text.
                val tip: CharSequence =
                    if (AppStateChecker.isEnabled()) getStringRes(StringRes6.dt_im_audio_to_text) else VoiceToTextTipHelper
                        .getInstance().getTipText(!isNetworkAvailable)
                val uiColorId: Int =
                    if (isNetworkAvailable) ColorRes4.ui_common_gray1_color else ColorRes4.ui_common_link_color
                // The first listener logs a click and opens the translate entrance. The second
                // opens a contact page with params built from manager and message.
                autoAudio2TextTipHelper.updateAutoAudio2TextTip(
                    null,
                    tip,
                    getColor(uiColorId),
                    View.OnClickListener {
                        SpmTracker.getInstance().uploadClickPropsWithSpmD("translate_entrance")
                        TranslateHelper.openTranslateEntrance(activity)
                    },
                    View.OnClickListener {
                        ContactInterface.getInterfaceImpl().startPage(
                            activity,
                            ConversationUtils2.buildPageParams(manager, message)
                        )
                    }
                )
            }
            3 -> {
                val uiColorId: Int = ColorRes4.ui_common_level2_base_color
                // The failure tip is a 10dp square warning icon, built from an icon string and a
                // color, followed by the failure text with a leading space.
                val icon = DrawableSource(
                    getStringRes(StringRes6.icon_warn_fill),
                    ResourceUtils.getColor(uiColorId)
                )
                icon.setWidth(ToastUtils.dp2px(activity, 10.0f))
                icon.setHeight(ToastUtils.dp2px(activity, 10.0f))
                autoAudio2TextTipHelper.updateAutoAudio2TextTip(
                    icon,
                    StringUtils.concat(
                        " ",
                        getStringRes(StringRes6.msg_transform_audio_to_text_failed)
                    ),
                    getColor(uiColorId),
                    null,
                    null
                )
                dividerLine?.visibility = View.GONE
                translateContentView?.visibility = View.GONE
                // Unlike states 1 and 2, the failure state shows the translate tip again.
                setTranslateTipShown(true)
            }
        }
    }

    private fun setTranslateTipShown(show: Boolean) {
        voiceHelper.setTipShown(show)
    }

    private fun bindVoicePlayer(message: Message, content: MessageContent.AudioContent) {
        // The play URL may be null and is passed on as is, together with the message id as a
        // string, the volume data, the duration, auth params and tracking params.
        val url: String? = VoiceUrlUtils.getPlayUrl(content, message)
        voicePlayerView?.setVoiceData(
            message.messageId().toString(),
            url,
            content.volumns(),
            content.duration(),
            ImageOptions.defaults(),
            VoiceAuthUtils.buildAuthParams(
                message,
                content.getAuthCode(),
                message.extension()
            ),
            buildTrackParams(message)
        )
    }

    /**
     * The tracking label follows isSelectableMode, not direction: selectable mode gives
     * "UserVoiceToViewHolder", and otherwise "UserVoiceFromViewHolder".
     */
    private fun buildTrackParams(entity: Message): Map<String, String> {
        return VoiceTrackUtils.buildParams(
            if (isSelectableMode()) "UserVoiceToViewHolder" else "UserVoiceFromViewHolder",
            entity
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindContainerTouchListener() {
        // Called only after bindViews has found voicePlayContainer non-null, so the !! holds.
        voicePlayContainer!!.setOnTouchListener(View.OnTouchListener { v, event ->
            handleTouchEvent(event)
            false
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindItemTouchListener() {
        // Fallback used when neither the card parent nor the play container exists; a null
        // contentView simply gets no listener.
        contentView?.setOnTouchListener(View.OnTouchListener{ v, event ->
            handleTouchEvent(event)
            false
        })
    }
}
