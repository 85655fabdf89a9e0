/*
 * Builds the floating incoming-call card for one conference session. It inflates a layout chosen
 * by the kind of session, wires the reject and accept buttons, and adds mic and camera toggles
 * that write into the session's preset. Progress is pushed to a per-session state proxy as numeric
 * states. show() posts a 1.5-second fallback that opens the full conference page; attaching the
 * view cancels it, registers for state changes and asks the presenter for caller info, which
 * returns through showIncomingInfo. The REPLACE_CONF_ENABLED gray key decides whether accepting
 * happens here or is left to the conference page.
 */
package com.alibaba.android.teleconf.mozi.v3.incoming

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.SessionConfig
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.helper.DeviceCompatHelper
import com.alibaba.android.teleconf.mozi.`object`.McsUserInfo
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey
import com.alibaba.android.teleconf.mozi.statistics.ITrackFragment
import com.alibaba.android.teleconf.mozi.statistics.ITrackProxy
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.AbstractFloatContentView
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.TeleFloatStyle
import com.alibaba.android.webconf.audio.FlashConfUtils
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.LifecycleMonitor

import kotlin.math.max

import unnamed.ActivityUtils
import unnamed.Analytics
import unnamed.ColorRes
import unnamed.ConferenceFlags
import unnamed.ConfAcceptOptions
import unnamed.ConfFloatRouter
import unnamed.ConfSessionManager
import unnamed.ConfSessionUtils
import unnamed.ConfStatusHolder
import unnamed.ConfStringRes
import unnamed.ControlTabFactory
import unnamed.DeviceFeatureHelper
import unnamed.DimenUtils
import unnamed.IdRes
import unnamed.IncomingInfoUpdater
import unnamed.IncomingPresenter
import unnamed.LayoutRes
import unnamed.MainHandler
import unnamed.PreConfEngine
import unnamed.ResourceUtils
import unnamed.SettingsReader
import unnamed.TeleLogger
import unnamed.TeleSettingNode
import unnamed.TeleTrackProxyImpl
import unnamed.UiDimens

/**
 * createContentView must run before any member that reads rootView, because rootView is lateinit
 * and every lazy lookup reads it on first use.
 */
