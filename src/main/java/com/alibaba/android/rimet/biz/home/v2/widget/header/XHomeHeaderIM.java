/*
 * Renders the message-list home header: it styles its own and its parent's background, fills its
 * action-button slots from toolbar menu extensions, and shows a debounced network status.
 * setViewModel wires it up by looking up the burn-chat and add buttons, registering the extension
 * listener and the realm-trail receiver, and rebuilding the toolbar; release undoes those
 * registrations. On attach, the network status goes through scheduleNetworkStatus, which can hold
 * updates until a window after the first status has passed; refreshNetworkStatus then writes the
 * status to the view model and queues a delayed hide for statuses other than 1, 2 and 4. The
 * background setters are overridden so that the transparent-header switch or the head_bg_color
 * config can force a transparent background, and the scroll callbacks blend the parent's color.
 * The methods share mutable state: toolbarMenuItems, the two pending runnables,
 * hasCustomBackground and statusStartTime.
 */
package com.alibaba.android.rimet.biz.home.v2.widget.header;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.ads.base.AdsInterface;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.openapi.home.extensionpoint.EpHomeMenu;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.themes.CustomThemeObject;
import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.android.dingtalkui.tooltip.BasePopup;
import com.alibaba.android.dingtalkui.tooltip.DtToolTipPopup;
import com.alibaba.android.dingtalkbase.utils.NetworkStatusExtManager;
import com.alibaba.android.rimet.biz.home.v2.widget.OnHeaderButtonRefreshListener;
import com.alibaba.android.rimet.biz.home.widget.HomeActionBarButton;
import com.alibaba.android.rimet.extension.dynamic.DynamicExtensionManager;
import com.alibaba.android.rimet.extension.dynamic.OnExtensionChangedListener;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.utils.CallbackUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.tao.log.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.FeatureSwitch;
import unnamed.HolmesFeatureFlags;
import unnamed.ReportParamsBuilder;
import unnamed.ViewUtils2;
import unnamed.ResourceUtils;
import unnamed.ReportSender;
import unnamed.MainHandler3;
import unnamed.AdWidgetLauncher;
import unnamed.ActionButtonModel;
import unnamed.CopilotConfigListener;
import unnamed.Logger4;
import unnamed.HeadColorConfig;
import unnamed.DebugLogger;
import unnamed.ListUtils4;
import unnamed.HomeSkinManager;
import unnamed.HomeMenuItem;
import unnamed.HomeSwitchConfig;
import unnamed.MoreMenuTracker;
import unnamed.NumberUtils2;
import unnamed.MediaIdUtils;
import unnamed.SpmTracker;
import unnamed.AdWidgetIds;
import unnamed.UiDimens;
import unnamed.MenuFilter;
import unnamed.MenuItemsProvider;
import unnamed.PrefUtils2;
import unnamed.DemoModeChecker;
import unnamed.HomeMenuWrapper;

/**
 * Builds on BaseXHomeHeader, whose getViewModel, getActionBtnByTag and overridden methods supply
 * the view model, the tagged buttons and the base theme handling this class extends.
 */
public class XHomeHeaderIM extends BaseXHomeHeader {
    /**
     * Checked at the top of nearly every method: when AndroidInstantRuntime reports support for
     * the method's key, the call and its arguments go to ipc$dispatch and the body below is
     * skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Stays null until refreshToolbarMenus gets a non-empty, filtered menu list for a realm org;
     * after that, each index in the list is the slot index its button replaces.
     */
    public List<HomeMenuItem> toolbarMenuItems = null;
    /**
     * Assigned in setViewModel from the button tagged "home_add"; the attendance tooltip anchors
     * to it, and showAttendancePopup does nothing while it is null.
     */
    public HomeActionBarButton homeAddButton; // 首页加号按钮
    public OnHeaderButtonRefreshListener headerButtonRefreshListener;
    /**
     * Assigned in setViewModel from the button tagged "burn_chat"; refreshHeaderState hides it
     * when the realm turns off the "secret_chat" feature.
     */
    public HomeActionBarButton burnChatButton;
    /**
     * Created lazily on the first registerExtensionListener call and reused afterwards, so the
     * unregister-then-register pair there always works on the same instance.
     */
    public OnExtensionChangedListener extensionChangedListener;
    /**
     * Kept so that a newer status can cancel an older task before it runs; it is set only for
     * delayed posts and is cleared on detach.
     */
    public NetworkStatusRefreshTask pendingNetworkRefresh; // 待执行的网络状态刷新任务
    /**
     * A single runnable that is reposted instead of recreated, so at most one hide of the network
     * status is queued at a time.
     */
    public StatusRemoveRunnable statusRemoveTask;
    /**
     * Built once on the first qualifying showAttendancePopup call and reused by later shows and by
     * dismissPopup.
     */
    public DtToolTipPopup tooltipPopup;
    /**
     * Set to true by applyTheme when the custom header background applies and the theme has a
     * navigation bar; while it is true, both scroll callbacks leave every background alone.
     * Nothing in this class sets it back to false.
     */
    public boolean hasCustomBackground;
    /**
     * Zero means no status has been scheduled with the delay yet; getDelay stamps the current time
     * on its first call, and every later delay counts from that moment.
     */
    public long statusStartTime = 0;

