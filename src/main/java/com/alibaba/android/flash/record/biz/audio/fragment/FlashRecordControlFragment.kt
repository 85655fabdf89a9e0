/*
 * Drives the recording control strip: it shows elapsed time, a live volume wave, a start/pause
 * toggle, a complete button and, on some layouts, a language picker, all bound to the session
 * taken from CallStateManager in onCreate. The layout choice and which views are bound depend on
 * the bilingual and V3 flags read in onCreate, so onCreate must run before getLayoutId and
 * bindViews. A main-looper Handler runs two self-reposting loops, a one-second timer and a 150 ms
 * wave sampler. Session state callbacks start or stop those loops through applyState.
 * onDestroyView clears the loops and every listener that bindViews registered.
 */
package com.alibaba.android.flash.record.biz.audio.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.dingtalkbase.mvp.core.BaseFragment
import com.alibaba.android.dingtalkui.widget.loading.DtLoadingViewIft
import com.alibaba.android.flash.record.FlashRecordState
import com.alibaba.android.flash.record.IFlashRecordDataListener
import com.alibaba.android.flash.record.IFlashRecordStateListener
import com.alibaba.android.flash.record.behavior.FlashCommerceListener
import com.alibaba.android.flash.record.behavior.FlashLanguageSettingBehavior
import com.alibaba.android.flash.record.biz.audio.widget.LineType
import com.alibaba.android.flash.record.biz.audio.widget.VoiceWaveView
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel
import com.alibaba.android.teleconf.sdk.idl.MinutesLanguageModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import unnamed.CallStateManager
import unnamed.CommerceBehavior
import unnamed.ColorRes5
import unnamed.DrawableIds
import unnamed.FlashLogger
import unnamed.FlashRecordSession
import unnamed.StringRes4
import unnamed.ToastUtils
import unnamed.ActivityUtils
import unnamed.ResourceUtils
import unnamed.LayoutIds
import unnamed.TrackUtils
import unnamed.ViewIds4
import unnamed.WaveFrame

/**
 * @Description : 录音的控制区包括打开语言选择面板，开始、暂停、结束录音，显示录音音量等
 */