class TeleConfFloatIncomingView(
    private val context: Context,
    confSession: IConfSession
) : AbstractFloatContentView(), TeleConfFloatIncomingContract.View, ITrackFragment, TeleIncomingViewState.ViewStateListener {

    private val session: IConfSession = confSession

    /**
     * Assigned only in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View

    /**
     * Each lazy lookup caches its first result, so an id missing from the chosen layout stays null
     * for the view's lifetime.
     */
    private val avatarView: AvatarImageView? by lazy { rootView.findViewById(IdRes.tele_user_avatar) }
    private val inviterText: TextView? by lazy { rootView.findViewById(IdRes.tele_user_name) }
    private val titleText: TextView? by lazy { rootView.findViewById(IdRes.tele_user_invite_conf) }

    private val trackProxy: ITrackProxy by lazy { TeleTrackProxyImpl(this) }
    private val incomingTipsLayout: View? by lazy { rootView.findViewById(IdRes.conf_incoming_tips_layout) }
    private val incomingTipsText: TextView? by lazy { rootView.findViewById(IdRes.conf_incoming_tips_desc) }
    private val quickReplyView: QuickReplyView? by lazy { rootView.findViewById(IdRes.conf_incoming_quick_reply_view) }


    /**
     * Built at construction; the presenter reports caller details back through showIncomingInfo.
     */
    private val presenter: TeleConfFloatIncomingContract.Presenter = IncomingPresenter(this, session)

    /**
     * Posted by show and removed in onViewAttachedToWindow, so it fires only if the card is not
     * attached within 1500 ms.
     */
    private val fallbackRunnable = Runnable {
        TeleLogger.info(TAG, "fallback to page, " + session.confId)
        floatCallback?.openVideoConfPage()
    }

    override fun getFloatStyle() = TeleFloatStyle.FloatIncoming

    override fun createContentView(parent: ViewGroup): View = createView(parent)

    private fun createView(parent: ViewGroup): View {
        // A missing gray-key property counts as false. With the key off and route type 1,
        // PreConfEngine initializes the session before the layout is inflated.
        val isReplaceConfEnabled: Boolean = session.sessionConfig.getProperty(SessionConfig.GrayKey.REPLACE_CONF_ENABLED) ?: false
        if (!isReplaceConfEnabled) {
            if (ConfFloatRouter.getRouteType(session) == 1) {
                PreConfEngine.initSession(session, "incoming_float")
            }
        }
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false)
        // On pad layouts in landscape, or when DeviceCompatHelper.isWideScreen reports true, the
        // card is 52% of the longer screen side. For example, 2000x1200 gives 1040 px. If the
        // inflated root has no layout params, the width stays as inflated.
        if (DeviceFeatureHelper.isPadLayout() && (DeviceCompatHelper.isWideScreen(context, null) || context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            val activityScreenSize = ActivityUtils.getScreenSize(context)
            val width = DimenUtils.roundToInt(max(activityScreenSize.x, activityScreenSize.y) * 0.52)
            rootView.layoutParams?.width = width
        }
        // If the layout has no reject button, the safe call skips the listener without error.
        rootView.findViewById<View>(IdRes.conf_reject_btn)?.setOnClickListener { reject() }
        bindAcceptButton()
        initMediaControls()
        // The state is updated only after the buttons and media controls are bound.
        TeleIncomingViewStateProxy.forSession(session).updateState(10)
        return rootView
    }

    /**
     * Only end code 15485 switches to the quick-reply view. showQuickReplyView always returns
     * true, so the result matches the code check, and the view switch is a side effect.
     */
    override fun isEndedWithQuickReply(): Boolean {
        return session.endedCode == 15485 && showQuickReplyView()
    }

    override fun show() {
        TeleLogger.info(TAG, "show, " + session.confId)
        // Opens the full conference page unless the view gets attached in time
        MainHandler.handler().postDelayed(fallbackRunnable, 1500)
    }

    override fun onViewAttachedToWindow(v: View) {
        TeleLogger.info(TAG, "onViewAttached, " + session.confId)
        MainHandler.handler().removeCallbacks(fallbackRunnable)
        TeleIncomingViewStateProxy.forSession(session).addOnStateChangeListener(this)
        trackProxy.trackPageEnter()
        presenter.loadIncomingInfo()
    }

    /**
     * The fallback is not posted again here, so a detached card does not reopen the page by
     * itself.
     */
    override fun onViewDetachedFromWindow(v: View) {
        TeleLogger.info(TAG, "onViewDetached, " + session.confId)
        TeleIncomingViewStateProxy.forSession(session).removeOnStateChangeListener(this)
        trackProxy.trackPageLeave()
    }

    /**
     * Only target 2 is handled. With the gray key on, the card is dismissed first and the session
     * is removed only while it is not Ended and is still activated. With the key off, the session
     * is always removed.
     */
    override fun onAnimationFinish(target: Int, id: Int) {
        if (target == 2) {
            log("dismiss, " + session.confId)
            Analytics.trackPageEvent(pageSpmCnt, "slideUp")
            TeleIncomingViewStateProxy.forSession(session).updateState(40)
            val isReplaceConfEnabled: Boolean = session.sessionConfig.getProperty(SessionConfig.GrayKey.REPLACE_CONF_ENABLED)
                    ?: false
            if (isReplaceConfEnabled) {
                floatCallback?.dismiss()
                if (session.state != IConfSession.ConfState.Ended && session.isActivated) {
                    ConfSessionManager.getInstance().removeSession(session)
                }
            } else {
                ConfSessionManager.getInstance().removeSession(session)
            }
        }
    }

    /**
     * Reached through the listener added on attach; state 20 leads to the full conference page.
     */
    override fun onIncomingStateChange(state: Int) {
        if (state == 20) {
            TeleIncomingViewStateProxy.forSession(session).onNavigatedToActivity()
            floatCallback?.openVideoConfPage()
        }
    }

    /**
     * Hides the main content and tips, so the quick-reply view is the only visible part; its close
     * button dismisses the whole float.
     */
    private fun showQuickReplyView(): Boolean {
        rootView.findViewById<View>(IdRes.conf_incoming_content_layout)?.visibility = View.GONE
        incomingTipsLayout?.visibility = View.GONE
        quickReplyView?.visibility = View.VISIBLE
        quickReplyView?.showRejectedTips(session)
        quickReplyView?.setOnCloseListener(object : QuickReplyView.OnCloseListener {
            override fun onClose() {
                floatCallback?.dismiss()
            }
        })
        return true
    }

    /**
     * State 30 is recorded before session.reject is called, so listeners see the rejection before
     * the session reacts.
     */
    private fun reject() {
        log("reject, " + session.confId)
        TeleIncomingViewStateProxy.forSession(session).updateState(30)
        Analytics.trackPageEvent(pageSpmCnt, "rejectCall")
        session.reject(ConfStatusHolder.reasonOf(1))
    }

    /**
     * With the gray key on, the call is accepted here, through the engine's replaceConf when
     * routed there or else session.accept with default options, and then the page opens. With the
     * key off, only the page is opened.
     */
    private fun accept() {
        log("accept, " + session.confId)
        TeleIncomingViewStateProxy.forSession(session).updateState(23)
        Analytics.trackPageEvent(pageSpmCnt, "accept")
        val isReplaceConfEnabled: Boolean = session.sessionConfig.getProperty(SessionConfig.GrayKey.REPLACE_CONF_ENABLED) ?: false
        if (isReplaceConfEnabled) {
            if (ConfFloatRouter.shouldRouteToEngine(session)) {
                ConfEngine.getInstance().replaceConf(session, null)
            } else {
                session.accept(ConfAcceptOptions(), null)
            }
            floatCallback?.openVideoConfPage()
        } else {
            floatCallback?.openVideoConfPage()
        }
    }

    /**
     * Same routing as accept, but the direct path uses the preset from session.confPreset with the
     * camera forced off.
     */
    private fun acceptAudioOnly() {
        log("audioAccept, " + session.confId)
        TeleIncomingViewStateProxy.forSession(session).updateState(21)
        Analytics.trackPageEvent(pageSpmCnt, "audioAccept")
        val isReplaceConfEnabled: Boolean = session.sessionConfig.getProperty(SessionConfig.GrayKey.REPLACE_CONF_ENABLED) ?: false
        if (isReplaceConfEnabled) {
            if (ConfFloatRouter.shouldRouteToEngine(session)) {
                ConfEngine.getInstance().replaceConf(session, null)
            } else {
                val options = ConfAcceptOptions()
                options.preset = session.confPreset
                options.preset.isCameraOpen = false
                session.accept(options, null)
            }
            floatCallback?.openVideoConfPage()
        } else {
            floatCallback?.openVideoConfPage()
        }

    }

    /**
     * Flag 1 emphasizes the inviter line (17f, level-1 color) over the title (14f, level-2 color);
     * any other flag swaps the two.
     */
    override fun showIncomingInfo(user: McsUserInfo, camsId: String?, body: String?, flag: Int) {
        avatarView?.k(user.nick, user.avatar)
        inviterText?.text = camsId
        titleText?.text = body
        if (flag == 1) {
            inviterText?.textSize = 17f
            inviterText?.setTextColor(ResourceUtils.getColor(ColorRes.ui_common_level1_white_text_color))
            titleText?.textSize = 14f
            titleText?.setTextColor(ResourceUtils.getColor(ColorRes.ui_common_level2_white_text_color))
        } else {
            inviterText?.textSize = 14f
            inviterText?.setTextColor(ResourceUtils.getColor(ColorRes.ui_common_level2_white_text_color))
            titleText?.textSize = 17f
            titleText?.setTextColor(ResourceUtils.getColor(ColorRes.ui_common_level1_white_text_color))
        }
        IncomingInfoUpdater.update(session, incomingTipsLayout, incomingTipsText)
        // The pending-accept tip appears only when the engine has a current session and this
        // session is the engine's active one. The text depends on whether that current session is
        // in a call.
        val isReplaceConfEnabled: Boolean = session.sessionConfig.getProperty(SessionConfig.GrayKey.REPLACE_CONF_ENABLED) ?: false
        if (isReplaceConfEnabled) {
            //显示接听提示
            if (ConfEngine.getInstance().getCurrentSession() != null && session == ConfEngine.getInstance().getActiveSession()) {
                incomingTipsLayout?.visibility = View.VISIBLE
                if (ConfSessionUtils.isInCall(ConfEngine.getInstance().getCurrentSession())) {
                    incomingTipsText?.setText(context.getString(ConfStringRes.dt_conf_accept_pending_in_call_tips))
                } else {
                    incomingTipsText?.setText(context.getString(ConfStringRes.dt_conf_accept_pending_in_conf_tips))
                }
            }
        }

    }


    private fun log(message: String?) {
        TeleLogger.info(TAG, message)
    }

    /**
     * Used as the page id for every Analytics.trackPageEvent call in this class.
     */
    override fun getPageSpmCnt(): String = "a21hs.b22162149"

    override fun getPageName(): String {
        return "Page_Conf_Float_Incoming"
    }

    override fun getPageArgs(): Map<String, String>? = null

    /**
     * Returns null when the LIFECYCLE artifact is absent or no foreground activity is known.
     */
    override fun getAttachedActivity(): Activity? {
        val lifecycleMonitor: LifecycleMonitor? = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor?
        return lifecycleMonitor?.getForegroundTopActivity()
    }

    /**
     * Checks the parent container of rootView rather than rootView itself.
     */
    override fun isViewActive(): Boolean {
        return ViewCompat.isAttachedToWindow(rootView.parent as View)
    }


    /**
     * Without a top activity, this returns before either container is filled, so the card shows no
     * mic or camera toggles.
     */
    private fun initMediaControls() {
        val topActivity = ActivityUtils.getTopActivity() ?: run {
            log("initMediaControlView no top activity")
            return
        }
        val confPreset = session.confPreset
        // Both tabs share the same start inset and spacing, computed once from UiDimens.
        val startPad = UiDimens.baseInset.toFloat() + UiDimens.insetDelta
        val spacing = UiDimens.itemSpacing + UiDimens.itemSpacingExtra

        rootView.findViewById<FrameLayout>(IdRes.conf_mic_control_container)?.also { container ->
            val micDefaultMuteSet = SettingsReader.getSetting(TeleSettingKey.MicDefaultMutePreset) as TeleSettingNode?
            if (micDefaultMuteSet?.isEnabled == true) {
                confPreset.isMicOpen = false
            }
            val micControlTab = ControlTabFactory.createMicControlTab(topActivity, session)
            micControlTab.setInsets(0, startPad)
            micControlTab.setSpacing(spacing)
            micControlTab.setDescTextViewVisibility(View.GONE)
            micControlTab.isSelected = confPreset.isMicOpen

            // The toggle edits the preset object captured from session.confPreset at the start of
            // this method and keeps the tab's selected state in step with it.
            micControlTab.setOnClickListener {
                confPreset.isMicOpen = !confPreset.isMicOpen
                micControlTab.isSelected = confPreset.isMicOpen
                micControlTab.refresh()
            }
            container.addView(micControlTab)
        }

        rootView.findViewById<FrameLayout>(IdRes.conf_cam_control_container)?.also { container ->
            if (ConfSessionUtils.isMeetingSession(session) || ConfSessionUtils.isCamAvailable(session)) {
                container.visibility = View.VISIBLE
            } else {
                container.visibility = View.GONE
                return
            }

            // Meetings start with the camera on; other sessions follow
            // ConferenceFlags.isSpecialDeviceFlagEnabled.
            val isMeeting = ConfSessionUtils.isMeetingSession(session)
            if (isMeeting) {
                confPreset.isCameraOpen = true
            } else {
                confPreset.isCameraOpen = ConferenceFlags.isSpecialDeviceFlagEnabled()
            }

            val camControlTab = ControlTabFactory.createCamControlTab(topActivity, session)
            camControlTab.setInsets(0, startPad)
            camControlTab.setSpacing(spacing)
            camControlTab.setDescTextViewVisibility(View.GONE)
            camControlTab.isSelected = confPreset.isCameraOpen
            camControlTab.setOnClickListener {
                confPreset.isCameraOpen = !confPreset.isCameraOpen
                camControlTab.isSelected = confPreset.isCameraOpen
                camControlTab.refresh()
            }
            container.addView(camControlTab)
        }
    }

    /**
     * Example: a non-talk normal, flash or meeting session gets conf_v2. Any other session gets
     * talk_v3 when replace-talk is enabled, or talk_v2 when it is not.
     */
    private val layoutId: Int
        get() = if (!ConfSessionUtils.isTalkSession(session)
            && (ConfSessionUtils.isNormalConf(session) || FlashConfUtils.isFlashConf(session) || ConfSessionUtils.isMeetingSession(session))
        ) {
            LayoutRes.layout_float_incoming_conf_v2
        } else if (ConferenceFlags.isReplaceTalkEnabled()) {
            LayoutRes.layout_float_incoming_talk_v3
        } else {
            LayoutRes.layout_float_incoming_talk_v2
        }

    /**
     * Uses the same normal, flash or meeting test as layoutId. Matching sessions go to accept; all
     * others go to acceptAudioOnly.
     */
    private fun bindAcceptButton() {
        (rootView.findViewById<TextView>(IdRes.conf_accept_btn))?.setOnClickListener {
            if (ConfSessionUtils.isNormalConf(session) || FlashConfUtils.isFlashConf(session) || ConfSessionUtils.isMeetingSession(session)) {
                log("click accept")
                accept()
            } else {
                log("click accept conf")
                acceptAudioOnly()
            }
        }
    }

    companion object {
        private const val TAG = "TeleConfFloatIncomingView"
    }

}
