/*
 * Hosts the organization workspace screen: it builds a header, a loading/error area and a content
 * container, and passes org switching, app launching and lifecycle events to a presenter that is
 * set through setPresenter. Shared state lives in contentCtx, which holds the org id, the custom
 * header color, the header blend fraction and the orgSwitching flag; most methods read or change
 * it. Header color updates come from the "setTopBgColor" channel message or from values cached in
 * ImmersiveColorStore. They are written into contentCtx on the main thread and then painted by
 * refreshNavHeaderColor. Org changes from the header panel, the drop-down menu, launch intents or
 * another screen all end in presenter.switchOrg.
 */
package com.alibaba.android.oa.fragment;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.dingtalk.ads.base.AdsInterface;
import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.select.IOrgSelectView;
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.dingtalkbase.amap.LocationProxy;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.android.dingtalkui.tooltip.DtToolTipPopup;
import com.alibaba.android.oa.datasource.OADatasource;
import com.alibaba.android.oa.listener.OADropDownMenuCheckedListener;
import com.alibaba.android.oa.listener.OnContentChangedListener;
import com.alibaba.android.oa.view.HomeOANavHeaderX;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.oabase.OAContainer;
import com.alibaba.dingtalk.oabase.OAContext;
import com.alibaba.dingtalk.oabase.OAInterface;
import com.alibaba.dingtalk.oabase.models.MicroAPPObject;
import com.alibaba.dingtalk.oabase.models.OrgExtConfig;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.AppContextHolder2;
import unnamed.AttrRes;
import unnamed.CollectionUtils4;
import unnamed.ColorParser;
import unnamed.ColorRes;
import unnamed.DemoModeChecker;
import unnamed.FeatureGate;
import unnamed.ForceDarkHelper;
import unnamed.HeadColorConfig;
import unnamed.IdRes;
import unnamed.ImmersiveColorStore;
import unnamed.JsonUtils;
import unnamed.LayoutRes;
import unnamed.Logger4;
import unnamed.MainHandler3;
import unnamed.OADataManager;
import unnamed.OrgBackgroundChecker;
import unnamed.OrgContentCtx;
import unnamed.OrgRouter;
import unnamed.OrgSelectPanel;
import unnamed.OrgSwitchMenu;
import unnamed.OrgSwitchTracker;
import unnamed.PreferenceStore;
import unnamed.ResourceUtils;
import unnamed.SettingsReader2;
import unnamed.SpmTracker;
import unnamed.ThemeColors;

public class OAContainerFragmentV2 extends DingtalkBaseFragment implements OAContract.View, OAContainer {

    /**
     * Reloads the workspace through the presenter; does nothing until a presenter has been set, or
     * after onDestroy clears it.
     */
    @Override
    public void refresh() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /**
     * Its top padding equals statusBarHeight + toolbarHeight so content starts below the header.
     * The transparent-header path sets that padding to 0, and resetContainer puts it back when it
     * finds it at 0.
     */
    public FrameLayout contentContainer;

    /**
     * Created in onCreate. Its root view is the host-supplied orgSelectRootView when one exists,
     * and contentContainer otherwise.
     */
    public OrgSelectPanel orgSelectPanel;
    /**
     * Supplied by the host through setOrgSelectPanelRootView. While it stays null, initViews falls
     * back to contentContainer.
     */
    public ViewGroup orgSelectRootView = null;

    public FrameLayout fragmentContainer;

    /**
     * The outer loading area. showLoading and showError make it visible, and the two inner layouts
     * below decide whether the spinner or the error view appears.
     */
    public RelativeLayout loadingRoot;

    public LinearLayout loadingLayout;

    public LinearLayout errorLayout;

    public LottieAnimationView loadingAnimation;

    public Button refreshBtn;

    public HomeOANavHeaderX navHeader;

    /**
     * app中心气泡，目前只在ads气泡时才出现
     */
    public DtToolTipPopup appCenterTipsPopup;
    /**
     * Zero when the host did not ask for an immersive status bar. Example: a 63px status bar and a
     * 147px toolbar give the content container a top padding of 210px.
     */
    public int statusBarHeight;
    public int toolbarHeight;
    /**
     * Filled only by setPresenter and set back to null in onDestroy, so each callback checks it
     * before use.
     */
    public OAContract.Presenter presenter;
    public boolean tabSelected;

    /**
     * Shared org state for the whole fragment. setOAContentCtx must supply it before onCreateView,
     * which reads it without a null check.
     */
    public OrgContentCtx contentCtx;

    public OnContentChangedListener contentChangedListener;