    /**
     * Added on attach and removed on detach; each status goes through scheduleNetworkStatus rather
     * than straight to the view model, so the combine delay applies to it.
     */
    public final NetworkStatusExtManager.StatusChangeListener networkStatusListener = new NetworkStatusExtManager.StatusChangeListener() {
        private static transient /* synthetic */ IpChange $ipChange;

        @Override // com.alibaba.android.rimet.biz.home.v2.widget.NetworkStatusExtManager.StatusChangeListener
        public void onStatusChange(int status) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2038386407")) {
                ipChange.ipc$dispatch("-2038386407", new Object[]{this, Integer.valueOf(status)});
                return;
            }
            XHomeHeaderIM.this.scheduleNetworkStatus(status);
        }
    };
    public CopilotConfigListener copilotConfigListener = null;

    /**
     * Captures the status at the moment it is scheduled, so a delayed run applies that value and
     * not whatever arrives later.
     */
    public class NetworkStatusRefreshTask implements Runnable {
        private static transient /* synthetic */ IpChange $ipChange;
        public final int status;

        public NetworkStatusRefreshTask(int status) {
            this.status = status;
        }

        @Override // java.lang.Runnable
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1925615286")) {
                ipChange.ipc$dispatch("-1925615286", new Object[]{this});
                return;
            }
            // 执行最终刷新
            XHomeHeaderIM.this.refreshNetworkStatus(this.status);
        }
    }

    /**
     * Queued 800 ms after a status outside 1, 2 and 4 and cancelled when one of those three
     * arrives; when it runs, it only hides the status row and leaves the stored status unchanged.
     */
    public class StatusRemoveRunnable implements Runnable {
        private static transient /* synthetic */ IpChange $ipChange;

        public StatusRemoveRunnable() {
        }

        @Override // java.lang.Runnable
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-229641754")) {
                ipChange.ipc$dispatch("-229641754", new Object[]{this});
                return;
            }
            if (XHomeHeaderIM.this.getViewModel() != null) {
                XHomeHeaderIM.this.getViewModel().setNetworkStatusVisible(false);
            }
            DebugLogger.i("XHomeHeaderIM", "StatusRemoveRunnable exec, network status gone");
        }
    }

    /**
     * Listens for the local "RealmTrailV8" broadcast; registerRealmReceiver registers it and
     * release unregisters it.
     */
    public final BroadcastReceiver realmTrailReceiver = new BroadcastReceiver() {
        private static transient /* synthetic */ IpChange $ipChange;

        // With the feature switch off, this only logs. Otherwise it shows the realm trail and adds
        // the realm button only when the saved preference marks a realm trail and no "realm_btn"
        // item exists, so repeated broadcasts never add a second button.
        private void updateRealmTrailState() {
            if (!FeatureSwitch.isRealmTrailEnabled()) {
                Logger4.e("XHomeHeaderIM", "gray key disabled, hide realm trail logo and center");
            } else if (XHomeHeaderIM.this.getViewModel() != null) {
                XHomeHeaderIM.this.getViewModel().setRealmTrailVisible(true);
                if (XHomeHeaderIM.this.isRealmTrail()) {
                    if (!XHomeHeaderIM.this.getViewModel().hasItem("realm_btn")) {
                        XHomeHeaderIM.this.addRealmButton();
                    }
                }
            }
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "132968105")) {
                ipChange.ipc$dispatch("132968105", new Object[]{this, context, intent});
            } else if (intent != null) {
                String action = intent.getAction();
                if ("RealmTrailV8".equals(action)) {
                    // The view-model update is moved to the UI thread through CallbackUtils
                    // instead of running inside onReceive.
                    CallbackUtils.runOnUiThread(() -> updateRealmTrailState());
                }
            }
        }
    };

    public XHomeHeaderIM(Context context) {
        this(context, null);
    }

    /**
     * Steps run in order: set the view-model flag, reapply the last custom theme, hide the
     * burn-chat and add buttons as the realm and the switch require, then try the attendance
     * tooltip. The tooltip step needs homeAddButton from setViewModel, otherwise it does nothing.
     */
    public void refreshHeaderState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-232736681")) {
            ipChange.ipc$dispatch("-232736681", new Object[]{this});
            return;
        }
        enableViewModelFlag();
        applyTheme(getLastCustomTheme());
        if (!RealmInterface.getInstance().isFeatureEnabled("secret_chat", true)) {
            ViewUtils2.setVisibility(this.burnChatButton, View.GONE);
        }
        if (FeatureSwitch.isHomeAddHidden()) {
            ViewUtils2.setVisibility(this.homeAddButton, View.GONE);
        }
        if (ContactInterface.getInstance().isAttendanceEnabled()) {
            showAttendancePopup();
        }
    }

    public XHomeHeaderIM(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The other constructors chain here, so initHeaderStyle runs right after the base constructor
     * and sets the layout and background before any view model is attached.
     */
    public XHomeHeaderIM(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initHeaderStyle();
    }

    /**
     * The transparent switch takes priority over the Z1 color. The light or dark background
     * resource is applied only when the custom background is enabled and Z1 is off, and it still
     * passes through the setBackgroundResource gate.
     */
    public void initHeaderStyle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "243029379")) {
            ipChange.ipc$dispatch("243029379", new Object[]{this});
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (FeatureSwitch.isTransparentHeaderEnabled()) {
            setBackgroundColor(Color.TRANSPARENT);
        } else if (FeatureSwitch.isZ1StyleEnabled()) {
            setBackgroundColor(ResourceUtils.getColor(R.color.im_chat_list_bg_z1_color));
        }
        if (HomeSwitchConfig.isCustomHeaderBackgroundEnabled() && !FeatureSwitch.isZ1StyleEnabled()) {
            updateBackgroundResource();
        }
    }

    /**
     * Does nothing when no view model is attached yet.
     */
    public void enableViewModelFlag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1232144169")) {
            ipChange.ipc$dispatch("1232144169", new Object[]{this});
        } else if (getViewModel() != null) {
            getViewModel().setFlag(true);
        }
    }

    @Override
    public boolean applyTheme(CustomThemeObject customThemeObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1988846113")) {
            return ((Boolean) ipChange.ipc$dispatch("1988846113", new Object[]{this, customThemeObject})).booleanValue();
        }
        super.applyTheme(customThemeObject);
        if (HomeSwitchConfig.isCustomHeaderBackgroundEnabled() && customThemeObject != null && customThemeObject.navigationBar != null) {
            Bitmap bitmap = customThemeObject.navigationBar.bgImageValue;
            int i = customThemeObject.navigationBar.bgColorValue;
            // This is set before either value is checked, so a navigation bar with neither a
            // bitmap nor a color still freezes the background against later scroll updates.
            this.hasCustomBackground = true;
            if (bitmap != null) {
                setBackgroundDrawable(new BitmapDrawable(bitmap));
                return true;
            } else if (i != 0) {
                setBackgroundColor(i);
                return true;
            }
        } else {
            if (FeatureSwitch.isTransparentHeaderEnabled()) {
                setBackgroundColor(Color.TRANSPARENT);
            } else if (FeatureSwitch.isThemeZ1BackgroundEnabled() && FeatureSwitch.isZ1StyleEnabled()) {
                setBackgroundColor(ResourceUtils.getColor(R.color.im_chat_list_bg_z1_color));
            }
        }
        return true;
    }

    @Override
    public void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "283250391")) {
            ipChange.ipc$dispatch("283250391", new Object[]{this});
            return;
        }
        super.release();
        if (this.extensionChangedListener != null) {
            DynamicExtensionManager.getInstance().unregisterListener("dingtalk_home_extensions", this.extensionChangedListener);
        }
        if (this.realmTrailReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.realmTrailReceiver);
        }
        unobserveViewModel();
    }

    /**
     * Writes the negation of what NumberUtils2.isTrue reports for the current toggle state; does
     * nothing without a view model.
     */
    public void toggleViewModelState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1056996106")) {
            ipChange.ipc$dispatch("1056996106", new Object[]{this});
        } else if (getViewModel() != null) {
            getViewModel().setToggleState(!NumberUtils2.isTrue(getViewModel().getToggleState()));
        }
    }

    @Override
    public void onScrollChanged(float f, int i, int i2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1986886940")) {
            ipChange.ipc$dispatch("-1986886940", new Object[]{this, Float.valueOf(f), Integer.valueOf(i), Integer.valueOf(i2)});
        } else if (this.hasCustomBackground) {
        } else {
            if (!HomeSwitchConfig.isCustomHeaderBackgroundEnabled()) {
                onScrollEnd();
                return;
            }
            // Reapplies the light or dark resource only when no skin is active, so an active skin
            // is not overwritten.
            if (!HomeSkinManager.getInstance().hasSkin()) {
                updateBackgroundResource();
            }
            if (getParent() != null) {
                if (f > 0.0f) {
                    // i is read as a percentage of the way between the two colors: for i = 25, the
                    // fraction is 0.75 and the blend lies three quarters of the way from the start
                    // color to the end color; i = 0 gives the end color.
                    float fraction = 1.0f - (i / 100.0f);
                    ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                    int startColor = ResourceUtils.getColor(2131101524);
                    int endColor = ResourceUtils.getColor(2131101527);
                    int blendedColor = ((Integer) argbEvaluator.evaluate(fraction, Integer.valueOf(startColor), Integer.valueOf(endColor))).intValue();
                    // The parent is tinted only when header coloring is allowed and the header is
                    // not transparent; otherwise the blend is computed but not applied.
                    if (isHeaderColorAllowed() && !FeatureSwitch.isTransparentHeaderEnabled()) {
                        ((View) getParent()).setBackgroundColor(blendedColor);
                    }
                } else if (isHeaderColorAllowed() && !FeatureSwitch.isTransparentHeaderEnabled()) {
                    ((View) getParent()).setBackgroundColor(i2);
                }
            } else {
                // A missing parent is reported instead of dereferenced, and the foreground step
                // below still runs.
                reportMissingParent("setBGColor");
            }
            // View.setForeground exists only from API 23 (M), so older devices skip the rounded
            // overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(i2);
                // GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right
                // and bottom-left, so only the two top corners are rounded.
                gradientDrawable.setCornerRadii(new float[]{UiDimens.headerCornerRadius, UiDimens.headerCornerRadius, UiDimens.headerCornerRadius, UiDimens.headerCornerRadius, 0.0f, 0.0f, 0.0f, 0.0f});
                // In transparent mode the overlay goes on the parent's foreground, because this
                // header's own background stays transparent.
                if (FeatureSwitch.isTransparentHeaderEnabled()) {
                    if (getParent() != null) {
                        ((View) getParent()).setForeground(gradientDrawable);
                    }
                } else {
                    setForeground(gradientDrawable);
                }
            }
            // Only the transparent layout refreshes the skin after each scroll update.
            if (FeatureSwitch.isTransparentHeaderEnabled()) {
                HomeSkinManager.getInstance().refreshSkin();
            }
        }
    }

    @Override
    public void onScrollEnd() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "482247593")) {
            ipChange.ipc$dispatch("482247593", new Object[]{this});
        } else if (!this.hasCustomBackground) {
            if (FeatureSwitch.isZ1StyleEnabled()) {
                if (FeatureSwitch.isTransparentHeaderEnabled()) {
                    setBackgroundColor(Color.TRANSPARENT);
                    // The parent foreground was set only by the transparent branch of
                    // onScrollChanged, so it is cleared here only on that same path.
                    if (getParent() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((View) getParent()).setForeground(null);
                    }
                } else {
                    setBackgroundColor(ResourceUtils.getColor(R.color.im_chat_list_bg_z1_color));
                }
            }
            // getParent can be null here, which is reported below under the "resetBGColor" tag.
            View view = (View) getParent();
            if (view != null) {
                if (isHeaderColorAllowed()) {
                    if (FeatureSwitch.isTransparentHeaderEnabled()) {
                        view.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        view.setBackgroundColor(ResourceUtils.getColor(R.color.ui_common_content_bg_color));
                    }
                }
            } else {
                reportMissingParent("resetBGColor");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setForeground(null);
            }
        }
    }

    @Override
    public void setViewModel(HomeHeaderViewModel homeHeaderViewModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1208974925")) {
            ipChange.ipc$dispatch("-1208974925", new Object[]{this, homeHeaderViewModel});
            return;
        }
        super.setViewModel(homeHeaderViewModel);
        this.burnChatButton = getActionBtnByTag("burn_chat");
        this.homeAddButton = getActionBtnByTag("home_add");

        registerExtensionListener();
        registerRealmReceiver();
        refreshToolbarMenus();

        if (FeatureSwitch.isRealmTrailEnabled()) {
            // Realm-trail visibility follows isRealmOrg only while the feature switch is on;
            // otherwise the model keeps its current value.
            getViewModel().setRealmTrailVisible(RealmInterface.getInstance().isRealmOrg());
        }
    }

    public final void registerRealmReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1723591493")) {
            ipChange.ipc$dispatch("1723591493", new Object[]{this});
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RealmTrailV8");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.realmTrailReceiver, intentFilter);
    }

    /**
     * Read from a saved preference that defaults to false; updateRealmTrailState and
     * checkRealmButton both require it.
     */
    public final boolean isRealmTrail() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1542350352")) {
            return ((Boolean) ipChange.ipc$dispatch("1542350352", new Object[]{this})).booleanValue();
        }
        return PrefUtils2.getBoolean("pref_key_is_realm_trail", false);
    }

    /**
     * The realm button always goes into slot 1 through replaceItem, and tapping it opens the brand
     * center page.
     */
    public final void addRealmButton() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1179082547")) {
            ipChange.ipc$dispatch("1179082547", new Object[]{this});
            return;
        }
        ActionButtonModel realmButton = ActionButtonModel.builder().setType("realm_btn").setIcon(ResourceUtils.getDrawable(2131237055)).setOnClickListener(view -> openBrandCenter(view)).build();
        getViewModel().replaceItem(1, realmButton);
    }

    /**
     * Serves as the fallback when the toolbar is not rebuilt: the realm button is added only when
     * the switch, the preference and the absence of an existing "realm_btn" item all agree.
     */
    public final void checkRealmButton() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "137099416")) {
            ipChange.ipc$dispatch("137099416", new Object[]{this});
        } else if (getViewModel() == null) {
        } else {
            if (FeatureSwitch.isRealmTrailEnabled() && isRealmTrail() && !getViewModel().hasItem("realm_btn")) {
                addRealmButton();
            }
        }
    }

    /**
     * The running mode picks one of two base addresses, and the code of the current org is
     * appended after the trailing "#/" before the page opens in the common web view under the
     * "url" key.
     */
    private void openBrandCenter(View view) {
        String baseUrl;
        Bundle bundle = new Bundle();
        long orgId = RealmInterface.getInstance().getCurrentOrgId();
        String orgCode = ContactInterface.getInstance().getOrgCode(orgId);

        if (Doraemon.getRunningMode() == 4) {
            baseUrl = "https://n.brandcenter.example/brand/exclusive_brand_8/BrandCenter/index.html?dd_nav_translucent=true&dd_full_screen=true&from=share#/";
        } else {
            baseUrl = "https://pre-n.brandcenter.example/brand/exclusive_brand_8/BrandCenter/index.html?dd_nav_translucent=true&dd_full_screen=true&from=share#/";
        }
        bundle.putString("url", baseUrl + orgCode);
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(getContext(), bundle);
    }

    /**
     * Returns without registering when the dynamic toolbar is disabled. Unregistering before
     * registering means repeated setViewModel calls leave a single registration for the
     * "toolbar_msg_menus" key.
     */
    public final void registerExtensionListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1721253396")) {
            ipChange.ipc$dispatch("-1721253396", new Object[]{this});
            return;
        }
        if (!HomeSwitchConfig.isDynamicToolbarEnabled()) {
            return;
        }
        if (this.extensionChangedListener == null) {
            this.extensionChangedListener = new OnExtensionChangedListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                // Rebuilds the toolbar first, then notifies the outer listener, if one is set, so
                // it sees the new buttons.
                private void refreshMenus() {
                    XHomeHeaderIM.this.refreshToolbarMenus();
                    if (XHomeHeaderIM.this.headerButtonRefreshListener != null) {
                        XHomeHeaderIM.this.headerButtonRefreshListener.onRefreshHeaderButton();
                    }
                }

                @Override // com.alibaba.android.rimet.extension.dynamic.OnExtensionChangedListener
                public void onConfigChanged(@NotNull String key) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1288685592")) {
                        ipChange.ipc$dispatch("1288685592", new Object[]{this, key});
                    } else if (TextUtils.equals(key, "toolbar_msg_menus")) {
                        // Only the "toolbar_msg_menus" key triggers a rebuild, and it is posted to
                        // MainHandler3 instead of running inside the config callback.
                        MainHandler3.get().post(() -> refreshMenus());
                    }
                }
            };
        }

        DynamicExtensionManager.getInstance().unregisterListener("dingtalk_home_extensions", this.extensionChangedListener);
        DynamicExtensionManager.getInstance().registerListener("dingtalk_home_extensions", "toolbar_msg_menus", this.extensionChangedListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "237702669")) {
            return ((Boolean) ipChange.ipc$dispatch("237702669", new Object[]{this, motionEvent})).booleanValue();
        } else if (IMInterface.getInstance().shouldInterceptHeaderTouch()) {
            return true;
        } else {
            return super.onInterceptTouchEvent(motionEvent);
        }
    }

    @Override
    public void setBackground(Drawable drawable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1828283462")) {
            ipChange.ipc$dispatch("1828283462", new Object[]{this, drawable});
        } else if (isHeaderColorAllowed()) {
            super.setBackground(drawable);
        } else {
            super.setBackground(new ColorDrawable(0));
            DebugLogger.i("XHomeHeaderIM", "setBackground forbid");
        }
    }

    @Override
    public void setBackgroundColor(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-818920226")) {
            ipChange.ipc$dispatch("-818920226", new Object[]{this, Integer.valueOf(i)});
        } else if (FeatureSwitch.isTransparentHeaderEnabled()) {
            super.setBackgroundColor(Color.TRANSPARENT);
        } else if (isHeaderColorAllowed()) {
            super.setBackgroundColor(i);
        } else {
            super.setBackground(new ColorDrawable(0));
            DebugLogger.i("XHomeHeaderIM", "setBackgroundColor forbid");
        }
    }

    @Override
    public void setBackgroundResource(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1000191153")) {
            ipChange.ipc$dispatch("-1000191153", new Object[]{this, Integer.valueOf(i)});
        } else if (isHeaderColorAllowed()) {
            super.setBackgroundResource(i);
        } else {
            super.setBackground(new ColorDrawable(0));
            DebugLogger.i("XHomeHeaderIM", "setBackgroundResource forbid");
        }
    }

    /**
     * All of these must hold for the tooltip to show: homeAddButton is set, the tooltip is not
     * already showing, "attendance_pop_up_show" is still false, and
     * "attendance_pop_up_channel_show" is true. Closing the tooltip sets the first flag, so once
     * closed it never shows again.
     */
    public void showAttendancePopup() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1859074380")) {
            ipChange.ipc$dispatch("1859074380", new Object[]{this});
        } else if (this.homeAddButton != null) {
            BasePopup basePopup = this.tooltipPopup;
            if (basePopup == null || !basePopup.isShowing()) {
                if (!PrefUtils2.getBoolean("attendance_pop_up_show", false)) {
                    if (PrefUtils2.getBoolean("attendance_pop_up_channel_show", false)) {
                        if (this.tooltipPopup == null) {
                            this.tooltipPopup = DtToolTipPopup.builder(getContext()).setOnCloseListener(new DtToolTipPopup.OnCloseListener() {
                                private static transient /* synthetic */ IpChange $ipChange;

                                @Override // com.alibaba.android.dingtalkui.tooltip.DtToolTipPopup.OnCloseListener
                                public void onClose() {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "-1455615698")) {
                                        ipChange.ipc$dispatch("-1455615698", new Object[]{this});
                                    } else {
                                        XHomeHeaderIM.this.setAttendancePopupShown(true);
                                    }
                                }
                            }).setBackgroundColor(-872415232).setText(ResourceUtils.getString(2131832388)).setAnchorView(this.homeAddButton).setArrowPosition(5).build();
                        }
                        // Showing is posted to the button so that it runs after pending layout,
                        // and it happens only if the button is still visible at that point.
                        this.homeAddButton.post(new Runnable() {
                            private static transient /* synthetic */ IpChange $ipChange;

                            @Override // java.lang.Runnable
                            public void run() {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "1326534034")) {
                                    ipChange.ipc$dispatch("1326534034", new Object[]{this});
                                } else if (XHomeHeaderIM.this.homeAddButton.getVisibility() == View.VISIBLE) {
                                    XHomeHeaderIM.this.tooltipPopup.show();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Stores the channel flag that showAttendancePopup requires to be true before it will show
     * anything.
     */
    public void setAttendancePopupChannelShown(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-242235696")) {
            ipChange.ipc$dispatch("-242235696", new Object[]{this, Boolean.valueOf(enabled)});
            return;
        }
        PrefUtils2.putBoolean("attendance_pop_up_channel_show", enabled);
    }

    /**
     * Passing true suppresses every later attendance tooltip; the tooltip's close listener is the
     * caller here.
     */
    public void setAttendancePopupShown(boolean value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1738865876")) {
            ipChange.ipc$dispatch("1738865876", new Object[]{this, Boolean.valueOf(value)});
            return;
        }
        PrefUtils2.putBoolean("attendance_pop_up_show", value);
    }

    /**
     * Dismisses only a tooltip that exists and is showing; the instance is kept for reuse.
     */
    public void dismissPopup() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-658172143")) {
            ipChange.ipc$dispatch("-658172143", new Object[]{this});
            return;
        }
        BasePopup basePopup = this.tooltipPopup;
        if (basePopup != null && basePopup.isShowing()) {
            this.tooltipPopup.dismiss();
        }
    }

    /**
     * The header itself serves as the anchor view.
     */
    public View getMiniProfileAnchorView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1734873924")) {
            return (View) ipChange.ipc$dispatch("1734873924", new Object[]{this});
        }
        return this;
    }

    public void setHeaderButtonRefreshListener(OnHeaderButtonRefreshListener onHeaderButtonRefreshListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1667857719")) {
            ipChange.ipc$dispatch("-1667857719", new Object[]{this, onHeaderButtonRefreshListener});
            return;
        }
        this.headerButtonRefreshListener = onHeaderButtonRefreshListener;
    }

    @Override
    public void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1406016790")) {
            ipChange.ipc$dispatch("-1406016790", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();

        NetworkStatusExtManager.getInstance().addListener(this.networkStatusListener);

        int currentStatus = NetworkStatusExtManager.getInstance().getStatus();
        scheduleNetworkStatus(currentStatus);

        // Called last, after the listener is registered.
        NetworkStatusExtManager.getInstance().refresh();
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "823011213")) {
            ipChange.ipc$dispatch("823011213", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        DebugLogger.i("XHomeHeaderIM", "onDetachedFromWindow");

        // The listener, the pending refresh and the pending hide are removed on detach so none
        // touches a detached header.
        NetworkStatusExtManager.getInstance().removeListener(this.networkStatusListener);
        // Nulling the field keeps scheduleNetworkStatus from cancelling a task that is already
        // gone; the hide runnable is only unposted, since it is reused.
        if (pendingNetworkRefresh != null) {
            MainHandler3.get().removeCallbacks(pendingNetworkRefresh);
            pendingNetworkRefresh = null;
        }
        if (statusRemoveTask != null) {
            MainHandler3.get().removeCallbacks(statusRemoveTask);
        }

        // Drops the ad widget registration under the same key that the toolbar click handler marks
        // hidden.
        AdsInterface.getInterfaceImpl().unregister("ADS_0272");

        // The copilot listener is removed from both config keys and then dropped, so another
        // detach skips this block.
        if (copilotConfigListener != null) {
            GaeaConfigInterface.getInstance().unregisterListener("im", "is_home_add_ai_copilot_v2_android", copilotConfigListener);
            GaeaConfigInterface.getInstance().unregisterListener("im", "is_home_add_ai_copilot_new_android", copilotConfigListener);
            copilotConfigListener = null;
        }
    }

    /**
     * Rebuilds the action-button slots from the toolbar menus. The rebuild needs a non-empty menu
     * list, a realm org, the toolbar switch and the realm toolbar feature; if any is missing, a
     * failure with code "10000" is tracked and only checkRealmButton runs, leaving the current
     * buttons as they are.
     */
    public final void refreshToolbarMenus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1348740164")) {
            ipChange.ipc$dispatch("-1348740164", new Object[]{this});
            return;
        }
        List<? extends EpHomeMenu> menus = new MenuItemsProvider().getMenus();
        if (ListUtils4.isEmpty(menus) || !RealmInterface.getInstance().isRealmOrg() || !HomeSwitchConfig.isToolbarMenuEnabled() || !RealmInterface.getInstance().isRealmToolbarEnabled()) {
            MoreMenuTracker.trackFailure("toolbar", "10000");
            checkRealmButton();
            return;
        }
        // Removed before the menus are filtered, so the burn-chat item stays gone even if the
        // filter later leaves an empty list.
        getViewModel().removeByKey("burn_chat");
        this.toolbarMenuItems = new ArrayList<>();
        int i = 0;
        // HomeMenuItem entries are kept as they are and other non-null entries are wrapped, with i
        // counting only the wrapped ones: for [A (HomeMenuItem), B, null, C] the list becomes A,
        // wrap(B, 0), wrap(C, 1).
        for (EpHomeMenu homeMenu : menus) {
            if (homeMenu != null) {
                if (homeMenu instanceof HomeMenuItem) {
                    this.toolbarMenuItems.add((HomeMenuItem) homeMenu);
                } else {
                    HomeMenuWrapper homeMenuWrapper = new HomeMenuWrapper(homeMenu, i);
                    this.toolbarMenuItems.add(homeMenuWrapper);
                    i++;
                }
            }
        }

        // The filtered list replaces the built one; if it is empty, the same failure and fallback
        // path as above runs.
        this.toolbarMenuItems = MenuFilter.filter(this.toolbarMenuItems);
        if (ListUtils4.isEmpty(this.toolbarMenuItems)) {
            MoreMenuTracker.trackFailure("toolbar", "10000");
            checkRealmButton();
            return;
        }

        MoreMenuTracker.trackSuccess("toolbar");
        // Removes from the front until one slot is left: with 4 items, index 0 is removed three
        // times and only the last item remains, so the slots before it are free for the menu
        // buttons.
        int size = getViewModel().getItems().size();
        for (int count = 0; count < size - 1; count++) {
            getViewModel().removeAt(0);
        }
        for (int index = 0; index < this.toolbarMenuItems.size(); index++) {
            HomeMenuItem item = this.toolbarMenuItems.get(index);
            // Each button's type is first the menu id as a string; the id checks below may retype
            // it, and later view-model lookups use the final type.
            final ActionButtonModel button = ActionButtonModel.builder().setType(String.valueOf(item.getId())).build();
            button.setContentDescription(item.getContentDescription());
            // Icon sources in order of priority: a ready drawable, then an icon-font string, then
            // a remote icon, which is loaded only while the dynamic toolbar is enabled.
            if (item.getMenuObject().icon != null) {
                button.setIcon(item.getMenuObject().icon);
            } else if (item.getMenuObject().iconfont != null) {
                button.setIconFont(ResourceUtils.getString(item.getMenuObject().iconfont.textResId));
            } else if (HomeSwitchConfig.isDynamicToolbarEnabled() && !TextUtils.isEmpty(item.getMenuObject().iconUrl)) {
                ImageMagician imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
                try {
                    // An exception from this feature check or from starting the load is caught
                    // below and only logged, and the button then gets no icon in this branch.
                    RealmInterface.getInstance().checkFeature("dynamic_toolbar_mediaId", "realm_and_enable_dynamic_toolbar_media", null);
                    // A media id is turned into a URL first. The load finishes asynchronously, and
                    // on success the slot is updated through the button's type read at that
                    // moment, so a button retyped to "burn_chat" below is found under that type;
                    // hidden items are never updated.
                    imageMagician.loadImageDrawable(MediaIdUtils.isMediaId(item.getMenuObject().iconUrl) ? MediaIdUtils.toUrl(item.getMenuObject().iconUrl) : item.getMenuObject().iconUrl, 8, false, null, null, new ImageMagician.DrawableLoadCallback() {
                        private static transient /* synthetic */ IpChange $ipChange;

                        @Override // com.alibaba.doraemon.image.ImageMagician.DrawableLoadCallback
                        public void onSuccess(Drawable drawable) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "142872546")) {
                                ipChange.ipc$dispatch("142872546", new Object[]{this, drawable});
                            } else if (button != null && item.isVisible()) {
                                button.setIcon(drawable);
                                XHomeHeaderIM.this.getViewModel().updateItem(button.getType(), button);
                            }
                        }

                        @Override // com.alibaba.doraemon.image.ImageMagician.DrawableLoadCallback
                        public void onException(String code, String description) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "959346950")) {
                                ipChange.ipc$dispatch("959346950", new Object[]{this, code, description});
                                return;
                            }
                            Logger4.logWithModule("realm", "realm", "load toolbar icon failed: " + item.getMenuObject().iconUrl);
                        }
                    });
                } catch (Exception e) {
                    Logger4.logWithModule("realm", "realm", "load toolbar icon failed, " + e.getMessage());
                }
            }
            // The menu id is compared with fixed values; the first match is retyped to "burn_chat"
            // and gets no click listener here, and the next three matches get dedicated click
            // handlers.
            if (item.getId() == 2131371507) {
                button.setType("burn_chat");
            } else if (item.getId() == 2131371499) {
                button.setOnClickListener(new View.OnClickListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-689936136")) {
                            ipChange.ipc$dispatch("-689936136", new Object[]{this, v});
                            return;
                        }
                        // The widget opens only from an Activity context, and the ad widget is
                        // then marked hidden.
                        Context headerContext = XHomeHeaderIM.this.context;
                        if (headerContext instanceof Activity) {
                            AdWidgetLauncher.launch(headerContext, null, null);
                            AdsInterface.getInterfaceImpl().setWidgetHiden("ADS_0272", true);
                        }
                    }
                });
            } else if (item.getId() == 2131371565) {
                button.setOnClickListener(new View.OnClickListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1594927319")) {
                            ipChange.ipc$dispatch("1594927319", new Object[]{this, v});
                        } else if (!DemoModeChecker.isDemoMode()) {
                            Logger4.logWithModule("tele_conf", "XHomeHeaderIM", "click header tele menu in v8");
                            SpmTracker.getInstance().uploadClickPropsWithSpmD("callerlist_click");
                            Bundle bundle = new Bundle();
                            bundle.putInt("k_conf_home_tab_id", 2);
                            TelConfInterface.getInstance().navToConferenceList(XHomeHeaderIM.this.context, bundle);
                            AdsInterface.getInterfaceImpl().clickStatistics(AdWidgetIds.TELE_CONF);
                            AdsInterface.getInterfaceImpl().setWidgetHiden(AdWidgetIds.TELE_CONF, true);
                        }
                    }
                });
            } else if (item.getId() == 2131371511) {
                button.setOnClickListener(new View.OnClickListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-415176522")) {
                            ipChange.ipc$dispatch("-415176522", new Object[]{this, v});
                        } else if (XHomeHeaderIM.this.context instanceof Activity) {
                            ContactInterface.getInstance().openHomeMenuPage((Activity) XHomeHeaderIM.this.context, null);
                        }
                    }
                });
            } else {
                button.setOnClickListener(new View.OnClickListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1869686933")) {
                            ipChange.ipc$dispatch("1869686933", new Object[]{this, v});
                            return;
                        }
                        // Any other menu id hands the click to the menu item itself.
                        item.onClick(v);
                    }
                });
            }
            // Only visible items take their slot; for a hidden item, whatever already sits at that
            // index is left in place.
            if (item.isVisible()) {
                getViewModel().replaceItem(index, button);
            }
        }

    }

    /**
     * Chooses the dark or light background resource from the current mode and sends it through the
     * gated setBackgroundResource.
     */
    public final void updateBackgroundResource() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2076917014")) {
            ipChange.ipc$dispatch("2076917014", new Object[]{this});
            return;
        }
        setBackgroundResource(ThemeHelper.isDarkMode() ? 2131232044 : 2131232043);
    }

    /**
     * Returns true when the "head_bg_color" config is 1 (its default when absent) or dark mode is
     * on; for example, a value of 0 in light mode returns false, and every background setter then
     * forces transparency.
     */
    public boolean isHeaderColorAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1789431905")) {
            return ((Boolean) ipChange.ipc$dispatch("1789431905", new Object[]{this})).booleanValue();
        }
        return HeadColorConfig.getInstance().getInt("head_bg_color", 1) == 1 || ThemeHelper.isDarkMode();
    }

    // 日志上报
    public final void reportMissingParent(String tag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "717622251")) {
            ipChange.ipc$dispatch("717622251", new Object[]{this, tag});
            return;
        }
        DebugLogger.e("XHomeHeaderIM", tag, " this:", this, ", parent null");
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("IM_Header", String.valueOf(hashCode()));
        hashMap.put("tag", tag);
        ReportSender.send(ReportParamsBuilder.build(HolmesFeatureFlags.getReportModule()), hashMap, HolmesFeatureFlags.getReportPoint());
    }

    @Override
    public void updateHeaderContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-963668003")) {
            ipChange.ipc$dispatch("-963668003", new Object[]{this});
        }
    }

    /**
     * Collapses bursts of status changes into one update. Example with the default 3000 ms window:
     * the first status at t = 0 stamps statusStartTime and is posted for t = 3000; a second status
     * at t = 1200 cancels it and gets the remaining 1800 ms, so only the last status within the
     * window is applied at t = 3000; statuses after t = 3000 run at once.
     */
    public final void scheduleNetworkStatus(int currentStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2056820597")) {
            ipChange.ipc$dispatch("-2056820597", new Object[]{this, currentStatus});
            return;
        }
        // With the delay switch off, each status is applied at once and statusStartTime is never
        // stamped.
        if (!HomeSwitchConfig.isNetworkStatusDelayEnabled()) {
            refreshNetworkStatus(currentStatus);
            return;
        }

        long delayTime = getDelay();
        if (pendingNetworkRefresh != null) {
            MainHandler3.get().removeCallbacks(pendingNetworkRefresh);
            pendingNetworkRefresh = null;
        }

        NetworkStatusRefreshTask refreshTask = new NetworkStatusRefreshTask(currentStatus);

        // A delay of zero or less runs the task synchronously, and no pending task is stored in
        // that case.
        if (delayTime > 0) {
            MainHandler3.get().postDelayed(refreshTask, delayTime);
            pendingNetworkRefresh = refreshTask;
        } else {
            refreshTask.run();
        }
    }

    /**
     * The result can be negative once the window has passed, and the caller treats that as running
     * at once.
     */
    private long getDelay() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1362812543")) {
            return ((Long) ipChange.ipc$dispatch("1362812543", new Object[]{this})).longValue();
        }
        // Only the first call stamps the time, so the window is measured from the first delayed
        // status and never restarts.
        if (statusStartTime == 0) {
            statusStartTime = System.currentTimeMillis();
        }

        long delayTime = statusStartTime + getRefreshDelayTime() - System.currentTimeMillis();
        return delayTime;
    }

    /**
     * Drops the status when no view model is attached. Statuses 1, 2 and 4 cancel any queued hide;
     * any other status queues the hide again for 800 ms later, so it runs 800 ms after the most
     * recent such status.
     */
    public final void refreshNetworkStatus(int status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-296891600")) {
            ipChange.ipc$dispatch("-296891600", new Object[]{this, Integer.valueOf(status)});
            return;
        }
        if (getViewModel() == null) {
            return;
        }
        if (status != 1 && status != 2 && status != 4) {
            if (this.statusRemoveTask == null) {
                this.statusRemoveTask = new StatusRemoveRunnable();
            } else {
                MainHandler3.get().removeCallbacks(this.statusRemoveTask);
            }
            MainHandler3.get().postDelayed(this.statusRemoveTask, 800);
        } else {
            if (this.statusRemoveTask != null) {
                MainHandler3.get().removeCallbacks(this.statusRemoveTask);
            }
        }
        // The status is written even when a hide has just been queued, so it is visible until the
        // hide runs.
        getViewModel().setNetworkStatus(status);
        DebugLogger.i("XHomeHeaderIM", "refreshNetworkStatus=", Integer.valueOf(status));
    }

    /**
     * Reads the window length in milliseconds from the "network_status_combine_delay_android"
     * config string, with 3000 passed to NumberUtils2.parseLong as the fallback.
     */
    private long getRefreshDelayTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1887887397")) {
            return ((Long) ipChange.ipc$dispatch("-1887887397", new Object[]{this})).longValue();
        }
        return NumberUtils2.parseLong(GaeaConfigInterface.getInstance().getStringValue("im", "network_status_combine_delay_android", "", true), 3000L);
    }
}
