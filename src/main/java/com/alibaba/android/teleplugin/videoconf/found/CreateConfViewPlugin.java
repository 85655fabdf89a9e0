/*
 * Drives the start-conference and add-members buttons on the conference creation screen, and turns
 * the user's input into a started call. getLayoutId picks the layout, decorateView looks up the
 * views, and bindLogic sets labels and click listeners; later, setMode and onRoomChanged relabel
 * or enable the buttons. The state they share is the plugin context's CreateConfRequest: title,
 * caller nick, license, callee list and ext info are written into it before prepareAndCreateConf
 * hands off to the selected mode or to activateBlankConf, which ends in
 * ConfCallHelper.activateAndMakeCall. Between session attach and detach, a local broadcast
 * receiver empties the callee list when the org-changed action arrives.
 */
package com.alibaba.android.teleplugin.videoconf.found;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkui.widget.button.AbstractButton;
import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.moban.interfaces.videoconf.TeleVideoConfViewPluginContext;
import com.alibaba.android.teleconf.moban.interfaces.videoconf.TeleVideoConfViewPluginContext.ITeleVideoConfAction;
import com.alibaba.android.teleconf.mozi.SelectCallbackWithParams;
import com.alibaba.android.teleconf.mozi.biz.create.CreateConfContext;
import com.alibaba.android.teleconf.mozi.operation.ConfInviteMemberOperation;
import com.alibaba.android.teleconf.mozi.template.UiTemplate;
import com.alibaba.android.teleconf.mozi.template.UiTemplate.UiTemplateKey;
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.models.ConfRoomObject;
import com.alibaba.doraemon.Doraemon;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import unnamed.Analytics;
import unnamed.DeviceFeatureHelper;
import unnamed.IdRes2;
import unnamed.ConfLicenseHelper;
import unnamed.ConfCollectionUtils;
import unnamed.StringResolver;
import unnamed.ConfCalleeRecorder;
import unnamed.TeleLogger;
import unnamed.ConfStringUtils;
import unnamed.LayoutRes2;
import unnamed.ConfStringRes;
import unnamed.ConfCallHelper;
import unnamed.LicenseCodec;
import unnamed.ConfNicknameLoader;
import unnamed.ConversationNickHelper;
import unnamed.BaseConfCallback;
import unnamed.ConfMode;
import unnamed.SelectOptions;
import unnamed.ClassConfMode;
import unnamed.ConferenceFlags;
import unnamed.ThemeAttrs;
import unnamed.PersonalFeatureGate;
import unnamed.TeleConfToast;
import unnamed.TeleConfViewPlugin;
import unnamed.ColorRes7;
import unnamed.ThemeResolver;

/**
 * 发起会议的视图插件
 */
@RegisterPlugin(value = "tele_conf_create_long_view", cacheType = PluginCacheType.NO_CACHE)
public class CreateConfViewPlugin extends TeleConfViewPlugin {
    /**
     * Patch hook shared by most methods here: when AndroidInstantRuntime.support reports a patch
     * for the given key, the call is forwarded to $ipChange and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Only one of firstButton and firstButtonText is assigned by decorateView, chosen by
     * isV2Layout; code touching either must check the same flag first.
     */
    public DtButton firstButton;
    public TextView firstButtonText;
    /**
     * Shown only when personal features are unavailable and adding members is enabled; clicking it
     * runs selectMembersAndCreate, and secondText shows its label with the callee count.
     */
    public View secondButton;
    public TextView secondText;
    /**
     * 标题/昵称 v2 校验开关
     */
    public boolean titleNickV2Enabled;
    /**
     * 新版布局开关
     */
    public boolean isV2Layout;
    /**
     * pad端布局开关
     */
    public final Lazy<Boolean> isPadLayout = LazyKt.lazy(new Function0<Boolean>() {
        private static transient IpChange $ipChange;

        @Override
        public Boolean invoke() {
            if (AndroidInstantRuntime.support($ipChange, "812643190")) {
                return (Boolean) $ipChange.ipc$dispatch("812643190", new Object[]{this});
            }
            // Evaluated once, on the first getValue call from getLayoutId, and cached for the
            // plugin's lifetime.
            return DeviceFeatureHelper.isPad() && ConferenceFlags.isPadPluginEnabled();
        }
    });
    /**
     * Last mode passed to setMode, which may be null; it picks the analytics event names and is
     * passed to member selection.
     */
    public ConfMode currentMode;
    /**
     * Chooses which template string setMode puts on the first button; bindLogic resets it to
     * false.
     */
    public boolean createConfMode;
    /**
     * Non-null only between onConfSessionAttached and onConfSessionDetached, so detach knows
     * whether there is something to unregister.
     */
    public BroadcastReceiver orgChangedReceiver;

