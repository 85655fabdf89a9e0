/*
 * Drives the screen shown before a video conference starts, which shows either the local camera
 * preview or the user's avatar, hosts a set of pluggable UI components and starts the meeting.
 * newInstance packs the request and intent into arguments, and onViewCreated reads them back and
 * builds the views and components. onActivityCreated then constructs and starts the presenter.
 * Once the presenter reports a blank session through onBlankConfCreated, the fragment binds that
 * session to the components and listens to it. The start button then activates the session and
 * hands the request to the hosting activity, while keyboard show and hide switch between two
 * layouts.
 */
package com.alibaba.android.teleconf.mozi.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkbase.bizframework.presenter.BasePresenter
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkui.widget.button.DtButton
import com.alibaba.android.mozisdk.SessionConfig
import com.alibaba.android.mozisdk.audio.AbstractAudioDevice
import com.alibaba.android.mozisdk.conf.ConfMember
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.framework.extension.ValueExtension
import com.alibaba.android.mozisdk.mozi.client.render.RtcRender
import com.alibaba.android.mozisdk.request.CreateConfRequest
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.teleconf.moban.interfaces.ConfSessionFragment
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent
import com.alibaba.android.teleconf.mozi.presenter.TeleVideoConfCreateMvpViewV2
import com.alibaba.android.teleconf.mozi.uicomponent.ConfAddMemberUiComponent
import com.alibaba.android.teleconf.mozi.uicomponent.ConfAudioDeviceUiComponent
import com.alibaba.android.teleconf.mozi.uicomponent.ConfBeautifyUiComponent
import com.alibaba.android.teleconf.mozi.uicomponent.CreateConfTitleUiComponent
import com.alibaba.android.teleconf.mozi.uicomponent.PreConfCameraUiComponent
import com.alibaba.android.teleconf.mozi.uicomponent.PreConfMicUiComponent
import com.alibaba.android.teleconf.mozi.v3.widget.KeyboardFrameLayout
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils
import com.alibaba.android.teleconf.widget.CircleAvatarImageView
import unnamed.Analytics
import unnamed.ActivateCallback
import unnamed.ButtonSizes
import unnamed.ConferenceFlags
import unnamed.ConfMenuHelper
import unnamed.ConfPlatformChecker
import unnamed.ConfStringRes
import unnamed.ConfActivator
import unnamed.CreateConfPresenter
import unnamed.CreateConfUiContext
import unnamed.ColorRes7
import unnamed.DrawableRes
import unnamed.IdRes2
import unnamed.LayoutRes2
import unnamed.PersonalFeatureGate
import unnamed.TeleConfEnabledChecker
import unnamed.TeleConfToast
import unnamed.ThemeManager
import unnamed.ToastUtils
import unnamed.UiComponentManager
import unnamed.PermissionHelper

/**
 * Serves as the MVP view for CreateConfPresenter. It also listens to value changes on the
 * session's local extension and to state changes of the local member, so the camera preview
 * follows the real camera state.
 */
class TeleVideoConfCreateFragmentV3 : DingtalkBaseFragment(), TeleVideoConfCreateMvpViewV2<CreateConfPresenter>, ValueExtension.ValueChangeListener, ConfSessionFragment, ConfMember.StateChangeListener {

    /**
     * Set only when the hosting activity implements FragmentCallback; otherwise it stays null and
     * a successful activation never switches to the running screen.
     */
    private var callback: TeleVideoConfCreateFragmentV2.FragmentCallback? = null
    private var presenter: CreateConfPresenter? = null
    /**
     * Both fields are filled from arguments in onViewCreated and stay null when a key is absent or
     * holds another type.
     */
    private var request: CreateConfRequest? = null
    private var intent: CreateConfIntent? = null

    private var previewHost: FrameLayout? = null
    private var avatarView: CircleAvatarImageView? = null
    private var mediaControlHost: ViewGroup? = null

    private var uiManager: UiComponentManager? = null
    /**
     * Created only in onBlankConfCreated, so components have no context until a session exists.
     */
    private var uiContext: CreateConfUiContext? = null

