/*
 * Base view holder for encrypted voice messages: it finds the player, divider, translation text
 * and container views, binds each message's encrypted audio to the player, and mirrors the
 * message's voice-to-text state into the translation text and a tip view. bindViews runs first and
 * wires the player's downloader, which sends downloads through the message downloader wrapped in a
 * DownloadCallbackWrapper, plus touch listeners that feed handleTouch. bindViewModel then runs per
 * message: it gives the message to voicePlayHelper, rebinds the audio, refreshes the translation
 * views, resets press state and installs a click interceptor. Subclasses hook press feedback
 * through onPressDown and onPressUp.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.voice.BaseVoicePlayerView
import com.alibaba.android.dingtalkbase.widgets.voice.EncryptVoicePlayerView
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgTranslateService
import com.alibaba.android.dingtalkim.models.VoiceTranslateManager
import com.alibaba.android.dingtalkim.voice.VoiceToTextTipHelper
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import unnamed.AbSwitches
import unnamed.AppStateChecker
import unnamed.AutoAudio2TextTip
import unnamed.AutoAudio2TextTipView
import unnamed.ColorRes
import unnamed.DrawableSource
import unnamed.EncryptedAudioViewModel
import unnamed.IdRes
import unnamed.ImageOptions
import unnamed.MessageManager
import unnamed.MessageTypeUtils
import unnamed.ResourceUtils
import unnamed.StringRes
import unnamed.ToastUtils
import unnamed.TranslateHelper
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam
import unnamed.VoiceClickInterceptManager
import unnamed.VoiceMsgUtils
import unnamed.VoiceTrackUtils
import unnamed.VoicePlayHelper

/**
 * 加密语音消息 ViewHolder 基类
 */
abstract class EncryptVoiceRVViewHolder : AbsUserMsgRVViewHolder {

    //声音播放View
    var voicePlayView: EncryptVoicePlayerView? = null
    //分割线
    var divideLine: View? = null
    //翻译文字View
    var translateTextView: TextView? = null
    //音频播放内容容器
    var voicePlayViewContainer: LinearLayout? = null

    /**
     * Set only by bindVoiceContent, when the message carries encrypted audio with a SpaceDo;
     * otherwise both keep the values from an earlier binding.
     */
    var audioPath: String? = null
    var spaceDo: SpaceDo? = null
    /**
     * Upper bound on waveform volume samples passed to the player; longer lists are cut to their
     * first 50 entries in bindVoiceContent.
     */
    val maxVolumnCount = 50

    /**
     * Read once when the holder is built, so a switch change only affects holders created
     * afterwards; it chooses between the auto audio-to-text tip and the older tipsView and
     * msgStatusTipView text in updateTranslateView.
     */
    val useAutoAudio2TextTip = AbSwitches.isAudio2TextTipEnabled()
    val audio2TextTipView: AutoAudio2TextTipView = AutoAudio2TextTipView()

    /**
     * 播放管理
     */
    val voicePlayHelper = VoicePlayHelper()

    constructor(initParam: ViewHolderInitParam, viewContent: View): super(initParam, viewContent)