    public CreateConfViewPlugin() {
        // Both flags are read once at construction; a flag change only affects plugins built after
        // it.
        titleNickV2Enabled = ConferenceFlags.isTitleNickV2Enabled();
        isV2Layout = ConferenceFlags.isV2LayoutEnabled();
    }

    /**
     * Shared handler for the first button in both layouts; it tracks the click, then delegates to
     * prepareAndCreateConf with whatever room and mode the action currently has selected.
     */
    private void startCreateConf() {
        if (AndroidInstantRuntime.support($ipChange, "402747422")) {
            $ipChange.ipc$dispatch("402747422", new Object[]{this});
            return;
        }
        // The generic create_conf event is tracked before the action null check, so it is recorded
        // even when nothing else happens.
        String openedFrom = getPageName();
        Analytics.track(openedFrom, "create_conf");
        TeleVideoConfViewPluginContext context = (TeleVideoConfViewPluginContext) pluginContext;
        if (context.action == null) {
            return;
        }

        // The mode-specific event needs a non-empty trackPage and a mode of one of the two known
        // types; any other mode, or a null one, tracks nothing here.
        if (!TextUtils.isEmpty(context.trackPage)) {
            if (currentMode instanceof SelectOptions) {
                Analytics.track(context.trackPage, "startMeeting");
            } else if (currentMode instanceof ClassConfMode) {
                Analytics.track(context.trackPage, "startClass");
            }
        }

        // The keyboard is hidden before any validation, so an input field still being edited is
        // dismissed even if creation is then blocked.
        ITeleVideoConfAction action = (ITeleVideoConfAction) context.action;
        // make sure keyboard is hidden
        action.notifyHideKeyboard();
        prepareAndCreateConf(action.getSelectedRoom(), action.getSelectedModeEntry());
    }

    /**
     * 预创建会议中
     */
    public static final class PreCreateCallback extends BaseConfCallback {
        private static transient IpChange $ipChange;
        /**
         * Session and action are held only until onPreCreated runs; the request stays referenced
         * for the callback's lifetime.
         */
        public IConfSession session;
        public ITeleVideoConfAction action;
        public CreateConfRequest request;

        /**
         * Built in makeCallWithSession for each call attempt and passed as the callback to
         * ConfCallHelper.activateAndMakeCall.
         */
        public PreCreateCallback(IConfSession session, ITeleVideoConfAction action, CreateConfRequest request) {
            this.session = session;
            this.action = action;
            this.request = request;
        }

        @Override
        public void onPreCreated() {
            if (AndroidInstantRuntime.support($ipChange, "-247705578")) {
                $ipChange.ipc$dispatch("-247705578", new Object[]{this});
                return;
            }
            // Flags on the session's local extension map that joining began from the create page;
            // the value is stored as the string form of true.
            session.getLocalExtension().put("KEY_CREATE_PAGE_CLICKED_JOINING", String.valueOf(true));
            action.showRunningFromPreCreate(request);
            // References are dropped after the one hand-off so the callback does not keep the
            // session or the action alive.
            session = null;
            action = null;
        }
    }

