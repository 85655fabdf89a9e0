/*
 * Runs one voice-input session as a full-screen, transparent, non-touch-modal dialog. Construction
 * builds the window, starts transcription for feedId and registers a transcribe listener. That
 * listener's events update the transcript text, a loading GIF scaled by volume, and a status line.
 * Callers move the dialog through State with changeState, which swaps icons, texts and overlays;
 * on RECOGNIZING it stops transcription and slides the controls away. The dialog closes when a
 * HideInputLoadingStateEvent arrives on the event bus. dismiss may upload the transcript, then
 * plays an exit animation and only afterwards releases the listener, subscription, GIF and
 * ImmersionBar and calls the base dismiss.
 */
package com.alibaba.odyssey.input

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatDialog
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.bean.RecBehaviorData
import com.alibaba.odyssey.bean.RecBehaviorTypeEnum
import com.alibaba.odyssey.databinding.FeedDialogVoiceInputBinding
import com.alibaba.odyssey.service.OdysseyRecorderBroadcastReceiverUtil
import com.alibaba.odyssey.service.handler.OdysseyActionHandler
import com.alibaba.odyssey.utils.UploadBehaviorUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.roundToInt
import rx.Subscription
import unnamed.ErrorReporter
import unnamed.FeedDrawableRes
import unnamed.FeedStringRes
import unnamed.FeedStyleRes
import unnamed.HapticFeedback
import unnamed.HideInputLoadingStateEvent
import unnamed.OdysseyLogger
import unnamed.RxEventBus
import unnamed.TraceLog

/**
 * feedId is passed both to the transcription start and to the behavior upload in dismiss; the
 * activity backs ImmersionBar setup and teardown and the tip strings.
 */
