/*
 * Runs the screen shown before a video conference is joined. It shows a local camera preview, mic,
 * camera and speaker toggles, an optional room-code input, and a join button. The fragment builds
 * its views and plugin context in onViewCreated. It then creates a PreJoinPresenter in
 * onActivityCreated and acts as that presenter's view, receiving calls such as updateCameraState,
 * applyRoomCode, onBlankConfCreated and attachLocalPreview. Listeners are added to the session
 * once it exists and are removed in releaseResources from onDestroyView. On phones, keyboard show
 * and hide events reshape the layout, and the resumed and pendingRoomCodeFocus flags together
 * decide when the room-code keyboard may appear.
 */
package com.alibaba.android.teleconf.mozi.v3.conf.pre;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.AudioType;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.client.render.RtcRender;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.teleconf.listeners.OnFragmentCallback;
import com.alibaba.android.teleconf.moban.interfaces.ViewPluginContext;
import com.alibaba.android.teleconf.moban.interfaces.videoconf.TeleVideoConfViewPluginContext;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.roomcode.TelePreRoomCodeView;
import com.alibaba.android.teleconf.mozi.v3.widget.KeyboardFrameLayout;
import com.alibaba.android.teleconf.mozi.view.SlashIconFontView;
import com.alibaba.android.teleconf.widget.CircleAvatarImageView;
import com.alibaba.dingtalk.dingtalkframework.api.condition.ConditionFunction;
import com.alibaba.dingtalk.dingtalkframework.api.condition.ConditionFunctionCommander;
import com.alibaba.dingtalk.dingtalkframework.api.condition.ConditionFunctionNotFoundException;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterContainer;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import unnamed.BeautifyUtils;
import unnamed.Analytics;
import unnamed.ButtonSizeHelper;
import unnamed.LocalPreview;
import unnamed.DeviceFeatureHelper;
import unnamed.ResourceUtils;
import unnamed.PadLayoutHelper;
import unnamed.IdRes2;
import unnamed.ActivityUtils;
import unnamed.MainHandler;
import unnamed.PluginLoader;
import unnamed.ViewDelayUtils;
import unnamed.LayoutRes2;
import unnamed.ViewVisibilityHelper;
import unnamed.ConfStringRes;
import unnamed.DrawableRes;
import unnamed.PreJoinPresenter;
import unnamed.ConfSessionUtils;
import unnamed.JoinIntentUtils;
import unnamed.CameraStateHelper;
import unnamed.ConfEngineFlags;
import unnamed.DoraemonEnvironment;
import unnamed.ClickThrottle;
import unnamed.ConditionRouter;
import unnamed.ConferenceFlags;
import unnamed.RawConfigManager;
import unnamed.NotifyHelper;
import unnamed.ThemeManager;
import unnamed.FaceBeautyPlugin;
import unnamed.AudioIconHelper;
import unnamed.FaceBeautyPluginImpl;
import unnamed.ConfMenuHelper;
import unnamed.ColorRes7;

/**
 * The container key here matches the one used to look up rawConfig. The implemented interfaces let
 * the fragment act as presenter view, keyboard, room-code, touch and session listener, and as
 * config and condition-function source for the plugin framework.
 */