    /**
     * Final step of creation, reached directly when no mode is selected or through the mode's
     * createVideoConf callback; it records callees, optionally loads nicknames, then places the
     * call.
     */
    public final void activateBlankConf() {
        if (AndroidInstantRuntime.support($ipChange, "-1937980639")) {
            $ipChange.ipc$dispatch("-1937980639", new Object[]{this});
            return;
        }
        TeleVideoConfViewPluginContext ctx = (TeleVideoConfViewPluginContext) pluginContext;
        if (ctx.action == null) {
            return;
        }
        ITeleVideoConfAction action = (ITeleVideoConfAction) ctx.action;
        // If the engine's active session is already this action's session, the conference was
        // activated before, so a second click or callback only logs and returns.
        if (ConfEngine.getInstance().getActiveSession() == action.getConfSession()) {
            DDLog.message("CreateConfViewPlugin", "repeat activateBlankConf");
            return;
        }

        // A null session is checked only after the identity comparison above, so two nulls also
        // end as a repeat.
        final IConfSession confSession = action.getConfSession();
        if (confSession == null) {
            return;
        }

        CreateConfRequest confRequest = ctx.confRequest;
        // Every callee uid is recorded on the session's ConfCalleeRecorder before the call; when
        // from returns null, recording is skipped but the call still proceeds.
        if (confRequest != null && confRequest.getCalleeList() != null && confRequest.getCalleeList().size() > 0) {
            ConfCalleeRecorder manager = ConfCalleeRecorder.from(confSession);
            if (null != manager) {
                for (String id : confRequest.getCalleeList()) {
                    manager.record(id);
                }
            }
        }
        // With the nickname-search flag off, the call is placed without any nickname lookup.
        if (!ConferenceFlags.isOptNicknameSearchEnabled()) {
            TeleLogger.log("CreateConfViewPlugin", "optNicknameSearch is false, so activeAndMakeCallInner directly");
            makeCallWithSession(confSession, ctx, action);
            return;
        }

        // Nicknames are resolved only for a request tied to a conversation id that has at least
        // one callee; every other case falls through to the logged direct call below.
        if (confRequest != null && !TextUtils.isEmpty(confRequest.getConversationId())
                && confRequest.getCalleeList() != null && !confRequest.getCalleeList().isEmpty()) {
            List<String> uids = confRequest.getCalleeList();
            ConfNicknameLoader nickBusireq = ConfNicknameLoader.from(confSession);
            for (int i = 0; i < uids.size(); ++i) {
                String uidStr = uids.get(i);
                if (null != nickBusireq) {
                    nickBusireq.addUid(uidStr);
                }
            }
            // The nickname map is looked up for the conversation and callee uids; when it is
            // non-null, it is both encoded into the request's ext info and given to the session's
            // loader.
            Map<String, String> nickMap = ConversationNickHelper.getNickMap(confRequest.getConversationId(), uids);
            if (null != nickMap) {
                confRequest.putExtInfo("key_nickname_map_info", LicenseCodec.encode(nickMap));
                if (null != nickBusireq) {
                    nickBusireq.setNickMap(nickMap);
                }
            }
            // Each branch of this method ends in makeCallWithSession unless one of the early
            // guards returned first.
            makeCallWithSession(confSession, ctx, action);
            return;
        }
        TeleLogger.log("CreateConfViewPlugin", " confRequest is null or cid is null or calleeList is empty, so activeAndMakeCallInner directly");

        makeCallWithSession(confSession, ctx, action);
    }