    private var startButton: DtButton? = null
    private var bottomLayout: View? = null
    private var addMemberHost: ViewGroup? = null
    private var keyboardLayout: KeyboardFrameLayout? = null

    override fun getPageName(): String = "Meetings_CreateRoom"

    override fun getPageSpmCnt(): String = "a21hs.b61254932"

    /**
     * The fragment lifecycle runs onViewCreated before this method, so request and intent are
     * already read from arguments when they are passed to the presenter; the presenter field
     * itself is assigned through setPresenter, not here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity is TeleVideoConfCreateFragmentV2.FragmentCallback) {
            callback = activity as TeleVideoConfCreateFragmentV2.FragmentCallback
        }
        CreateConfPresenter(this, request, intent).start()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The theme is refreshed on a configuration change only while the pad UI flag is off.
        if (!ConferenceFlags.isPadUi80Enabled()) {
            ThemeManager.refresh(context, "pref", true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every component registered with the manager, so pickers started
        // by components get their answers.
        uiManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Unregisters the two listeners added in onBlankConfCreated before destroying the presenter;
     * detaching the components happens only behind the flag.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val confSession = presenter?.getConfSession()
        if (confSession != null) {
            confSession.getLocalExtension()?.removeValueChangeListener(this)
        }
        val confSession1 = presenter?.getConfSession()
        if (confSession1 != null) {
            confSession1.getSelf()?.removeStateChangeListener(this)
        }
        presenter?.destroy()
        if (ConferenceFlags.isUiDetachConfFixEnabled()) {
            uiManager?.detach()
        }
    }

    override fun getLayoutId(): Int = LayoutRes2.fragment_tele_video_conf_create_v3

    override fun getConfSession(): IConfSession? = presenter?.getConfSession()

    override fun isActive(): Boolean = ToastUtils.isFragmentActive(this)

    override fun showError(errorCode: String, errorMsg: String) {

    }

    override fun dismissLoading() {
        if (activity is DingtalkBaseActivity) {
            (activity as DingtalkBaseActivity).dismissLoadingDialog()
        }
    }

    override fun showLoading() {
        if (activity is DingtalkBaseActivity) {
            (activity as DingtalkBaseActivity).showLoadingDialog()
        }
    }

    override fun finish() {
        // Finishing is skipped when the activity is already gone.
        if (ToastUtils.isActivityAlive(activity)) {
            activity?.finish()
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Any presenter other than CreateConfPresenter makes this cast throw.
        this@TeleVideoConfCreateFragmentV3.presenter = presenter as CreateConfPresenter
    }

    override fun setConfTitle(title: String) {
        // Becomes a silent no-op if views are not built yet or the title component was never
        // registered.
        val manager = uiManager ?: return
        val titleComponent = manager.getComponent(CreateConfTitleUiComponent::class.java) ?: return
        titleComponent.setTitleHint(title)
    }

    override fun addPreviewRender(view: View) {
        // Index 0 places the render beneath the host's other children, so overlays drawn later
        // stay visible. The controller then gets a background color, SurfaceView rendering and no
        // mirroring.
        previewHost?.addView(view, 0)
        presenter?.getPreviewController()?.setBackgroundColorRes(ColorRes7.tele_ui_member_item_bg_color)
        presenter?.getPreviewController()?.setRenderPolicy(RtcRender.RenderPolicy.SurfaceView)
        presenter?.getPreviewController()?.setMirror(false)
        presenter?.getConfSession()?.getSessionConfig()?.setProperty(SessionConfig.GrayKey.OPT_SELF_CAMERA_STATE, true)
    }

    override fun refreshCameraBtn(show: Boolean, isOn: Boolean) {
        // The show argument is ignored; only isOn decides between avatar and preview.
        updateCameraPreview(isOn)
    }

    override fun refreshSpeakerBtn(device: AbstractAudioDevice) {
    }

    override fun onValueChange(key: String, oldValue: String?, newValue: String?) {
        // Any change to this key, whatever its new value, forces the camera on both in the request
        // preset and in the live session.
        if ("key_video_effect_open_camera" == key) {
            presenter?.getCreateRequest()?.preset?.setCameraOpen(true)
            presenter?.getConfSession()?.toggleCamera(true)
        }
    }

    override fun onStateChange(event: ConfMember.StateChangeEvent?) {
        // Reads the member's current camera state instead of data from the event, so repeated
        // events settle on the same visibility.
        if (event?.getStateType() == ConfMember.StateType.Camera) {
            val cameraOpen = presenter?.getConfSession()?.getSelf()?.isCameraOpen == true
            updateCameraPreview(cameraOpen)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root view of the layout must be a KeyboardFrameLayout; otherwise this cast throws.
        keyboardLayout = view as KeyboardFrameLayout
        // While the keyboard is up, the preview is frozen at its current height and the add-member
        // area is hidden; hiding the keyboard restores the flexible layout.
        keyboardLayout?.setOnKeyboardListener(object : KeyboardFrameLayout.OnKeyboardListener {
            override fun onKeyboardShow(keyboardHeight: Int) {
                applyPreCreateLayout()
            }

            override fun onKeyboardHide() {
                applyRunningLayout()
            }
        })

        if (arguments != null && arguments!!.get("k_create_conf_intent") is CreateConfIntent) {
            intent = arguments!!.get("k_create_conf_intent") as CreateConfIntent
        }
        if (arguments != null && arguments!!.get("k_create_conf_request") is CreateConfRequest) {
            request = arguments!!.get("k_create_conf_request") as CreateConfRequest
        }

        bottomLayout = view.findViewById(IdRes2.create_conf_bottom_layout)
        mediaControlHost = view.findViewById(IdRes2.create_conf_media_control_host)

        previewHost = view.findViewById(IdRes2.create_conf_preview_host)
        previewHost?.setClipToOutline(true)

        avatarView = view.findViewById(IdRes2.create_conf_avatar)
        avatarView?.setAvatar(UserEngineInterface.getInstance().getCurrentUserName(), UserEngineInterface.getInstance().getCurrentUserMediaId())

        addMemberHost = keyboardLayout?.findViewById(IdRes2.create_conf_add_member_host)
        // Initial visibility uses the same rule that applyRunningLayout reapplies after the
        // keyboard closes.
        addMemberHost?.setVisibility(if (shouldShowAddMember()) View.VISIBLE else View.GONE)

        keyboardLayout?.findViewById<View?>(IdRes2.btn_close)?.setOnClickListener { finish() }
        keyboardLayout?.findViewById<View>(IdRes2.btn_more)?.setOnClickListener { v: View -> showMoreMenu(v) }

        startButton = keyboardLayout?.findViewById(IdRes2.create_conf_start_btn)
        startButton?.setSize(ButtonSizes.forContext(context))
        startButton?.setOnClickListener { v: View? ->
            Analytics.trackClick("create_conf")
            createConf()
        }

        // Each component is built, its view is inserted into its host container and it is
        // registered with the manager. If a host id is missing, the view is not added but the
        // component is still registered.
        uiManager = UiComponentManager()

        val context = (view as KeyboardFrameLayout).getContext()
        val titleComponent = CreateConfTitleUiComponent(context)
        val titleHost = keyboardLayout?.findViewById<ViewGroup>(IdRes2.create_conf_title_host)
        titleHost?.addView(titleComponent.createView(context, titleHost))
        uiManager?.addComponent(titleComponent)
        val beautifyComponent = ConfBeautifyUiComponent(context)
        val beautifyHost = keyboardLayout?.findViewById<ViewGroup>(IdRes2.create_conf_beautify_host)
        beautifyHost?.addView(beautifyComponent.createView(context, beautifyHost))
        uiManager?.addComponent(beautifyComponent)
        val micComponent = PreConfMicUiComponent(context)
        val micHost = keyboardLayout?.findViewById<ViewGroup>(IdRes2.create_conf_mic_host)
        micHost?.addView(micComponent.createView(context, micHost))
        uiManager?.addComponent(micComponent)
        val cameraComponent = PreConfCameraUiComponent(context)
        val cameraHost = keyboardLayout?.findViewById<ViewGroup>(IdRes2.create_conf_camera_host)
        cameraHost?.addView(cameraComponent.createView(context, cameraHost))
        uiManager?.addComponent(cameraComponent)
        val audioDeviceComponent = ConfAudioDeviceUiComponent(context)
        val audioDeviceHost = keyboardLayout?.findViewById<ViewGroup>(IdRes2.create_conf_audio_device_host)
        audioDeviceHost?.addView(audioDeviceComponent.createView(context, audioDeviceHost))
        uiManager?.addComponent(audioDeviceComponent)
        val addMemberComponent = ConfAddMemberUiComponent(context)
        // With the group fix flag on and a fromCid present, the add-member component is neither
        // built into its host nor registered, even if shouldShowAddMember keeps the host visible.
        if (!ConferenceFlags.isCreateGroupFixEnabled() || StringUtils.isEmpty(intent?.fromCid)) {
            val addMemberGroup = addMemberHost
            addMemberGroup?.addView(addMemberComponent.createView(context, addMemberGroup))
            uiManager?.addComponent(addMemberComponent)
        }
        // Tapping empty space drops focus from the title field and closes the soft keyboard.
        keyboardLayout?.setOnClickListener { v: View ->
            titleComponent.clearTitleFocus()
            ToastUtils.hideSoftInput(activity, v)
        }
    }

    private fun updateCameraPreview(isOn: Boolean) {
        // The avatar and the preview are always shown in opposite states, so exactly one of them
        // is visible.
        avatarView?.setVisibility(if (isOn) View.GONE else View.VISIBLE)
        presenter?.getPreviewController()?.getPreviewView()?.setVisibility(if (isOn) View.VISIBLE else View.GONE)
    }

    override fun onPause() {
        // While paused, the window pans and keeps the keyboard hidden; onResume switches back to
        // resizing so the layout shrinks when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onPause()
        presenter?.pause()
        uiManager?.onPause()
    }

    override fun onResume() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onResume()
        presenter?.resume()
        uiManager?.onResume()
    }

    /**
     * Entry point once the presenter has a blank session. The UI context routes a component's
     * create request back into createConf, so component buttons and the start button share one
     * path.
     */
    override fun onBlankConfCreated(confSession: IConfSession) {
        updateCameraPreview(confSession.isCameraOpen())
        uiContext = object : CreateConfUiContext() {
            override fun onCreateConf() {
                createConf()
            }
        }
        uiContext?.bindConfSession(confSession)
        uiContext?.setCreateRequest(request)
        uiContext?.setCreateIntent(intent)
        // The non-null assertion holds because uiContext was assigned just above.
        uiManager?.bindUiContext(uiContext!!)
        confSession.getLocalExtension().addValueChangeListener(this)
        confSession.getSelf().addStateChangeListener(this)
        // The permission prompt is considered only when the platform reports ready.
        if (ConfPlatformChecker.isPlatformReady()) {
            showPermissionPrompt()
        }
    }

