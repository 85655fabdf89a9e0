/*
 * Builds a compact profile card for the signed-in user: avatar, nickname with icons, a
 * person-status line, an optional reset-moment banner, a multi-device login row, a dressing-center
 * row and QR-code and settings entries. Every constructor ends in initViews, which inflates the
 * layout, binds the views, makes this view their click listener, creates the broadcast receiver
 * and fills everything through refreshViews. onAttachedToWindow registers that receiver, refreshes
 * again and attaches the multi-login holder, and onDetachedFromWindow undoes both. Each handled
 * click logs a tracking event and opens a page, and every click then asks the listener to hide the
 * container. Profile broadcasts update the cached profileExtension and redraw the nickname, avatar
 * or status.
 */
package com.alibaba.android.user.select.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.PersonStatusObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.android.dingtalk.userbase.vip365.VipIconDisplayType;
import com.alibaba.android.dingtalk.userbase.vip365.VipIconImageView;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.PersonStatusView;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.PersonStatusShowParamObject;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.model.SWPersonObject;
import com.alibaba.android.user.profile.namecard.v5.view.NameAndIconsView;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.wukong.Callback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ColorRes2;
import unnamed.ResourceUtils;
import unnamed.PersonStatusHolder;
import unnamed.ToastUtils;
import unnamed.IdRes3;
import unnamed.ViewSpanHolder;
import unnamed.DressingCenterView;
import unnamed.CenteredSpanDrawable;
import unnamed.DrawableSource;
import unnamed.ChatFeatureFlags;
import unnamed.DrawableSpan;
import unnamed.ResetMomentManager;
import unnamed.TaskRunner;
import unnamed.ResetMomentItem;
import unnamed.LayoutIds;
import unnamed.MultiLoginHolder;
import unnamed.StringRes5;
import unnamed.ContactFeatureFlags;
import unnamed.SpmTracker;
import unnamed.PageNavigator;
import unnamed.ViewUtils;
import unnamed.UiDimens;
import unnamed.TextBuilder;
import unnamed.DimenIds2;
import unnamed.Logger11;

public class OrgSelectMiniProfileView extends LinearLayout implements View.OnClickListener {
    /**
     * Each method first asks AndroidInstantRuntime whether a replacement is registered for its
     * string key. If one is, the call goes through $ipChange with this and the arguments, and the
     * method body is skipped. The field is static, so every instance shares it.
     */
    private static transient IpChange $ipChange;

    /**
     * Read once per instance at construction. When false, initViews leaves resetMomentText and
     * resetMomentIcon null and keeps the container's layout-defined visibility, and
     * updateResetMoment returns at once.
     */
    public final boolean resetMomentEnabled = ContactFeatureFlags.isRestMomentEntranceEnabled();

    /**
     * Implemented by the host; onClick calls hideContainer through hideMiniProfile after every
     * click, and so does the nickname hint link.
     */
    public interface IMiniProfileListener {
        void hideContainer();
    }

    //参数
    public SWPersonObject person;

    /**
     * Set by casting the constructor's context. It is used for navigation, for
     * LocalBroadcastManager and for the liveness checks that guard loading and broadcasts.
     */
    public Activity activity;
    public ViewGroup userInfoContainer;
    public AvatarImageView avatarView;
    public NameAndIconsView nameAndIconsView;
    public PersonStatusView personStatusIconView;
    public PersonStatusView personStatusTextView;

    public TextView resetMomentText;
    public IconFontTextView resetMomentIcon;
    public View resetMomentContainer;
    public View dressingCenterContainer;
    public DressingCenterView dressingCenter;

    /**
     * Cached profile of the current user, replaced by updateProfile and by the nickname and
     * employee-change broadcasts. While it is null, updateNickView does nothing and the
     * PROFILE_CHANGED broadcast is ignored.
     */
    public UserProfileExtensionObject profileExtension;
    /**
     * Created once in initViews by createReceiver, registered on every attach and unregistered on
     * detach.
     */
    public BroadcastReceiver receiver;

    /**
     * Holder for the multi-login row, built in initMultiLogin; it is attached when the view is
     * attached to a window and detached when it is detached.
     */
    public MultiLoginHolder multiLoginHolder;