    /**
     * Validates and fills the shared CreateConfRequest from the action's inputs, then starts the
     * call through the given mode or, with no mode, through activateBlankConf.
     */
    public void prepareAndCreateConf(ConfRoomObject room, final ConfMode mode) {
        if (AndroidInstantRuntime.support($ipChange, "-50266590")) {
            $ipChange.ipc$dispatch("-50266590", new Object[]{this, room, mode});
            return;
        }
        final TeleVideoConfViewPluginContext ctx = (TeleVideoConfViewPluginContext) pluginContext;
        if (ctx.action == null) {
            return;
        }

        final ITeleVideoConfAction action = (ITeleVideoConfAction) ctx.action;
        // Creation is silently abandoned when the action is inactive or the request or session is
        // missing; title and nick are not written in that case.
        if (!action.isActive() || ctx.confRequest == null || action.getConfSession() == null) {
            return;
        }
        //v2模式，标题非空和昵称不为空
        if (titleNickV2Enabled) {
            String confTitle = action.getConfTitleV2();
            String defaultTitle = action.getDefaultConfTitle();
            // Trimming is done here, and the trimmed value is what gets stored; for example, a
            // title of "  Q3 plan " is saved as "Q3 plan".
            String newTitle = confTitle == null ? "" : confTitle.trim();
            //标题昵称空判断 或者title replace
            if (ConfStringUtils.isEmpty(confTitle)) {
                // An empty raw title falls back to the action's default title instead of blocking.
                ctx.confRequest.setConfTitle(defaultTitle);
            } else if (ConfStringUtils.isEmpty(newTitle)) {
                TeleConfToast.getInstance().commonStringNotify(StringResolver.getString(ConfStringRes.dt_calendar_input_empty));
                DDLog.e("CreateConfViewPlugin", "empty title, create conf blocked");
                return;
            } else {
                // In v2 the trimmed title always overwrites the request title.
                ctx.confRequest.setConfTitle(newTitle);
            }
            String nikckName = action.getNick();
            String defaultNikckName = action.getDefaultNick();
            // Nick handling mirrors the title: empty uses the default nick, blank after trimming
            // blocks with a toast, otherwise the trimmed nick is set.
            String newNick = nikckName == null ? "" : nikckName.trim();
            // Both checks run in order, so a blank title blocks before the nick is even read.
            if (ConfStringUtils.isEmpty(nikckName)) {
                ctx.confRequest.setCallerNick(defaultNikckName);
            } else if (ConfStringUtils.isEmpty(newNick)) {
                TeleConfToast.getInstance().commonStringNotify(StringResolver.getString(ConfStringRes.dt_project_space_name_empty_warn));
                DDLog.e("CreateConfViewPlugin", "empty nick, create conf blocked");
                return;
            } else {
                ctx.confRequest.setCallerNick(newNick);
            }
        } else {
            if (!TextUtils.isEmpty(action.getConfTitle())) {
                ctx.confRequest.setConfTitle(action.getConfTitle());
            }
            //老版本，不需要空判断和 replace
        }
        // The license is derived from the selected room, which may be null when no room is chosen,
        // and is set on every path that reaches this point.
        ctx.confRequest.setLicense(ConfLicenseHelper.getLicense(room));
        // A null mode skips the mode-specific flow and activates the plain conference directly.
        if (mode == null) {
            activateBlankConf();
            return;
        }

        // The mode decides how to create; this context gives it the activity, session and request,
        // and createVideoConf routes it back into activateBlankConf.
        mode.createConf(new CreateConfContext() {
            private static transient IpChange $ipChange;

            @Override
            public void createVideoConf() {
                if (AndroidInstantRuntime.support($ipChange, "-819707463")) {
                    $ipChange.ipc$dispatch("-819707463", new Object[]{this});
                    return;
                }
                // The mode may call this later or not at all; the activateBlankConf guards handle
                // a session that is already active or gone.
                activateBlankConf();
            }

            @Override
            public IConfSession getConfSession() {
                if (AndroidInstantRuntime.support($ipChange, "889858198")) {
                    return (IConfSession) $ipChange.ipc$dispatch("889858198", new Object[]{this});
                }
                // Read on each call, so the mode sees the action's current session rather than one
                // captured when the context was created.
                return action.getConfSession();
            }

            @Override
            public Activity getActivity() {
                if (AndroidInstantRuntime.support($ipChange, "-1234036495")) {
                    return (Activity) $ipChange.ipc$dispatch("-1234036495", new Object[]{this});
                }
                return ctx.activity;
            }

            @Override
            public CreateConfRequest getCreateConfRequest() {
                if (AndroidInstantRuntime.support($ipChange, "-767714754")) {
                    return (CreateConfRequest) $ipChange.ipc$dispatch("-767714754", new Object[]{this});
                }
                return ctx.confRequest;
            }

            @Override
            public String getInputTitle() {
                if (AndroidInstantRuntime.support($ipChange, "-343267384")) {
                    return (String) $ipChange.ipc$dispatch("-343267384", new Object[]{this});
                }
                // Returns the raw title from getConfTitle, not the trimmed v2 value already stored
                // in the request.
                return action.getConfTitle();
            }
        });
    }

    /**
     * Click target in the v2 layout; the old layout uses onFirstTextClick, and both start creation
     * the same way.
     */
    private void onFirstButtonClick(View v) {
        startCreateConf();
    }

    private void onFirstTextClick(View v) {
        startCreateConf();
    }

    /**
     * Rebuilds the add-member label from the request's UI template, adding the callee count when
     * there are any.
     */
    public final void refreshMemberCount() {
        if (AndroidInstantRuntime.support($ipChange, "1268135152")) {
            $ipChange.ipc$dispatch("1268135152", new Object[]{this});
            return;
        }
        TeleVideoConfViewPluginContext ctx = (TeleVideoConfViewPluginContext) pluginContext;
        String memberCount = UiTemplate.from(ctx.confRequest.getExtInfo())
                .getString(UiTemplateKey.STRING_ADD_MEMBER);
        // ConfCollectionUtils.size supplies the count, so a missing callee list shows the bare
        // label.
        int callNumber = 0;
        if (ctx.confRequest != null) {
            callNumber = ConfCollectionUtils.size(ctx.confRequest.getCalleeList());
        }
        // For example, a label of "Add" with 3 callees reads "Add (3)", and with 0 it reads just
        // "Add".
        if (callNumber > 0) {
            secondText.setText(memberCount + " (" + callNumber + ")");
        } else {
            secondText.setText(memberCount);
        }
    }