    /**
     * Pins the preview to its present pixel height with weight 0, so it does not shrink as the
     * keyboard resizes the window. For example, a 900 px preview stays 900 px, and the bottom area
     * takes the solid background. The cast requires the preview's parent to be a LinearLayout.
     */
    private fun applyPreCreateLayout() {
        previewHost?.let { host ->
            val params = host.layoutParams as LinearLayout.LayoutParams
            params.height = host.height
            params.weight = 0.0f
            host.layoutParams = params
        }
        mediaControlHost?.background = null
        bottomLayout?.setBackgroundResource(ColorRes7.ui_common_bg_color)
        startButton?.let { startButton ->
            val lp = startButton.layoutParams as ViewGroup.MarginLayoutParams?
            if (lp != null) {
                lp.topMargin = ToastUtils.dp2px(context, 10.0f)
                lp.bottomMargin = ToastUtils.dp2px(context, 16.0f)
                startButton.layoutParams = lp
            }
        }
        addMemberHost?.visibility = View.GONE
    }

    /**
     * Returns the preview to height 0 with weight 1 so it again fills the space left in the
     * LinearLayout. Margins around the start button grow from 10/16 dp to 44/108 dp, and the
     * translucent background moves to the media controls.
     */
    private fun applyRunningLayout() {
        previewHost?.let { host ->
            val params = host.layoutParams as LinearLayout.LayoutParams
            params.height = 0
            params.weight = 1.0f
            host.layoutParams = params
        }
        bottomLayout?.setBackground(null)
        mediaControlHost?.setBackgroundResource(DrawableRes.bg_rect_solid_fg_alpha_60_round)

        addMemberHost?.visibility = if (shouldShowAddMember()) View.VISIBLE else View.GONE
        startButton?.let { startButton ->
            val lp = startButton.layoutParams as ViewGroup.MarginLayoutParams?
            if (lp != null) {
                lp.topMargin = ToastUtils.dp2px(context, 44.0f)
                lp.bottomMargin = ToastUtils.dp2px(context, 108.0f)
                startButton.layoutParams = lp
            }
        }
    }