@RegisterContainer("tele_conf_video_pre_join_page")
public class TeleVideoConfPreJoinFragmentV5 extends DingtalkBaseFragment
        implements View.OnClickListener,
        ViewPluginContext.IActivityAction,
        KeyboardFrameLayout.OnKeyboardListener,
        TelePreRoomCodeView.RoomCodeEventListener,
        View.OnTouchListener,
        ValueExtension.ValueChangeListener,
        ConfMember.StateChangeListener,
        RawConfigHolder,
        ConditionFunctionCommander {
    // Args
    public JoinConfIntent joinConfIntent;
    /**
     * Filled from the fragment arguments by initJoinRequest. It stays null if the arguments hold
     * no JoinConfRequest, and then getPreset returns null and isAudioConf returns false.
     */
    public JoinConfRequest joinConfRequest;
    /**
     * Built in initPluginContext and reused by onBlankConfCreated for the second beauty-attach
     * attempt.
     */
    public TeleVideoConfViewPluginContext viewPluginContext;
    /**
     * Created only in onActivityCreated, so it is null during initView; onClick, onPause, onResume
     * and getConfSession all check for that.
     */
    public PreJoinPresenter confController;

    /**
     * Looked up once at construction under the container key; null when no RawConfigManager
     * instance exists. setRawConfig can replace it, and PluginLoader reads it when the beauty
     * plugin is created.
     */
    public RawConfig rawConfig = RawConfigManager.getInstance() == null ? null : RawConfigManager.getInstance().getConfig("tele_conf_video_pre_join_page");
    public OnFragmentCallback fragmentCallback;
    public FaceBeautyPlugin faceBeautyPlugin;

    /**
     * True only between onResume and onPause. focusRoomCode checks it both before scheduling and
     * inside the delayed runnable, so the keyboard is not raised after a pause.
     */
    public boolean resumed = false;
    /**
     * Set by applyRoomCode and cleared by focusRoomCode only when the fragment is resumed. A room
     * code applied while paused therefore keeps the focus request until the next onResume or
     * back-stack change.
     */
    public boolean pendingRoomCodeFocus = false;
    /**
     * Evaluated at most once per fragment instance, so a flag change later in this fragment's life
     * has no effect on it.
     */
    public final Lazy<Boolean> tabletLayout = LazyKt.lazy(TeleVideoConfPreJoinFragmentV5::isTabletLayout);
    /**
     * Makes attachBeautify one-shot, so the retry from onBlankConfCreated cannot attach the plugin
     * twice.
     */
    public boolean beautifyInitialized = false;
    /**
     * Set by attachLocalPreview; updateCameraState shows its view only while the camera is on.
     */
    public LocalPreview localPreview;

    // UI component
    public KeyboardFrameLayout rootLayout;
    public TelePreTitle titleLayout;
    public TelePreRoomCodeView roomCodeView;

    public View closeButton;
    public IconFontTextView moreButton;
    public FrameLayout previewHost;
    public CircleAvatarImageView avatarView;

    // bottom group
    public View bottomGroup;
    public View presetLayout;
    public ViewGroup micContainer;
    public TextView micIcon;
    public TextView micIconDes;
    public ViewGroup cameraContainer;
    public TextView cameraIcon;
    public TextView cameraIconDes;
    public ViewGroup speakerContainer;
    public SlashIconFontView speakerIcon;
    public TextView speakerIconDes;
    public DtButton joinButton;

    public LinearLayout beautifyHost;

    /**
     * The intent goes into a plain field while the request goes into the arguments bundle. Android
     * restores only arguments when it re-creates a fragment, so only the request survives
     * re-creation.
     */
    public static TeleVideoConfPreJoinFragmentV5 newInstance(JoinConfIntent intent, JoinConfRequest request) {
        TeleVideoConfPreJoinFragmentV5 fragment = new TeleVideoConfPreJoinFragmentV5();
        fragment.setJoinConfIntent(intent);
        Bundle bundle = new Bundle();
        bundle.putParcelable("k_join_conf_request", request);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Idempotent. It returns early once the request is set, which lets both initPluginContext and
     * onActivityCreated call it in either order. A value of another type under the key is ignored
     * and the field stays null.
     */
    public final void initJoinRequest() {
        if (null != joinConfRequest) {
            return;
        }

        if (getArguments() != null) {
            if (getArguments().get("k_join_conf_request") instanceof JoinConfRequest) {
                joinConfRequest = (JoinConfRequest) getArguments().get("k_join_conf_request");
            }
        }
    }

    /**
     * The root view must be a KeyboardFrameLayout or the cast fails. The root receives click
     * events (to hide the keyboard), dispatched touches (routed to onTouch) and keyboard show/hide
     * events.
     */
    public final void initView(View view) {
        rootLayout = (KeyboardFrameLayout) view;
        rootLayout.setOnClickListener(this);
        rootLayout.setOnDispatchTouchEventListener(this);
        rootLayout.setOnKeyboardListener(this);

        titleLayout = (TelePreTitle) view.findViewById(IdRes2.conf_pre_title_layout);
        roomCodeView = (TelePreRoomCodeView) view.findViewById(IdRes2.conf_pre_room_code);
        roomCodeView.setInputListener(this);

        closeButton = view.findViewById(IdRes2.btn_close);
        closeButton.setOnClickListener(this);

        moreButton = view.findViewById(IdRes2.btn_more);
        moreButton.setOnClickListener(this);

        previewHost = view.findViewById(IdRes2.lyt_conf_preview_host);
        // Clips the preview surface to the host's outline so the camera image follows the host's
        // background shape.
        previewHost.setClipToOutline(true);

        avatarView = view.findViewById(IdRes2.pre_conf_avatar);
        avatarView.setAvatar(UserEngineInterface.getInstance().getCurrentUserName(), UserEngineInterface.getInstance().getCurrentUserAvatar());

        bottomGroup = view.findViewById(IdRes2.bottom_group);
        presetLayout = view.findViewById(IdRes2.conf_preset_layout);
        micContainer = view.findViewById(IdRes2.conf_preset_mic_container);
        micIcon = view.findViewById(IdRes2.conf_toggle_mic_icon);
        micIconDes = view.findViewById(IdRes2.conf_toggle_mic_icon_des);

        cameraContainer = view.findViewById(IdRes2.conf_preset_cam_container);
        cameraIcon = view.findViewById(IdRes2.conf_toggle_camera_icon);
        cameraIconDes = view.findViewById(IdRes2.conf_toggle_camera_icon_des);

        speakerContainer = view.findViewById(IdRes2.conf_preset_speaker_container);
        speakerIcon = view.findViewById(IdRes2.conf_toggle_speaker_icon);
        speakerIconDes = view.findViewById(IdRes2.conf_toggle_speaker_icon_des);

        joinButton = view.findViewById(IdRes2.btn_join_conf);

        micContainer.setOnClickListener(this);
        cameraContainer.setOnClickListener(this);
        speakerContainer.setOnClickListener(this);
        joinButton.setOnClickListener(this);

        joinButton.setSize(ButtonSizeHelper.computeSize(getContext()));

        // Runs after all views are found, because initPluginContext looks up the beauty host
        // inside rootLayout.
        initPluginContext(rootLayout);
        // The tablet layout is applied last so it adjusts views that are already wired.
        if (tabletLayout.getValue()) {
            PadLayoutHelper.applyPadLayout(view);
        }
    }

    /**
     * Passes this fragment as activityAction, so plugins reach the fragment's methods through the
     * context. On first creation confController is still null here, so getConfSession passes null
     * and BeautifyUtils.isSupported decides whether beauty attaches now.
     */
    public void initPluginContext(ViewGroup view) {
        initJoinRequest();
        TeleVideoConfViewPluginContext pluginContext = new TeleVideoConfViewPluginContext();
        pluginContext.pageSpmCnt = getPageSpmCnt();
        pluginContext.activity = getActivity();
        pluginContext.activityAction = this;
        this.viewPluginContext = pluginContext;

        beautifyHost = view.findViewById(IdRes2.pre_conf_beautify_host);
        faceBeautyPlugin = createFaceBeautyPlugin();
        attachBeautify(getConfSession(), pluginContext, beautifyHost);
    }

    /**
     * The flag is set only after attach is called. A refusal caused by a missing plugin or an
     * unsupported session therefore leaves attachBeautify free to succeed later, when
     * onBlankConfCreated calls it with a real session.
     */
    public final void attachBeautify(IConfSession session, TeleVideoConfViewPluginContext pluginContext, ViewGroup host) {
        if (beautifyInitialized) {
            return;
        }
        if (faceBeautyPlugin == null || !BeautifyUtils.isSupported(session)) {
            return;
        }
        faceBeautyPlugin.attach(pluginContext, host, 0);
        beautifyInitialized = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Returns the preset carried by the join request, or null before the request is restored.
     */
    @Override
    public ConfPreset getPreset() {
        if (this.joinConfRequest != null) {
            return this.joinConfRequest.getPreset();
        } else {
            return null;
        }
    }

    /**
     * fragmentCallback is set only when the host activity implements OnFragmentCallback; otherwise
     * showJoinWaiting and showRunningFragment do nothing. The presenter gets this fragment as its
     * view plus the same request object that setNick later edits.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof OnFragmentCallback) {
            fragmentCallback = (OnFragmentCallback) getActivity();
        }

        initJoinRequest();
        confController = new PreJoinPresenter(this, joinConfIntent, joinConfRequest);
        confController.start();
        // Registered here and removed in releaseResources; it moves room-code focus in and out as
        // fragments are stacked above this one.
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (tabletLayout.getValue()) {
            PadLayoutHelper.onConfigurationChanged(rootLayout, newConfig);
        }
        // The theme flag is written on every configuration change while the pad UI flag is off,
        // regardless of layout.
        if (!ConferenceFlags.isPadUi80Enabled()) {
            ThemeManager.setFlag(getContext(), "pref", true);
        }
    }

    /**
     * The avatar and the preview are mutually exclusive. For example, isOn=false sets the
     * start-video label, shows the avatar and hides the preview view; isOn=true does the reverse.
     */
    public void updateCameraState(boolean audioConf, boolean isOn, boolean clicked) {
        CameraStateHelper.apply(cameraIcon, isOn, audioConf);
        if (isOn) {
            cameraIconDes.setText(ConfStringRes.dt_conf_stop_video);
        } else {
            cameraIconDes.setText(ConfStringRes.dt_conf_start_video);
        }
        if (null != avatarView) {
            avatarView.setVisibility(isOn ? View.GONE : View.VISIBLE);
        }

        if (null != localPreview && null != localPreview.getView()) {
            localPreview.getView().setVisibility(isOn ? View.VISIBLE : View.GONE);
        }
        // The cast to FaceBeautyPluginImpl forwards camera state so the beauty control can follow
        // it.
        if (faceBeautyPlugin != null) {
            ((FaceBeautyPluginImpl) faceBeautyPlugin).updateCamera(audioConf, isOn);
        }
    }

    /**
     * The label names the action a tap would take: while the mic is on it shows the silence text,
     * and while it is off it shows cancel-mute.
     */
    public void updateMicState(boolean isOn) {
        ViewVisibilityHelper.applyState(micIcon, isOn);
        if (isOn) {
            micIconDes.setText(ConfStringRes.conf_txt_voip_slience);
        } else {
            micIconDes.setText(ConfStringRes.dt_conf_cancel_mute);
        }
    }

    /**
     * The icon and label are always refreshed; AudioIconHelper.refresh runs only when isToast is
     * true.
     */
    public void updateSpeakerState(AudioType audioType, boolean isToast) {
        AudioIconHelper.applyIcon(speakerIcon, audioType, true);
        speakerIconDes.setText(AudioIconHelper.getLabel(audioType));
        if (isToast) {
            AudioIconHelper.refresh(audioType);
        }
    }

    /**
     * Session listeners are removed before confController.destroy, while getSession still returns
     * the session they were added to in onBlankConfCreated. The back-stack listener is removed
     * only while an activity is attached.
     */
    public final void releaseResources() {
        if (null != confController) {
            if (null != confController.getSession()) {
                confController.getSession().getLocalExtension().removeValueChangeListener(this);
                confController.getSession().getSelf().removeStateChangeListener(this);
            }
            confController.destroy();
        }
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
        if (faceBeautyPlugin != null) {
            ((FaceBeautyPluginImpl) faceBeautyPlugin).release();
        }
    }

    /**
     * Cleanup is tied to view destruction; onDestroy does nothing beyond super.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
    }

    /**
     * Restores the phone layout. Height 0 with weight 1 lets the preview fill the leftover space
     * again, the join button gets 44dp top and 108dp bottom margins, the bottom group becomes
     * transparent and the preset row regains its rounded background.
     */
    @Override
    public void onKeyboardHide() {
        if (tabletLayout.getValue()) {
            return;
        }
        if (previewHost != null) {
            ViewGroup.LayoutParams layoutParams = previewHost.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
                linearLayoutParams.height = 0;
                linearLayoutParams.weight = 1.0f;
                previewHost.setLayoutParams(linearLayoutParams);
            }
        }

        setJoinButtonMargin(ActivityUtils.dp2px(getContext(), 44.0F), ActivityUtils.dp2px(getContext(), 108.0F));
        setBottomBackground(false);
        setPresetBackground(true);
    }

    /**
     * Freezes the preview at its current pixel height with weight 0, so it keeps its measured size
     * instead of sharing the reduced space. The margins shrink to 10dp and 16dp, and the bottom
     * group gets a solid background in place of the preset row's.
     */
    @Override
    public void onKeyboardShow(int keyboardRiseH) {
        if (tabletLayout.getValue()) {
            return;
        }
        Analytics.track(getPageSpmCnt(), "enterId");
        if (previewHost != null) {
            ViewGroup.LayoutParams layoutParams = previewHost.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
                linearLayoutParams.height = previewHost.getHeight();
                linearLayoutParams.weight = 0.0f;
                previewHost.setLayoutParams(linearLayoutParams);
            }
        }

        setJoinButtonMargin(ActivityUtils.dp2px(getContext(), 10.0F), ActivityUtils.dp2px(getContext(), 16.0F));
        setBottomBackground(true);
        setPresetBackground(false);
    }

    /**
     * Edits the existing params object in place. Params that are not MarginLayoutParams are left
     * unchanged.
     */
    public final void setJoinButtonMargin(int topMargin, int bottomMargin) {
        if (joinButton == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = joinButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMargin;
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = bottomMargin;
        }
    }

    public final void setBottomBackground(boolean isKeyboardShow) {
        if (bottomGroup == null) {
            return;
        }
        if (isKeyboardShow) {
            bottomGroup.setBackgroundColor(getContext().getResources().getColor(ColorRes7.ui_common_bg_color));
        } else {
            bottomGroup.setBackground(null);
        }
    }

    public final void setPresetBackground(boolean needBackground) {
        if (presetLayout == null) {
            return;
        }
        if (needBackground) {
            presetLayout.setBackground(
                    ResourceUtils.getDrawable(getContext(), DrawableRes.bg_rect_solid_fg_alpha_60_round));
        } else {
            presetLayout.setBackground(null);
        }
    }

    /**
     * The click throttle is checked first and the presenter second. Each branch then matches the
     * clicked view by identity against the stored fields.
     */
    @Override
    public void onClick(View view) {
        if (ClickThrottle.isThrottled()) {
            return;
        }
        if (confController == null) {
            return;
        }
        if (view == micContainer) {
            // While the pause-on-call flag is on and a phone call is active, a mic tap only shows
            // a notice and does not toggle.
            if (ConfEngineFlags.isPreJoinCallPauseEnabled() && confController.isInCall()) {
                NotifyHelper.getInstance().commonStringNotify(ResourceUtils.getString(getContext(), ConfStringRes.dt_conf_incoming_call_pause_conf));
                return;
            }
            // The event name is chosen from the mic state before the toggle, so it describes the
            // action being taken.
            if (confController.isMicEnabled()) {
                Analytics.track(getPageSpmCnt(), "muteMyself");
            } else {
                Analytics.track(getPageSpmCnt(), "unmuteMyself");
            }
            confController.toggleMic();
        } else if (view == speakerContainer) {
            // Audio types other than Speaker and Receiver log no event but still reach
            // stopAudioRouting.
            if (confController.getAudioType2() == AudioType.Speaker) {
                Analytics.track(getPageSpmCnt(), "turnOffSpeaker");
            } else if (confController.getAudioType2() == AudioType.Receiver) {
                Analytics.track(getPageSpmCnt(), "turnOnSpeaker");
            }
            confController.stopAudioRouting();
        } else if (view == cameraContainer) {
            // In an audio conference a camera tap only warns; no analytics event is sent and
            // nothing toggles.
            if (isAudioConf()) {
                NotifyHelper.getInstance().warnNotify(
                        getContext().getResources().getString(ConfStringRes.dt_conf_camera_disabled_in_audio_conf));
                return;
            }
            if (confController.isCameraOn()) {
                Analytics.track(getPageSpmCnt(), "stopVideo");
            } else {
                Analytics.track(getPageSpmCnt(), "startVideo");
            }
            confController.toggleCamera(ConfMember.StateCause.Self);
        } else if (view == closeButton) {
            Analytics.track(getPageSpmCnt(), "close");
            finish();
        } else if (view == rootLayout) {
            roomCodeView.hideKeyboard();
        } else if (view == moreButton) {
            // The menu gets the current nick and setNick as its callback, so a rename made in the
            // menu lands in the join request.
            ConfMenuHelper.showMenu((Activity) getContext(),
                    view,
                    confController.isCameraOn(),
                    joinConfRequest.getNick(),
                    confController.getSession(),
                    this::setNick);
        } else if (view == joinButton) {
            // When the connect-error prompt flag is on and DoraemonEnvironment reports disabled,
            // the tap shows a network notice instead of joining.
            if (ConferenceFlags.isConnectErrorPromptEnabled() && !DoraemonEnvironment.isDoraemonEnabled()) {
                NotifyHelper.getInstance().commonStringNotify(
                        ResourceUtils.getString(ConfStringRes.dt_conf_network_not_available_alert));
            } else {
                joinMeeting();
            }
        }
    }

    /**
     * Writes into the same JoinConfRequest object that onActivityCreated handed to the presenter.
     */
    private Object setNick(String nick) {
        joinConfRequest.setNick(nick);
        return null;
    }

    public final void joinMeeting() {
        Analytics.track(getPageSpmCnt(), "joinMeeting");
        confController.joinConference();
    }

    /**
     * Returns an empty string before the room-code view exists.
     */
    public String getRoomCode() {
        return this.roomCodeView != null ? this.roomCodeView.getInputRoomCode() : "";
    }

    /**
     * Only when auto-request is enabled does each input change go to the presenter, with false as
     * the second argument.
     */
    @Override
    public void onRoomCodeInputChange(String code) {
        if (ConferenceFlags.isAutoRequestRoomCodeEnabled()) {
            confController.tryJoinRoomCode(code, false);
        }
    }

    /**
     * Only the opening of the history list is tracked; closing it logs nothing.
     */
    @Override
    public void onRoomHistoryVisibleChange(boolean visible) {
        if (visible) {
            Analytics.track(getPageSpmCnt(), "historicalMeetings");
        }
    }

    public void setJoinConfIntent(JoinConfIntent joinConfIntent) {
        this.joinConfIntent = joinConfIntent;
    }

    /**
     * The title setters require initView to have run, since they dereference titleLayout directly.
     */
    public void setUserInfo(McsUserInfo info) {
        titleLayout.setUser(info);
    }

    public void setRoomTitle(String title) {
        titleLayout.setTitle(title);
    }

    public void setIncomingInfo(String info) {
        titleLayout.setIncomingInfo(info);
    }

    public void setCameraEnabled(boolean enable) {
        cameraIcon.setEnabled(enable);
    }

    @Override
    public boolean isAudioConf() {
        return joinConfRequest != null && ConfSessionUtils.matchesBizType(ConfType.VideoConf, joinConfRequest.getBizType());
    }

    public final boolean isRoomCodeVisible() {
        return roomCodeView != null && roomCodeView.getVisibility() == View.VISIBLE;
    }

    /**
     * The session now exists, so the beauty attach is retried with it. The value and state
     * listeners registered here are removed in releaseResources.
     */
    public void onBlankConfCreated(IConfSession session) {
        attachBeautify(session, viewPluginContext, beautifyHost);
        session.getLocalExtension().addValueChangeListener(this);
        session.getSelf().addStateChangeListener(this);
    }

    /**
     * Hides the keyboard on stop. Beauty work is paused only when the plugin is a
     * FaceBeautyPluginImpl.
     */
    @Override
    public void onStop() {
        super.onStop();
        roomCodeView.hideKeyboard();
        if (faceBeautyPlugin instanceof FaceBeautyPluginImpl) {
            ((FaceBeautyPluginImpl) faceBeautyPlugin).pause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The soft-input mode is set before super. Pan mode with always-hidden input applies while
     * paused, then rendering pauses and resumed is cleared.
     */
    @Override
    public void onPause() {
        if (ConferenceFlags.isSoftInputModeOnCreateEnabled()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        super.onPause();
        if (confController != null) {
            confController.pauseRenderer();
        }
        resumed = false;
    }

    /**
     * Resize mode lets the window resize around the keyboard while the screen is active. resumed
     * is set before focusRoomCode because that method acts only when resumed is true.
     */
    @Override
    public void onResume() {
        if (ConferenceFlags.isSoftInputModeOnCreateEnabled()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        super.onResume();
        if (confController != null) {
            confController.resumeRenderer();
        }
        resumed = true;
        focusRoomCode();
    }

    /**
     * The preview is stored even when null. Render settings apply only when a session exists, and
     * the view is inserted at index 0 so it draws beneath the host's other children.
     * confController must already be set.
     */
    public void attachLocalPreview(LocalPreview localPreview) {
        this.localPreview = localPreview;
        if (null != localPreview && null != localPreview.getView()) {
            if (null != confController.getSession()) {
                localPreview.setBgColor(ColorRes7.tele_ui_member_item_bg_color);
                localPreview.setRenderPolicy(RtcRender.RenderPolicy.SurfaceView);
                localPreview.setMirror(false);
                confController.getSession().getSessionConfig().setProperty(SessionConfig.GrayKey.OPT_SELF_CAMERA_STATE, true);
            }
            previewHost.addView(localPreview.getView(), 0);
        }
    }

    public void setJoinButtonText(String text) {
        if (joinButton != null) {
            joinButton.setText(text);
        }
    }

    /**
     * Finishes the host activity only while ActivityUtils reports it active.
     */
    @Override
    public void finish() {
        if (ActivityUtils.isActive(getActivity())) {
            getActivity().finish();
        }
    }

    @Override
    public IConfSession getConfSession() {
        return confController != null ? confController.getSession() : null;
    }

    /**
     * Only the key "key_video_effect_open_camera" is handled. It marks the preset camera as open
     * and forces the camera UI on; the old and new values are not read.
     */
    @Override
    public void onValueChange(String key, String oldValue, String newValue) {
        if ("key_video_effect_open_camera".equals(key)) {
            confController.getJoinRequest().getPreset().setCameraOpen(true);
            updateCameraState(isAudioConf(), true, false);
        }
    }

    /**
     * "showTopMoreIcon" is answered locally by isTopMoreIconShown. Any other name goes to the
     * global commander, which may throw ConditionFunctionNotFoundException.
     */
    @Override
    public boolean execute(String s, String[] strings) throws ConditionFunctionNotFoundException {
        if ("showTopMoreIcon".equals(s)) {
            return isTopMoreIconShown();
        }
        return ConditionRouter.getInstance().getCommander().execute(s, strings);
    }

    /**
     * Returns false so every touch continues its normal dispatch. Only an ACTION_UP anywhere in
     * the root is reported to the room-code view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (null != roomCodeView) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                roomCodeView.handleTouchUp();
            }
        }
        return false;
    }

    public void setMoreIconDisabled(boolean disabled) {
        SlashIconFontView target = micIcon instanceof SlashIconFontView ? (SlashIconFontView) micIcon : null;
        if (target != null) {
            target.setDisabledStyle(disabled);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /**
     * Example: roomCode "123" with an empty implied code and the nick-input flag on hides the
     * history icon and prepares default input without a keyboard. A non-empty implied code, or the
     * flag off, prepares room-code input and requests focus. The title becomes INVISIBLE so it
     * keeps its space, and the page name switches to the room-code variant.
     */
    public void applyRoomCode(String roomCode, String impliedRoomCode) {
        if (!ActivityUtils.isActive(getActivity())) {
            return;
        }
        roomCodeView.setRoomCode(roomCode);
        if (!TextUtils.isEmpty(roomCode)) {
            roomCodeView.setHistoryIconShow(false);
        }
        if (!TextUtils.isEmpty(impliedRoomCode) || !ConferenceFlags.isPreJoinInputNickEnabled()) {
            roomCodeView.prepareRoomCodeInput();
            pendingRoomCodeFocus = true;
            focusRoomCode();
        } else {
            roomCodeView.prepareDefaultInput();
        }
        roomCodeView.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Both screen switches are tagged "videoConfPreJoin" and do nothing when the activity lacks
     * OnFragmentCallback.
     */
    public void showJoinWaiting(JoinConfIntent joinConfIntent) {
        if (fragmentCallback != null) {
            fragmentCallback.showWaitingFragment(JoinIntentUtils.buildWaitingArgs(joinConfIntent), "videoConfPreJoin");
        }
    }

    public void showRunningFragment() {
        if (fragmentCallback != null) {
            fragmentCallback.showRunningFragment("videoConfPreJoin");
        }
    }

    /**
     * When this fragment is back on top it retries focus, which acts only if a focus request is
     * pending; otherwise it hides the keyboard.
     */
    public final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            Fragment topFragment = topFragment(getFragmentManager());
            if (topFragment instanceof TeleVideoConfPreJoinFragmentV5) {
                focusRoomCode();
            } else {
                roomCodeView.hideKeyboard();
            }
        }
    };

    /**
     * With back-stack entries, the top entry's name is used as a fragment tag, which finds a
     * fragment only if it was added with that same tag. With no entries, it returns the first
     * non-hidden fragment in list order. It returns null for a null manager, a null entry or no
     * visible fragment.
     */
    public static Fragment topFragment(FragmentManager fm) {
        if (fm == null) {
            return null;
        }

        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(count - 1);
            if (entry == null) {
                return null;
            }
            return fm.findFragmentByTag(entry.getName());
        } else {
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment != null && !fragment.isHidden()) {
                        return fragment;
                    }
                }
            }
            return null;
        }
    }

    /**
     * The flag is cleared before scheduling, so repeated calls schedule only one attempt. The
     * keyboard waits for roomCodeView to be laid out, then 100ms more, and is shown only if the
     * fragment is still resumed.
     */
    public final void focusRoomCode() {
        if (resumed && pendingRoomCodeFocus) {
            pendingRoomCodeFocus = false;
            ViewDelayUtils.runWhenLaidOut(roomCodeView, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    MainHandler.get().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (resumed) {
                                roomCodeView.showKeyboard();
                            }
                        }
                    }, 100);
                    return null;
                }
            });
        }
    }

    /**
     * Only camera changes are handled, and the UI uses the session's actual camera state. The
     * session is non-null here because this listener is only registered on a session.
     */
    @Override
    public void onStateChange(ConfMember.StateChangeEvent stateChange) {
        if (stateChange.getStateType() == ConfMember.StateType.Camera) {
            updateCameraState(isAudioConf(), getConfSession().isCameraOpen(), false);
        }
    }

    /**
     * Always false, so the showTopMoreIcon condition is never met.
     */
    @ConditionFunction("showTopMoreIcon")
    public boolean isTopMoreIconShown() {
        return false;
    }

    /**
     * Static so the lazy field can reference it; both device support and the pad pre-layout flag
     * must hold.
     */
    public static Boolean isTabletLayout() {
        return DeviceFeatureHelper.isSupported() && ConferenceFlags.isPadPreLayoutEnabled();
    }

    /**
     * PluginLoader builds the plugin from rawConfig under the slot name. A null result turns off
     * every beauty step, since each use checks faceBeautyPlugin first.
     */
    @Slot(value = "faceBeautyIcon", defaultValue = SlotDefaultValue.EMPTY, description = "")
    public FaceBeautyPlugin createFaceBeautyPlugin() {
        return PluginLoader.load(rawConfig, "faceBeautyIcon", this, "",
                FaceBeautyPlugin.class, false);
    }

    public void showLoadingDialog() {
        if (getActivity() instanceof DingtalkBaseActivity) {
            ((DingtalkBaseActivity) getActivity()).showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (getActivity() instanceof DingtalkBaseActivity) {
            ((DingtalkBaseActivity) getActivity()).dismissLoadingDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.fragment_tele_conf_pre_join_v5;
    }

    /**
     * Depends on room-code visibility, so page names change once applyRoomCode shows the input.
     */
    @Override
    public String getPageName() {
        if (isRoomCodeVisible()) {
            return "Meetings_MeetingId";
        } else {
            return "Meetings_Join";
        }
    }

    /**
     * Follows the same visibility rule, so analytics events after applyRoomCode are sent under the
     * room-code page's identifier.
     */
    @Override
    public String getPageSpmCnt() {
        if (isRoomCodeVisible()) {
            return "a21hs.b61334034";
        } else {
            return "a21hs.b61465664";
        }
    }


    /**
     * Only the customer-service key is answered, with "disable"; every other key returns null.
     */
    @Override
    public String getConfig(String s) {
        if ("tele_conf_plugin_customer_service_disable".equals(s)) {
            return "disable";
        } else {
            return null;
        }
    }

    /**
     * Built from the engine's current session rather than the presenter's session.
     */
    @Override
    public Map<String, String> getPageArgs() {
        return Analytics.buildPageArgs(ConfEngine.getInstance().getCurrentSession());
    }

    /**
     * A replacement affects only plugins loaded after this call.
     */
    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }
}
