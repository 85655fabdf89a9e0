/*
 * Runs the pre-join screen of a conference: it inflates one of two layouts chosen by a flag and
 * binds the camera, mic and speaker controls plus either a room-code view or an input-area view.
 * It forwards taps to a ConferenceController, and public methods such as updateCallState,
 * updateSpeakerState, showRoomCode, showRoomInfo and setTitle push state back into the views. The
 * lifecycle order matters: onViewCreated binds views and attaches plugin icons first,
 * onActivityCreated then reads the join request and creates the controller, and onDestroyView
 * releases it. Keyboard focus is requested through the needsRefresh flag and granted only while
 * pageReady is true. Icons supplied by RawConfig slots share one top-right host that keeps at most
 * three children.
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
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.teleconf.listeners.OnFragmentCallback;
import com.alibaba.android.teleconf.moban.interfaces.ViewPluginContext;
import com.alibaba.android.teleconf.moban.interfaces.videoconf.TeleVideoConfViewPluginContext;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.roomcode.TelePreJoinInputAreaView;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.roomcode.TelePreRoomCodeView;
import com.alibaba.android.teleconf.mozi.v3.widget.BottomCamControlTab;
import com.alibaba.android.teleconf.mozi.v3.widget.BottomMicControlTab;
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
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import unnamed.ConfSessionChecker;
import unnamed.Analytics;
import unnamed.DeviceFeatureHelper;
import unnamed.ResourceUtils;
import unnamed.PadLayoutHelper;
import unnamed.IdRes2;
import unnamed.ToastUtils;
import unnamed.MainHandler4;
import unnamed.ControlTabFactory;
import unnamed.StringResolver;
import unnamed.RawConfigReader;
import unnamed.ViewDelayUtils;
import unnamed.ConfStringUtils;
import unnamed.LayoutRes2;
import unnamed.ConfStringRes;
import unnamed.ConfSessionUtils;
import unnamed.IntentHelper;
import unnamed.ConfEngineFlags;
import unnamed.DoraemonEnvironment;
import unnamed.ClickThrottle;
import unnamed.ConditionRouter;
import unnamed.DimenRes2;
import unnamed.ConferenceFlags;
import unnamed.ConfigCenter3;
import unnamed.ToastHelper;
import unnamed.TeleConfToast;
import unnamed.ThemeManager;
import unnamed.IconPlugin;
import unnamed.AudioIconHelper;
import unnamed.IconPluginImpl;
import unnamed.ConfMenuHelper;
import unnamed.ColorRes7;
import unnamed.SplitViewHelper;
import unnamed.ConferenceController;
import unnamed.DrawableRes2;
import unnamed.ViewStateHelper;
import unnamed.StateIconHelper;

/**
 * The container name matches the key used below to fetch rawConfig, and the three slot methods
 * read their icons from that rawConfig.
 */