    /**
     * An empty title passes and leaves the request's own title untouched, while a title of only
     * spaces such as "  " is non-empty but trims to empty, so it shows a toast and stops.
     */
    private fun createConf() {
        val titleComponent = uiManager?.getComponent(CreateConfTitleUiComponent::class.java)
        titleComponent?.hideKeyboard()
        val confTitle = titleComponent?.title ?: ""
        // A title made only of whitespace is rejected
        if (confTitle.isNotEmpty() && confTitle.trim().isEmpty()) {
            TeleConfToast.getInstance().commonNotify(ConfStringRes.dt_calendar_input_empty)
            DDLog.e("TeleVideoConfCreateFragmentV3", "empty title, create conf blocked")
            return
        }
        if (confTitle.isNotEmpty()) {
            request?.setConfTitle(confTitle)
        }
        val confSession = presenter?.getConfSession()
        // Blocks a second activation from repeated taps and does nothing before a session exists.
        if (confSession == null || confSession.isActivated()) {
            DDLog.info("TeleVideoConfCreateFragmentV3", "repeat activateBlankConf")
            return
        }
        // On success it marks the local extension so later code can tell the join came from this
        // page, then asks the activity to show the running screen with the same request.
        ConfActivator.activateBlankConf(getConfSession(), request, object : ActivateCallback {
            override fun onActivated() {
                getConfSession()?.getLocalExtension()?.putValue("KEY_CREATE_PAGE_CLICKED_JOINING", "true")
                callback?.showRunningFromPreCreate(request)
            }
        })
    }