class VoiceInputDialog(
    private val activity: Activity,
    private val feedId: String
) : AppCompatDialog(activity, FeedStyleRes.FeedVoiceInputDialogAnimation) {



    /**
     * The dialog starts in RELEASE_TO_RECOGNIZING, matching the recognizing wave image set in
     * initWindow; a first changeState call with this same value returns early and changes nothing.
     */
    private var state = State.RELEASE_TO_RECOGNIZING


    /**
     * Kotlin runs property initializers in declaration order before the init block below, so the
     * binding already exists when initWindow calls setContentView and the animation helpers.
     */
    private var viewBinding = FeedDialogVoiceInputBinding.inflate(LayoutInflater.from(activity))


    /**
     * Kept so dismiss can unregister the same listener instance that initWindow registered.
     */
    private var transcribeListener: OdysseyRecorderBroadcastReceiverUtil.OnTranscribeEventListener? = null
    /**
     * Cleared both in the dismiss callback and in onDetachedFromWindow; whichever runs first
     * unsubscribes and nulls it, and the other then finds null and does nothing.
     */
    private var eventSubscription: Subscription? = null
    /**
     * Holds the raw text last passed to updateTranscribeText, starting as null, and never the
     * random tip; dismiss reads it to decide whether to upload.
     */
    private var transcribeText: String? = null

    // 用于控制音量更新频率
    private var lastVolumeUpdateTime = 0L
    /**
     * -1 marks that no volume has been applied yet, which makes the first delta Int.MAX_VALUE.
     * With lastVolumeUpdateTime at 0, the first elapsed time equals the current epoch millis, so
     * neither throttle rule can skip the first sample.
     */
    private var lastVolume = -1

    /**
     * The window is set up, transcription started and the listener registered before the bus
     * subscription is made.
     */
    init {
        log("init feedId: $feedId")
        initWindow()
        subscribeEvents()
    }

    /**
     * Only RECOGNIZING makes overlay clicks act and lets dismiss upload the transcript; the two
     * release states differ only in visuals and in which transitions give haptic feedback.
     */
    enum class State {
        RELEASE_TO_RECOGNIZING,
        RELEASE_TO_CANCEL,
        RECOGNIZING
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun subscribeEvents() {
        // onNext closes the dialog; onError only logs and reports, so the dialog stays open.
        eventSubscription = RxEventBus.getInstance().toObservable(HideInputLoadingStateEvent::class.java).subscribe(
            { event -> onHideLoadingEvent(event) },
            { error -> onHideLoadingError(error) }
        )

        // The overlay click acts only while recognizing; see onOverlayClicked.
        viewBinding.voiceInputOverlay.setOnClickListener { onOverlayClicked(it) }
    }

    private fun initWindow() {
        // If the dialog has no window, all window settings are skipped and the rest of setup still
        // runs. FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows
        // behind it.
        val window = window
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = Color.TRANSPARENT
            it.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }

        // Android's Dialog.cancel ends in dismiss(), which is overridden here, so back-key cancels
        // also go through the exit animation and cleanup.
        setCancelable(true)
        setContentView(viewBinding.root)

        // Bound to this activity and dialog pair; the dismiss callback destroys the same pair.
        ImmersionBar.with(activity, this@VoiceInputDialog)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .fitsSystemWindows(false)
            .keyboardEnable(true)
            .transparentNavigationBar()
            .init()

        // Same image that the RELEASE_TO_RECOGNIZING branch of changeState sets, so the start
        // screen matches the initial state.
        viewBinding.voiceWaveButton.setImageResource(FeedDrawableRes.feed_voice_wave_button_recognizing)
        viewBinding.voiceWaveButton.visibility = View.VISIBLE

        // 启动 GIF 动画
        startGifAnimation()

        // 启动进场动画
        startEntranceAnimation()

        // Haptic feedback marks the start of the session.
        HapticFeedback.perform(viewBinding.root)

        // 启动语音识别
        OdysseyActionHandler.startVoiceTrans(feedId)
        // 初始化提示文本（随机）
        updateTranscribeText(null)

        // The SAM lambda forwards every broadcast to onTranscribeEvent. A registration failure is
        // only logged, and the dialog then runs without transcript, volume or status updates.
        try {
            transcribeListener = OdysseyRecorderBroadcastReceiverUtil.OnTranscribeEventListener { bizId: String, text: String ->
                onTranscribeEvent(bizId, text)
            }
            transcribeListener?.let { OdysseyRecorderBroadcastReceiverUtil.register(it) }
        } catch (e: Exception) {
            log("register listeners exception:", CommonUtils.getStackMsg(e))
        }
    }

    /**
     * Does not dismiss by itself; the dialog closes only when a HideInputLoadingStateEvent later
     * reaches onHideLoadingEvent.
     */
    private fun onOverlayClicked(view: View) {
        if (state == State.RECOGNIZING) {
            log("overlay clicked, hide loading")
            OdysseyActionHandler.hideLoadingState()
        }
    }

    private fun onHideLoadingEvent(event: HideInputLoadingStateEvent) {
        log("receive HideInputLoadingStateEvent")
        // Goes through the overridden dismiss, whatever the current state.
        dismiss()
    }

    /**
     * The error is sent to three sinks: the local log, TraceLog and ErrorReporter.
     */
    private fun onHideLoadingError(e: Throwable) {
        val msg = "HideInputLoadingStateEvent onError, " + CommonUtils.getStackMsg(e)
        log(msg)
        TraceLog.error("VoiceInputDialog", msg)
        ErrorReporter.report("VoiceInputDialog RefreshWorkFeedsSnapHeaderEvent onError, " + CommonUtils.getStackMsg(e), "-1", "")
    }

    /**
     * Events are routed by bizId, and any other bizId is ignored. The payload is always a string,
     * so the volume branch parses it later.
     */
    private fun onTranscribeEvent(bizId: String, text: String) {
        try {
            when (bizId) {
                "BIZ_ODYSSEY_MAINPAGE_RECORDER" -> {
                    log("receive transcribe text:", text)
                    updateTranscribeText(text)
                }

                "BIZ_ODYSSEY_VOICE_VOLUME_INT" -> {
                    log("receive interact volume:", text)
                    updateLoadingViewSizeByVolume(text)
                }

                "BIZ_ODYSSEY_INTERACT_STATUS_DESCRIPTION" -> {
                    log("receive interact status:", text)
                    updateProcessingText(text)
                }
            }
        } catch (e: Exception) {
            val message = CommonUtils.getStackMsg(e)
            log("eventListener exception:", message)
        }
    }

    /**
     * 启动进场动画
     * 按钮和文字从下方缓慢进场
     */
    private fun startEntranceAnimation() {
        try {
            val displayMetrics = context.resources.displayMetrics
            // 60dp in pixels, e.g. 180px at density 3. Both views start that far down and fully
            // transparent, then rise and fade in together over 300ms.
            val slideDistance = 60 * displayMetrics.density  // 滑动距离

            // 初始位置：向下偏移
            viewBinding.voiceActionText.translationY = slideDistance
            viewBinding.voiceActionText.alpha = 0f

            viewBinding.voiceWaveButton.translationY = slideDistance
            viewBinding.voiceWaveButton.alpha = 0f

            // 动画：缓慢进场，使用 DecelerateInterpolator 实现自然减速效果
            viewBinding.voiceActionText.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()

            viewBinding.voiceWaveButton.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()

        } catch (e: Exception) {
            log("startEntranceAnimation exception:", CommonUtils.getStackMsg(e))
        }
    }

    /**
     * 启动退场动画
     *
     * 按钮文字常态时：文字和按钮的退场
     */
    private fun startExitAnimation(onAnimationEnd: () -> Unit) {
        try {
            val displayMetrics = context.resources.displayMetrics
            val slideDistance = 60 * displayMetrics.density

            // If either view is not visible, for example after RECOGNIZING has set both GONE, the
            // callback runs at once so the dismiss cleanup still happens.
            if (viewBinding.voiceActionText.visibility != View.VISIBLE ||
                viewBinding.voiceWaveButton.visibility != View.VISIBLE) {
                onAnimationEnd.invoke()
                return
            }

            // 计数器：跟踪两个动画是否都完成
            var animationCount = 0
            val totalAnimations = 2
            val animationEndListener = {
                animationCount++
                if (animationCount == totalAnimations) {
                    onAnimationEnd.invoke()
                }
            }

            // 文字从原位置向下滑出，淡出
            viewBinding.voiceActionText.animate()
                .translationY(slideDistance)
                .alpha(0f)
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    animationEndListener()
                }
                .start()

            // 按钮从原位置向下滑出，淡出
            viewBinding.voiceWaveButton.animate()
                .translationY(slideDistance)
                .alpha(0f)
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    animationEndListener()
                }
                .start()

        } catch (e: Exception) {
            log("startExitAnimation exception:", CommonUtils.getStackMsg(e))
            // The exception path still invokes the callback, so cleanup and the base dismiss are
            // not skipped.
            onAnimationEnd.invoke()
        }
    }

    /**
     * 启动进入识别状态时的退场动画
     * 文字和按钮从当前位置滑出并淡出，直到消失
     */
    private fun startExitAnimationForRecognizing() {
        try {
            val displayMetrics = context.resources.displayMetrics
            val slideDistance = 60 * displayMetrics.density  // 滑动距离

            // 如果文字和按钮不可见，直接隐藏
            if (viewBinding.voiceActionText.visibility != View.VISIBLE ||
                viewBinding.voiceWaveButton.visibility != View.VISIBLE) {
                // With nothing to animate, both controls are simply set GONE, the same end state
                // the animated path reaches.
                viewBinding.voiceWaveButton.visibility = View.GONE
                viewBinding.voiceActionText.visibility = View.GONE
                return
            }

            // 计数器：跟踪两个动画是否都完成
            var animationCount = 0
            // Same counting scheme as startExitAnimation, but the final step hides both views
            // instead of running a callback.
            val totalAnimations = 2
            val animationEndListener = {
                animationCount++
                if (animationCount == totalAnimations) {
                    // 两个动画都完成后，隐藏控件
                    viewBinding.voiceWaveButton.visibility = View.GONE
                    viewBinding.voiceActionText.visibility = View.GONE
                }
            }

            // 文字从当前位置滑出到下方，淡出
            viewBinding.voiceActionText.animate()
                .translationY(slideDistance)  // 向下滑出
                .alpha(0f)
                .setDuration(200)  // 200ms 动画
                .setInterpolator(AccelerateInterpolator())  // 先慢后快
                .withEndAction {
                    animationEndListener()
                }
                .start()

            // 按钮从当前位置滑出到下方，淡出
            viewBinding.voiceWaveButton.animate()
                .translationY(slideDistance)  // 向下滑出
                .alpha(0f)
                .setDuration(200)  // 200ms 动画
                .setInterpolator(AccelerateInterpolator())  // 先慢后快
                .withEndAction {
                    animationEndListener()
                }
                .start()

        } catch (e: Exception) {
            log("startExitAnimationForRecognizing exception:", CommonUtils.getStackMsg(e))
            // 异常情况下直接隐藏控件
            viewBinding.voiceWaveButton.visibility = View.GONE
            viewBinding.voiceActionText.visibility = View.GONE
        }
    }

    /**
     * 启动 GIF 动画
     */
    private fun startGifAnimation() {
        try {
            // The GIF request is tied to the view, and stopGifAnimation clears the same target.
            Glide.with(viewBinding.voiceLoadingGif)
                .asGif()
                .load(FeedDrawableRes.feed_voice_input_loading)
                .into(viewBinding.voiceLoadingGif)

            // 显示 GIF
            viewBinding.voiceLoadingGif.visibility = View.VISIBLE

        } catch (e: Exception) {
            log("startGifAnimation exception:", CommonUtils.getStackMsg(e))
        }
    }

    /**
     * 停止 GIF 动画
     */
    private fun stopGifAnimation() {
        try {
            // Clearing the target stops the GIF, and the view is then hidden.
            Glide.with(viewBinding.voiceLoadingGif).clear(viewBinding.voiceLoadingGif)
            viewBinding.voiceLoadingGif.visibility = View.GONE
        } catch (e: Exception) {
            log("stopGifAnimation exception:", CommonUtils.getStackMsg(e))
        }
    }

    /**
     * 根据音量更新 GIF 大小
     * 使用 animate() 实现平滑的尺寸变化动画
     */
    private fun updateLoadingViewSizeByVolume(volumeStr: String) {
        try {
            log("updateLoadingViewSizeByVolume, volumeStr=$volumeStr")
            // An empty string is ignored. A non-integer makes toInt throw, which the catch below
            // logs.
            if (!volumeStr.isEmpty()) {
                val volume = volumeStr.toInt()
                val currentTime = System.currentTimeMillis()

                // 计算音量变化幅度
                val volumeDelta = if (lastVolume >= 0) {
                    kotlin.math.abs(volume - lastVolume)
                } else {
                    Int.MAX_VALUE  // 首次更新，强制执行
                }
                val timeSinceLastUpdate = currentTime - lastVolumeUpdateTime

                // 音量<=42时每300ms最多更新一次
                if (volume <= 42) {
                    if (timeSinceLastUpdate < 300) {
                        return
                    }
                } else {
                    // 音量变化小于5且距离上次更新小于100ms，跳过更新
                    if (timeSinceLastUpdate < 100 && volumeDelta < 5) {
                        return
                    }
                }

                // 更新记录
                lastVolumeUpdateTime = currentTime
                lastVolume = volume

                // 计算目标缩放比例
                // 0-34: 1.5, 35-41: 1.6875, 42-49: 1.875, 50-57: 2.0625, 58及以上: 2.25
                val targetScale = when {
                    volume < 35 -> 1.5f
                    volume < 42 -> 1.6875f
                    volume < 50 -> 1.875f
                    volume < 58 -> 2.0625f
                    else -> 2.25f
                }

                // 使用 animate() 实现平滑的尺寸变化
                updateVoiceLoadingGifScale(targetScale)

                log("updateLoadingViewSizeByVolume, vol=$volume, targetScale=$targetScale")
            }
        } catch (e: Exception) {
            log("updateLoadingViewSizeByVolume exception:", CommonUtils.getStackMsg(e))
        }
    }

    /**
     * 更新 GIF 缩放比例，支持平滑动画
     * @param targetScale 目标缩放比例
     */
    private fun updateVoiceLoadingGifScale(targetScale: Float) {
        try {
            // A new animate() call replaces any running scale animation on this view and starts
            // from its current scale, so rapid updates glide rather than jump.
            viewBinding.voiceLoadingGif.animate()
                .scaleX(targetScale)
                .scaleY(targetScale)
                .setDuration(200)  // 200ms 平滑过渡
                .setInterpolator(DecelerateInterpolator())
                .start()

            log("updateVoiceLoadingGifScale, targetScale=$targetScale")
        } catch (e: Exception) {
            log("updateVoiceLoadingGifScale exception:", CommonUtils.getStackMsg(e))
        }
    }

    /**
     * 更新转录文本
     */
    private fun updateTranscribeText(text: String?) {
        try {
            // The raw value is stored even when null or empty, so dismiss never uploads a random
            // tip as if it were a transcript.
            transcribeText = text
            val displayText = if (text.isNullOrEmpty()) {
                // 使用随机提示文本
                randomTipText()
            } else {
                text
            }
            
            // 设置文本内容
            val textView = viewBinding.transcribeText
            textView.text = displayText
            
            // 设置文本可以换行，允许多行显示
            textView.isSingleLine = false
            textView.maxLines = Int.MAX_VALUE
            // 清除 ellipsize 设置，允许文本完整显示（受 maxWidth 限制后换行）
            textView.ellipsize = null
            
            // 动态计算最大宽度，基于屏幕宽度动态调整
            // 最大宽度 = 屏幕宽度 - 32dp - 40dp
            val displayMetrics = context.resources.displayMetrics
            // Example: on a 1080px-wide screen at density 3, 32dp is 96px and 40dp is 120px,
            // giving 864px. The >0 guard keeps very narrow screens from getting a zero or negative
            // maxWidth.
            val maxTextWidth = displayMetrics.widthPixels - dpToPx(displayMetrics, 32) - dpToPx(displayMetrics, 40)
            
            if (maxTextWidth > 0) {
                textView.maxWidth = maxTextWidth
            }
            
            // 如果识别状态文本正在显示，则隐藏转文字容器
            if (viewBinding.voiceProcessingText.visibility == View.VISIBLE) {
                viewBinding.transcribeContainer.visibility = View.GONE
            } else {
                viewBinding.transcribeContainer.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            log("updateTranscribeText exception:", CommonUtils.getStackMsg(e))
        }
    }

    /**
     * dp 转 px 工具方法（基于指定的 DisplayMetrics）
     */
    private fun dpToPx(displayMetrics: DisplayMetrics, dp: Int): Int {
        // Rounds to the nearest pixel, e.g. 32dp at density 2.625 gives 84.
        return (dp * displayMetrics.density).roundToInt()
    }

    /**
     * 随机获取提示文本
     */
    private fun randomTipText(): String {
        // The strings are reloaded and a tip drawn on every call, so each empty transcript update
        // may show a different tip.
        val tips = arrayOf(
            activity.getString(FeedStringRes.dt_odyssey_voice_tips_send_message),
            activity.getString(FeedStringRes.dt_odyssey_voice_tips_ding),
            activity.getString(FeedStringRes.dt_odyssey_voice_tips_create_todo),
            activity.getString(FeedStringRes.dt_odyssey_voice_tips_create_event),
            activity.getString(FeedStringRes.dt_odyssey_voice_tips_record_audio),
            activity.getString(FeedStringRes.dt_odyssey_voice_tips_start_meeting)
        )
        return tips.random()
    }

    /**
     * 更新语音识别状态文本
     */
    private fun updateProcessingText(text: String?) {
        try {
            // 只有当状态文本控件可见时才更新（即处于识别状态）
            if (viewBinding.voiceProcessingText.visibility == View.VISIBLE) {
                val displayText = text.orEmpty().ifEmpty {
                    context.getString(FeedStringRes.dt_odyssey_intent_recognizing)
                }

                viewBinding.voiceProcessingText.text = displayText

                log("updateProcessingText, updated to:", displayText)
            }
        } catch (e: Exception) {
            log("updateProcessingText exception:", CommonUtils.getStackMsg(e))
        }
    }


    override fun dismiss() {
        log("dismiss")
        
        // Haptic feedback is given only if the session ends while still in the default release
        // state.
        if (state == State.RELEASE_TO_RECOGNIZING) {
            HapticFeedback.perform(viewBinding.root)
        }

        // 只有在识别状态下才上传行为数据
        if (state == State.RECOGNIZING && !transcribeText.isNullOrEmpty()) {
            val behaviorData = RecBehaviorData()
            behaviorData.timestamp = System.currentTimeMillis()
            behaviorData.detail = transcribeText
            UploadBehaviorUtils.uploadBehavior(
                feedId,
                null,
                "main_feed",
                null,
                RecBehaviorTypeEnum.INSTRUCTION,
                behaviorData
            )
        }
        
        // 使用动画退场，动画结束后完成实际的资源清理
        startExitAnimation {
            try {
                transcribeListener?.let {
                    OdysseyRecorderBroadcastReceiverUtil.unregister(it)
                }
                // Nulled so a later pass skips the unregister.
                transcribeListener = null
            } catch (e: Exception) {
                log("unregister listeners exception:", CommonUtils.getStackMsg(e))
            }
            eventSubscription?.unsubscribe()
            eventSubscription = null
            stopGifAnimation()
            // Tears down the same activity and dialog pair set up in initWindow.
            ImmersionBar.destroy(activity, this@VoiceInputDialog)
            super.dismiss()
        }

    }

    /**
     * Only the bus subscription is released here. The transcribe listener, the GIF and
     * ImmersionBar are released only in the dismiss callback.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 窗口移除时（如Activity销毁）取消事件监听
        eventSubscription?.unsubscribe()
        eventSubscription = null
    }



    /**
     * A positive translationY moves both views down, 12dp (36px at density 3) when moveUp is true,
     * and 0 puts them back. Both use the same 100ms linear motion so they move together.
     */
    private fun animateVoiceWaveButtonPosition(moveUp: Boolean) {
        try {
            val displayMetrics = context.resources.displayMetrics
            // 偏移 12dp，复位时为 0
            val targetY = if (moveUp) {
                12 * displayMetrics.density
            } else {
                0f
            }

            viewBinding.voiceWaveButton.animate()
                .translationY(targetY)
                .setDuration(100)
                .setInterpolator(LinearInterpolator())
                .start()

            viewBinding.voiceActionText.animate()
                .translationY(targetY)
                .setDuration(100)
                .setInterpolator(LinearInterpolator())
                .start()

        } catch (e: Exception) {
            log("animateVoiceWaveButtonPosition exception:", CommonUtils.getStackMsg(e))
        }
    }

    /**
     * Haptic feedback fires when switching between the two release states and on entering
     * RECOGNIZING, but not when going from RECOGNIZING back to a release state. state is assigned
     * before the UI changes.
     */
    fun changeState(newState: State) {
        log("changeState, state:", state.toString(), ", newState:", newState.toString())
        if (newState == state) {
            return
        }

        when (newState) {
            State.RELEASE_TO_RECOGNIZING -> {
                if (state == State.RELEASE_TO_CANCEL) {
                    HapticFeedback.perform(viewBinding.root)
                }

            }
            State.RELEASE_TO_CANCEL -> {
                if (state == State.RELEASE_TO_RECOGNIZING) {
                    HapticFeedback.perform(viewBinding.root)
                }

            }
            State.RECOGNIZING -> {
                HapticFeedback.perform(viewBinding.root)
            }
        }

        state = newState

        // Both release branches set every shared view explicitly, so entering from either other
        // state gives the same screen.
        when (newState) {
            State.RELEASE_TO_RECOGNIZING -> {
                viewBinding.voiceWaveButton.visibility = View.VISIBLE
                viewBinding.voiceActionText.visibility = View.VISIBLE
                viewBinding.voiceProcessingText.visibility = View.GONE

                viewBinding.voiceWaveButton.setImageResource(FeedDrawableRes.feed_voice_wave_button_recognizing)

                viewBinding.voiceActionText.text = context.getString(FeedStringRes.dt_odyssey_release_to_send_or_slide_to_cancel)

                viewBinding.voiceCancelOverlay.visibility = View.GONE
                // 显示转文字提示
                viewBinding.transcribeContainer.visibility = View.VISIBLE

                // 更新转文字容器背景
                updateTranscribeContainerBackground(isCancel = false)
                animateVoiceWaveButtonPosition(moveUp = false)
            }

            State.RELEASE_TO_CANCEL -> {
                viewBinding.voiceWaveButton.visibility = View.VISIBLE
                viewBinding.voiceActionText.visibility = View.VISIBLE
                viewBinding.voiceProcessingText.visibility = View.GONE

                viewBinding.voiceWaveButton.setImageResource(FeedDrawableRes.feed_voice_wave_button_cancel)

                viewBinding.voiceActionText.text = context.getString(FeedStringRes.dt_odyssey_release_to_cancel_or_slide_to_continue)

                viewBinding.voiceCancelOverlay.visibility = View.VISIBLE
                // 显示转文字提示
                viewBinding.transcribeContainer.visibility = View.VISIBLE

                // 更新转文字容器背景
                updateTranscribeContainerBackground(isCancel = true)
                animateVoiceWaveButtonPosition(moveUp = true)
            }

            State.RECOGNIZING -> {
                // Shown first, which lets updateProcessingText accept status events and makes
                // updateTranscribeText keep the transcript container hidden.
                viewBinding.voiceProcessingText.visibility = View.VISIBLE

                // 使用缓慢的消失动画
                startExitAnimationForRecognizing()
                
                // GIF动画恢复到常态大小（1.0）
                updateVoiceLoadingGifScale(1.0f)

                // Ends the transcription that initWindow started with startVoiceTrans.
                OdysseyActionHandler.stopVoiceTrans()
                viewBinding.voiceCancelOverlay.visibility = View.GONE
                // 隐藏转文字提示
                viewBinding.transcribeContainer.visibility = View.GONE
            }
        }
    }

    /**
     * 更新转文字容器背景
     * 根据是否处于取消模式切换背景样式
     */
    private fun updateTranscribeContainerBackground(isCancel: Boolean) {
        try {
            // Cancel mode uses its own background, and every other state uses the normal one.
            val bgResId = if (isCancel) {
                FeedDrawableRes.feed_transcribe_bg_cancel
            } else {
                FeedDrawableRes.feed_transcribe_bg
            }
            viewBinding.transcribeContainer.setBackgroundResource(bgResId)

        } catch (e: Exception) {
            log("updateTranscribeContainerBackground exception:", CommonUtils.getStackMsg(e))
        }
    }

    /**
     * Every message is sent under the "VoiceInputDialog" tag, with the varargs passed through
     * unchanged.
     */
    private fun log(vararg msgList: String) {
        OdysseyLogger.log("VoiceInputDialog", *msgList)
    }


}