    public IMiniProfileListener listener;

    public OrgSelectMiniProfileView(@NonNull Context context) {
        this(context, null);
    }

    public OrgSelectMiniProfileView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so initViews runs on every construction path.
     */
    public OrgSelectMiniProfileView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Turns the right-arrow icon-font glyph into a 14dp drawable in the level-2 color and sets a
     * DrawableSpan over the glyph's string, so the drawable is drawn in place of the text. If the
     * drawable cannot be created, an empty builder is returned and callers show no arrow.
     */
    private SpannableStringBuilder getNickRightArrowIcon() {
        if (AndroidInstantRuntime.support($ipChange, "-773223779")) {
            return (SpannableStringBuilder) $ipChange.ipc$dispatch("-773223779", new Object[]{this});
        }
        int fontId = StringRes5.ding_icons_RightArrow_L_outlined;
        int color = ColorRes2.ui_common_level2_base_color;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        Drawable drawable = ViewUtils.createTextIconDrawable(fontId, color, DimenIds2.dp14, DimenIds2.dp14);
        int px14 = ToastUtils.dp2px(getContext(), 14f);
        int px2 = ToastUtils.dp2px(getContext(), 2f);
        if (drawable != null) {
            // The drawable is shifted 2dp to the right of the span start. For example, at density
            // 2, px2 = 4 and px14 = 28 give bounds (4, 0, 32, 28).
            drawable.setBounds(px2, 0, px14 + px2, px14);
            DrawableSpan span = new DrawableSpan(drawable, 0, 0);
            String icon = getContext().getString(fontId);
            SpannableString spannableString = new SpannableString(icon);
            spannableString.setSpan(span, 0, icon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(spannableString);
        }
        return sb;
    }

    /**
     * Changes no views. It only writes one info log line holding the given media id and the
     * current profile's avatar media id, each replaced by an "is empty" note when blank; the
     * profile part is left out when there is no profile.
     */
    public final void refreshAvatar(String mediaId) {
        if (AndroidInstantRuntime.support($ipChange, "830429089")) {
            $ipChange.ipc$dispatch("830429089", new Object[]{this, mediaId});
            return;
        }
        DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
        sb.append("DrawerAvatar refresh...");
        if (TextUtils.isEmpty(mediaId)) {
            sb.append("parameter mediaId is empty");
        } else {
            sb.append("parameter mediaId: ").append(mediaId);
        }
        UserProfileObject profile = UserEngineInterface.getInstance().getCurrentUserProfile();
        if (null != profile) {
            if (TextUtils.isEmpty(profile.avatarMediaId)) {
                sb.append("profile mediaId is empty");
            } else {
                sb.append("profile mediaId: ").append(profile.avatarMediaId);
            }
        }
        Logger11.info("OrgSelectMiniProfileView", sb.toString());
    }

    public void unregisterReceiver2() {
        if (AndroidInstantRuntime.support($ipChange, "-66739340")) {
            $ipChange.ipc$dispatch("-66739340", new Object[]{this});
            return;
        }
        // The null guard covers a detach before createReceiver has run.
        if (null != this.receiver) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(this.receiver);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Person status
    ///////////////////////////////////////////////////////////////////////////

    public final void setPersonStatusText(CharSequence statusText) {
        if (AndroidInstantRuntime.support($ipChange, "-1867756776")) {
            $ipChange.ipc$dispatch("-1867756776", new Object[]{this, statusText});
            return;
        }
        // The null guard keeps callers such as the status-text callback from failing when the
        // layout lacks the text view.
        if (personStatusTextView != null) {
            personStatusTextView.setText(statusText);
        }
    }

    ////////////////////////////////////////////////////////////////////
    // Receiver
    ///////////////////////////////////////////////////////////////////

    public final void registerReceiver3() {
        if (AndroidInstantRuntime.support($ipChange, "1464846221")) {
            $ipChange.ipc$dispatch("1464846221", new Object[]{this});
            return;
        }
        // Exactly one of the two status actions is registered, depending on the flag, and the
        // receiver sends both to updatePersonStatus. The three profile actions are always added.
        // LocalBroadcastManager delivers only in-process local broadcasts.
        IntentFilter intentFilter = new IntentFilter();
        if (ContactFeatureFlags.isUserHandlerForProfileExtensionDisabled()) {
            intentFilter.addAction("com.workapp.did.set.dingtalk.id");
        } else {
            intentFilter.addAction("UPDATE_TAGTITLE_STATUS");
        }
        intentFilter.addAction("com.workapp.PROFILE_NICK_NAME_CHANGED");
        intentFilter.addAction("com.workapp.org_employee_change");
        intentFilter.addAction("com.workapp.PROFILE_CHANGED");
        // receiver must already exist. initViews creates it before the view can be attached, and
        // attaching is the only path here that registers it.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, intentFilter);
    }

    public final void hideMiniProfile() {
        if (AndroidInstantRuntime.support($ipChange, "-1574413894")) {
            $ipChange.ipc$dispatch("-1574413894", new Object[]{this});
            return;
        }
        // Without a listener, clicks still navigate but nothing is hidden.
        if (listener != null) {
            listener.hideContainer();
        }
    }

    public final void initViews(Context ctx) {
        if (AndroidInstantRuntime.support($ipChange, "736393991")) {
            $ipChange.ipc$dispatch("736393991", new Object[]{this, ctx});
            return;
        }
        // The layout is inflated into this view first, so every later findViewById lookup resolves
        // against it.
        LayoutInflater.from(ctx).inflate(LayoutIds.layout_org_select_mini_profile, this);
        // Throws ClassCastException if the context is not an Activity instance, for example a
        // wrapper context.
        activity = (Activity) ctx;

        userInfoContainer = findViewById(IdRes3.my_user_info_container);
        avatarView = findViewById(IdRes3.my_user_info_avatar);
        nameAndIconsView = findViewById(IdRes3.my_user_info_name_icon);

        userInfoContainer.setOnClickListener(this);

        personStatusIconView = findViewById(IdRes3.user_person_status_icon);
        personStatusTextView = findViewById(IdRes3.user_person_status_text);
        findViewById(IdRes3.user_person_status).setOnClickListener(this);

        resetMomentContainer = findViewById(IdRes3.reset_moment_container);
        if (resetMomentEnabled) {
            resetMomentText = findViewById(IdRes3.reset_moment_text);
            resetMomentIcon = findViewById(IdRes3.reset_moment_icon);
            // If the font asset cannot be loaded, only a warning is logged, the text keeps its
            // default typeface and the rest of the setup continues.
            try {
                Typeface typeFace = Typeface.createFromAsset(ctx.getAssets(), "fonts/Merriweather-Italic.ttf");
                resetMomentText.setTypeface(typeFace);
            } catch (Exception e) {
                Logger11.warn("OrgSelectMiniProfileView", "Font asset not found");
            }
            resetMomentContainer.setVisibility(View.VISIBLE);
            resetMomentContainer.setOnClickListener(this);
            ViewUtils.setRoundedOutline(resetMomentContainer, (int) UiDimens.cornerRadius);
        }

        findViewById(IdRes3.user_qrcode_container).setOnClickListener(this);
        findViewById(IdRes3.user_setting_container).setOnClickListener(this);
        // Both helpers take this as the root for their view lookups.
        initMultiLogin(this);
        initDressingCenter(this);

        // The receiver is created here but not registered; registration waits for
        // onAttachedToWindow. refreshViews then fills the card right away, and attaching refreshes
        // it again.
        createReceiver();
        refreshViews();
    }

    /**
     * 小信息页面: 多端在线
     */
    public final void initMultiLogin(View view) {
        if (AndroidInstantRuntime.support($ipChange, "-761568955")) {
            $ipChange.ipc$dispatch("-761568955", new Object[]{this, view});
            return;
        }
        // Looks up the three multi-login views under the given root and wraps them in an anonymous
        // MultiLoginHolder whose getters hand them back. Clicks on the container reach onClick,
        // which forwards them to the holder.
        final View multiLoginContainer = view.findViewById(IdRes3.user_multi_login_container);
        final IconFontTextView multiLoginIcon = view.findViewById(IdRes3.user_multi_login_icon);
        final TextView multiLoginTitle = view.findViewById(IdRes3.user_multi_login_title);
        multiLoginContainer.setOnClickListener(this);
        (this.multiLoginHolder = new MultiLoginHolder() {
            private static transient IpChange $ipChange;

            @NonNull
            @Override
            public View getContainerView() {
                if (AndroidInstantRuntime.support($ipChange, "994767877")) {
                    return (View) $ipChange.ipc$dispatch("994767877", new Object[]{this});
                }
                return multiLoginContainer;
            }

            @NonNull
            @Override
            public IconFontTextView getIconView() {
                if (AndroidInstantRuntime.support($ipChange, "918391491")) {
                    return (IconFontTextView) $ipChange.ipc$dispatch("918391491", new Object[]{this});
                }
                return multiLoginIcon;
            }

            @NonNull
            @Override
            public TextView getTitleView() {
                if (AndroidInstantRuntime.support($ipChange, "-1898130769")) {
                    return (TextView) $ipChange.ipc$dispatch("-1898130769", new Object[]{this});
                }
                return multiLoginTitle;
            }
        }).setActivityProvider(() -> activity);
    }

    @Override
    public void onAttachedToWindow() {
        if (AndroidInstantRuntime.support($ipChange, "-1672654045")) {
            $ipChange.ipc$dispatch("-1672654045", new Object[]{this});
            return;
        }
        // Registers the receiver, then refreshes so that changes made while detached are shown,
        // then attaches the multi-login holder.
        super.onAttachedToWindow();
        registerReceiver3();
        refreshViews();
        if (this.multiLoginHolder != null) {
            this.multiLoginHolder.attach(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "1880386530")) {
            $ipChange.ipc$dispatch("1880386530", new Object[]{this, v});
            return;
        }
        // The branches compare the clicked view's id against the ids wired in initViews,
        // initMultiLogin and initDressingCenter. Each branch logs its tracking name in both name
        // slots and then opens a page or delegates to a helper. person holds whatever
        // loadWorkRecord last stored and is null until its first result arrives.
        if (v.getId() == IdRes3.my_user_info_container) {
            DoraemonUT.uploadClickPropsWithSpmD(this, "Org_Profile_Avatar", null, "Org_Profile_Avatar");
            PageNavigator.openUserProfile(activity, this.person, UserUtils.getProfileEntryParam());
        } else if (v.getId() == IdRes3.user_qrcode_container) {
            DoraemonUT.uploadClickPropsWithSpmD(this, "Org_Profile_Qrcode", null, "Org_Profile_Qrcode");
            PageNavigator.openMyQrCode(activity);
        } else if (v.getId() == IdRes3.user_setting_container) {
            DoraemonUT.uploadClickPropsWithSpmD(this, "Org_Profile_Setting", null, "Org_Profile_Setting");
            PageNavigator.openSetting(activity);
        } else if (v.getId() == IdRes3.user_person_status) {
            DoraemonUT.uploadClickPropsWithSpmD(this, "Org_Profile_WorkStatus", null, "Org_Profile_WorkStatus");
            PageNavigator.openPersonStatus(activity);
        } else if (v.getId() == IdRes3.user_multi_login_container) {
            DoraemonUT.uploadClickPropsWithSpmD(this, "Org_Profile_DeviceStatus", null, "Org_Profile_DeviceStatus");
            if (multiLoginHolder != null) {
                multiLoginHolder.onClick(v);
            }
        } else if (v.getId() == IdRes3.reset_moment_container) {
            // The tag is set by updateResetMoment. If no current item was ever set, nothing is
            // opened and no event is logged, but the container is still hidden below.
            if (v.getTag() instanceof ResetMomentItem) {
                DoraemonUT.uploadClickPropsWithSpmD(this, SPM_RESET_MOMENT, null, SPM_RESET_MOMENT);
                ((ResetMomentItem) v.getTag()).open(activity);
            }
        }else if (v.getId() == IdRes3.user_dressing_center_container) {
            DoraemonUT.uploadClickPropsWithSpmD(this, SPM_DRESSING_CENTER, null, SPM_DRESSING_CENTER);
            if (dressingCenter != null) {
                dressingCenter.onClick(v);
            }
        }
        // Runs after every click, including ids that match no branch.
        hideMiniProfile();
    }

    @Override
    public void onDetachedFromWindow() {
        if (AndroidInstantRuntime.support($ipChange, "-2012320378")) {
            $ipChange.ipc$dispatch("-2012320378", new Object[]{this});
            return;
        }
        // Undoes onAttachedToWindow: the receiver is unregistered and the holder is detached, so
        // broadcasts stop while the card is off screen.
        super.onDetachedFromWindow();
        unregisterReceiver2();
        if (this.multiLoginHolder != null) {
            this.multiLoginHolder.detach();
        }
    }

    public final void initDressingCenter(View view) {
        if (AndroidInstantRuntime.support($ipChange, "119717168")) {
            $ipChange.ipc$dispatch("119717168", new Object[]{this, view});
            return;
        }
        // The DressingCenterView object is created here and is not bound to a layout view.
        // updateDressingCenterVisibility asks it whether the container should be shown, and
        // onClick passes container clicks to it.
        dressingCenterContainer = view.findViewById(IdRes3.user_dressing_center_container);
        dressingCenter = new DressingCenterView();
        ViewUtils.setClickListenerSafe(dressingCenterContainer, this);
    }

    public final void loadWorkRecord() {
        if (AndroidInstantRuntime.support($ipChange, "444581545")) {
            $ipChange.ipc$dispatch("444581545", new Object[]{this});
            return;
        }
        // Returns without fetching when the activity is no longer alive or the account is
        // restricted; in either case person keeps its previous value.
        if (!ToastUtils.isActivityAlive(activity)) {
            return;
        }
        if (UserUtils.isRestrictedAccount(activity, true)) {
            return;
        }
        // Fetches the person record asynchronously. A result only replaces person, which the
        // avatar click and the nickname hint link pass on, and triggers no redraw. Errors are
        // logged with their code and message.
        TaskRunner.fetchPerson(SpmTracker.wrap(new ApiEventListener<SWPersonObject>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(SWPersonObject objs) {
                if (AndroidInstantRuntime.support($ipChange, "-834640058")) {
                    $ipChange.ipc$dispatch("-834640058", new Object[]{this, objs});
                    return;
                }
                person = objs;
            }

            @Override
            public void onProgress(Object data, int progress) {
                if (AndroidInstantRuntime.support($ipChange, "-224669233")) {
                    $ipChange.ipc$dispatch("-224669233", new Object[]{this, data, progress});
                }
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                if (AndroidInstantRuntime.support($ipChange, "-860672726")) {
                    $ipChange.ipc$dispatch("-860672726", new Object[]{this, errorCode, errorMsg});
                    return;
                }
                Logger11.error("OrgSelectMiniProfileView", StringUtils.concat("Error loadWorkRecord : ", errorCode, errorMsg));
            }
        }, ApiEventListener.class, activity));
    }

    public void createReceiver() {
        if (AndroidInstantRuntime.support($ipChange, "1105827698")) {
            $ipChange.ipc$dispatch("1105827698", new Object[]{this});
            return;
        }
        // Returns early for a null intent or a dead activity, then dispatches on the action. Both
        // status actions only redraw the status, and the employee-change action only reloads the
        // cached profile without redrawing anything.
        this.receiver = new BroadcastReceiver() {
            private static transient IpChange $ipChange;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (AndroidInstantRuntime.support($ipChange, "1380845474")) {
                    $ipChange.ipc$dispatch("1380845474", new Object[]{this, context, intent});
                    return;
                }
                if (intent == null) {
                    return;
                }
                boolean isLive = ToastUtils.isActivityAlive(activity);
                if (!isLive) {
                    return;
                }
                String action = intent.getAction();
                if ("UPDATE_TAGTITLE_STATUS".equals(action)) {
                    updatePersonStatus();
                } else if ("com.workapp.did.set.dingtalk.id".equals(action)) {
                    updatePersonStatus();
                } else if ("com.workapp.PROFILE_NICK_NAME_CHANGED".equals(action)) {
                    // Reloads the profile, redraws the nickname, then redraws the avatar. The null
                    // check matters because updateNickView also returns on a null profile without
                    // redrawing.
                    profileExtension = UserEngineInterface.getInstance().getCurrentUserProfile();
                    updateNickView();
                    if (null != profileExtension) {
                        updateNickAndAvatar(profileExtension.nick, profileExtension.avatarMediaId);
                    }
                } else if ("com.workapp.org_employee_change".equals(action)) {
                    profileExtension = UserEngineInterface.getInstance().getCurrentUserProfile();
                } else if ("com.workapp.PROFILE_CHANGED".equals(action)) {
                    // Only the cached media id is replaced; the nickname is kept. If the intent
                    // has no "media_id" extra, the value stored is null.
                    String changedMediaId = intent.getStringExtra("media_id");
                    if (null != profileExtension) {
                        profileExtension.avatarMediaId = changedMediaId;
                        updateNickAndAvatar(profileExtension.nick, profileExtension.avatarMediaId);
                    }
                }
            }
        };
    }