    /**
     * Opens member selection for the current request and mode; once users are chosen it adds them
     * as callees and runs the same creation path as the first button.
     */
    public final void selectMembersAndCreate() {
        if (AndroidInstantRuntime.support($ipChange, "-1530126997")) {
            $ipChange.ipc$dispatch("-1530126997", new Object[]{this});
            return;
        }
        String openedFrom = getPageName();
        Analytics.track(openedFrom, "select_member_and_create_conf");
        final TeleVideoConfViewPluginContext ctx = (TeleVideoConfViewPluginContext) this.pluginContext;
        if (ctx.action == null) {
            return;
        }

        if (!TextUtils.isEmpty(ctx.trackPage)) {
            if (currentMode instanceof SelectOptions) {
                Analytics.track(ctx.trackPage, "addPtcpts");
            } else if (currentMode instanceof ClassConfMode) {
                Analytics.track(ctx.trackPage, "addStudents");
            }
        }

        // The action is read again from pluginContext, which is the same object checked non-null
        // just above.
        final ITeleVideoConfAction action = (ITeleVideoConfAction) this.pluginContext.action;
        //make sure soft keyboard is hidden
        action.notifyHideKeyboard();

        // These guards match prepareAndCreateConf's, so the picker never opens for a request that
        // could not be created.
        if (!action.isActive() || ctx.confRequest == null || action.getConfSession() == null) {
            return;
        }
        // The operation receives the request and current mode, so the picker can take existing
        // callees and mode into account.
        new ConfInviteMemberOperation(ctx.activity, action.getConfSession()).selectMembers(new SelectCallbackWithParams() {
            private static transient IpChange $ipChange;

            @Override
            public void onSelect(List<UserIdentityObject> users) {
                if (AndroidInstantRuntime.support($ipChange, "218580293")) {
                    $ipChange.ipc$dispatch("218580293", new Object[]{this, users});
                    return;
                }
                // The one-argument form forwards with a count of 1 and no book attributes, so the
                // request's existing bookAttributes are left unchanged.
                onSelect(users, 1, null);
            }

            @Override
            public void onSelect(List<UserIdentityObject> users, int num, Map<String, String> bookAttributes) {
                if (AndroidInstantRuntime.support($ipChange, "156810599")) {
                    $ipChange.ipc$dispatch("156810599", new Object[]{this, users, num, bookAttributes});
                    return;
                }
                // An empty selection adds nothing but still refreshes the label and proceeds to
                // creation.
                if (!ConfCollectionUtils.isEmpty(users)) {
                    List<String> ids = new LinkedList<String>();
                    for (UserIdentityObject uio : users) {
                        // Null entries and non-positive uids are dropped; for example, uids 101, 0
                        // and 205 become the ids "101" and "205".
                        if (uio != null && uio.uid > 0) {
                            ids.add(String.valueOf(uio.uid));
                        }
                    }
                    // The new ids are added to the request's callee list, which activateBlankConf
                    // later records and calls.
                    ctx.confRequest.addCalleeList(ids);

                    // Book attributes replace the request's map only when the picker supplied one.
                    if (bookAttributes != null) {
                        ctx.confRequest.bookAttributes = bookAttributes;
                    }
                }
                // The count refreshes before creation starts, so the label reflects the new
                // callees even if validation then blocks.
                refreshMemberCount();

                // Room and mode are re-read from the action at selection time, not captured when
                // the picker opened.
                prepareAndCreateConf(action.getSelectedRoom(), action.getSelectedModeEntry());
            }
        }, ctx.confRequest, currentMode);
    }

    /**
     * Wraps the session, action and request in a PreCreateCallback and has ConfCallHelper activate
     * the session and place the call.
     */
    public final void makeCallWithSession(@NonNull IConfSession session,
                                          @NonNull TeleVideoConfViewPluginContext ctx,
                                          @NonNull ITeleVideoConfAction action) {
        // Same patch hook as elsewhere with the branches swapped: the normal body runs only when
        // no patch is reported.
        if (!AndroidInstantRuntime.support($ipChange, "1830093319")) {
            PreCreateCallback preCreateCallback = new PreCreateCallback(session, action, ctx.confRequest);
            ConfCallHelper.activateAndMakeCall(session, ctx.confRequest, preCreateCallback);
        } else {
            $ipChange.ipc$dispatch("1830093319", new Object[]{this, session, ctx, action});
        }
    }