    /**
     * Handles taps on the header's org switch control. The header is repainted with the default
     * color and orgSwitching is set before the picker opens. refreshNavHeaderColor returns early
     * while the flag is set, so scrolling cannot repaint the header under the picker. The
     * onDismiss of either listener clears the flag and restores the custom color at the saved
     * fraction.
     */
    public final View.OnClickListener switchOrgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (DemoModeChecker.isDemoMode() && PersonalInterface.getInstance().isPersonalEdition()) {
                return;
            }
            // Remote switch that defaults to true, so an absent setting leaves switching enabled.
            if (!SettingsReader2.INSTANCE.getBoolean("dt_switch_org_enabled", true)) {
                Logger4.log("oa", "OAFragment", "switch org is disabled!");
                return;
            }
            if (!PersonalInterface.getInstance().isPersonalEdition() && contentCtx.customColorEnabled && navHeader != null) {
                navHeader.setCustomColor(ThemeColors.getDefaultHeaderColor());
            }
            contentCtx.orgSwitching = true;
            // Chooses between two pickers. With the select panel enabled, a tap toggles it open or
            // closed. Otherwise the drop-down menu opens, anchored at the tapped view, and reports
            // back through dropDownMenuListener.
            if (ContactInterface.getInstance().isOrgSelectPanelEnabled()) {
                if (orgSelectPanel.isShowing()) {
                    orgSelectPanel.dismiss();
                } else {
                    orgSelectPanel.show(contentCtx.orgId);
                }
            } else {
                OrgSwitchMenu.getInstance().show(getActivity(), v, dropDownMenuListener);
            }
        }
    };

    /**
     * Callbacks from the drop-down org menu. Org choices go to the presenter, and dismissal
     * re-enables header color updates.
     */
    public OADropDownMenuCheckedListener dropDownMenuListener = new OADropDownMenuCheckedListener() {
        @Override
        public void onOrgManagerItemClicked() {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 1);

            ContactInterface.getInstance().openOrgManager(getActivity(), bundle);
        }

        @Override
        public void onCreateOrg() {
            OrgRouter.createOrg(getActivity());
        }

        @Override
        public void onPersonalSpaceChecked() {
            // Skipped when already in personal space, which avoids reloading the same space.
            if (presenter != null && !contentCtx.inPersonalSpace) {
                presenter.switch2PersonalSpace(OADataManager.getInstance().getUserSpaceModel());
            }
        }

        @Override
        public void onActivatePersonalSpace() {
            WebViewInterface.getInstance().openUrl(getActivity(), FeatureGate.getActivatePersonalSpaceUrl(), null);
        }

        @Override
        public void onOrgChecked(OrgMicroAPPObject org) {
            // The false second argument is the same slot that chooseOrg fills with
            // shouldReportData. The click is tracked only when the switch was actually requested.
            if (presenter != null && org != null) {
                presenter.switchOrg(org, false);
                reportCtrlClick("work_current_org_switch");
            }
        }

        @Override
        public void onDismiss() {
            // Must clear orgSwitching before refreshing, otherwise refreshNavHeaderColor would
            // return at its first guard.
            contentCtx.orgSwitching = false;
            if (contentCtx.customColorEnabled) {
                refreshNavHeaderColor(contentCtx.headerColorFraction);
            }
        }
    };

    /**
     * Callbacks from the org select panel. Show and dismiss keep the header's selector state in
     * step, and onSelect performs the switch.
     */
    public IOrgSelectView.OrgSelectListener orgSelectListener = new IOrgSelectView.OrgSelectListener() {

        @Override
        public void onShow() {
            if (navHeader != null) {
                navHeader.updateOrgSelectState();
                navHeader.setOrgSelectPanelShowing(orgSelectPanel.isShowing());
            }
        }

        @Override
        public void onDismiss() {
            if (navHeader != null) {
                navHeader.updateOrgSelectState();
                navHeader.setOrgSelectPanelShowing(orgSelectPanel.isShowing());
            }
            contentCtx.orgSwitching = false;
            // Unlike the drop-down path, the custom color is restored only outside the personal
            // edition, matching the condition under which the click listener replaced it.
            if (!PersonalInterface.getInstance().isPersonalEdition() && contentCtx.customColorEnabled) {
                refreshNavHeaderColor(contentCtx.headerColorFraction);
            }
        }

        @Override
        public void onShowAnimationStart() {

        }

        @Override
        public void onDismissAnimationStart() {

        }

        @Override
        public void onSelect(IOrgSelectView.SelectedItem load) {

            // Selections without an org are ignored, so no header state or tracking changes.
            if (load == null || load.org == null) {
                return;
            }

            if (navHeader != null) {
                navHeader.onOrgSwitched();
            }
            // Recording the choice here keeps the global current org in line with the id that
            // onCurrentOrgChangedOutside compares against on resume or unhide.
            ContactInterface.getInstance().setCurrentOrgId(load.org.orgId);
            // The switch is recorded in the tracker only when the selection carries detail data.
            if (load.detail != null) {
                OrgSwitchTracker.getInstance().recordOrgSwitch(load.org.orgId);
            }

            // 切换组织
            if (presenter != null) {
                // The presenter receives the display model fetched by org id rather than the
                // panel's own org object; a null result is passed on as is.
                OrgMicroAPPObject displayOALoad = OADataManager.getInstance().fetchDisplayOAData(load.org.orgId);
                presenter.switchOrg(displayOALoad, false);

                reportCtrlClick("work_current_org_switch");

            }
        }

    };

    /**
     * The same singleton that other methods reach through OADataManager.getInstance();
     * openMicroApp reads through this field.
     */
    public OADatasource dataSource = OADataManager.getInstance();
    /**
     * Set by subscribeTopBgColor. It is cleared when unsubscribing in onDestroyView or onDestroy,
     * depending on which FeatureGate setting is on.
     */
    public IUniqueChannel uniqueChannel;

    /**
     * Handles "setTopBgMode" messages on the OA channel. A message is acted on only if the
     * presenter supports an immersive background and the message's corpId equals the current one.
     * isTransparent chooses between drawing content under a transparent header and restoring the
     * normal top padding.
     */
    public IUniSubscriber topBgModeSubscriber = new IUniSubscriber() {
        @Override
        public void handleEvent(String channelName, String subChannel, boolean innerMsg, String srcChannel, JSONObject param) {
            if (param == null || !"dingtalk.app.channel.oa".equals(channelName) || !"setTopBgMode".equals(subChannel)) {
                return;
            }

            if (presenter == null || !presenter.isImmersiveBgSupported()) {
                return;
            }

            try {
                String corpId = param.getString("corpId");
                if (TextUtils.isEmpty(corpId) || !TextUtils.equals(contentCtx.getCorpId(), corpId)) {
                    Logger4.log("oa", "OAFragment", "[setTopBgMode]invalid params");
                    return;
                }

                Logger4.log("oa", "OAFragment", "[setTopBgMode]params: " + param.toJSONString());

                boolean isTransparent = param.getBooleanValue("isTransparent");
                boolean selfChange = param.getBooleanValue("selfChange");
                // selfChange is stored right away, before the view work that is posted below.
                contentCtx.selfChange = selfChange;
                if (isTransparent) {
                    // View changes go through the main handler. The posted methods re-check
                    // isActive when they run, because the fragment may have been detached in the
                    // meantime.
                    MainHandler3.getMainHandler().post(() -> applyTransparentHeader());
                } else {
                    MainHandler3.getMainHandler().post(() -> restoreContentPadding());
                }
            } catch (Throwable e) {
                Log.e("OAFragment", "error param: " + e.getMessage());
            }
        }

        // Drops the top padding so content draws under the header, then enables a transparent
        // custom color. refreshNavHeaderColor then blends from transparent toward the default
        // header color as the fraction grows.
        private void applyTransparentHeader() {
            if (navHeader == null || contentContainer == null || !isActive()) {
                return;
            }

            contentContainer.setPadding(contentContainer.getPaddingLeft(), 0,
                contentContainer.getPaddingRight(), contentContainer.getPaddingBottom());
            int transparentColor = ResourceUtils.getColor(android.R.color.transparent);
            navHeader.setCustomColor(transparentColor);
            contentCtx.customColor = transparentColor;
            contentCtx.customColorEnabled = true;

        }

        // Restores only the top padding. The transparent custom color stays in contentCtx until
        // another message or refreshHeader replaces it.
        private void restoreContentPadding() {
            if (contentContainer == null || !isActive()) {
                return;
            }

            contentContainer.setPadding(contentContainer.getPaddingLeft(),
                statusBarHeight + toolbarHeight,
                contentContainer.getPaddingRight(), contentContainer.getPaddingBottom());
        }
    };

    /**
     * Handles "setTopBgColor" messages. An OrgExtConfig payload takes priority. Otherwise the
     * parsed color is cached for its org, and for the current corp it is applied or reset on the
     * main thread. A color for another corp is cached under that org's id, so refreshHeader can
     * apply it once that org is shown.
     */
    public IUniSubscriber topBgColorSubscriber = new IUniSubscriber() {
        @Override
        public void handleEvent(String channelName, String subChannel, boolean innerMsg, String srcChannel, JSONObject param) {
            if (param == null || !"dingtalk.app.channel.oa".equals(channelName) || !"setTopBgColor".equals(subChannel)) {
                return;
            }

            String error = param.getString("corpId");
            // A true result means the extended config was stored (and applied for the current
            // corp), so the plain color handling below is skipped.
            if (handleOrgExtConfig(param, error)) {
                Logger4.log("oa", "OAFragment", "[setTopBgColor] orgExtConfig success");
                return;
            }

            if (presenter != null &&
                presenter.isImmersiveBgSupported()) {
                try {
                    Logger4.log("oa", "OAFragment", "[setTopBgColor]params: " + param.toJSONString());

                    String corpIdjj = param.getString("corpId");
                    Logger4.log("oa", "OAFragment", "[setTopBgColor]params: " + param.toJSONString());

                    boolean isUseDefaultColor = param.getBooleanValue("useDefaultColor");
                    String startColor = param.getString("navHeaderBgColor");
                    // The default header color is the fallback argument passed to ColorParser for
                    // navHeaderBgColor.
                    final int color = ColorParser.parseColor(startColor, ThemeColors.getDefaultHeaderColor());
                    if (TextUtils.isEmpty(corpIdjj) || !TextUtils.equals(contentCtx.getCorpId(), corpIdjj)) {
                        Logger4.log("oa", "OAFragment", "[setTopBgColor]invalid params corpId error");
                        // Example: while corp A is shown, a color for corp B is stored under
                        // "immersive_color_" plus B's org id. Nothing is stored if B's id does not
                        // resolve to a positive value or if useDefaultColor is set.
                        if (FeatureGate.isImmersiveThemeEnabled() && !isUseDefaultColor && !TextUtils.isEmpty(corpIdjj)) {
                            long orgId = ContactInterface.getInstance().getOrgIdByCorpId(corpIdjj);
                            if (orgId > 0) {
                                ImmersiveColorStore.putInt(immersiveColorKey(orgId), color);
                            }
                        }
                        return;
                    }

                    // The off-duty flag is computed here and captured by the posted lambda
                    // together with the color.
                    boolean offdutyOrg = OrgBackgroundChecker.isOffDutyOrg(contentCtx.orgObject);
                    if (isUseDefaultColor) {
                        MainHandler3.getMainHandler().post(() -> resetHeaderColor());
                    } else {
                        // The color is saved before being applied, so refreshHeader can restore it
                        // after an org switch or view rebuild.
                        ImmersiveColorStore.putInt(immersiveColorKey(contentCtx.orgId), color);
                        MainHandler3.getMainHandler().post(() -> applyHeaderColor(color, offdutyOrg));
                    }


                } catch (Throwable e) {
                    Logger4.log("oa", "OAFragment", "mSetHeaderBgColorSubscriber error, " + e);
                }
            }
        }

        // Updates contentCtx first, then repaints at the current scroll fraction, then tells the
        // listener about the theme using the captured off-duty flag.
        private void applyHeaderColor(int color, boolean offdutyOrg) {
            contentCtx.customColor = color;
            contentCtx.customColorEnabled = true;
            refreshNavHeaderColor(contentCtx.headerColorFraction);
            if (FeatureGate.isImmersiveThemeEnabled() && contentChangedListener != null) {
                contentChangedListener.onOAThemeChanged(offdutyOrg, contentCtx.customColor, ThemeColors.getDefaultHeaderColor());
            }
        }

        // Removing the cached color stops refreshHeader from applying it again. The listener
        // receives false and zero colors to return to the plain theme.
        private void resetHeaderColor() {
            ImmersiveColorStore.remove(immersiveColorKey(contentCtx.orgId));
            contentCtx.customColor = 0;
            contentCtx.customColorEnabled = false;
            refreshNavHeaderColor(contentCtx.headerColorFraction);
            if (FeatureGate.isImmersiveThemeEnabled() && contentChangedListener != null) {
                contentChangedListener.onOAThemeChanged(false, 0, 0);
            }


        }
    };

    /**
     * Returns true once an OrgExtConfig is parsed and the corpId is usable, which tells the caller
     * the message was handled. The config is stored as JSON under the org's key. Only a config for
     * the current corp is also applied, through a post to the main thread. The result is true even
     * when the org id is not positive and nothing is stored.
     */
    @WorkerThread
    public final boolean handleOrgExtConfig(@NonNull JSONObject params, String corpId) {
        if (!FeatureGate.isOrgExtConfigEnabled()) {
            return false; //降级
        }
        if (TextUtils.isEmpty(corpId)) {
            Logger4.log("oa", "OAFragment", "handleOrgExtConfig, corpId is null");
            return false;
        }
        // The nested "OrgExtConfig" object carries the gradient; its absence hands the message
        // back to the plain color path.
        OrgExtConfig orgExtConfig = params.getObject("OrgExtConfig", OrgExtConfig.class);
        if (orgExtConfig == null) {
            return false;
        }
        // useDefaultColor is read from the top level of the message, not from the nested object.
        orgExtConfig.useDefaultColor = params.getBooleanValue("useDefaultColor");
        // When the nested config has no start color, the top-level navHeaderBgColor is used, with
        // 0 as the parse fallback.
        if (TextUtils.isEmpty(orgExtConfig.startColor)) {
            orgExtConfig.startColor = params.getString("navHeaderBgColor");
            orgExtConfig.startColorInt = ColorParser.parseColor(orgExtConfig.startColor, 0);
        }

        if (!TextUtils.equals(contentCtx.getCorpId(), corpId)) {
            long orgId = ContactInterface.getInstance().getOrgIdByCorpId(corpId);
            if (orgId > 0) {
                ImmersiveColorStore.putString(orgExtConfigKey(orgId), JsonUtils.toJSONString(orgExtConfig));
            }
        } else {
            // Uses currentOrgId() from the context rather than the orgId field; a non-positive
            // result skips storage but still applies the config.
            long currentOrgId = contentCtx.currentOrgId();
            if (currentOrgId > 0) {
                ImmersiveColorStore.putString(orgExtConfigKey(currentOrgId), JsonUtils.toJSONString(orgExtConfig));
            }
            MainHandler3.getMainHandler().post(() -> onOrgExtConfigReady(orgExtConfig));
        }
        return true;
    }

    /**
     * Main-thread landing point for configs posted by handleOrgExtConfig.
     */
    private void onOrgExtConfigReady(OrgExtConfig config) {
        applyOrgExtConfig(config);
    }

    /**
     * Example: org 42 maps to "oa_org_ext_config_42", a key separate from the plain color key
     * below.
     */
    public final String orgExtConfigKey(long orgId) {
        return "oa_org_ext_config_" + orgId;
    }

    /**
     * Example: org 42 maps to "immersive_color_42"; refreshHeader reads it only when no extended
     * config is cached.
     */
    public final String immersiveColorKey(long orgId) {
        return "immersive_color_" + orgId;
    }

    /**
     * Creates the fragment with no arguments, so has_immersive_status_bar stays false unless the
     * host sets arguments.
     */
    public static OAContainerFragmentV2 newInstance() {
        return new OAContainerFragmentV2();
    }

    /**
     * Builds the select panel before any view exists. The root view may still be null here, in
     * which case initViews later supplies contentContainer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 选组织面板
        orgSelectPanel = new OrgSelectPanel(getActivity(), orgSelectListener);
        orgSelectPanel.setRootView(orgSelectRootView);
        // The returned presenter is not kept here; the presenter field is filled only through
        // setPresenter.
        new OAContainerPresenter(getActivity(), this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger4.log("oa", "OAFragment", "[OAFragment]onActivityCreated");
        LightAppRuntimeReverseInterface.getInterfaceImpl().initSecurityGuard(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        Bundle args = getArguments();
        if (args != null) {
            contentCtx.hasImmersiveStatusBar = args.getBoolean("has_immersive_status_bar");
            ThemeColors.hasImmersiveStatusBar = contentCtx.hasImmersiveStatusBar;
            Logger4.log("oa", "OAFragment", "has immersive status bar, " + contentCtx.hasImmersiveStatusBar);
        }
        // The heights are also published to ThemeColors' static fields for other code that reads
        // them.
        statusBarHeight = contentCtx.hasImmersiveStatusBar ? ThemeColors.getStatusBarHeight(getActivity()) : 0;
        ThemeColors.statusBarHeight = statusBarHeight;
        // The gate selects between the theme-resolved action bar size and a fixed default height.
        toolbarHeight = FeatureGate.isThemeActionBarHeightEnabled() ? obtainActionBarHeight() : ThemeColors.getDefaultActionBarHeight();
        initViews(view);
        subscribeTopBgColor();
        if (presenter != null) {
            presenter.loadData();
        }
        return view;
    }

    /**
     * Resolves the system actionBarSize dimension to pixels, truncating the float. Example: 147.0
     * becomes 147. Values of 0 or below fall back to ThemeColors' default height. Both typed
     * arrays are recycled before returning.
     */
    public final int obtainActionBarHeight() {
        TypedArray actionbarTypedArr = getActivity().obtainStyledAttributes(
            new int[]{AttrRes.actionBarSize});
        TypedArray systemActionbarTypedArr = getActivity().obtainStyledAttributes(
            new int[]{android.R.attr.actionBarSize});

        int height = (int) systemActionbarTypedArr.getDimension(0, 0);
        systemActionbarTypedArr.recycle();
        if (height <= 0) {
            height = ThemeColors.getDefaultActionBarHeight();
        }

        actionbarTypedArr.recycle();
        return height;
    }

    /**
     * Creates the header once per fragment instance and keeps it across view rebuilds, wiring the
     * switch, app center and manage listeners only at creation. Returns null while no activity is
     * attached.
     */
    public final HomeOANavHeaderX ensureNavHeader() {
        if (navHeader == null && getActivity() != null) {
            navHeader = new HomeOANavHeaderX(getActivity());
            navHeader.setOnSwitchListener(switchOrgClickListener);
            navHeader.setAppCenterClickListener(this::onAppCenterClicked);
            navHeader.setManageBtnClickListener(this::onManageBtnClicked);
        }
        return navHeader;
    }

    public final void initViews(View view) {
        contentContainer = (FrameLayout) view.findViewById(IdRes.fl_container);
        // Without a host-supplied root view, the org panel is attached inside the content
        // container.
        if (orgSelectRootView == null) {

            orgSelectPanel.setRootView(contentContainer);
        }
        fragmentContainer = (FrameLayout) view.findViewById(IdRes.fragment_container);

        loadingRoot = (RelativeLayout) view.findViewById(IdRes.loading_root);
        // With the immersive theme, the loading area is transparent so the header color shows
        // through.
        if (FeatureGate.isImmersiveThemeEnabled()) {
            loadingRoot.setBackgroundColor(Color.TRANSPARENT);
        }
        loadingLayout = (LinearLayout) view.findViewById(IdRes.ll_loading);
        errorLayout = (LinearLayout) view.findViewById(IdRes.ll_error);
        loadingAnimation = (LottieAnimationView) view.findViewById(IdRes.la_loading);
        refreshBtn = (Button) view.findViewById(IdRes.btn_refresh);


        FrameLayout flHeader = (FrameLayout) view.findViewById(IdRes.fl_header);
        // Left and right padding are reset to 0 here. Only the top is reserved for status bar plus
        // toolbar.
        contentContainer.setPadding(0, statusBarHeight + toolbarHeight, 0, 0);
        navHeader = ensureNavHeader();
        if (navHeader != null) {
            // The header outlives the view, so it is detached from the previous view's container
            // first. Adding a view that already has a parent throws IllegalStateException.
            if (navHeader.getParent() instanceof ViewGroup) {
                ((ViewGroup) navHeader.getParent()).removeView(navHeader);
            }
            // Only the status bar height is added to the header's top padding, which keeps its own
            // content below the status bar.
            navHeader.setPadding(0, statusBarHeight, 0, 0);
            flHeader.addView(navHeader);

            // Only the personal edition lets the org panel read and replace the header background
            // through this contract.
            if (getActivity() != null && PersonalInterface.getInstance().isPersonalEdition()) {
                orgSelectPanel.setHeaderColorChangeContract(new IOrgSelectView.SelectorHeaderColorChangeContract() {
                    @Override
                    public Drawable getHeaderBgDrawable() {
                        if (navHeader != null) {
                            return navHeader.getBackground();
                        }
                        return null;
                    }

                    @Override
                    public boolean isOrgSwitchPanelHeaderColorManagerDisable() {
                        // Panel-side header color management is switched off when a custom theme
                        // is active and the default-theme preference is off, or when head_bg_color
                        // (default 1) holds any value other than 1.
                        if (MainModuleInterface.getInstance().isCustomThemeEnabled() && !PreferenceStore.getBoolean("pref_key_use_default_theme", false)) {
                            return true;
                        } else {
                            return HeadColorConfig.getInstance().getInt("head_bg_color", 1) != 1;
                        }
                    }

                    @Override
                    public void setHeaderBgDrawable(Drawable drawable) {
                        if (navHeader != null) {
                            navHeader.setBackground(drawable);
                        }
                    }

                    @Override
                    public boolean isForceDark() {
                        return ForceDarkHelper.isForceDark(this);
                    }
                });
            }
        }
        // 进入工作台默认为loading中
        showLoading();
    }

    /**
     * Wired in showError; it hands the stored error data to the presenter.
     */
    private void onRefreshClicked(View v) {
        presenter.reportErrorData(contentCtx.errorData);
    }

    /**
     * Every condition must hold: the header exists, the feature gate is on, the anchor view
     * exists, the app center entry is visible, and the context allows the tips.
     */
    public final boolean canShowAppCenterTips() {
        return navHeader != null && FeatureGate.isAppCenterTipsEnabled() && navHeader.getAppCenterAnchorView() != null
            && navHeader.isAppCenterVisible() && contentCtx.shouldShowAppCenterTips();
    }

    /**
     * Hiding dismisses and drops the popup, so the next show builds it again with the current tip
     * text. Showing builds it once, then shows it and records an exposure only if it is not
     * already on screen.
     */
    @Override
    public void showAppCenterAdsTipsView(boolean isShow) {
        boolean showTips = isShow && canShowAppCenterTips();

        if (!showTips) {
            if (appCenterTipsPopup != null) {
                appCenterTipsPopup.dismiss();
                appCenterTipsPopup = null;
            }
        } else {
            if (navHeader == null || contentCtx.appCenterTips == null) {
                return;
            }
            if (appCenterTipsPopup == null) {
                appCenterTipsPopup = DtToolTipPopup.with(getActivity())
                    .setText(contentCtx.appCenterTips.getText())
                    .setDirection(5)
                    .setBgColor(ResourceUtils.getColor(ColorRes.ui_common_tips_bg_color))
                    .setAnchorView(navHeader.getAppCenterAnchorView())
                    .setOnCloseListener(new DtToolTipPopup.OnCloseListener() {
                        @Override
                        public void onClose() {
                            // Closing marks the ads widget hidden before uploading the close
                            // click.
                            hideAdsTips();
                            SpmTracker.getInstance().uploadClickPropsWithSpmD("work_app_center_bubble_click_close", buildTrackParams());
                        }
                    })
                    .build();

            }
            if (!appCenterTipsPopup.isShowing()) {
                appCenterTipsPopup.show();
                SpmTracker.getInstance().exposureManual(OAFragment.class.getSimpleName(), "work_app_center_bubble_show", buildTrackParams());
            }
        }
    }

    /**
     * The popup is checked after hideAdsTips, which only flags the ads widget and does not dismiss
     * the popup. A visible bubble therefore still counts toward the after-bubble click event.
     */
    private void onAppCenterClicked(View v) {
        if (contentCtx == null) {
            return;
        }

        OrgRouter.openAppCenter(getActivity(), contentCtx.orgId, contentCtx.getAppCenterParams());
        hideAdsTips();
        if (appCenterTipsPopup != null && appCenterTipsPopup.isShowing()) {
            SpmTracker.getInstance().uploadClickPropsWithSpmD("work_app_center_click_after_bubble_show", buildTrackParams());
        }
        reportCtrlClick("work_appcenter_click");
        navHeader.onAppCenterClicked();
    }

    /**
     * Requires both a presenter and a loaded org object before opening org management.
     */
    private void onManageBtnClicked(View v) {
        if (presenter == null || contentCtx.orgObject == null) {
            return;
        }
        OrgRouter.openOrgManage(getActivity(), contentCtx.orgObject);
    }

    /**
     * Marks the ads widget hidden; the popup itself stays as it is until showAppCenterAdsTipsView
     * dismisses it.
     */
    public final void hideAdsTips() {
        if (appCenterTipsPopup != null && FeatureGate.isAppCenterTipsEnabled()) {
            AdsInterface.getInterfaceImpl().setWidgetHiden("ADS_0268", true);
        }
    }

    /**
     * Nothing is tracked before an org is loaded or once the presenter is gone.
     */
    public final void reportCtrlClick(String controlName) {
        if (presenter != null && contentCtx.orgObject != null) {
            Map<String, String> args = new HashMap<>();
            args.put("uid", String.valueOf(AppContextHolder2.getInstance().getUserContext().getCurrentUid()));
            args.put("corpId", contentCtx.orgObject.corpId);
            SpmTracker.getInstance().ctrlClicked(OAFragment.class.getSimpleName(), controlName, args);
        }
    }

    /**
     * Returns null without a context. An empty tip text is reported as "Empty", and uid is left
     * out when there is no user context.
     */
    public final Map<String, String> buildTrackParams() {
        if (contentCtx == null) {
            return null;
        }

        Map<String, String> args = new HashMap<>(8);
        args.put("time", Long.toString(ActivityUtils.getCurrentTime()));
        if (AppContextHolder2.getInstance().getUserContext() != null) {
            args.put("uid", Long.toString(AppContextHolder2.getInstance().getUserContext().getCurrentUid()));
        }
        args.put("orgId", Long.toString(contentCtx.orgId));
        String text = null;
        if (contentCtx.appCenterTips != null) {
            text = contentCtx.appCenterTips.getText();
        }
        text = TextUtils.isEmpty(text) ? "Empty" : text;
        args.put("text", text);
        return args;
    }

    /**
     * Returns null while the fragment has no host, because getChildFragmentManager throws when the
     * fragment is not attached.
     */
    @Override
    public FragmentManager getChildFM() {
        if (getHost() == null) {
            return null;
        }
        return getChildFragmentManager();
    }

    /**
     * An open org panel takes the back press first. Otherwise the presenter decides, and without
     * one the press is not consumed.
     */
    @Override
    public boolean onBackPressed() {
        if (orgSelectPanel != null && orgSelectPanel.isShowing()) {
            orgSelectPanel.dismiss();
            return true;
        } else {
            if (presenter != null) {
                return presenter.onBackPressed();
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs after content is replaced. It restores the top padding if the transparent header zeroed
     * it and sets the floating tab bar bottom padding. It then notifies the listener, which hears
     * onOrgLoadFinished only outside personal space.
     */
    @Override
    public void resetContainer() {
        if (this.presenter != null && isActive()) {
            if (this.contentContainer != null && this.contentContainer.getPaddingTop() == 0) {
                this.contentContainer.setPadding(
                    this.contentContainer.getPaddingLeft(),
                    statusBarHeight + toolbarHeight,
                    this.contentContainer.getPaddingRight(),
                    this.contentContainer.getPaddingBottom()
                );
            }
            // This block also rewrites the top padding, so with a floating tab bar the top is
            // reset whatever it was.
            if (MainModuleInterface.getInstance().isFloatingTabBarEnabled() && this.contentContainer != null) {
                int bottom = this.contentContainer.getPaddingBottom();
                if (presenter instanceof OAContainerPresenter) {
                    if (((OAContainerPresenter) presenter).isFullScreenMode()) {
                        bottom = 0;
                    } else {
                        // Example: at density 3.0, 68dp gives 204px of bottom padding for the
                        // floating tab bar; full-screen mode uses 0.
                        bottom = ActivityUtils.dp2px(getActivity(), 68.0f);
                    }

                }
                this.contentContainer.setPadding(
                    this.contentContainer.getPaddingLeft(),
                    statusBarHeight + toolbarHeight,
                    this.contentContainer.getPaddingRight(),
                    bottom
                );
            }
            if (contentChangedListener != null) {
                contentChangedListener.onContentChanged();
                if (!contentCtx.inPersonalSpace) {
                    this.contentChangedListener.onOrgLoadFinished(this.contentCtx.orgId);
                }
            }
        }
    }

    /**
     * May run before onCreate, when the panel does not exist yet; onCreate then picks up the
     * stored view.
     */
    @Override
    public void setOrgSelectPanelRootView(ViewGroup viewGroup) {
        orgSelectRootView = viewGroup;
        if (orgSelectPanel != null) {
            orgSelectPanel.setRootView(orgSelectRootView);
        }

    }

    /**
     * Delayed retry for launch intents that arrive while the fragment is inactive. When it runs it
     * checks only activity and a non-empty app id.
     */
    private void openAppIfActive(String appId) {
        if (isActive()) {
            if (!TextUtils.isEmpty(appId)) {
                tryOpenApp(appId);
            }
        }
    }

    /**
     * Looks up the current org's cached data and opens the first app whose appId, as a string,
     * equals the given id. Example: "123" matches an app whose appId is 123. When the hybrid
     * config flag is on, the agent field is also compared. Boot parameters are passed as empty
     * strings.
     */
    public void tryOpenApp(String appId) {
        OrgMicroAPPObject oaData = OADataManager.getInstance().fetchOAData(contentCtx.orgId);
        if (oaData == null || TextUtils.isEmpty(appId)) {
            return;
        }

        MicroAPPObject target = null;
        if (!CollectionUtils4.isEmpty(oaData.microAPPList)) {
            for (MicroAPPObject app : oaData.microAPPList) {
                if (app != null) {
                    if (appId.equals(String.valueOf(app.appId))) {
                        target = app;
                        break;
                    } else if (MainModuleInterface.getInstance().getConfigBoolean("hybrid", "miniapp_enable_share_show_shortcut_v4712", false)) {
                        if (appId.equals(String.valueOf(app.agent))) {
                            target = app;
                            break;
                        }
                    }
                }
            }
        }
        if (target == null) {
            return;
        }

        openMicroAppWithPresenter(oaData, target, "", "");
    }

    /**
     * A "reload" extra refreshes first. The "corpid" extra is resolved to an org id, and when it
     * differs from the shown org, the display data is switched before the launch fields are read.
     * When that data or the presenter is missing, nothing opens.
     */
    @Override
    public void switchAndOpenApp(Intent intent) {
        if (intent == null) {
            return;
        }

        // 刷新工作台
        if (intent.getBooleanExtra("reload", false)) {
            refresh();
        }

        String corpId = intent.getStringExtra("corpid");
        if (TextUtils.isEmpty(corpId)) {
            return;
        }

        long orgId = ContactInterface.getInstance().getOrgIdByCorpId(corpId);
        if (orgId <= 0) {
            return;
        }

        if (orgId != contentCtx.orgId) {
            OrgMicroAPPObject model = OADataManager.getInstance().fetchDisplayOAData(orgId);
            if (model != null && presenter != null) {
                presenter.switchOrg(model, false);
                handleLaunchIntent(intent, orgId);
            }
        } else {
            handleLaunchIntent(intent, orgId);
        }

    }

    /**
     * Scene "1" opens by appid, or else by agentid, passing dd_params as the boot parameter, and
     * only while active. Other scenes open by appid from the currently shown org, and only when no
     * "tips" text is present. An inactive fragment retries once after 200ms.
     */
    public final void handleLaunchIntent(Intent intent, long orgId) {
        String appId = intent.getStringExtra("appid");
        String agentId = intent.getStringExtra("agentid");
        String scene = intent.getStringExtra("scene");
        String bootParam = intent.getStringExtra("dd_params");
        String message = intent.getStringExtra("tips");
        if (TextUtils.equals("1", scene)) {
            if (this.isActive()) {
                if (!TextUtils.isEmpty(appId)) {
                    openMicroApp(orgId, appId, "dd_params", bootParam);
                } else if (!TextUtils.isEmpty(agentId)) {
                    openMicroAppByAgentId(orgId, agentId, "dd_params", bootParam);
                }
            }
        } else {
            if (this.isActive()) {
                if (!TextUtils.isEmpty(appId) && TextUtils.isEmpty(message)) {
                    tryOpenApp(appId);
                }
            } else {
                MainHandler3.getMainHandler().postDelayed(() -> openAppIfActive(appId), 200);
            }
        }
    }

    /**
     * Opens every entry whose appId matches, not only the first, each with the given boot
     * parameter key and value.
     */
    public void openMicroApp(long orgId, String appId, String bootParamKey, String bootParamValue) {
        OrgMicroAPPObject model = dataSource.fetchOAData(orgId);
        if (model == null) {
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (CollectionUtils4.isEmpty(model.microAPPList)) {
            return;
        }

        for (MicroAPPObject microAPPObject : model.microAPPList) {
            if (microAPPObject == null) {
                continue;
            }
            if (appId.equals(String.valueOf(microAPPObject.appId))) {
                // 透传bootParam字段给应用容器
                openMicroAppWithPresenter(model, microAPPObject, bootParamKey, bootParamValue);
            }
        }
    }

    public void openMicroAppByAgentId(long orgId, String agentId, String bootParamKey, String bootParamValue) {
        if (presenter != null) {
            presenter.openMicroAppByAgentId(orgId, agentId, bootParamKey, bootParamValue);
        }
    }

    /**
     * All app launches funnel through here; without a presenter nothing opens.
     */
    public void openMicroAppWithPresenter(OrgMicroAPPObject orgMicroAPPObject, MicroAPPObject microAPPObject, String bootParamKey, String bootParamValue) {
        if (this.presenter != null) {
            this.presenter.openMicroApp(orgMicroAPPObject, microAPPObject, bootParamKey, bootParamValue);
        }
    }

    /**
     * Reloads the context and rebinds the header. A cached extended config takes over completely
     * and returns early, because applyOrgExtConfig repaints and notifies on its own. Otherwise a
     * cached plain color enables the custom color at fraction 0. If no color is found,
     * customColorEnabled keeps its previous value.
     */
    @Override
    public void refreshHeader() {
        if (presenter == null) {
            return;
        }
        if (!isActive()) {
            return;
        }

        contentCtx.refreshData();

        boolean offdutyOrg = false;
        if (navHeader != null) {
            navHeader.bindData(getActivity(), contentCtx);
            if (restoreOrgExtConfigFromCache()) {
                return;
            }
            int color = ImmersiveColorStore.getInt(immersiveColorKey(contentCtx.orgId), 0);
            if (color != 0 && presenter.isImmersiveBgSupported()) {
                contentCtx.customColor = color;
                contentCtx.customColorEnabled = true;
                contentCtx.headerColorFraction = 0;
            }

            if (contentChangedListener != null) {
                offdutyOrg = OrgBackgroundChecker.isOffDutyOrg(contentCtx.orgObject);
                // The listener gets true only when a custom color is enabled and the org is off
                // duty.
                contentChangedListener.onOAThemeChanged((contentCtx.customColorEnabled && offdutyOrg), contentCtx.customColor, ThemeColors.getDefaultHeaderColor());
            }
        }
        refreshNavHeaderColor(0);
    }

    /**
     * Paints the header for a scroll fraction. Off-duty orgs reset to the plain color. A custom
     * color is blended toward the default header color by ArgbEvaluator: fraction 0 gives exactly
     * customColor, and 1 gives the default color. Calls are ignored while an org picker is open or
     * the fragment is inactive.
     */
    @Override
    public void refreshNavHeaderColor(float fraction) {
        if (navHeader == null || contentCtx.orgSwitching || !isActive()) {
            return;
        }

        // if offduty return
        boolean offdutyOrg = OrgBackgroundChecker.isOffDutyOrg(contentCtx.orgObject);
        if (offdutyOrg) {
            navHeader.resetColor();
            return;
        }
        if (contentCtx.customColorEnabled) {
            ArgbEvaluator evaluator = new ArgbEvaluator();
            int color = (int) evaluator.evaluate(fraction, contentCtx.customColor, ThemeColors.getDefaultHeaderColor());
            navHeader.setCustomColor(color);
        } else {
            navHeader.resetColor();
        }
    }

    /**
     * Returns true only if a cached config for a positive org id was found and applied. A cache
     * miss also clears any config left in the context from an earlier org.
     */
    public final boolean restoreOrgExtConfigFromCache() {
        if (!FeatureGate.isOrgExtConfigEnabled()) {
            return false; //降级
        }
        if (contentCtx != null && contentCtx.orgId > 0) {
            OrgExtConfig config = loadOrgExtConfig(contentCtx.orgId);
            if (config == null) {
                Logger4.log("oa", "OAFragment", "getOrgExtConfigFromSp null");
                contentCtx.orgExtConfig = null;
                return false;
            }
            applyOrgExtConfig(config);
            return true;
        }
        return false;
    }

    /**
     * A missing key reads as "", which parseOrgExtConfig turns into null.
     */
    public final OrgExtConfig loadOrgExtConfig(long orgId) {
        String jsonString = ImmersiveColorStore.getString(orgExtConfigKey(orgId), "");
        return parseOrgExtConfig(jsonString);
    }

    /**
     * Color strings are converted to ints only when present, with 0 as the parse fallback.
     * Otherwise the int fields keep whatever the JSON held.
     */
    public final OrgExtConfig parseOrgExtConfig(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        OrgExtConfig config = JsonUtils.parseObject(jsonString, OrgExtConfig.class);
        if (config == null) {
            Logger4.log("oa", "OAFragment", "Parse OrgExtConfig error");
            return null;
        }
        if (!TextUtils.isEmpty(config.startColor)) {
            config.startColorInt = ColorParser.parseColor(config.startColor, 0);
        }
        if (!TextUtils.isEmpty(config.middleColor)) {
            config.middleColorInt = ColorParser.parseColor(config.middleColor, 0);
        }
        return config;
    }

    /**
     * Stores the config in the context before repainting, so the header reads the new state.
     * Custom coloring is enabled only when the config does not ask for the default color and dark
     * mode is off. The fraction restarts at 0, and the header theme is refreshed last.
     */
    public final void applyOrgExtConfig(OrgExtConfig config) {
        if (contentCtx == null || config == null || presenter == null) {
            return;
        }
        contentCtx.orgExtConfig = config;
        boolean enable = !config.useDefaultColor && !ThemeHelper.isDarkMode();
        contentCtx.customColorEnabled = enable;
        contentCtx.headerColorFraction = 0;
        refreshNavHeaderColor(0);
        boolean offdutyOrg = OrgBackgroundChecker.isOffDutyOrg(contentCtx.orgObject);
        if (FeatureGate.isImmersiveThemeEnabled() && contentChangedListener != null) {
            contentChangedListener.onOAThemeChanged(offdutyOrg && enable, contentCtx.orgExtConfig, ThemeColors.getDefaultHeaderColor());
        }

        if (navHeader != null) {
            navHeader.refreshTheme();
        }
    }

    @Override
    public void refreshNotifications() {
        if (navHeader != null) {
            navHeader.refreshNotifications(contentCtx);
        }
    }

    @Override
    public void setOnContentChangedListener(OnContentChangedListener listener) {
        contentChangedListener = listener;
    }

    @Override
    public void setPresenter(OAContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null argument installs an empty OrgContentCtx, so later field reads do not fail. A
     * non-null context must be an OrgContentCtx, or the cast throws ClassCastException.
     */
    @Override
    public void setOAContentCtx(OAContext contentCtx) {
        if (contentCtx == null) {
            this.contentCtx = new OrgContentCtx();
            return;
        }
        this.contentCtx = (OrgContentCtx) contentCtx;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_oa_container;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getPageSpmCnt() {
        return "a2o5v.9193590";
    }

    /**
     * Guard used by posted and delayed work: the activity must be alive and the fragment added.
     */
    @Override
    public boolean isActive() {
        return ActivityUtils.isActivityAlive(getActivity()) && isAdded();
    }

    @Override
    public OrgContentCtx getContentCtx() {
        return contentCtx;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter != null) {
            presenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Publishes the selection globally, then shows the app center bubble only when selected and
     * hides it otherwise.
     */
    @Override
    public void onOATabSelected(boolean selected) {
        this.tabSelected = selected;
        OAInterface.getInstance().setOATabSelected(selected);

        showAppCenterAdsTipsView(selected);

        if (navHeader != null) {
            navHeader.onTabSelected(selected);
        }
    }

    @Override
    public Button getRefreshBtn() {
        return refreshBtn;
    }

    /**
     * The presenter is destroyed and cleared first, so later callbacks that check it do nothing.
     * orgId -1 makes syncCurrentOrg return early. The cleanup sits inside the try so a failure
     * there still reaches super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (this.presenter != null) {
            this.presenter.destroy();
            this.presenter = null;
        }
        if (navHeader != null) {
            navHeader.destroy();
        }
        contentCtx.orgId = -1;
        try {
            OADataManager.getInstance().clear(false);
            OAInterface.getInstance().release();

            OrgSwitchMenu.getInstance().release();

            // The channel is released here only when the gate has not already moved unsubscription
            // to onDestroyView.
            if (!FeatureGate.isUnsubscribeOnDestroyViewEnabled()) {
                IUniqueChannel channel = uniqueChannel;
                if (channel != null) {
                    channel.unsubscribe("setTopBgColor", topBgColorSubscriber);
                    uniqueChannel = null;
                }
            }

            LocationProxy.getInstance(true).setIntervalLocationListener(null);
        } catch (Throwable t) {
            Logger4.log("oa", "OAFragment", "stopIntervalLocation error: " + t.getMessage());
        }
        super.onDestroy();
    }

    /**
     * With the gate on, each destroyed view drops its channel subscription; onCreateView
     * subscribes again for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 取消订阅顶部背景色通道
        if (FeatureGate.isUnsubscribeOnDestroyViewEnabled()) {
            IUniqueChannel channel = this.uniqueChannel;
            if (channel != null) {
                channel.unsubscribe("setTopBgColor", topBgColorSubscriber);
                this.uniqueChannel = null;
            }
        }
    }

    /**
     * Becoming visible again picks up any org change made elsewhere while hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            syncCurrentOrg();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        syncCurrentOrg();
    }

    /**
     * Applies only with the select panel enabled and an org already loaded; a positive orgId is
     * required.
     */
    public final void syncCurrentOrg() {
        if (!ContactInterface.getInstance().isOrgSelectPanelEnabled() || contentCtx == null || contentCtx.orgId <= 0) {
            return;
        }
        onCurrentOrgChangedOutside();
    }

    /**
     * Switches to the globally current org when it differs from the shown one. Only cached display
     * data is used; if none is cached, the change is ignored without fetching.
     */
    @Override
    public void onCurrentOrgChangedOutside() {
        long currentOrgId = ContactInterface.getInstance().getCurrentOrgId();
        if (contentCtx != null && currentOrgId == contentCtx.orgId) {
            return;
        }

        OrgMicroAPPObject model = OADataManager.getInstance().getDisplayOADataFromCache(currentOrgId);
        if (model == null) {
            return;
        }

        OrgSwitchTracker.getInstance().recordOrgSwitch(currentOrgId);
        if (presenter != null) {
            presenter.switchOrg(model, false);
        }


        if (navHeader != null) {
            navHeader.onOrgSwitched();
        }
    }

    @Override
    public void switch2PersonalSpace() {
        if (presenter != null) {
            presenter.switch2PersonalSpace(OADataManager.getInstance().getUserSpaceModel());
        }
    }

    /**
     * Fetches the org's app list through OAInterface with a listener wrapped by SpmTracker, then
     * switches on the UI thread once data arrives. Null data, a missing activity or an error leave
     * the current org in place; errors are only logged.
     */
    @Override
    public void switch2Org(final long orgId, final boolean shouldReportData) {
        ApiEventListener<OrgMicroAPPObject> listener = SpmTracker.wrapListener(new ApiEventListener<OrgMicroAPPObject>() {
            @Override
            public void onProgress(Object data, int progress) {

            }

            @Override
            public void onDataReceived(final OrgMicroAPPObject data) {
                if (data != null) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> chooseOrg(data, shouldReportData));
                    }
                }
            }

            @Override
            public void onException(String s, String s1) {
                Logger4.log("oa", "OAFragment", "[switch2Org]error: " + s1);
            }
        }, ApiEventListener.class, getActivity());
        OAInterface.getInstance().fetchOrgMicroApps(orgId, listener);
    }

    public void chooseOrg(OrgMicroAPPObject org) {
        chooseOrg(org, false);
    }

    /**
     * Switching requires a presenter, an activity and its fragment manager.
     */
    public void chooseOrg(OrgMicroAPPObject org, boolean shouldReportData) {
        if (this.presenter != null && getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            presenter.switchOrg(org, shouldReportData);
        }
    }

    @Override
    public void chooseOrg(long orgId) {
        // fetchOAData may return null, and that value is passed through to the presenter
        // unchecked.
        OrgMicroAPPObject model = OADataManager.getInstance().fetchOAData(orgId);
        chooseOrg(model);
    }

    /**
     * Does nothing before the views exist or when the gate disables the loading view. Otherwise it
     * hides content and errors and starts the animation.
     */
    @Override
    public void showLoading() {
        if (fragmentContainer == null) {
            return;
        }
        if (FeatureGate.isLoadingViewDisabled()) {
            return;

        }
        fragmentContainer.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingRoot.setVisibility(View.VISIBLE);
        loadingAnimation.playAnimation();
    }

    /**
     * Shows the error view with the refresh button, whose listener is attached again on each call.
     */
    @Override
    public void showError(final String errorCode, final String errorTip) {
        if (fragmentContainer == null) {
            return;
        }
        fragmentContainer.setVisibility(View.GONE);
        loadingAnimation.cancelAnimation();
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingRoot.setVisibility(View.VISIBLE);

        refreshBtn.setVisibility(View.VISIBLE);
        refreshBtn.setOnClickListener(this::onRefreshClicked);
    }

    /**
     * Hides only the spinner layout and shows content; loadingRoot and errorLayout keep their
     * current visibility.
     */
    @Override
    public void dismissLoading() {
        if (fragmentContainer == null) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        loadingAnimation.cancelAnimation();
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public Bundle getArgsBundle() {
        return getArguments();
    }

    /**
     * Subscribes only the color handler to "setTopBgColor"; it is called from onCreateView, once
     * for each new view.
     */
    public final void subscribeTopBgColor() {
        uniqueChannel = LightAppRuntimeReverseInterface.getInterfaceImpl()
            .getUniqueChannel("dingtalk.app.channel.oa");
        uniqueChannel.subscribe("setTopBgColor", false, topBgColorSubscriber);
    }
}