    /**
     * Returns before touching any child view when contentView is null; voicePlayView must be
     * present, since the non-null assertion throws otherwise and voicePlayHelper.setup needs it
     * with the activity, views and selectable mode.
     */
    override fun bindViews(view: View) {
        super.bindViews(view)
        val contentView = contentView ?: return

        voicePlayView = contentView.findViewById(IdRes.voice_play_view)
        voicePlayHelper.setup(msgContext, activity, view, contentView, voicePlayView!!, isSelectableMode)

        divideLine = contentView.findViewById(IdRes.chatting_divide_line_v)
        translateTextView = contentView.findViewById(IdRes.chatting_content_translate_tv)
        voicePlayViewContainer = contentView.findViewById(IdRes.voice_play_view_container)

        // The player asks this downloader for its file; the download uses the message bound at the
        // time of the call, and the wrapper toasts failures before forwarding them. Cancelling
        // goes straight to SpaceInterface with the same SpaceDo.
        voicePlayView?.setVoiceFileDownloader(object : EncryptVoicePlayerView.VoiceFileDownloader {
            override fun downLoadFile(sd: SpaceDo?, listener: ApiEventListener<String>?) {
                val wrapper = DownloadCallbackWrapper(listener)
                MessageManager.getDownloader().downloadVoice(message, true, sd, wrapper)
            }

            override fun cancel(sd: SpaceDo?) {
                SpaceInterface.getInstance().cancelDownload(sd)
            }
        })

        // Each touch listener returns false, so the event is observed but not consumed and the
        // views' own click handling still runs.
        voicePlayView?.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                handleTouch(event)
                return false
            }
        })

        // Press tracking attaches to the container when the layout has one, otherwise to the whole
        // content view, in addition to the player itself.
        if (voicePlayViewContainer == null) {
            contentView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    handleTouch(event)
                    return false
                }
            })
        } else {
            voicePlayViewContainer?.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    handleTouch(event)
                    return false
                }
            })
        }
    }

    /**
     * The helper receives the message before updateTranslateView sets its state and loading flag
     * further down.
     */
    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)

        val msg = viewModel.message
        voicePlayHelper.bindMessage(msg)

        // update voice view
        bindVoiceContent(msg)
        // update translate or audio2text view
        updateTranslateView(activity, msg)

        // 状态复位
        onPressUp()

        // Reinstalled on every bind so the interceptor captures this bind's msg; the player's
        // callback is wrapped in ClickInterceptCallback and handed to VoiceClickInterceptManager
        // together with the activity.
        voicePlayView?.setOnClickInterceptor(object : BaseVoicePlayerView.OnClickInterceptor {
            override fun interceptClickEvent(callback: Callback<Boolean>?) {
                VoiceClickInterceptManager.getInstance().intercept(activity, msg, ClickInterceptCallback(callback))
            }
        })
    }

    /**
     * 根据翻译结果更新界面
     *
     * @param activity 上下文
     * @param message  当前语音消息 messageData
     */
    fun updateTranslateView(activity: Activity, message: Message) {
        // 默认不显示文本消息失败
        if (tipsView != null) {
            tipsView?.visibility = View.GONE
            msgStatusTipView?.visibility = View.GONE
        }
        // 默认本地未翻译
        voicePlayHelper.setState(-1)
        audio2TextTipView.hideAutoAudio2TextTip()

        // Returns here when the message context has no voice translate manager, when messageItem
        // is not an EncryptedAudioViewModel, or when it has no result, leaving the reset above in
        // place (helper state -1, tips hidden). The manager is required even though only status 2
        // uses it.
        val manager = getTranslateManager() ?: return
        val translateResult = (messageItem as? EncryptedAudioViewModel)?.getTranslateResult() ?: return
        // 根据状态更新视图
        voicePlayHelper.setState(translateResult.status)
        // Status 0 and 3 hide the translation and pass true to setVoicePlayLoading, 1 and 2 pass
        // false, and any other value keeps only the reset. Example: status 1 with empty text hides
        // the divider and text but still shows the converting tip.
        when (translateResult.status) {
            0 -> {
                // 隐藏翻译结果
                divideLine?.visibility = View.GONE
                translateTextView?.visibility = View.GONE
                setVoicePlayLoading(true)
                //hide autoAudioTip
                if (useAutoAudio2TextTip) {
                    audio2TextTipView.hideAutoAudio2TextTip()
                }
            }
            1 -> {
                // 转换中
                if (!TextUtils.isEmpty(translateResult.text)) {
                    divideLine?.visibility = View.VISIBLE
                    translateTextView?.apply {
                        visibility = View.VISIBLE
                        text = translateResult.text
                    }
                } else {
                    divideLine?.visibility = View.GONE
                    translateTextView?.visibility = View.GONE
                }
                // 更新Loading状态
                setVoicePlayLoading(false)
                // With the auto tip, progress is shown as grey converting text; otherwise the
                // older tips view is inflated and shows the loading string.
                if (useAutoAudio2TextTip) {
                    audio2TextTipView.updateAutoAudio2TextTip(
                        null,
                        getStringRes(StringRes.dt_msg_transform_ing),
                        getColor(ColorRes.ui_common_level2_base_color),
                        null, null
                    )
                } else {
                    inflateTipsView()
                    // Guarded because tipsView is nullable even after inflateTipsView; the status
                    // 3 branch relies on safe calls instead.
                    if (tipsView != null) {
                        tipsView?.visibility = View.VISIBLE
                        msgStatusTipView?.visibility = View.VISIBLE
                        msgStatusTipView?.setText(StringRes.voice_translate_loading_tip)
                    }
                }
            }

            2 -> {
                // 展示翻译文字
                divideLine?.visibility = View.VISIBLE
                translateTextView?.apply {
                    visibility = View.VISIBLE
                    text = translateResult.text
                }
                // 更新Loading状态
                setVoicePlayLoading(false)

                if (useAutoAudio2TextTip) {
                    // disabled is true when no translate language is set; it greys the tip and is
                    // passed inverted to the tip-text helper. When AppStateChecker.check() passes,
                    // the fixed audio-to-text string replaces the helper's text.
                    val disabled = TextUtils.isEmpty(TranslateHelper.getTranslateLanguage())
                    // The tip gets the translate entrance listener in the first listener slot and
                    // the retry listener in the second; the retry one also needs the manager and
                    // this message.
                    audio2TextTipView.updateAutoAudio2TextTip(
                        null,
                        if (AppStateChecker.check()) getStringRes(StringRes.dt_im_audio_to_text) else VoiceToTextTipHelper.getInstance().getTipText(!disabled),
                        getColor(if (disabled) ColorRes.ui_common_gray1_color else ColorRes.ui_common_link_color),
                        TranslateEntranceClickListener(activity),
                        AudioToTextRetryClickListener(activity, manager, message)
                    )
                } else {
                    // Without the auto tip, the tip view's text is not updated here; only its
                    // navigate and rate listeners are replaced.
                    audio2TextTipView.setAutoAudio2TextTipListener(NavigateClickListener(activity))
                    audio2TextTipView.setAutoAudio2TextRateListener(AudioToTextRateListener(activity, manager, message))
                }
            }

            3 -> {
                // 语音转文字失败, 显示状态
                divideLine?.visibility = View.GONE
                translateTextView?.visibility = View.GONE
                // 更新Loading状态
                setVoicePlayLoading(true)

                if (useAutoAudio2TextTip) {
                    val color = ColorRes.ui_common_level2_base_color
                    // Warning icon built from a string resource, tinted with the same level-2
                    // colour as the text and sized to 10 dp square.
                    val source = DrawableSource(getStringRes(StringRes.icon_warn_fill),ResourceUtils.getColor(color)).apply {
                        width = ToastUtils.dpToPx(activity, 10f)
                        height = ToastUtils.dpToPx(activity, 10f)
                    }
                    // The text is built by StringUtils.concat from a space and the failure string,
                    // shown next to the icon.
                    audio2TextTipView.updateAutoAudio2TextTip(
                        source,
                        StringUtils.concat(" ", getStringRes(StringRes.msg_transform_audio_to_text_failed)),
                        getColor(color),
                        null, null
                    )
                } else {
                    inflateTipsView()
                    tipsView?.visibility = View.VISIBLE
                    msgStatusTipView?.visibility = View.VISIBLE
                    msgStatusTipView?.setText(StringRes.voice_translate_loading_error)
                }
            }
        }
    }

    /**
     * Empty hooks called from handleTouch and, for onPressUp, at the end of each bind; subclasses
     * may override them.
     */
    open fun onPressDown() {}

    open fun onPressUp() {}

    /**
     * 绑定语音消息体
     *
     * @param message 消息实体
     */
    fun bindVoiceContent(message: Message) {
        // Content that is not encrypted audio, or a message without an encrypted audio SpaceDo,
        // leaves the player untouched.
        val content = message.messageContent()
        if (content is MessageContent.EncryptAudioContent) {
            spaceDo = MessageTypeUtils.getEncryptAudioDo(message)
            if (spaceDo != null) {
                spaceDo?.let {
                    audioPath = VoiceMsgUtils.getAudioPath(message, it)
                    // Example: 80 volume samples become a new list of the first 50; 50 or fewer,
                    // or a null list, are passed on as they are.
                    val volumnList = if (content.volumns() != null && content.volumns().size > maxVolumnCount)
                        ArrayList(content.volumns().subList(0, maxVolumnCount)) else content.volumns()
                    // The player is keyed by the message id as a string and also gets the
                    // duration, default image options for both image slots and the tracking
                    // params.
                    voicePlayView?.bindVoice(
                        message.messageId().toString(),
                        audioPath,
                        it,
                        volumnList,
                        content.duration(),
                        ImageOptions.defaults(),
                        ImageOptions.defaults(),
                        getEncryptedAudioParams()
                    )
                }
            }
        }
    }

    /**
     * 加密音频的埋点参数
     */
    fun getEncryptedAudioParams(): Map<String, String> {
        // Selectable mode picks the To tag, otherwise the From tag; the params are built for the
        // currently bound message.
        val tag = if (isSelectableMode) "UserEncryptedAudioToViewHolder" else "UserEncryptedAudioFromViewHolder"
        return VoiceTrackUtils.buildParams(tag, message)
    }

    /**
     * Exposes the tip view through its AutoAudio2TextTip type.
     */
    fun getAutoAudio2TextTip(): AutoAudio2TextTip = audio2TextTipView

    /**
     * Null when the message context has no ChatMsgTranslateService or it has no voice translate
     * manager; updateTranslateView then stops after its reset.
     */
    fun getTranslateManager(): VoiceTranslateManager? {
        return msgContext.getService(ChatMsgTranslateService::class.java)?.voiceTranslateManager
    }

    fun setVoicePlayLoading(isVoicePlayLoading: Boolean) {
        voicePlayHelper.setLoading(isVoicePlayLoading)
    }

    fun handleTouch(event: MotionEvent) {
        // Only DOWN, UP and CANCEL are handled; CANCEL counts as a release so a pressed state also
        // ends when the gesture is aborted, and moves are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onPressDown()
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                onPressUp()
            }
        }
    }
}