    @Override
    public boolean bindLogic(View root) {
        if (AndroidInstantRuntime.support($ipChange, "-396293045")) {
            return (Boolean) $ipChange.ipc$dispatch("-396293045", new Object[]{this, root});
        }
        // Depends on decorateView having assigned the views, since every button is dereferenced
        // here without a null check.
        TeleVideoConfViewPluginContext context = (TeleVideoConfViewPluginContext) pluginContext;
        // Each bind starts in add-member labeling, which setMode later reads.
        createConfMode = false;
        if (isV2Layout) {
            firstButton.setText(UiTemplate.from(context.confRequest.getExtInfo())
                    .getString(UiTemplateKey.STRING_ENTER_ROOM));
        } else {
            firstButtonText.setText(UiTemplate.from(context.confRequest.getExtInfo())
                    .getString(UiTemplateKey.STRING_ENTER_ROOM));
        }
        // When the second button is shown, its count is filled in immediately, so a request that
        // already has callees shows them.
        if (!PersonalFeatureGate.isPersonalAvailable() && TeleFlavorConfigUtils.isAddMemberEnabled()) {
            secondButton.setVisibility(View.VISIBLE);
            refreshMemberCount();
        } else {
            secondButton.setVisibility(View.GONE);
        }

        // Only the first-button view matching the layout was looked up, so the listener goes on
        // that one.
        if (isV2Layout) {
            firstButton.setOnClickListener(v -> onFirstButtonClick(v));
        } else {
            firstButtonText.setOnClickListener(v -> onFirstTextClick(v));
        }

        // The second button is wired even when hidden; a hidden button takes no clicks, so the
        // listener only matters once it is visible.
        secondButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1571892863")) {
                    $ipChange.ipc$dispatch("-1571892863", new Object[]{this, v});
                    return;
                }