    public final void updateNickAndAvatar(String nick, String mediaId) {
        if (AndroidInstantRuntime.support($ipChange, "1641165177")) {
            $ipChange.ipc$dispatch("1641165177", new Object[]{this, nick, mediaId});
            return;
        }
        // The avatar view receives both the nickname and the media id; refreshAvatar then only
        // logs the ids.
        avatarView.setAvatar(nick, mediaId);
        refreshAvatar(mediaId);
    }

    public void setMiniProfileListener(IMiniProfileListener miniProfileListener) {
        if (AndroidInstantRuntime.support($ipChange, "-392091284")) {
            $ipChange.ipc$dispatch("-392091284", new Object[]{this, miniProfileListener});
            return;
        }
        // Replaces any earlier listener. Passing null turns hiding off.
        this.listener = miniProfileListener;
    }

    public final void refreshViews() {
        if (AndroidInstantRuntime.support($ipChange, "397374772")) {
            $ipChange.ipc$dispatch("397374772", new Object[]{this});
            return;
        }
        // Profile, status, reset moment and dressing center are redrawn from current state in this
        // order. loadWorkRecord runs last and only starts an asynchronous fetch.
        updateProfile();
        updatePersonStatus();
        updateResetMoment();
        updateDressingCenterVisibility();
        loadWorkRecord();
    }