    private fun showMoreMenu(anchor: View) {
        // Assumes the fragment's context is an Activity. The camera flag comes from the request
        // preset, and a nickname chosen in the menu is written back into the request so the next
        // createConf carries it.
        val activity = context as Activity
        val camEnabled = request?.preset?.isCameraOpen() == true
        ConfMenuHelper.showMenu(activity, anchor, camEnabled, request?.callerNick, getConfSession()) { nick: String? ->
            request?.callerNick = nick
        }
    }

    private fun showPermissionPrompt() {
        // No prompt is shown without a create intent, even when the three conditions below hold.
        if (intent == null) {
            return
        }
        // All three must hold: personal features unavailable, the flavor enabling the prompt and
        // the teleconf checker reporting disabled.
        if (!PersonalFeatureGate.isPersonalAvailable() &&
            TeleFlavorConfigUtils.isPermissionPromptEnabled() && !TeleConfEnabledChecker.isEnabled()) {
            PermissionHelper.showPrompt(activity)
        }
    }


    private fun shouldShowAddMember(): Boolean {
        // Shared by onViewCreated and applyRunningLayout, so the add-member area uses one rule in
        // both layouts.
        return !PersonalFeatureGate.isPersonalAvailable() && TeleFlavorConfigUtils.isAddMemberEnabled()
    }

    companion object {

        @JvmStatic
        fun newInstance(request: CreateConfRequest?, intent: CreateConfIntent?): TeleVideoConfCreateFragmentV3 {
            val fragment = TeleVideoConfCreateFragmentV3()
            val args = Bundle()
            args.putParcelable("k_create_conf_request", request)
            args.putParcelable("k_create_conf_intent", intent)
            fragment.setArguments(args)
            return fragment
        }
    }
}