                selectMembersAndCreate();
            }

        });

        return true;
    }

    @Override
    public boolean decorateView(View root) {
        if (AndroidInstantRuntime.support($ipChange, "-1544138294")) {
            return (Boolean) $ipChange.ipc$dispatch("-1544138294", new Object[]{this, root});
        }

        // The same view id is cast to DtButton in v2 and to TextView otherwise, so the id's type
        // in each layout must match the flag.
        if (isV2Layout) {
            firstButton = (DtButton) root.findViewById(IdRes2.tele_conf_create_conf_first_btn);
        } else {
            firstButtonText = (TextView) root.findViewById(IdRes2.tele_conf_create_conf_first_btn);
        }
        // The second button and its text are looked up in every layout, and the text color is
        // resolved from the theme with a fallback color.
        secondButton = root.findViewById(IdRes2.tele_conf_create_conf_second_btn);
        secondText = (TextView) root.findViewById(IdRes2.tele_conf_create_conf_second_tv);
        secondText.setTextColor(
                ThemeResolver.getColor(
                        secondText.getContext(),
                        ThemeAttrs.tele_ui_attr_common_level2_base,
                        ColorRes7.ui_common_white2_color
                )
        );
        return true;
    }

    @Override
    public int getLayoutId() {
        if (AndroidInstantRuntime.support($ipChange, "610301028")) {
            return (Integer) $ipChange.ipc$dispatch("610301028", new Object[]{this});
        }
        // Pad layout takes precedence, so a pad device gets the pad layout whatever the v2 flag
        // says.
        if (isPadLayout.getValue()) {
            return LayoutRes2.tele_conf_tv_item_pad;
        }
        return isV2Layout
                ? LayoutRes2.tele_conf_tv_item_v2
                : LayoutRes2.tele_conf_tv_item;
    }

    @Override
    public void onConfSessionAttached(IConfSession session) {
        if (AndroidInstantRuntime.support($ipChange, "-673202619")) {
            $ipChange.ipc$dispatch("-673202619", new Object[]{this, session});
            return;
        }
        // The receiver reads pluginContext when it fires, not when it is created, so it always
        // uses the current request.
        orgChangedReceiver = new BroadcastReceiver() {
            private static transient IpChange $ipChange;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (AndroidInstantRuntime.support($ipChange, "-1904932244")) {
                    $ipChange.ipc$dispatch("-1904932244", new Object[]{this, context, intent});
                    return;
                }
                TeleVideoConfViewPluginContext ctx = (TeleVideoConfViewPluginContext) CreateConfViewPlugin.this.pluginContext;
                CreateConfRequest session = ctx.confRequest;
                if (session != null && !ConfCollectionUtils.isEmpty(session.getCalleeList())) {
                    // Clearing edits the request's callee list in place; the label is refreshed
                    // only when that list had entries.
                    ctx.confRequest.getCalleeList().clear();
                    refreshMemberCount();
                }
            }
        };
        // Registered with the app-level context from Doraemon, and removed only by
        // onConfSessionDetached.
        LocalBroadcastManager.getInstance(Doraemon.getContext()).registerReceiver(orgChangedReceiver, new IntentFilter("mcs_conf_org_changed"));
    }

    @Override
    public void onConfSessionDetached() {
        if (AndroidInstantRuntime.support($ipChange, "2096496012")) {
            $ipChange.ipc$dispatch("2096496012", new Object[]{this});
            return;
        }
        // The superclass detach runs first, then the receiver is unregistered and the field nulled
        // so a repeated detach does nothing.
        super.onConfSessionDetached();
        if (orgChangedReceiver != null) {
            LocalBroadcastManager.getInstance(Doraemon.getContext()).unregisterReceiver(orgChangedReceiver);
            orgChangedReceiver = null;
        }
    }

    @Override
    public void setMode(ConfMode mode) {
        if (AndroidInstantRuntime.support($ipChange, "-874063747")) {
            $ipChange.ipc$dispatch("-874063747", new Object[]{this, mode});
            return;
        }
        // The mode is stored even when null, so start-click analytics stop tracking mode events,
        // but the labels keep their previous text.
        currentMode = mode;
        if (currentMode == null) {
            return;
        }
        final TeleVideoConfViewPluginContext ctx = (TeleVideoConfViewPluginContext) pluginContext;
        if (!TextUtils.isEmpty(ctx.trackPage)) {
            if (currentMode instanceof SelectOptions) {
                Analytics.track(ctx.trackPage, "selectMeetingMode");
            } else if (currentMode instanceof ClassConfMode) {
                Analytics.track(ctx.trackPage, "selectClassMode");
            }
        }
        // The mode may adapt the template built from the request's ext info; a null template
        // leaves the labels unchanged.
        UiTemplate template = mode.getUiTemplate(UiTemplate
                .from(ctx.confRequest.getExtInfo()));

        // Both branches set the same strings; only the target view differs, and each returns early
        // if its view has not been looked up yet.
        if (isV2Layout) {
            AbstractButton button = firstButton;
            if (template == null || button == null) {
                return;
            }
            // In create mode only the first button changes; otherwise the second text is also set
            // to the direct-enter string.
            if (createConfMode) {
                button.setText(
                        template.getString(UiTemplateKey.STRING_CREATE_CONF)
                );
            } else {
                button.setText(
                        template.getString(UiTemplateKey.STRING_ADD_MEMBER)
                );
                secondText.setText(template.getString(UiTemplateKey.STRING_DIRECT_ENTER));
            }
        } else {
            if (template == null || firstButtonText == null) {
                return;
            }
            if (createConfMode) {
                firstButtonText.setText(
                        template.getString(UiTemplateKey.STRING_CREATE_CONF)
                );
            } else {
                firstButtonText.setText(
                        template.getString(UiTemplateKey.STRING_ADD_MEMBER)
                );
                secondText.setText(template.getString(UiTemplateKey.STRING_DIRECT_ENTER));
            }
        }
    }

    /**
     * The first button is enabled when no room is selected or the room is not in use; for example,
     * a room with used set to true disables it until another room is chosen.
     */
    @Override
    public void onRoomChanged(ConfRoomObject newRoom) {
        if (AndroidInstantRuntime.support($ipChange, "964334950")) {
            $ipChange.ipc$dispatch("964334950", new Object[]{this, newRoom});
            return;
        }
        if (isV2Layout) {
            if (firstButton == null) {
                return;
            }
            firstButton.setEnabled(newRoom == null || !newRoom.used);
        } else {
            if (firstButtonText == null) {
                return;
            }
            firstButtonText.setEnabled(newRoom == null || !newRoom.used);
        }
    }
}