class FlashRecordControlFragment : BaseFragment(), IFlashRecordStateListener,
    IFlashRecordDataListener, FlashCommerceListener {
    /**
     * Current recording session; it stays null when CallStateManager has no session, and every use
     * below is null-safe.
     */
    private var recordController: FlashRecordSession? = null
    private var waveView: VoiceWaveView? = null
    private var timerView: TextView? = null
    private var tipView: TextView? = null
    private var languageView: TextView? = null
    private var arrowView: TextView? = null
    private var recordButton: TextView? = null
    private var completeView: TextView? = null
    private var loadingView: DtLoadingViewIft? = null
    /**
     * Elapsed recording time in milliseconds; zero means not yet known, and updateTimerDisplay
     * then reads it from the session.
     */
    private var elapsedTime: Long = 0

    // ====================== 录音状态 ========================
    private var enableBilingual = false
    /**
     * Only a session with V3 layout enabled adds the commerce listener and lays out the commerce
     * area.
     */
    private var enableV3Layout = false
    @SuppressLint("SimpleDateFormat")
    private val timeFormat = SimpleDateFormat("HH:mm:ss")

    /**
     * Both loops run on the main thread, so they can touch views directly; returning true marks
     * the message as handled, and any other what code returns false.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg: Message ->
        when (msg.what) {
            WHAT_TIMER -> {
                onTimerTick()
                return@Handler true
            }
            WHAT_PUSH_WAVE -> {
                pushWaveFrame()
                return@Handler true
            }
        }
        false
    }
    /**
     * Smoothed wave height carried between samples, so each frame moves partway from the previous
     * one.
     */
    private var waveLevel = 0
    /**
     * Advances the local clock by a fixed second rather than reading the session, relying on
     * onRecordTimeChange to correct drift; removing before reposting keeps exactly one timer
     * message pending.
     */
    private fun onTimerTick() {
        elapsedTime += 1000
        updateTimerDisplay()
        handler.removeMessages(WHAT_TIMER)
        handler.sendEmptyMessageDelayed(WHAT_TIMER, 1000)
    }

    /**
     * Samples the volume and pushes one frame every 150 ms, matching the duration set on the wave
     * view in initView.
     */
    private fun pushWaveFrame() {
        val level = computeWaveLevel()
        waveView?.pushFrame(WaveFrame(level))
        handler.removeMessages(WHAT_PUSH_WAVE)
        handler.sendEmptyMessageDelayed(WHAT_PUSH_WAVE, 150)
    }

    /**
     * Eases toward four times the session volume. From waveLevel 0 with volume 10, the target is
     * 40, so the first sample gives 20 and the next gives 30. Integer division means a gap of 1
     * never closes. With no session or a null volume it returns 10 and leaves waveLevel unchanged.
     */
    private fun computeWaveLevel(): Int {
        val vol = recordController?.currentVolume()
        if (vol != null) {
            val target = vol * 4
            // 每次向目标音量靠近一半，使波形变化更平滑
            waveLevel += (target - waveLevel) / 2
            return waveLevel
        }
        return 10
    }

    /**
     * Only Running and Paused change the UI; any other state leaves the current display as it is.
     */
    private fun applyState(state: FlashRecordState?) {
        if (state == FlashRecordState.Running) {
            showRecordingState()
        } else if (state == FlashRecordState.Paused) {
            showPausedState()
        }
    }

    /**
     * The V3 flag wins over the bilingual flag; with neither flag set the base layout is used.
     */
    override fun getLayoutId(): Int = if (enableV3Layout) {
        LayoutIds.fragment_flash_record_audio_control_v3
    } else {
        if (enableBilingual) LayoutIds.fragment_flash_record_audio_control_v2 else LayoutIds.fragment_flash_record_audio_control
    }

    /**
     * The language and arrow views are looked up only on bilingual or V3 layouts; elsewhere they
     * stay null and later calls on them do nothing.
     */
    override fun bindViews() {
        if (enableBilingual || enableV3Layout) {
            languageView = rootView?.findViewById(ViewIds4.tv_language)
            arrowView = rootView?.findViewById(ViewIds4.tv_arrow)
        }
        recordButton = rootView?.findViewById(ViewIds4.tv_record)
        completeView = rootView?.findViewById(ViewIds4.tv_complete)
        loadingView = rootView?.findViewById(ViewIds4.view_loading)
        waveView = rootView?.findViewById(ViewIds4.audio_wave_view)
        timerView = rootView?.findViewById(ViewIds4.tv_record_timer)
        timerView?.visibility = View.VISIBLE
        tipView = rootView?.findViewById(ViewIds4.tv_record_tip)
        initView()
        updateTimerDisplay()
        // Commerce wiring happens only on V3, and onDestroyView removes the listener under the
        // same condition.
        if (enableV3Layout) {
            val commerceBehavior = recordController?.findBehavior(CommerceBehavior::class.java)
            commerceBehavior?.addCommerceListener(this)
            updateCommerceLayout()
        }
        // Listeners are registered first, then the current state is applied once, because the
        // state listener reports only later changes.
        recordController?.also {
            it.registerStateListener(this)
            it.registerDataListener(this)

            applyState(it.currentState())

            // The label is set from the current language key now, and set again whenever the
            // language list arrives or the translation changes.
            if (enableBilingual) {
                // 语言
                val languageSettingBehavior =
                    it.findBehavior<FlashLanguageSettingBehavior>(FlashLanguageSettingBehavior::class.java)
                if (languageSettingBehavior != null) {
                    val currentLangKey = languageSettingBehavior.currentLangKey()
                    val currentModel = languageSettingBehavior.languageList()
                        ?.firstOrNull { item ->
                            currentLangKey == item.langKey
                        }
                    currentModel?.apply {
                        updateLanguageLabel(this)
                    }
                    languageSettingBehavior.setLangChangeListener(object : FlashLanguageSettingBehavior.LangChangeListener {
                        override fun onTranslateChanged(model: MinutesLanguageModel) {
                            updateLanguageLabel(model)
                        }

                        override fun onGetLanguageList() {
                            val langKey = languageSettingBehavior.currentLangKey()
                            val langModel =
                                languageSettingBehavior.languageList()?.firstOrNull { item ->
                                    langKey == item.langKey
                                }
                            langModel?.apply {
                                updateLanguageLabel(this)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * The source_lang key shows the translate title string instead of the model's own text.
     */
    private fun updateLanguageLabel(langModel: MinutesLanguageModel) {
        if (langModel.langKey == "source_lang") {
            languageView?.text = getString(StringRes4.dt_flash_minutes_translate_title)
        } else {
            languageView?.text = langModel.langText
        }
    }

    /**
     * Formats milliseconds as a clock, so 3,725,000 ms shows 01:02:05. Format errors are
     * swallowed, which leaves the previous text on screen.
     */
    private fun updateTimerDisplay() {
        if (elapsedTime == 0L) {
            elapsedTime = recordController?.recordDuration() ?: 0
        }
        try {
            timeFormat.timeZone = TimeZone.getTimeZone("GTM")
            timerView?.text = timeFormat.format(Date(elapsedTime))
        } catch (throwable: Exception) {
            // 忽略异常
        }
    }

    /**
     * Stops both loops, so the timer freezes and no new wave frames arrive until recording
     * resumes.
     */
    private fun showPausedState() {
        handler.removeMessages(WHAT_TIMER)
        handler.removeMessages(WHAT_PUSH_WAVE)
        waveView?.apply {
            if (isPlaying()) {
                pause()
            }
        }
        // The button shows this icon glyph while paused; showRecordingState swaps it for the other
        // one.
        recordButton?.text = getString(StringRes4.ding_icons_Pause_filled)
        tipView?.text = ResourceUtils.getString(context, StringRes4.dt_flash_minutes_pause_record)
    }

    /**
     * Removing before sending keeps a repeated Running state from starting two loops. The first
     * timer tick comes after one second, while the wave pushes at once.
     */
    private fun showRecordingState() {
        handler.removeMessages(WHAT_TIMER)
        handler.sendEmptyMessageDelayed(WHAT_TIMER, 1000)
        handler.removeMessages(WHAT_PUSH_WAVE)
        handler.sendEmptyMessage(WHAT_PUSH_WAVE)
        waveView?.start()
        recordButton?.text = getString(StringRes4.ding_icons_Play_outlined)
        tipView?.text = ResourceUtils.getString(context, StringRes4.dt_flash_minutes_control_recording)
    }

    /**
     * Sets up the language-picker click (bilingual only), the pause/resume toggle, the wave
     * drawing style and the complete action.
     */
    private fun initView() {
        if (enableBilingual) {
            rootView?.apply {
                findViewById<LinearLayout>(ViewIds4.ll_language)?.setOnClickListener {
                    FlashLogger.info(
                        "FlashRecordControlFragment",
                        "choose language"
                    )
                    TrackUtils.track("translate-click", recordController?.trackParams<Any?>())
                    FlashLanguageChooseContainerFragment.Companion.show(childFragmentManager)
                }
            }
        }

        recordButton?.setOnClickListener(View.OnClickListener {
            FlashLogger.info("FlashRecordControlFragment", "switch record click")
            // While a phone call is active the toggle only shows a toast and leaves the session
            // state unchanged.
            if (ActivityUtils.hasPhoneCall(null)) {
                FlashLogger.info("FlashRecordControlFragment", "hasPhoneCall")
                ToastUtils.showToast(StringRes4.dt_create_off_flash_minutes_teleing_tip)
                return@OnClickListener
            }
            // Running pauses and Paused resumes; a tap in any other state does nothing.
            recordController?.also {
                if (it.currentState() == FlashRecordState.Running) {
                    TrackUtils.track(
                        "flashing-control-pause",
                        it.trackParams<Any?>()
                    )
                    it.pause(
                        null
                    )
                } else if (it.currentState() === FlashRecordState.Paused) {
                    TrackUtils.track(
                        "flashing-control-resume",
                        it.trackParams<Any?>()
                    )
                    it.resume(
                        null
                    )
                }
            }
        })
        waveView?.apply {
            // 初始化画笔
            setShowGravity(Gravity.END or Gravity.CENTER_VERTICAL)
            setLineWidth(ToastUtils.dp2pxF(activity, 2f))
            setLineSpace(ToastUtils.dp2pxF(activity, 4.53f))
            setLineColor(ResourceUtils.getColor(context, ColorRes5.flash_record_voice_wave_color))
            setLineType(LineType.ROUND_CORNER_GRAPH)
            setDuration(150)
        }
        // The UI is locked into its completing look before complete() is called, so further taps
        // are ignored while the session finishes.
        completeView?.setOnClickListener {
            FlashLogger.info("FlashRecordControlFragment", "on complete click")
            TrackUtils.track("complete-click", recordController?.trackParams<Any?>())
            updateCompleteState()
            recordController?.complete()
        }
    }

    /**
     * On bilingual layouts the complete button is hidden, an 18 dp loader is shown and the
     * language row is greyed and made unclickable. Other layouts clear the button text and show a
     * 24 dp loader. Both branches disable the record button.
     */
    private fun updateCompleteState() {
        if (enableBilingual) {
            completeView?.visibility = View.GONE
            loadingView?.visibility = View.VISIBLE
            loadingView?.setColor(
                ResourceUtils.getColor(
                    context,
                    ColorRes5.ui_common_level3_base_color
                )
            )
            loadingView?.setSize(ToastUtils.dp2px(context, 18f))
            val statusColor = ResourceUtils.getColor(context, ColorRes5.ui_common_level4_base_color)
            languageView?.setTextColor(statusColor)
            arrowView?.setTextColor(statusColor)
            rootView?.findViewById<LinearLayout>(ViewIds4.ll_language)?.isClickable = false
        } else {
            completeView?.text = ""
            completeView?.isClickable = false
            loadingView?.visibility = View.VISIBLE
            loadingView?.setColor(
                ResourceUtils.getColor(
                    context,
                    ColorRes5.ui_extended_deeppurple3_color
                )
            )
            loadingView?.setSize(ToastUtils.dp2px(context, 24f))
        }
        recordButton?.setBackgroundResource(DrawableIds.bg_flash_audio_record_btn_disable)
        recordButton?.isClickable = false
    }

    /**
     * The flags count as enabled only when the session reports true, so with no session both stay
     * false and the base layout is used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordController =
            CallStateManager.Companion.instance().currentSession()
        enableBilingual = recordController?.isBilingualEnabled() == true
        enableV3Layout = recordController?.isV3LayoutEnabled() == true
        FlashLogger.info(
            "FlashRecordControlFragment",
            "onCreate, enableBilingual: $enableBilingual"
        )
    }

    /**
     * Clearing every pending message stops both loops, so no tick touches views after they are
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        recordController?.also {
            it.unregisterStateListener(this)
            it.unregisterDataListener(this)
            val languageSettingBehavior =
                it.findBehavior<FlashLanguageSettingBehavior>(FlashLanguageSettingBehavior::class.java)
            // The language listener is cleared even when bilingual mode was off; setting it to
            // null when it was never set is harmless here.
            languageSettingBehavior?.setLangChangeListener(null)
            if (enableV3Layout) {
                val commerceBehavior = it.findBehavior<CommerceBehavior>(CommerceBehavior::class.java)
                commerceBehavior?.removeCommerceListener(this)
            }
        }
        waveView?.release()
    }

    /**
     * Reports the fragment as active only while its host activity is alive.
     */
    override fun isActive(): Boolean = ToastUtils.isActivityAlive(activity)

    override fun onStateChange(
        oldState: FlashRecordState,
        newState: FlashRecordState
    ) {
        applyState(newState)
    }

    /**
     * Replaces the locally counted time with the session's value; the next tick adds a second on
     * top of it.
     */
    override fun onRecordTimeChange(millis: Long) {
        elapsedTime = millis
    }

    override fun onConfSessionCreated(session: IConfSession?) {
    }

    /**
     * Rebuilds the control row whenever the commerce result changes; this listener is only
     * registered on V3.
     */
    override fun onCommerceDataChanged(model: CommerceResultModel?) {
        updateCommerceLayout()
    }

    override fun onGetCommerceAlertMsg(title: String, desc: String, buttonText: String) {
    }

    /**
     * With no commerce wall and bilingual on, the language row shows, the record button is pinned
     * to the parent end, and complete is shown as plain 17 dp text. Otherwise the language row
     * hides, the button ends at the complete area with a 24 dp margin, and complete gets its own
     * background and 15 dp text.
     */
    private fun updateCommerceLayout() {
        val commerceModel =
            recordController?.findBehavior(CommerceBehavior::class.java)?.commerceResult()?.commerceWallModel
        if (commerceModel == null && enableBilingual) {
            view?.findViewById<View>(ViewIds4.ll_language)?.visibility = View.VISIBLE
            val buttonLp = recordButton?.layoutParams as? ConstraintLayout.LayoutParams
            // Only one end constraint stays set; resolveLayoutDirection recomputes start and end
            // for RTL before the layout request.
            buttonLp?.endToStart = ConstraintLayout.LayoutParams.UNSET
            buttonLp?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            buttonLp?.resolveLayoutDirection(buttonLp.layoutDirection)
            recordButton?.requestLayout()
            val paddingLp =
                view?.findViewById<View>(ViewIds4.complete_layout)?.layoutParams as? ConstraintLayout.LayoutParams
            paddingLp?.marginStart = 0
            paddingLp?.resolveLayoutDirection(paddingLp.layoutDirection)
            completeView?.background = null
            completeView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            completeView?.setTextColor(
                context?.resources?.getColor(ColorRes5.ui_common_level1_base_color)!!
            )
        } else {
            view?.findViewById<View>(ViewIds4.ll_language)?.visibility = View.GONE
            val buttonLp = recordButton?.layoutParams as? ConstraintLayout.LayoutParams
            buttonLp?.endToStart = ViewIds4.complete_layout
            buttonLp?.endToEnd = ConstraintLayout.LayoutParams.UNSET
            buttonLp?.resolveLayoutDirection(buttonLp.layoutDirection)
            recordButton?.requestLayout()
            val paddingLp =
                view?.findViewById<View>(ViewIds4.complete_layout)?.layoutParams as? ConstraintLayout.LayoutParams
            paddingLp?.marginStart = ToastUtils.dp2px(context, 24f)
            paddingLp?.resolveLayoutDirection(paddingLp.layoutDirection)
            completeView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            completeView?.setBackgroundResource(DrawableIds.bg_flash_record_audio_complete)
            completeView?.setTextColor(
                context?.resources?.getColor(ColorRes5.ui_extended_deeppurple8_color)!!
            )
        }
    }

    /**
     * Distinct what codes, so removeMessages stops only the intended loop.
     */
    companion object {
        private const val WHAT_TIMER = 1991
        private const val WHAT_PUSH_WAVE = 1992
    }
}