    public final void updateDressingCenterVisibility() {
        if (AndroidInstantRuntime.support($ipChange, "1101974366")) {
            $ipChange.ipc$dispatch("1101974366", new Object[]{this});
            return;
        }
        // The container is hidden when the helper is missing or reports itself not visible.
        boolean visible = dressingCenter != null && dressingCenter.isVisible();

        ViewUtils.setViewVisible(dressingCenterContainer, visible ? View.VISIBLE : View.GONE);
    }

    public final void updateNickView() {
        if (AndroidInstantRuntime.support($ipChange, "-1379314962")) {
            $ipChange.ipc$dispatch("-1379314962", new Object[]{this});
            return;
        }
        // A null profile leaves the name view with whatever it showed before.
        if (null == profileExtension) {
            return;
        }
        boolean needShowVipIcon = false;

        // The icon segment is shown only when both the mini-profile flag and the service's icon
        // switch are on.
        if (ContactFeatureFlags.isMiniProfileVipIconEnabled() && DingVipInterface.getInstance().isVipIconEnabled()) {
            needShowVipIcon = true;
        }

        // With complete data, an icon segment is built first. VIP users get a VipIconImageView
        // span; non-VIP users get a spacer created with the value 14. Without needShowVipIcon that
        // segment is dropped and only the arrow follows the nickname.
        if (profileExtension.isDataComplete) {
            // Vip icon, or a blank spacer for non-vip users
            SpannableStringBuilder iconsBuilder = null;

            SpannableStringBuilder rightArrowIcon = getNickRightArrowIcon();

            SpannableStringBuilder fullNameBuilder = new SpannableStringBuilder(profileExtension.nick);
            if (DingVipInterface.getInstance().isVip()) {
                // With the default-icon flag, the default style is applied. Otherwise the size
                // changes only when the service allows resizing: BIG for the MBTI display type and
                // MEDIUM for every other type.
                if (ContactFeatureFlags.isDefaultVipIconEnabled()) {
                    VipIconImageView imageView = new VipIconImageView(getContext(), UserEngineInterface.getInstance().getCurrentUid(), true);
                    imageView.applyDefaultStyle();
                    iconsBuilder = TextBuilder.fromViewSpan(new ViewSpanHolder(imageView));

                } else {
                    VipIconImageView imageView = new VipIconImageView(getContext(), UserEngineInterface.getInstance().getCurrentUid(), true);
                    if (DingVipInterface.getInstance().isVipIconResizable()) {
                        if (imageView.getIconType() == VipIconDisplayType.MBTI) {
                            imageView.setSizeType(VipIconImageView.SizeType.BIG);
                        } else {
                            imageView.setSizeType(VipIconImageView.SizeType.MEDIUM);
                        }
                    }
                    iconsBuilder = TextBuilder.fromViewSpan(new ViewSpanHolder(imageView));
                }
            } else {
                iconsBuilder = TextBuilder.createSpacer(getContext(), 14);
            }

            if (needShowVipIcon) {
                iconsBuilder.append(rightArrowIcon);
                nameAndIconsView.setNameAndIcons(fullNameBuilder, iconsBuilder);
            } else {
                nameAndIconsView.setNameAndIcons(fullNameBuilder, rightArrowIcon);
            }
        } else {
            // With incomplete data, the nickname is replaced by the set-nickname hint. A
            // ClickableSpan and a blue color span cover the whole hint, and tapping it opens
            // nickname settings with the current person and then hides the container.
            SpannableStringBuilder completeationText = new SpannableStringBuilder(activity.getString(StringRes5.dt_my_page_set_nick_hint));
            completeationText.setSpan(
                    new ClickableSpan() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(@NonNull View widget) {
                            if (AndroidInstantRuntime.support($ipChange, "-698636815")) {
                                $ipChange.ipc$dispatch("-698636815", new Object[]{this, widget});
                                return;
                            }
                            PageNavigator.openNickSetting(activity, person, true,  UserUtils.getProfileEntryParam());
                            hideMiniProfile();
                        }
                    },
                    0,
                    completeationText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            completeationText.setSpan(
            new ForegroundColorSpan(ResourceUtils.getColor(ColorRes2.ui_common_blue1_color)),
                    0,
                    completeationText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameAndIconsView.setNameAndIcons(completeationText, getNickRightArrowIcon());
            // ClickableSpan only receives taps when the text view uses LinkMovementMethod.
            nameAndIconsView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public final void updatePersonStatus() {
        if (AndroidInstantRuntime.support($ipChange, "416353047")) {
            $ipChange.ipc$dispatch("416353047", new Object[]{this});
            return;
        }
        // Reads the status kept in the PersonStatusHolder singleton. A missing status or an empty
        // status string counts as not set.
        PersonStatusObject status = PersonStatusHolder.getInstance().mStatus;
        if (status == null || TextUtils.isEmpty(status.status)) {
            int statusTip = StringRes5.dt_ownness_input_v2;
            // No status set: show the add-emoji icon and the input hint
            int color = ColorRes2.ui_common_level3_base_color;

            // With no status, an add-emoji glyph is drawn in the level-3 color, and the input hint
            // is shown in the same color.
            DrawableSource d1 = new DrawableSource(
                    ResourceUtils.getString(getContext(), StringRes5.ding_icons_AddEmoji_L_outlined),
                    ResourceUtils.getContextColor(getContext(), color));
            int px20 = ToastUtils.dp2px(getContext(), 20f);
            d1.setIconWidth(px20);
            d1.setIconHeight(px20);
            // The single space only carries the centered drawable span, which draws the glyph in
            // its place.
            SpannableString spanStr = new SpannableString(" ");
            int size = UiDimens.iconSize;
            d1.setBounds(0, 0, size, size);
            CenteredSpanDrawable centeredSpan = new CenteredSpanDrawable(d1);
            spanStr.setSpan(centeredSpan, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            personStatusIconView.setVisibility(View.VISIBLE);
            personStatusIconView.setText(spanStr);
            personStatusTextView.setTextColor(ResourceUtils.getContextColor(getContext(), color));
            setPersonStatusText(ResourceUtils.getString(getContext(), statusTip));
        } else {

            PersonStatusShowParamObject personStatusShowParamObject = PersonStatusShowParamObject.toParamObject(status);
            // The status object can ask for its icon to be hidden, but that is honored only when
            // the feature flag supports it; otherwise the icon is always shown.
            boolean disableIcon = ChatFeatureFlags.isStatusIconDisableSupported() ? personStatusShowParamObject.mDisableIcon : false;
            personStatusTextView.setTextColor(ResourceUtils.getColor(ColorRes2.ui_common_level2_base_color));
            personStatusIconView.setVisibility(disableIcon ? View.GONE : View.VISIBLE);
            if (!disableIcon) {
                // The status text is blanked only on this copy, which is used for the icon. The
                // text below is loaded from a fresh copy built from the same status, so it keeps
                // its text.
                personStatusShowParamObject.mStatus = "";
                IMInterface.getInstance().showStatusIcon(personStatusIconView, personStatusShowParamObject);
            }
            PersonStatusShowParamObject params = PersonStatusShowParamObject.toParamObject(status);
            // The text arrives asynchronously. A null result leaves the previous text, and errors
            // are ignored, so the hint or an older status can remain shown.
            IMInterface.getInstance().loadStatusText(activity, params, new Callback<SpannableStringBuilder>() {
                private static transient IpChange $ipChange;

                @Override
                public void onProgress(SpannableStringBuilder data, int progress) {
                    if (AndroidInstantRuntime.support($ipChange, "-1267956379")) {
                        $ipChange.ipc$dispatch("-1267956379", new Object[]{this, data, progress});
                    }
                }

                @Override
                public void onSuccess(SpannableStringBuilder data) {
                    if (AndroidInstantRuntime.support($ipChange, "770301230")) {
                        $ipChange.ipc$dispatch("770301230", new Object[]{this, data});
                        return;
                    }
                    if (data != null) {
                        setPersonStatusText(data);
                    }
                }

                @Override
                public void onException(String errorCode, String reason) {
                    if (AndroidInstantRuntime.support($ipChange, "1952661933")) {
                        $ipChange.ipc$dispatch("1952661933", new Object[]{this, errorCode, reason});
                    }
                }
            });
            // Clears any compound drawables from the status text view; the empty-status branch
            // does not do this.
            personStatusTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    public final void updateResetMoment() {
        if (AndroidInstantRuntime.support($ipChange, "1334438634")) {
            $ipChange.ipc$dispatch("1334438634", new Object[]{this});
            return;
        }
        if (!resetMomentEnabled) {
            return;
        }

        // With no current item, the views and the old tag are left unchanged. Each view is
        // null-checked before it is updated.
        ResetMomentItem item = ResetMomentManager.getCurrentItem();
        if (item != null) {
            if (resetMomentContainer != null) {
                resetMomentContainer.setBackgroundResource(item.getBackgroundResId());
                resetMomentContainer.setTag(item);
            }
            if (resetMomentText != null) {
                resetMomentText.setText(item.getText());
                resetMomentText.setTextColor(item.getTextColor());
            }
            if (resetMomentIcon != null) {
                resetMomentIcon.setTextColor(item.getTextColor());
            }
        }
    }

    public final void updateProfile() {
        if (AndroidInstantRuntime.support($ipChange, "-1433037083")) {
            $ipChange.ipc$dispatch("-1433037083", new Object[]{this});
            return;
        }
        // The whole user block is hidden when no current profile exists. Otherwise the avatar and
        // then the nickname are drawn from the newly cached profile.
        profileExtension = UserEngineInterface.getInstance().getCurrentUserProfile();
        if (null == profileExtension) {
            userInfoContainer.setVisibility(GONE);
            return;
        }
        userInfoContainer.setVisibility(VISIBLE);
        updateNickAndAvatar(profileExtension.nick, profileExtension.avatarMediaId);

        updateNickView();
    }

    /**
     * Tracking names logged in both name slots by the reset-moment and dressing-center click
     * branches.
     */
    private static final String SPM_RESET_MOMENT = "Org_Profile_RestMoment";

    private static final String SPM_DRESSING_CENTER = "Org_Profile_DressingCenter";
}