@RegisterContainer("tele_conf_video_pre_join_page_v4")
public class TeleVideoConfPreJoinFragmentV4 extends DingtalkBaseFragment
    implements View.OnClickListener, ViewPluginContext.IActivityAction, KeyboardFrameLayout.OnKeyboardListener,
    TelePreRoomCodeView.RoomCodeEventListener, View.OnTouchListener,
    ValueExtension.ValueChangeListener, RawConfigHolder, ConditionFunctionCommander {
    /**
     * Every method and nested listener starts the same way: when this field is non-null and
     * supports the method's key, the arguments go to ipc$dispatch and the method body is skipped,
     * returning the dispatched result if there is one.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * This is null when ConfigCenter3 has no instance, and setRawConfig can replace it later; the
     * slot readers use whatever value the field holds when they are called.
     */
    public RawConfig rawConfig = ConfigCenter3.getInstance() == null ? null
        : ConfigCenter3.getInstance().getRawConfig("tele_conf_video_pre_join_page_v4");

    /**
     * Stays null until onActivityCreated. onClick, getConfSession and the lifecycle callbacks
     * check for null, but joinMeeting, onRoomCodeInputChange and onValueChange dereference it
     * directly.
     */
    public ConferenceController conferenceController;
    /**
     * Set only through setJoinIntent, so unlike joinRequest it is not stored in the fragment
     * arguments.
     */
    public JoinConfIntent joinIntent;
    /**
     * Filled lazily from the arguments by initJoinRequest and stays null if the arguments lack a
     * JoinConfRequest; getPreset, isAudioConf and the more-menu nick callback all read it.
     */
    public JoinConfRequest joinRequest;
    public OnFragmentCallback fragmentCallback;
    public KeyboardFrameLayout keyboardLayout;
    public TeleVideoConfViewPluginContext pluginContext;
    public FrameLayout previewHost;
    public View cameraMask;
    public TelePreTitle titleView;
    public IconPlugin topRightIcon;
    public LinearLayout topRightHost;
    public View closeView;
    public TextView joinButtonText;
    public IconPlugin faceBeautyIcon;
    public TelePreRoomCodeView roomCodeView;
    public View presetLayout;
    public View bottomGroup;
    /**
     * Bound only when useControlTabs is false; in the control-tab layout it stays null, so
     * comparisons against it in onClick never match.
     */
    @Deprecated
    public TextView micIcon;
    @Deprecated
    public TextView cameraIcon;
    public TextView switchCameraButton;
    public IconPlugin virtualBackgroundIcon;
    public TextView splitView;
    /**
     * These two flags keep each icon from being attached twice, because the attach methods run
     * once from setupPluginContext and again from onBlankConfCreated.
     */
    public boolean virtualBackgroundShown;
    public boolean faceBeautyShown;

    /**
     * pageReady is true only between onResume and onPause, and needsRefresh marks a pending
     * keyboard request. focusInput acts only when both are true, so a request made before resume
     * waits until onResume calls focusInput again.
     */
    public boolean pageReady = false;
    public boolean needsRefresh = false;

    public DtButton joinButton;
    public TextView speakerSmallIcon;
    public CircleAvatarImageView avatarView;
    public IconFontTextView moreButton;
    public ViewGroup micContainer;
    public ViewGroup camContainer;
    public ViewGroup speakerContainer;
    public BottomMicControlTab micControlTab;
    public BottomCamControlTab camControlTab;
    public TextView speakerIconDes;
    public SlashIconFontView speakerIcon;

    /**
     * Evaluated on the first getValue call and cached after that, so the device and flag checks
     * run at most once per fragment.
     */
    public final Lazy<Boolean> adaptiveLayoutEnabled = LazyKt.lazy(() -> {
        return DeviceFeatureHelper.isPadDevice() && ConferenceFlags.isPadPreLayoutEnabled();
    });
    /**
     * These flags are read once at construction and fix the layout for the fragment's lifetime.
     * useInputAreaLayout is forced false under the v5 layout, and it decides whether inputAreaView
     * or roomCodeView gets bound; the other view stays null.
     */
    public final boolean useControlTabs = ConferenceFlags.isMediaControlEnabled();
    public boolean useV5Layout = ConferenceFlags.isUiStyleActive();
    public boolean useInputAreaLayout = ConferenceFlags.isChangeNickPreConfEnabled() && !useV5Layout;
    public TelePreJoinInputAreaView inputAreaView;
    public boolean keyboardAdjustDisabled = ConferenceFlags.isKeyboardHideFixEnabled();

    /**
     * Runs on every back-stack change of the activity's fragment manager. It hides the input-area
     * keyboard, or, when the room-code view is visible, either retries focus because this fragment
     * is on top or hides the room-code keyboard because another fragment covers it.
     */
    public final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void onBackStackChanged() {
            if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-641664737")) {
                $ipChange.ipc$dispatch("-641664737", new Object[]{this});
            } else if (useInputAreaLayout) {
                inputAreaView.hideKeyboard();
            } else if (isRoomCodeShown()) {
                if (findTopFragment(getFragmentManager()) instanceof TeleVideoConfPreJoinFragmentV4) {
                    // focusInput does nothing here unless a request is still pending in
                    // needsRefresh and the page is resumed.
                    focusInput();
                } else {
                    roomCodeView.hideKeyboard();
                }
            }
        }
    };

    /**
     * The request travels in the arguments under "k_join_conf_request", the same key
     * initJoinRequest reads back. The intent is only assigned to a field.
     */
    public static TeleVideoConfPreJoinFragmentV4 newInstance(final JoinConfIntent joinIntent, final JoinConfRequest joinRequest) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1850160012")) {
            return (TeleVideoConfPreJoinFragmentV4)$ipChange.ipc$dispatch("-1850160012", new Object[]{joinIntent, joinRequest});
        }

        final TeleVideoConfPreJoinFragmentV4 fragment = new TeleVideoConfPreJoinFragmentV4();
        fragment.setJoinIntent(joinIntent);
        final Bundle args = new Bundle();
        args.putParcelable("k_join_conf_request", joinRequest);
        fragment.setArguments(args);
        return fragment;
    }

    public void setJoinIntent(final JoinConfIntent joinIntent) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1265396586")) {
            $ipChange.ipc$dispatch("-1265396586", new Object[]{this, joinIntent});
            return;
        }

        this.joinIntent = joinIntent;
    }

    /**
     * Idempotent: once joinRequest is set, later calls return at once. It is called from
     * setupPluginContext during onViewCreated and again from onActivityCreated. The instanceof
     * check also rejects a missing or null entry.
     */
    public final void initJoinRequest() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "2133215098")) {
            $ipChange.ipc$dispatch("2133215098", new Object[]{this});
            return;
        }
        if (joinRequest != null) {
            return;
        }
        if (getArguments() != null && getArguments().get("k_join_conf_request") instanceof JoinConfRequest) {
            joinRequest = (JoinConfRequest) getArguments().get("k_join_conf_request");
        }
    }

    @Override
    public String getPageName() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1442528261")) {
            return (String)$ipChange.ipc$dispatch("1442528261", new Object[]{this});
        } else if (useInputAreaLayout && inputAreaView != null && inputAreaView.isRoomCodeInputShown()) {
            return "Meetings_MeetingId";
        } else if (isRoomCodeShown()) {
            return "Meetings_MeetingId";
        }

        return "Meetings_Join";
    }

    @Override
    public String getPageSpmCnt() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-337916845")) {
            return (String)$ipChange.ipc$dispatch("-337916845", new Object[]{this});
        } else if (useInputAreaLayout && inputAreaView != null && inputAreaView.isRoomCodeInputShown()) {
            return "a21hs.b61334034";
        } else if (isRoomCodeShown()) {
            return "a21hs.b61334034";
        }

        return "a21hs.b61465664";
    }

    @Override
    public ConfPreset getPreset() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1819940704")) {
            return (ConfPreset)$ipChange.ipc$dispatch("1819940704", new Object[]{this});
        }

        return joinRequest != null ? joinRequest.getPreset() : null;
    }

    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "faceBeautyIcon")
    public IconPlugin createFaceBeautyIcon() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "716932700")) {
            return (IconPlugin)$ipChange.ipc$dispatch("716932700", new Object[]{this});
        }

        // The default is empty, and the attach methods and null checks treat a null result as "no
        // icon", so a missing slot just leaves the corner empty.
        return RawConfigReader.readSlot(rawConfig, "faceBeautyIcon", this, "", IconPlugin.class, false);
    }

    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "topRightIcon")
    public IconPlugin createTopRightIcon() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1323351062")) {
            return (IconPlugin)$ipChange.ipc$dispatch("-1323351062", new Object[]{this});
        }

        return RawConfigReader.readSlot(rawConfig, "topRightIcon", this, "", IconPlugin.class, false);
    }

    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "virtualBackgroundIcon")
    public IconPlugin createVirtualBackgroundIcon() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-287795012")) {
            return (IconPlugin)$ipChange.ipc$dispatch("-287795012", new Object[]{this});
        }

        return RawConfigReader.readSlot(rawConfig, "virtualBackgroundIcon", this, "", IconPlugin.class, false);
    }

    public final boolean isRoomCodeShown() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "713335919")) {
            return (boolean)$ipChange.ipc$dispatch("713335919", new Object[]{this});
        }

        // Always false in the input-area layout, where roomCodeView is never bound.
        return roomCodeView != null && roomCodeView.getVisibility() == View.VISIBLE;
    }

    @Override
    public int getLayoutId() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1991191011")) {
            return (int)$ipChange.ipc$dispatch("1991191011", new Object[]{this});
        }

        // initView branches on the same useV5Layout flag when it looks up view ids, so the layout
        // chosen here and the ids bound there must stay in step.
        return useV5Layout ?
            LayoutRes2.fragment_tele_conf_pre_join_v5 :
            LayoutRes2.fragment_tele_conf_pre_join_v4;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1058231415")) {
            $ipChange.ipc$dispatch("-1058231415", new Object[]{this, view, savedInstanceState});
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public final void initView(final View view) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-2024601336")) {
            $ipChange.ipc$dispatch("-2024601336", new Object[]{this, view});
            return;
        }

        // The layout's root must be a KeyboardFrameLayout or this cast throws. The root receives
        // clicks, which hide the keyboard in onClick, touch dispatch, which reaches onTouch, and
        // keyboard show and hide events.
        keyboardLayout = (KeyboardFrameLayout) view;
        keyboardLayout.setOnClickListener(this);
        keyboardLayout.setOnDispatchTouchEventListener(this);
        bottomGroup = view.findViewById(IdRes2.bottom_group);
        keyboardLayout.setOnKeyboardListener(this);
        previewHost = view.findViewById(IdRes2.lyt_conf_preview_host);
        cameraMask = view.findViewById(IdRes2.view_camera_mask);
        if (useV5Layout) {
            avatarView = view.findViewById(IdRes2.pre_conf_avatar);
            avatarView.showAvatar(UserEngineInterface.getInstance().getCurrentNick(),
                UserEngineInterface.getInstance().getCurrentAvatar());
        }

        titleView = view.findViewById(IdRes2.conf_pre_title_layout);
        // Exactly one of inputAreaView and roomCodeView is bound here; later methods pick which
        // one to use from the same flag.
        if (useInputAreaLayout) {
            titleView.setVisibility(View.GONE);
            inputAreaView = view.findViewById(IdRes2.conf_pre_input_area);
            inputAreaView.setVisibility(View.VISIBLE);
            inputAreaView.setRoomCodeInputListener(this);
        } else {
            roomCodeView = view.findViewById(IdRes2.conf_pre_room_code);
            roomCodeView.setInputListener(this);
        }

        if (!useV5Layout) {
            switchCameraButton = view.findViewById(IdRes2.conf_switch_camera_btn);
            switchCameraButton.setOnClickListener(this);
        }

        presetLayout = view.findViewById(IdRes2.conf_preset_layout);
        if (useControlTabs) {
            // onViewCreated runs before onActivityCreated, where the controller is created, so
            // getConfSession returns null here and the tabs are built without a session.
            Activity cxt = (Activity)view.getContext();
            IConfSession session = this.getConfSession();

            micContainer = view.findViewById(IdRes2.conf_preset_mic_container);
            micControlTab = ControlTabFactory.createMicTab(cxt, session);
            micControlTab.setOnClickListener(this);
            // Clearing the container first leaves the freshly created tab as its only child.
            micContainer.removeAllViews();
            micContainer.addView(micControlTab);

            camContainer = view.findViewById(IdRes2.conf_preset_cam_container);
            camControlTab = ControlTabFactory.createCamTab(cxt, session);
            camControlTab.setOnClickListener(this);
            camContainer.removeAllViews();
            camContainer.addView(camControlTab);
        } else {
            micIcon = view.findViewById(IdRes2.conf_toggle_mic_icon);
            micIcon.setOnClickListener(this);
            cameraIcon = view.findViewById(IdRes2.conf_toggle_camera_icon);
            cameraIcon.setOnClickListener(this);
        }

        // In the v5 layout the mic and cam containers are looked up again and also get this
        // fragment as click listener. onClick treats a container tap the same as a tap on the
        // matching tab.
        if (useV5Layout) {
            closeView = view.findViewById(IdRes2.btn_close);
            moreButton = view.findViewById(IdRes2.btn_more);
            micContainer = view.findViewById(IdRes2.conf_preset_mic_container);
            camContainer = view.findViewById(IdRes2.conf_preset_cam_container);
            speakerContainer = view.findViewById(IdRes2.conf_preset_speaker_container);
            speakerIcon = view.findViewById(IdRes2.conf_toggle_speaker_icon);
            speakerIconDes = view.findViewById(IdRes2.conf_toggle_speaker_icon_des);
            moreButton.setOnClickListener(this);
            micContainer.setOnClickListener(this);
            camContainer.setOnClickListener(this);
            speakerContainer.setOnClickListener(this);

            joinButton = view.findViewById(IdRes2.btn_join_conf);
            joinButton.setOnClickListener(new View.OnClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "794847648")) {
                        $ipChange.ipc$dispatch("794847648", new Object[]{this, v});
                        return;
                    }
                    // Both join listeners apply the same gate: when the prompt flag is on and
                    // DoraemonEnvironment reports false, they show the network-unavailable toast
                    // and do not join.
                    if (ConferenceFlags.isConnectErrorPromptEnabled() && !DoraemonEnvironment.isDoraemonEnabled()) {
                        ToastHelper.getInstance().commonStringNotify(ResourceUtils.getString(
                            ConfStringRes.dt_conf_network_not_available_alert));
                        return;
                    }

                    joinMeeting();
                }
            });
        } else {
            closeView = view.findViewById(IdRes2.ll_cancel);
            closeView.setOnClickListener(this);

            joinButtonText = view.findViewById(IdRes2.btn_join_conf);
            joinButtonText.setOnClickListener(new View.OnClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1215256193")) {
                        $ipChange.ipc$dispatch("-1215256193", new Object[]{this, v});
                        return;
                    }
                    if (ConferenceFlags.isConnectErrorPromptEnabled() && !DoraemonEnvironment.isDoraemonEnabled()) {
                        ToastHelper.getInstance().commonStringNotify(ResourceUtils.getString(
                            ConfStringRes.dt_conf_network_not_available_alert));
                        return;
                    }

                    joinMeeting();
                }
            });
        }

        // The slash style applies only to the legacy mic and camera icons that exist when neither
        // control tabs nor the v5 layout are in use.
        if (!useControlTabs && !useV5Layout) {
            applySlashIconStyle(micIcon);
            applySlashIconStyle(cameraIcon);
        }

        splitView = view.findViewById(IdRes2.split);
        if (!useV5Layout) {
            speakerSmallIcon = view.findViewById(IdRes2.conf_toggle_speaker_small_icon);
            speakerSmallIcon.setVisibility(View.VISIBLE);
            speakerSmallIcon.setOnClickListener(this);
        }
        // Called after all views are bound because it searches the root for the top-right host and
        // attaches icons to it.
        setupPluginContext(keyboardLayout);

        // Applied last so the pad layout sees the fully bound view tree.
        if (adaptiveLayoutEnabled.getValue()) {
            PadLayoutHelper.applyLayout(view);
        }
    }

    public final void applySlashIconStyle(TextView textView) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "655486893")) {
            $ipChange.ipc$dispatch("655486893", new Object[]{this, textView});
            return;
        }

        // Any TextView that is not a SlashIconFontView, including null, is left unchanged.
        if (textView instanceof SlashIconFontView) {
            SlashIconFontView iconTextView = (SlashIconFontView)textView;
            iconTextView.setBackgroundResource(DrawableRes2.bg_shape_conf_control_v2);
            iconTextView.setTextColor(ResourceUtils.getColor(ColorRes7.ui_common_white1_color));
        }
    }

    public void setupPluginContext(ViewGroup contentView) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1576952982")) {
            $ipChange.ipc$dispatch("1576952982", new Object[]{this, contentView});
            return;
        }

        initJoinRequest();
        TeleVideoConfViewPluginContext pluginContext = new TeleVideoConfViewPluginContext();
        // The spm value is captured once at creation and is not refreshed when the room-code input
        // later appears or disappears.
        pluginContext.pageSpmCnt = getPageSpmCnt();
        pluginContext.activity = getActivity();
        pluginContext.activityAction = this;
        this.pluginContext = pluginContext;

        topRightHost = contentView.findViewById(IdRes2.conf_top_right_host);
        topRightHost.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onChildViewAdded(View parent, View child) {
                if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1769199409")) {
                    $ipChange.ipc$dispatch("-1769199409", new Object[]{this, parent, child});
                    return;
                }
                // keep at most three icons in the top right corner
                if (topRightHost.getChildCount() > 3) {
                    // The host appends, but attachAt inserts at index 0 or 1, so the child removed
                    // is whatever sits last. For example, with A, B, C present, inserting F at
                    // index 1 gives A, F, B, C, and C is removed.
                    topRightHost.removeViewAt(topRightHost.getChildCount() - 1);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-390312209")) {
                    $ipChange.ipc$dispatch("-390312209", new Object[]{this, parent, child});
                }
            }
        });
        if (useV5Layout) {
            ((FrameLayout.LayoutParams)topRightHost.getLayoutParams()).setMargins(
                0,
                ToastUtils.dpToPx(getContext(), 156.0F),
                ToastUtils.dpToPx(getContext(), 12.0F),
                0);
        }

        // Icons are placed in order: virtual background at index 0, the top-right icon appended,
        // face beauty at index 1. During onViewCreated the session is still null, so the first two
        // attach calls usually defer to onBlankConfCreated.
        virtualBackgroundIcon = createVirtualBackgroundIcon();
        attachVirtualBackgroundIcon(getConfSession(), pluginContext, topRightHost);
        topRightIcon = createTopRightIcon();
        if (topRightIcon != null) {
            topRightIcon.attach(pluginContext, topRightHost);
        }
        faceBeautyIcon = createFaceBeautyIcon();
        attachFaceBeautyIcon(getConfSession(), pluginContext, topRightHost);
    }

    public final void attachVirtualBackgroundIcon(IConfSession session, TeleVideoConfViewPluginContext pluginContext, ViewGroup topRightHost) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-2029953582")) {
            $ipChange.ipc$dispatch("-2029953582", new Object[]{this, session, pluginContext, topRightHost});
            return;
        }

        // All four conditions must hold: not shown yet, the slot produced an icon, there is a
        // session, and the session's gray key for virtual background is on.
        if (!virtualBackgroundShown
            && virtualBackgroundIcon != null
            && session != null
            && session.getSessionConfig().getProperty(SessionConfig.GrayKey.IS_VIRTUAL_BACKGROUND_ENABLED)
            ) {
            virtualBackgroundIcon.attachAt(pluginContext, topRightHost, 0);
            virtualBackgroundShown = true;
        }
    }

    public final void attachFaceBeautyIcon(IConfSession session, TeleVideoConfViewPluginContext pluginContext, ViewGroup topRightHost) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1786908305")) {
            $ipChange.ipc$dispatch("1786908305", new Object[]{this, session, pluginContext, topRightHost});
            return;
        }

        // Unlike the virtual background check, there is no separate null test here; readiness of
        // the session is decided by ConfSessionChecker.isReady.
        if (!faceBeautyShown
            && faceBeautyIcon != null
            && ConfSessionChecker.isReady(session)
            ) {
            faceBeautyIcon.attachAt(pluginContext, topRightHost, 1);
            faceBeautyShown = true;
        }
    }

    /**
     * Retries both deferred attaches now that a session exists, then subscribes to the session's
     * local extension so that onValueChange fires. The session must be non-null because it is
     * dereferenced. releaseController removes the listener through the controller's session.
     */
    public void onBlankConfCreated(IConfSession session) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-993329532")) {
            $ipChange.ipc$dispatch("-993329532", new Object[]{this, session});
            return;
        }

        attachVirtualBackgroundIcon(session, pluginContext, topRightHost);
        attachFaceBeautyIcon(session, pluginContext, topRightHost);
        session.getLocalExtension().addValueChangeListener(this);
    }

    public void addPreviewRender(View renderView) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-938086000")) {
            $ipChange.ipc$dispatch("-938086000", new Object[]{this, renderView});
            return;
        }

        // Index 0 places the render view behind every existing child of previewHost in drawing
        // order; a null view is ignored.
        if (renderView != null) {
            this.previewHost.addView(renderView, 0);
        }
    }

    public void setCameraEnabled(final boolean enabled) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1659375539")) {
            $ipChange.ipc$dispatch("-1659375539", new Object[]{this, enabled});
            return;
        }

        // Which control is touched follows useControlTabs, matching the one view initView bound.
        if (!useControlTabs) {
            cameraIcon.setEnabled(enabled);
        } else {
            camControlTab.setEnabled(enabled);
        }
    }

    public void setMicSelected(final boolean selected) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "2032443353")) {
            $ipChange.ipc$dispatch("2032443353", new Object[]{this, selected});
            return;
        }

        if (useControlTabs) {
            micControlTab.setSelected(selected);
        } else {
            ViewStateHelper.setSelected(micIcon, selected);
        }
    }

    public void updateCallState(boolean audioConf, boolean cameraOpen, boolean isRemote) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "840239569")) {
            $ipChange.ipc$dispatch("840239569", new Object[]{this, audioConf, cameraOpen, isRemote});
            return;
        }

        if (useControlTabs) {
            // The tab is selected only when the camera is open and the conference is not
            // audio-only: cameraOpen true with audioConf true gives false.
            camControlTab.setSelected(cameraOpen ? !audioConf : false);
        } else {
            StateIconHelper.setCameraState(cameraIcon, cameraOpen, audioConf);
        }
        // Only the legacy layout has the camera mask and the switch-camera button. The mask takes
        // the transparent color while the camera is open and the solid color otherwise.
        if (!useV5Layout) {
            cameraMask.setBackgroundResource(cameraOpen ? ColorRes7.conf_incoming_call_bg_color_transparent : ColorRes7.conf_incoming_call_bg_color);
            setSwitchCameraVisible(cameraOpen);
        }
        // The v5 avatar shows exactly when the camera is closed.
        if (avatarView != null) {
            avatarView.setVisibility(cameraOpen ? View.GONE : View.VISIBLE);
        }
        // Every non-null plugin icon is updated, whether or not its shown flag says it has been
        // attached yet.
        if (virtualBackgroundIcon != null) {
            ((IconPluginImpl)virtualBackgroundIcon).updateState(audioConf, cameraOpen);
        }
        if (topRightIcon != null) {
            ((IconPluginImpl)topRightIcon).updateState(audioConf, cameraOpen);
        }
        if (faceBeautyIcon != null) {
            ((IconPluginImpl)faceBeautyIcon).updateState(audioConf, cameraOpen);
        }
    }

    public final void setSwitchCameraVisible(boolean visible) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "374057178")) {
            $ipChange.ipc$dispatch("374057178", new Object[]{this, visible});
            return;
        }

        if (switchCameraButton != null) {
            switchCameraButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void updateSpeakerState(AudioType audioType, boolean needPlaySound) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "552137022")) {
            $ipChange.ipc$dispatch("552137022", new Object[]{this, audioType, needPlaySound});
            return;
        }

        AudioIconHelper.setIconState(speakerSmallIcon, audioType, true);
        if (useV5Layout) {
            AudioIconHelper.setIconState(speakerIcon, audioType, true);
            speakerIconDes.setText(AudioIconHelper.getIconText(audioType));
        }

        // The icons are updated every time; the sound plays only when the caller asks for it.
        if (needPlaySound) {
            AudioIconHelper.playSound(audioType);
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1959168451")) {
            $ipChange.ipc$dispatch("1959168451", new Object[]{this, savedInstanceState});
            return;
        }

        super.onActivityCreated(savedInstanceState);
        // fragmentCallback stays null when the host activity does not implement
        // OnFragmentCallback, and then showRunningFragment and showWaitingPage do nothing.
        if (getActivity() instanceof OnFragmentCallback) {
            fragmentCallback = (OnFragmentCallback) getActivity();
        }

        // Runs again here so joinRequest is set before the controller is built from it.
        initJoinRequest();

        conferenceController = new ConferenceController(this, joinIntent, joinRequest);
        conferenceController.initialize();
        // Registered on the activity's support fragment manager and removed again in
        // releaseController.
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onClick(final View v) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1714486000")) {
            $ipChange.ipc$dispatch("1714486000", new Object[]{this, v});
            return;
        }
        // The throttle check comes before everything else, so rapid taps are dropped before any
        // analytics or toggling happens.
        if (ClickThrottle.isThrottled()) {
            return;
        }
        if (conferenceController == null) {
            return;
        }

        if (v == micIcon) {
            // Only the legacy mic icon checks for a paused call and shows a toast instead of
            // toggling; the control-tab and container branch below has no such check.
            if (ConfEngineFlags.isCallPauseEnabled() && conferenceController.isCallPaused()) {
                ToastHelper.getInstance().commonStringNotify(
                    ResourceUtils.getContextString(getContext(), ConfStringRes.dt_conf_incoming_call_pause_conf));
                return;
            }
            if (conferenceController.isMicOn()) {
                Analytics.track(getPageSpmCnt(), "muteMyself");
            } else {
                Analytics.track(getPageSpmCnt(), "unmuteMyself");
            }
            conferenceController.toggleMicByIcon(micIcon);
        } else if (v == cameraIcon || v == camControlTab || v == camContainer) {
            if (isAudioConf()) {
                TeleConfToast.getInstance().commonStringNotify(
                    getContext().getResources().getString(ConfStringRes.dt_conf_camera_disabled_in_audio_conf));
            } else {
                if (conferenceController.isCameraOn()) {
                    Analytics.track(getPageSpmCnt(), "stopVideo");
                } else {
                    Analytics.track(getPageSpmCnt(), "startVideo");
                }
                conferenceController.setCameraState(ConfMember.StateCause.Self);
            }
        } else if (v == speakerSmallIcon || v == speakerContainer) {
            // Events are tracked only for Speaker and Receiver, but toggleSpeaker runs for every
            // audio type.
            if (conferenceController.getAudioType() == AudioType.Speaker) {
                Analytics.track(getPageSpmCnt(), "turnOffSpeaker");
            } else if (conferenceController.getAudioType() == AudioType.Receiver) {
                Analytics.track(getPageSpmCnt(), "turnOnSpeaker");
            }
            conferenceController.toggleSpeaker();
        } else if (v == switchCameraButton) {
            Analytics.track(getPageSpmCnt(), "switchCamera");
            conferenceController.switchCamera();
        } else if (v == micControlTab || v == micContainer) {
            if (conferenceController.isMicOn()) {
                Analytics.track(getPageSpmCnt(), "muteMyself");
            } else {
                Analytics.track(getPageSpmCnt(), "unmuteMyself");
            }
            conferenceController.toggleMic();
        } else if (v == closeView) {
            Analytics.track(getPageSpmCnt(), "close");
            finish();
        } else if (v == keyboardLayout) {
            if (useInputAreaLayout) {
                inputAreaView.hideKeyboard();
            } else {
                if (isRoomCodeShown()) {
                    roomCodeView.hideKeyboard();
                }
            }
        } else if (v == moreButton) {
            // The menu starts with the request's current nick. Its callback writes the chosen nick
            // back into joinRequest, which getInputNick later returns in the v5 room-code state.
            // The lambda returns null to satisfy the Kotlin Unit function type.
            ConfMenuHelper.showMenu((Activity)getContext(), v, conferenceController.isCameraOn(), joinRequest.getNick(),
                conferenceController.getSession(), s -> {
                    joinRequest.setNick(s);
                    return null;
                });
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "330291392")) {
            return (boolean)$ipChange.ipc$dispatch("330291392", new Object[]{this, v, event});
        }

        // Only ACTION_UP is forwarded, to whichever input view is bound. Returning false keeps
        // every touch flowing through normal dispatch.
        if (useInputAreaLayout && event.getAction() == MotionEvent.ACTION_UP) {
            inputAreaView.handleTouchUp();
        } else if (roomCodeView != null && event.getAction() == MotionEvent.ACTION_UP) {
            roomCodeView.handleTouchUp();
        }

        return false;
    }

    @Override
    public boolean execute(String name, String[] values) throws ConditionFunctionNotFoundException {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1851213245")) {
            return (boolean)$ipChange.ipc$dispatch("-1851213245", new Object[]{this, name, values});
        } else if ("showTopMoreIcon".equals(name)) {
            return isTopMoreIconShown();
        }

        return ConditionRouter.getRouter().getCommander().execute(name, values);
    }

    @ConditionFunction("showTopMoreIcon")
    public boolean isTopMoreIconShown() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1093926857")) {
            return (boolean)$ipChange.ipc$dispatch("1093926857", new Object[]{this});
        } else {
            return false;
        }
    }

    @Override
    public void onKeyboardShow(int keyboardHeight) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "461370471")) {
            $ipChange.ipc$dispatch("461370471", new Object[]{this, keyboardHeight});
            return;
        }

        // With the adaptive pad layout the keyboard callbacks change nothing, and no "enterId"
        // event is tracked.
        if (adaptiveLayoutEnabled.getValue()) {
            return;
        }

        Analytics.track(getPageSpmCnt(), "enterId");
        if (!keyboardAdjustDisabled) {
            // The bottom group is lifted above the keyboard with 32dp of gap: an 800px keyboard on
            // a density-3 screen gives 800 + 96 = 896px of bottom margin.
            setBottomGroupMargin(keyboardHeight + ToastUtils.dpToPx(getContext(), 32.0F));
        }

        // In the v5 layout the keyboard-up state is: preset margins 10dp and 10dp, join button
        // margin 23dp, background on the bottom group and none on the preset. onKeyboardHide
        // restores 0dp and 44dp, 108dp, and swaps the backgrounds back.
        if (useV5Layout) {
            setPresetMargins(ToastUtils.dpToPx(getContext(), 10.0F), ToastUtils.dpToPx(getContext(), 10.0F));
            setJoinButtonMargin(ToastUtils.dpToPx(getContext(), 23.0F));
            setBottomBackground(true);
            setPresetBackground(false);
        }
    }

    @Override
    public void onKeyboardHide() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1832526409")) {
            $ipChange.ipc$dispatch("-1832526409", new Object[]{this});
            return;
        }

        if (adaptiveLayoutEnabled.getValue()) {
            return;
        }
        if (!keyboardAdjustDisabled) {
            // Returns to the resource default margin rather than a stored previous value.
            setBottomGroupMargin(ResourceUtils.getDimensionPixelSize(DimenRes2.conf_pre_bottom_group_margin));
        }

        if (useV5Layout) {
            setPresetMargins(ToastUtils.dpToPx(getContext(), 0.0F), ToastUtils.dpToPx(getContext(), 44.0F));
            setJoinButtonMargin(ToastUtils.dpToPx(getContext(), 108.0F));
            setBottomBackground(false);
            setPresetBackground(true);
        }
    }

    @Override
    public void onResume() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-2086477549")) {
            $ipChange.ipc$dispatch("-2086477549", new Object[]{this});
            return;
        }

        // While this page is resumed the window resizes for the keyboard. onPause switches to pan
        // with the keyboard always hidden, so the setting follows the page's visibility.
        if (ConferenceFlags.isSoftInputModeOnCreateEnabled()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        super.onResume();
        if (conferenceController != null) {
            conferenceController.onResume();
        }

        // pageReady is set after the controller resumes, and focusInput then grants any keyboard
        // request that arrived while the page was paused.
        pageReady = true;
        focusInput();
    }

    @Override
    public void onPause() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1505933452")) {
            $ipChange.ipc$dispatch("-1505933452", new Object[]{this});
            return;
        }

        if (ConferenceFlags.isSoftInputModeOnCreateEnabled()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        super.onPause();
        if (conferenceController != null) {
            conferenceController.onPause();
        }
        // Only IconPluginImpl instances are paused; other IconPlugin implementations receive no
        // pause call.
        if (virtualBackgroundIcon instanceof IconPluginImpl) {
            ((IconPluginImpl)virtualBackgroundIcon).pause();
        }
        if (faceBeautyIcon instanceof IconPluginImpl) {
            ((IconPluginImpl)faceBeautyIcon).pause();
        }

        pageReady = false;
    }

    @Override
    public void onStart() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1462828664")) {
            $ipChange.ipc$dispatch("-1462828664", new Object[]{this});
            return;
        }
        super.onStart();
        // Registering here pairs with the unregister call in onStop.
        SplitViewHelper.register(splitView);
    }

    @Override
    public void onStop() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1974053922")) {
            $ipChange.ipc$dispatch("-1974053922", new Object[]{this});
            return;
        }

        super.onStop();
        // Keyboards are hidden on stop so none stays open over whatever screen appears next.
        if (useInputAreaLayout) {
            inputAreaView.hideKeyboard();
        } else if (isRoomCodeShown()) {
            roomCodeView.hideKeyboard();
        }

        if (virtualBackgroundIcon instanceof IconPluginImpl) {
            ((IconPluginImpl)virtualBackgroundIcon).stop();
        }

        if (faceBeautyIcon instanceof IconPluginImpl) {
            ((IconPluginImpl)faceBeautyIcon).stop();
        }

        SplitViewHelper.unregister(splitView);
    }

    @Override
    public void onDestroyView() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1986875211")) {
            $ipChange.ipc$dispatch("1986875211", new Object[]{this});
            return;
        }

        super.onDestroyView();
        // The controller is released with the view, not in onDestroy, and it is created again only
        // through onActivityCreated.
        releaseController();
    }

    @Override
    public void onDestroy() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1762182576")) {
            $ipChange.ipc$dispatch("1762182576", new Object[]{this});
            return;
        }

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1738250030")) {
            $ipChange.ipc$dispatch("1738250030", new Object[]{this, newConfig});
            return;
        }

        super.onConfigurationChanged(newConfig);
        // The pad layout is recalculated for the new configuration only when the adaptive layout
        // is active.
        if (adaptiveLayoutEnabled.getValue()) {
            PadLayoutHelper.updateLayout(keyboardLayout, newConfig);
        }

        if (useV5Layout) {
            ThemeManager.saveFlag(getContext(), "pref", true);
        }
    }

    public final void releaseController() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1523227844")) {
            $ipChange.ipc$dispatch("1523227844", new Object[]{this});
            return;
        }

        // The value listener is removed before release, while the controller still returns its
        // session, so the session's local extension stops calling this fragment.
        if (conferenceController != null) {
            if (conferenceController.getSession() != null) {
                conferenceController.getSession().getLocalExtension().removeValueChangeListener(this);
            }
            conferenceController.release();
        }
        // getActivity can already be null at this point, and then the back-stack listener is not
        // removed here.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
        if (faceBeautyIcon != null && conferenceController.getSession() != null) {
            ((IconPluginImpl)faceBeautyIcon).release();
        }
    }

    public void showRunningFragment() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "63371129")) {
            $ipChange.ipc$dispatch("63371129", new Object[]{this});
            return;
        }

        if (fragmentCallback != null) {
            // The same "videoConfPreJoin" tag is passed by showWaitingPage.
            fragmentCallback.showRunningFragment("videoConfPreJoin");
        }
    }

    public void showLoadingDialog() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-164286556")) {
            $ipChange.ipc$dispatch("-164286556", new Object[]{this});
            return;
        }

        if (getActivity() instanceof DingtalkBaseActivity) {
            ((DingtalkBaseActivity)getActivity()).showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-425764091")) {
            $ipChange.ipc$dispatch("-425764091", new Object[]{this});
            return;
        }

        if (getActivity() instanceof DingtalkBaseActivity) {
            ((DingtalkBaseActivity)getActivity()).dismissLoadingDialog();
        }
    }

    public void setMicDisabledStyle(boolean disabled) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "857366956")) {
            $ipChange.ipc$dispatch("857366956", new Object[]{this, disabled});
            return;
        }

        // Only the legacy mic icon can take the disabled style; in the control-tab layout micIcon
        // is null and nothing happens.
        SlashIconFontView micIcon = this.micIcon instanceof SlashIconFontView ? (SlashIconFontView)this.micIcon : null;
        if (micIcon != null) {
            micIcon.setDisabledStyle(disabled);
        }
    }

    public void setUserInfo(McsUserInfo user) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "405016033")) {
            $ipChange.ipc$dispatch("405016033", new Object[]{this, user});
            return;
        }

        if (useInputAreaLayout) {
            // In the input-area layout the nick is formatted into a title string; otherwise the
            // whole user object goes to titleView.
            inputAreaView.setTitle(getContext().getString(ConfStringRes.dt_conf_pre_join_video_conf_name, user.getNick()));
        } else {
            titleView.setUser(user);
        }
    }

    @Override
    public boolean isAudioConf() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-755913953")) {
            return (boolean)$ipChange.ipc$dispatch("-755913953", new Object[]{this});
        }

        // The result is false while joinRequest is null; otherwise it depends on matching
        // ConfType.VideoConf against the request's biz type.
        return joinRequest != null && ConfSessionUtils.isConfType(ConfType.VideoConf, joinRequest.getBizType());
    }

    public void setTitle(String topic) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1576383791")) {
            $ipChange.ipc$dispatch("-1576383791", new Object[]{this, topic});
            return;
        }

        // Whichever view is bound for the layout receives the topic.
        if (useInputAreaLayout) {
            inputAreaView.setTitle(topic);
        } else {
            titleView.setTitle(topic);
        }
    }

    public void updateTitle(final String title) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1759977885")) {
            $ipChange.ipc$dispatch("-1759977885", new Object[]{this, title});
            return;
        }
    }

    public void showRoomCode(final String roomCode, String nick) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-202142711")) {
            $ipChange.ipc$dispatch("-202142711", new Object[]{this, roomCode, nick});
            return;
        }

        // Returns early when the activity is gone. Otherwise it needs the room-code layout,
        // because roomCodeView is dereferenced directly.
        if (!ToastUtils.isActivityAlive(getActivity())) {
            return;
        }

        roomCodeView.setRoomCode(roomCode);
        if (!TextUtils.isEmpty(roomCode)) {
            // 如果有号码, 设置隐藏号码侧边栏图标
            roomCodeView.setHistoryIconShow(false);
        }

        // An empty nick with the flag on shows the nick field and requests no keyboard. Otherwise
        // the nick field is hidden and a focus request is queued for focusInput.
        if (TextUtils.isEmpty(nick) && ConferenceFlags.isPreJoinNickInputEnabled()) {
            roomCodeView.showNickInput();
        } else {
            roomCodeView.hideNickInput();
            needsRefresh = true;
            focusInput();
        }

        // The title becomes INVISIBLE rather than GONE, so it keeps its space in the layout while
        // the room-code view shows.
        roomCodeView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.INVISIBLE);
    }

    public void showRoomInfo(String topic, String roomCode, String userNick, boolean needShowHistoryIcon, String roomHost) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1884105135")) {
            $ipChange.ipc$dispatch("1884105135", new Object[]{this, topic, roomCode, userNick, needShowHistoryIcon, roomHost});
            return;
        }

        // Used only with the input-area layout, since inputAreaView is dereferenced directly.
        inputAreaView.updateInputState(!ConfStringUtils.isEmpty(topic), needShowHistoryIcon, roomHost);
        inputAreaView.setRoomCode(roomCode);
        inputAreaView.setNick(userNick);

        // The keyboard rules are checked in order. With the V2 flag, focus is requested whenever
        // the topic is empty. Otherwise, with the join flag, focus is requested when topic and
        // room code are both empty. Failing that, it is requested when a topic exists but the room
        // code is empty; for example, topic "x" with an empty code focuses even when the join flag
        // is on.
        if (ConferenceFlags.isSoftInputModeV2Enabled()) {
            if (ConfStringUtils.isEmpty(topic)) {
                needsRefresh = true;
                focusInput();
            }
        } else if (ConferenceFlags.isSoftInputModeWhenJoinEnabled() &&
            ConfStringUtils.isEmpty(topic) && ConfStringUtils.isEmpty(roomCode)) {
            needsRefresh = true;
            focusInput();
        } else if (!ConfStringUtils.isEmpty(topic) && ConfStringUtils.isEmpty(roomCode)) {
            needsRefresh = true;
            focusInput();
        }
    }

    public void showWaitingPage(JoinConfIntent intent) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-366012054")) {
            $ipChange.ipc$dispatch("-366012054", new Object[]{this, intent});
            return;
        }

        if (fragmentCallback != null) {
            String tag = "videoConfPreJoin";
            // The waiting fragment's arguments are built from the given intent, not from the
            // stored joinIntent.
            fragmentCallback.showWaitingFragment(IntentHelper.buildWaitingArgs(intent), tag);
        }
    }

    public final void setBottomBackground(final boolean hasBg) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "266791197")) {
            $ipChange.ipc$dispatch("266791197", new Object[]{this, hasBg});
            return;
        }

        // Each layout setter below returns quietly when its view is missing, such as joinButton in
        // the legacy layout.
        if (bottomGroup == null) {
            return;
        }
        if (hasBg) {
            bottomGroup.setBackgroundColor(ResourceUtils.getColor(ColorRes7.ui_common_bg_color));
        } else {
            bottomGroup.setBackground(null);
        }
    }

    public final void setBottomGroupMargin(final int bottomMargin) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1080750084")) {
            $ipChange.ipc$dispatch("1080750084", new Object[]{this, bottomMargin});
            return;
        }

        if (bottomGroup == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = bottomGroup.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Only the layout params object is changed here; nothing on this path calls
            // setLayoutParams or requestLayout.
            marginLayoutParams.bottomMargin = bottomMargin;
        }
    }

    public final void setPresetBackground(final boolean hasBg) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1438309435")) {
            $ipChange.ipc$dispatch("1438309435", new Object[]{this, hasBg});
            return;
        }

        if (presetLayout == null) {
            return;
        }
        if (hasBg) {
            presetLayout.setBackground(ResourceUtils.getDrawable(getContext(), DrawableRes2.bg_rect_solid_fg_alpha_60_round));
        } else {
            presetLayout.setBackground(null);
        }
    }

    public final void setPresetMargins(final int top, final int bottom) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-939753412")) {
            $ipChange.ipc$dispatch("-939753412", new Object[]{this, top, bottom});
            return;
        }

        if (presetLayout == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = presetLayout.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.bottomMargin = bottom;
            marginLayoutParams.topMargin = top;
        }
    }

    public final void setJoinButtonMargin(final int bottomMargin) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-42134311")) {
            $ipChange.ipc$dispatch("-42134311", new Object[]{this, bottomMargin});
            return;
        }

        if (joinButton == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = joinButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.bottomMargin = bottomMargin;
        }
    }

    public final void joinMeeting() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1370425974")) {
            $ipChange.ipc$dispatch("-1370425974", new Object[]{this});
            return;
        }

        // The empty-nick block applies only to the legacy room-code view while its nick field
        // shows; the input-area layout joins without this check. The controller must exist because
        // it is dereferenced.
        if (!useInputAreaLayout && isRoomCodeShown() && roomCodeView.isNickInputShown() && TextUtils.isEmpty(roomCodeView.getUserNickInput())) {
            TeleConfToast.getInstance().commonStringNotify(StringResolver.resolve(ConfStringRes.dt_conf_pre_join_enter_self_name));
            return;
        }
        Analytics.track(getPageSpmCnt(), "joinMeeting");
        conferenceController.join();
    }

    public final void focusInput() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1062795263")) {
            $ipChange.ipc$dispatch("1062795263", new Object[]{this});
            return;
        }

        // Both flags must be true. needsRefresh is cleared before the request is scheduled, so
        // repeated calls before the keyboard opens schedule only one request.
        if (!pageReady || !needsRefresh) {
            return;
        }
        needsRefresh = false;
        // The input view bound for the current layout is used both as the readiness target and as
        // the view that opens the keyboard.
        View bindView = useInputAreaLayout ? inputAreaView : roomCodeView;

        ViewDelayUtils.runWhenReady(bindView, new Function1<View, Unit>() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public Unit invoke(View view) {
                if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "730846841")) {
                    return (Unit)$ipChange.ipc$dispatch("730846841", new Object[]{this, view});
                }

                // After the view is ready the keyboard opens 100ms later, and only if the page has
                // not been paused in the meantime.
                MainHandler4.getHandler().postDelayed(new Runnable() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void run() {
                        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1592348260")) {
                            $ipChange.ipc$dispatch("-1592348260", new Object[]{this});
                            return;
                        }
                        if (pageReady) {
                            if (useInputAreaLayout) {
                                inputAreaView.showKeyboard();
                            } else {
                                roomCodeView.showKeyboard();
                            }
                        }
                    }
                }, 100L);

                return null;
            }
        });
    }

    public String getInputRoomCode() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-738633059")) {
            return (String)$ipChange.ipc$dispatch("-738633059", new Object[]{this});
        } else if (useInputAreaLayout) {
            return inputAreaView.getInputRoomCode();
        } else {
            // Returns an empty string when no room-code view is bound.
            return roomCodeView != null ? roomCodeView.getInputRoomCode() : "";
        }
    }

    public String getInputNick() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-130285337")) {
            return (String)$ipChange.ipc$dispatch("-130285337", new Object[]{this});
        } else if (useInputAreaLayout) {
            return inputAreaView.getInputNick();
        } else if (isRoomCodeShown()) {
            // In the v5 layout the nick comes from joinRequest, where the more-menu callback
            // stores it; in the legacy layout it comes from the typed field. Every other state
            // yields an empty string.
            return useV5Layout ? joinRequest.getNick() : roomCodeView.getUserNickInput();
        }

        return "";
    }

    @Override
    public void onRoomHistoryVisibleChange(boolean show) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1637485891")) {
            $ipChange.ipc$dispatch("-1637485891", new Object[]{this, show});
            return;
        }

        // Only the opening of the history list is tracked; closing it records nothing.
        if (show) {
            Analytics.track(getPageSpmCnt(), "historicalMeetings");
        }
    }

    @Override
    public void onRoomCodeInputChange(String input) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1681000094")) {
            $ipChange.ipc$dispatch("-1681000094", new Object[]{this, input});
            return;
        }

        // Each edit is passed to the controller only when the auto-request flag is on, always with
        // false as the second argument.
        if (ConferenceFlags.isAutoRequestRoomCodeEnabled()) {
            conferenceController.handleRoomCodeInput(input, false);
        }
    }

    @Override
    public void onValueChange(String key, String oldValue, String newValue) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1913529753")) {
            $ipChange.ipc$dispatch("-1913529753", new Object[]{this, key, oldValue, newValue});
            return;
        }

        // This key marks the session holder's preset as camera-open and then refreshes the
        // controls as camera on and not remote.
        if ("key_video_effect_open_camera".equals(key)) {
            conferenceController.getSessionHolder()
                .getPreset()
                .setCameraOpen(true);
            updateCallState(isAudioConf(), true, false);
        }
    }

    @Override
    public IConfSession getConfSession() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-88201721")) {
            return (IConfSession)$ipChange.ipc$dispatch("-88201721", new Object[]{this});
        }

        // Null before onActivityCreated and whenever the controller has no session.
        return conferenceController != null ? conferenceController.getSession() : null;
    }

    @Override
    public void finish() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-834652020")) {
            $ipChange.ipc$dispatch("-834652020", new Object[]{this});
            return;
        }

        // The activity is finished only while it is still alive, so late calls are ignored.
        if (ToastUtils.isActivityAlive(getActivity())) {
            getActivity().finish();
        }
    }

    public static Fragment findTopFragment(FragmentManager fragmentManager) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-161213204")) {
            return (Fragment)$ipChange.ipc$dispatch("-161213204", new Object[]{fragmentManager});
        }

        if (fragmentManager == null) {
            return null;
        }

        // With a back stack, the top entry's name is looked up as a fragment tag: with 2 entries
        // it reads index 1. This finds a fragment only if it was added with a tag equal to its
        // back-stack name; otherwise the result is null.
        int stackCount = fragmentManager.getBackStackEntryCount();
        if (stackCount > 0) {
            FragmentManager.BackStackEntry entry = fragmentManager
                .getBackStackEntryAt(stackCount - 1);
            if (entry == null) {
                return null;
            }
            return fragmentManager.findFragmentByTag(entry.getName());
        }

        // Without a back stack, the first non-null, non-hidden fragment in the manager's list
        // order is returned.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment f : fragments) {
                if (f == null || f.isHidden()) {
                    continue;
                }
                return f;
            }
        }
        return null;
    }

    public void setJoinButtonText(String text) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "2135482572")) {
            $ipChange.ipc$dispatch("2135482572", new Object[]{this, text});
            return;
        }

        // Only the button bound for the current layout receives the text; the other field is null.
        if (useV5Layout && joinButton != null) {
            joinButton.setText(text);
        }
        if (!useV5Layout && joinButtonText != null) {
            joinButtonText.setText(text);
        }
    }

    @Override
    public void showLoading() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1652035764")) {
            $ipChange.ipc$dispatch("-1652035764", new Object[]{this});
            return;
        }

        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-2041940115")) {
            $ipChange.ipc$dispatch("-2041940115", new Object[]{this});
            return;
        }

        dismissLoadingDialog();
    }

    @Override
    public String getConfig(String key) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "826637251")) {
            return (String)$ipChange.ipc$dispatch("826637251", new Object[]{this, key});
        }

        // Only this key gets an answer, "disable"; every other key returns null.
        if ("tele_conf_plugin_customer_service_disable".equals(key)) {
            return "disable";
        }

        return null;
    }

    @Override
    public RawConfig getRawConfig() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "809448299")) {
            return (RawConfig)$ipChange.ipc$dispatch("809448299", new Object[]{this});
        }

        return rawConfig;
    }

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-700857031")) {
            $ipChange.ipc$dispatch("-700857031", new Object[]{this, rawConfig});
            return;
        }

        this.rawConfig = rawConfig;
    }

    @Override
    public Map<String, String> getPageArgs() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1209165022")) {
            return (Map<String, String>)$ipChange.ipc$dispatch("1209165022", new Object[]{this});
        }

        // Page arguments come from the engine's current session, which is not necessarily the
        // controller's session.
        return Analytics.buildPageArgs(ConfEngine.getInstance().getCurrentSession());
    }
}
