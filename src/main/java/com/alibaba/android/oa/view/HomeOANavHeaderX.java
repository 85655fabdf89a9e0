/*
 * Draws the work tab's home header as a horizontal bar on BaseXHomeHeader, mostly by pushing state
 * into a HomeHeaderViewModel created in the constructor; the two action buttons serve as the
 * app-center button (first) and the manage/settings button (second). updateOrgInfo stores the
 * organisation in currentOrg, then setOrgInfo sets the switch's dot and enabled state, and
 * refreshHeaderButtons decides from the shouldShow checks which buttons appear before
 * refreshAppCenterButton loads the icon or plays the animation. Nearly every refresh returns early
 * while currentOrg is null, so updateOrgInfo (or bindData) must run first. Colours come from
 * applyTheme, setCustomColor and the "head_bg_color" option of HeadColorConfig, which coordinate
 * through the customColorSet flag; the view registers with HeadColorConfig only while attached to
 * a window.
 */
package com.alibaba.android.oa.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.OrganizationSettingsObject;
import com.alibaba.android.dingtalkbase.themes.CustomThemeObject;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.android.oa.view.menu.OACommonMenu;
import com.alibaba.android.rimet.biz.home.widget.HomeActionBarButton;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.oabase.models.OrgExtConfig;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CallbackHelper;
import unnamed.ConfigManager;
import unnamed.ColorRes;
import unnamed.CurrentOrg;
import unnamed.HeadColorConfig;
import unnamed.ListUtils4;
import unnamed.Logger4;
import unnamed.Logger;
import unnamed.MenuOption;
import unnamed.NumberUtils2;
import unnamed.OaFeatureSwitch;
import unnamed.OrgManageHelper;
import unnamed.OrgSelectHelper;
import unnamed.PrefUtils2;
import unnamed.RawRes;
import unnamed.ResourceUtils;
import unnamed.StringRes;
import unnamed.ThemeColors;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.AppStateChecker;
import unnamed.ViewUtils2;

public class HomeOANavHeaderX extends BaseXHomeHeader {

    /**
     * Used as the business tag on every Logger4 entry.
     */
    public final String bizType = "oa";
    /**
     * Prefix of the per-organisation preference key built by getLottieShowPrefKey.
     */
    public final String lottieShowPrefKeyBase = "oa_app_center_show_lottie_anim";
    public final String appCenterClickKey = "oa_app_center_click";
    /**
     * One global flag, not per organisation: read and cleared in updateAppCenterIcon so the
     * animation plays once per install rather than once per organisation.
     */
    public final String lottieShowKey = "pref_key_oa_show_app_center_lottie";


    /**
     * Created in the constructor before initViews2, so setAppCenterVisible and setupSearchClick
     * see it non-null during construction.
     */
    public HomeHeaderViewModel viewModel2;
    public String pendingOrgName = null;
    /**
     * Shared state read by the refresh methods and click listeners; set only by updateOrgInfo.
     */
    public CurrentOrg currentOrg;


    public int defaultTitleColor = ThemeColors.defaultTitleColor();

    public ColorDrawable bgColorDrawable;
    public BitmapDrawable bgImageDrawable;
    public CustomThemeObject customTheme;

    public boolean appCenterVisible;

    /**
     * Read only when setAppCenterVisible(true) runs, so a listener set afterwards takes effect at
     * the next refreshHeaderButtons.
     */
    public View.OnClickListener appCenterClickListener;

    public View.OnClickListener manageBtnClickListener;

    /**
     * Ids of the two settings-menu entries, matched in onOptionalTabClick.
     */
    public final int optionSettingsId = 1;
    public final int optionBackstageId = 2;

    /**
     * True once setCustomColor applies a colour; refreshThemeColors clears it, and setBackground
     * and applyHeaderBackground consult it so a custom colour is not overwritten.
     */
    public boolean customColorSet = false;

    public HomeOANavHeaderX(Context context) {
        this(context, null);
    }

    public HomeOANavHeaderX(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeOANavHeaderX(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view model must exist before initViews2, which writes card title, icon listener and
        // search listener into it.
        setViewModel(viewModel2 = HomeHeaderViewModel.newBuilder()
            .setAvatarVisible(false)
            .setSearchVisible(false)
            .setSwitchVisible(true)
            .build());
        initViews2();
    }

    public void onOrgChanged(CurrentOrg org) {

    }

    /**
     * Gives each organisation its own key by appending the id, e.g. orgId 123 gives
     * "oa_app_center_show_lottie_anim123"; with no organisation the bare prefix is used.
     */
    private String getLottieShowPrefKey() {
        if (currentOrg == null) {

            return lottieShowPrefKeyBase;
        }

        return lottieShowPrefKeyBase + currentOrg.orgId;
    }

    private long getAppCenterLottieAnimLastTime() {
        // Returns 0 when no time was ever stored under this organisation's key.
        return PrefUtils2.getLong(getLottieShowPrefKey(), 0L);
    }

    private void setOrgInfo(OrgMicroAPPObject orgMicroAPP) {
        // Without micro-app data the header falls back to the tab title as its name and leaves dot
        // and enabled state unchanged.
        if (orgMicroAPP == null) {
            setOrgName(ResourceUtils.getString(StringRes.tab_oa));
            Logger4.log(bizType, null, "setOrgInfo, OrgMicroAPPObject == null");
            return;
        }
        // The dot shows only when an organisation is current and the micro-app belongs to a
        // different one, e.g. current id 5 and micro-app id 7 show it; equal ids or no current
        // organisation hide it.
        viewModel2.setDotVisible(currentOrg == null || orgMicroAPP.orgId == currentOrg.orgId ? false : true);
        viewModel2.setEnabled(hasCorrectOrgData());
    }

    public boolean isAppCenterVisible() {
        return appCenterVisible;
    }

    public void refreshHeader() {
        refreshHeaderButtons();
    }

    public void setAppCenterVisible(boolean visible) {
        // The button stays visible only when requested and the flavour supports the app center
        // (default true); otherwise it is hidden, yet appCenterVisible still records the request.
        if (visible && ConfigManager.getBoolean(StringRes.flavor_is_support_oa_app_center, true) && viewModel2 != null) {
            viewModel2.setCardTitle(ResourceUtils.getString(StringRes.ding_icons_AppCenter_L_outlined));
            viewModel2.setIconClickListener(appCenterClickListener);
        } else {
            ViewUtils2.setVisibility(getAppCenterButton(), View.GONE);
        }
        this.appCenterVisible = visible;
    }

    /**
     * Tints both action buttons under the same "org_color" tag; a missing button is skipped.
     */
    private void setTextColor(int textColor) {
        if (getActionBtn1() != null) {
            getActionBtn1().setTintColor("org_color", ColorStateList.valueOf(textColor));
        }
        if (getActionBtn2() != null) {
            getActionBtn2().setTintColor("org_color", ColorStateList.valueOf(textColor));
        }
    }

    public void stopAppCenterAnim() {
        if (getAppCenterButton() != null) {
            getAppCenterButton().stopAnimation();
        }
    }

    public final void updateAppCenterIcon(String url) {
        // A non-empty url replaces the icon with the remote image; an empty one falls back to the
        // bundled animation.
        if (!TextUtils.isEmpty(url)) {
            if (getAppCenterButton() != null) {
                // The drawable arrives asynchronously and is written to the view model only if
                // non-null; failures keep the current icon.
                loadIconImage(url, new Callback<Drawable>() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        if (drawable != null) {

                            if (viewModel2 != null) {
                                viewModel2.setIcon(drawable);
                            }
                        }
                    }

                    @Override
                    public void onProgress(Drawable drawable, int i) {

                    }

                    @Override
                    public void onException(String s, String s1) {

                    }
                });
                // Stops the animation at once, before the remote icon has loaded, so the two do
                // not overlap.
                getAppCenterButton().stopAnimation();
            }
        } else {

            if (getAppCenterButton() != null) {
                // the lottie animation is only played the first time, afterwards the static frame is shown
                boolean showStaticIcon = PrefUtils2.getBoolean(lottieShowKey, true);


                HomeActionBarButton animView = getAppCenterButton();
                if (animView != null) {
                    if (!showStaticIcon) {

                        animView.showLottieStatic(unnamed.RawRes.default_app_center_lottie);
                    } else {

                        animView.resetIcon();
                        animView.playLottie(unnamed.RawRes.default_app_center_lottie);
                    }
                }

                // Cleared after the first pass so every later call shows the static frame instead
                // of replaying.
                PrefUtils2.putBoolean(lottieShowKey, false);
            }

        }
    }

    public final void applyAppCenterIcon(CurrentOrg org) {
        // Returns when the button exists but is hidden; a missing button falls through to
        // updateAppCenterIcon, which checks it again.
        if (org == null) {
            return;
        }
        if (getAppCenterButton() != null) {
            if (getAppCenterButton().getVisibility() != View.VISIBLE) {
                return;
            }
        }
        String iconUrl = org.appCenterIconUrl();
        updateAppCenterIcon(iconUrl);
    }

    public final void loadIconImage(String iconUrl, final Callback<Drawable> callback) {
        ImageMagician imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
        // Without the image service the method returns without ever calling the callback, so
        // callers must not wait on it.
        if (imageMagician == null) {
            return;
        }
        // Both result paths go through CallbackHelper so the caller's Callback gets either a
        // drawable or the error code and reason.
        imageMagician.loadImageDrawable(iconUrl, 29,
            false, new HashMap<>(), new HashMap<>(),
            new ImageMagician.DrawableLoadCallback() {
                @Override
                public void onSuccess(Drawable drawable) {
                    CallbackHelper.notifySuccess(callback, drawable);
                }

                @Override
                public void onException(String errorCode, String reason) {
                    CallbackHelper.notifyError(callback, errorCode, reason);
                    Logger.log("HomeOANavHeaderX", "loadIconImage onException:", errorCode, reason);
                }
            });
    }

    private HomeActionBarButton getAppCenterButton() {
        return getActionBtn1();
    }

    public final void refreshAppCenterButton(CurrentOrg org) {
        if (org == null) {
            return;
        }
        // Only a present, visible button gets its accessibility label and icon refreshed.
        if (getAppCenterButton() == null || getAppCenterButton().getVisibility() != View.VISIBLE) {
            return;
        }
        getAppCenterButton().setContentDescription(ResourceUtils.getPrefixedString(context, StringRes.dt_oa_app_center));
        applyAppCenterIcon(org);
    }

    public View getAppCenterAnchorView() {
        return getAppCenterButton();
    }

    public void refreshThemeColors() {
        // Any previous custom colour is dropped; the theme or defaults decide from here.
        customColorSet = false;
        Bitmap bgImage = null;
        int bgColor = ThemeColors.defaultBgColor();

        int titleColor = defaultTitleColor;

        if (customTheme != null && customTheme.navigationBar != null) {
            bgImage = customTheme.navigationBar.bgImageValue;

            // A theme value of 0 counts as unset and keeps the default colour; the same holds for
            // the title colour.
            if (customTheme.navigationBar.bgColorValue != 0) {
                bgColor = customTheme.navigationBar.bgColorValue;
            }
            if (customTheme.navigationBar.titleColorValue != 0) {
                titleColor = customTheme.navigationBar.titleColorValue;
            }
        } else {
            // With no custom theme and a transparent header requested, the background goes
            // transparent and the method returns before the title colour is set.
            if (MainModuleInterface.getInstance().isTransparentHeader() || OaFeatureSwitch.isHeaderTransparent()) {
                setBackgroundColor(Color.TRANSPARENT);

                return;
            }
        }

        if (bgImage != null) {
            // Reuses the cached drawable while the theme still holds the same bitmap, building a
            // new one only when the bitmap changes.
            if (bgImageDrawable == null || bgImageDrawable.getBitmap() != bgImage) {
                bgImageDrawable = new BitmapDrawable(null, bgImage);
            }
            setBackgroundDrawable(bgImageDrawable);
        } else {
            // The colour drawable is recoloured in place; it becomes the background only if it
            // already is one.
            if (bgColorDrawable != null) {
                bgColorDrawable.setColor(bgColor);
            }
        }

        setTextColor(titleColor);
    }

    public void applyHeaderBackground(boolean supportWindowTranslate) {
        if (!OaFeatureSwitch.isHeadBgColorEnabled()) {
            return;
        }
        // Option 1 is the default; only another option with light mode and no custom colour
        // changes the background here.
        int themeOption = HeadColorConfig.getInstance().getInt("head_bg_color", 1);
        if (themeOption != 1 && !ThemeHelper.isDarkMode() && !customColorSet) {
            // The content background colour is used when the window supports translation,
            // transparency otherwise.
            if (supportWindowTranslate) {
                setBackgroundColor(getResources().getColor(ColorRes.ui_common_content_bg_color));
            } else {
                setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }


    public void updateOrgInfo(Activity activity, CurrentOrg org) {
        if (activity == null || org == null) {
            return;
        }

        // Stored before the callbacks below, since setOrgInfo and refreshHeaderButtons both read
        // currentOrg.
        currentOrg = org;

        onOrgChanged(org);

        final OrgMicroAPPObject orgMicroAPPObject = org.orgMicroApp;

        setOrgInfo(orgMicroAPPObject);
        refreshHeaderButtons();
    }

    public final void refreshHeaderButtons() {
        if (currentOrg == null) {
            return;
        }

        if (currentOrg.orgExtConfig != null) {
            Logger4.log(bizType, "HomeOANavHeaderX", "[HomeWorkApp]orgExtConfig = " + JsonUtils.toJson(currentOrg.orgExtConfig));
        }

        // The manage button is the view model's secondary icon; hiding it clears both its title
        // and listener.
        if (shouldShowManageButton(currentOrg.orgExtConfig, currentOrg.orgMicroApp)) {
            viewModel2.setSecondaryTitle(ResourceUtils.getString(StringRes.ding_icons_Setting_L_outlined));
            viewModel2.setSecondaryIconClickListener(manageClickListener);
            if (getSettingButton() != null) {
                getSettingButton().setContentDescription(getContext().getString(StringRes.dt_oa_manage_content_description));
            }
            Logger4.log(bizType, "HomeOANavHeaderX", "[HomeWorkApp] manager button visibility = true");


        } else {
            viewModel2.setSecondaryTitle(null);
            viewModel2.setSecondaryIconClickListener(null);
        }

        // The app-center decision is made after the manage button, and refreshAppCenterButton then
        // acts only if the button ended up visible.
        setAppCenterVisible(shouldShowAppCenter(currentOrg.orgMicroApp));
        Logger4.log(bizType, "HomeOANavHeaderX", "[HomeWorkApp]app center button visibility = true");

        refreshAppCenterButton(currentOrg);
    }

    public final boolean shouldShowAppCenter(final OrgMicroAPPObject orgMicroAPPObject) {
        // Checks run in order: the channel-and-config hide, missing micro-app, recruitment
        // organisation, then the per-organisation app-center lookup; the first to fail returns
        // false.
        if (AppStateChecker.isGpChannel() && shouldHideMenuIcons()) {
            Logger4.log(bizType, "HomeOANavHeaderX", "[HomeWorkApp]gp channel, hide app center button");
            return false;
        }
        if (orgMicroAPPObject == null) {
            return false;
        }
        if (isRecruitmentOrg(orgMicroAPPObject.orgId)) {
            Logger4.log(bizType, "HomeOANavHeaderX", "[HomeWorkApp]recruitment org, hide app center button");
            return false;
        }
        return OrgManageHelper.hasAppCenter(getContext(), orgMicroAPPObject.orgId);
    }

    public final boolean shouldShowManageButton (final OrgExtConfig orgExtConfig, OrgMicroAPPObject orgMicroAPPObject) {
        // Same first three checks as shouldShowAppCenter; after them the button shows for a
        // manager (unless the manager entry is switched off) or when a workbench settings url
        // exists.
        if (AppStateChecker.isGpChannel() && shouldHideMenuIcons()) {
            Logger4.log(bizType, "HomeOANavHeaderX", "[HomeWorkApp]gp channel, hide manager button");
            return false;
        }
        if (orgMicroAPPObject == null) {
            return false;
        }
        if (isRecruitmentOrg(orgMicroAPPObject.orgId)) {
            Logger4.log(bizType, "HomeOANavHeaderX", "[HomeWorkApp]recruitment org, hide manager button");
            return false;
        }

        if (!OaFeatureSwitch.isManagerEntryHidden()) {
            if (OrgManageHelper.isManager(orgMicroAPPObject)) {
                Logger4.log(bizType, "HomeOANavHeaderX", "[HomeWorkApp]show manager button, user is manager");
                return true;
            }
        }

        if (orgExtConfig != null) {
            if (!TextUtils.isEmpty(orgExtConfig.workbenchSettingUrl)) {
                Logger4.log(bizType, "HomeOANavHeaderX", "[HomeWorkApp]show manager button, workbenchSettingUrl = " + orgExtConfig.workbenchSettingUrl);
                return true;
            }
        }
        return false;
    }

    public final boolean isRecruitmentOrg(long orgId) {
        // Ids 0 and -1 never count as recruitment organisations and skip the contact lookup.
        if (orgId == 0L || orgId == -1L) {
            return false;
        }
        OrgEmployeeExtensionObject ext = ContactInterface.getInstance().getOrgEmployeeExtension(orgId);
        // Any missing link in the extension, detail or settings chain yields false.
        return ext != null && ext.orgDetail != null && ext.orgDetail.settingsObject != null &&
            ext.orgDetail.settingsObject.recruitmentOrg;
    }

    /**
     * Handles four cases: manager with settings url opens the two-entry menu, manager only opens
     * the backstage, url only opens the url, neither does nothing.
     */
    public View.OnClickListener manageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentOrg == null || currentOrg.orgMicroApp == null) {
                return;
            }
            Logger4.log(bizType, "HomeOANavHeaderX", "[HomeWorkApp]manager button click");



            Activity activity = ToastUtils.getActivity(v.getContext());
            // Nothing opens unless the view's context resolves to a valid activity.
            if (!ToastUtils.isActivityValid(activity)) {
                return;
            }


            // Recomputed at click time, so it matches shouldShowManageButton even if the
            // organisation changed since the last refresh.
            boolean isManager = !OaFeatureSwitch.isManagerEntryHidden() &&
                OrgManageHelper.isManager(currentOrg.orgMicroApp);

            boolean hasSettingsUrl = currentOrg.orgExtConfig != null && !TextUtils.isEmpty(currentOrg.orgExtConfig.workbenchSettingUrl);
            if (isManager && hasSettingsUrl) {
                showSettingMenu(currentOrg.orgExtConfig.workbenchRedDotCount, currentOrg.orgExtConfig.workbenchSettingUrl);
            } else if (isManager) {
                OrgManageHelper.openManageBackstage(activity, currentOrg.orgMicroApp);
            } else if (hasSettingsUrl) {
                WebViewInterface.getInstance().openUrl(activity, currentOrg.orgExtConfig.workbenchSettingUrl, null);
            }
        }
    };

    public final void showSettingMenu(int redDotCount, final String url) {
        HomeActionBarButton settingBtn = getSettingButton();
        if (settingBtn == null) {
            return;
        }

        // Only the settings entry carries the red-dot count; the backstage entry always has 0.
        List<MenuOption> data = new ArrayList<>();
        data.add(new MenuOption(optionSettingsId,
            getContext().getString(StringRes.oa_app_work_platform_settings), redDotCount));
        data.add(new MenuOption(optionBackstageId,
            getContext().getString(StringRes.dt_org_manage_backstage), 0));

        OACommonMenu.show(ToastUtils.getActivity(getContext()), data, settingBtn, new OACommonMenu.OptionalTabClickListener() {
            @Override
            public void onOptionalTabClick(int tabId) {
                if (tabId == optionSettingsId) {

                    WebViewInterface.getInstance().openUrl(ToastUtils.getActivity(getContext()), url, null);
                } else if (tabId == optionBackstageId) {
                    // currentOrg is read when the entry is tapped, not when the menu opened.
                    if (currentOrg != null) {
                        OrgManageHelper.openManageBackstage(ToastUtils.getActivity(getContext()), currentOrg.orgMicroApp);
                    }
                }
            }

            @Override
            public void onDismiss() {
            }
        }, false);
    }

    private HomeActionBarButton getSettingButton() {
        return getActionBtn2();
    }

    public View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks do nothing unless the current organisation has a non-empty search url.
            if (currentOrg == null ||
                currentOrg.orgExtConfig == null || TextUtils.isEmpty(currentOrg.orgExtConfig.searchUrl)
                ) {
                return;
            }
            Logger4.log(bizType, "HomeOANavHeaderX", "[HomeWorkApp]search button click, searchUrl = " + currentOrg.orgExtConfig.searchUrl);
            WebViewInterface.getInstance().openUrl(ToastUtils.getActivity(v.getContext()), currentOrg.orgExtConfig.searchUrl, null);
        }
    };

    /**
     * True as soon as any selectable organisation's id also appears in the user's contact
     * organisation list, e.g. contacts [10, 20] and organisations [30, 20] match at 20; either
     * list empty or no match gives false.
     */
    public final boolean hasCorrectOrgData() {
        List<Long> contactOrgIdList = ContactInterface.getInstance().getCurrentUserOrgSelectIdList();
        if (ListUtils4.isEmpty(contactOrgIdList)) {
            Logger4.log(bizType, "header", "Contact getCurrentUserOrgSelectIdList return empty data");
            return false;
        }
        List<OrgMicroAPPObject> orgMicroAPPObjectList = OrgSelectHelper.fetchSelectOrgList();
        if (ListUtils4.isEmpty(orgMicroAPPObjectList)) {
            Logger4.log(bizType, "header", "OA fetchOASelectOrgList return empty data");
            return false;
        }
        boolean checkSuccess;
        for (OrgMicroAPPObject microAPP : orgMicroAPPObjectList) {
            checkSuccess = false;

            // Null entries are skipped rather than failing the whole check.
            if (microAPP == null) {
                continue;
            }

            for (Long id : contactOrgIdList) {
                if (NumberUtils2.unbox(id) == microAPP.orgId) {
                    checkSuccess = true;
                    break;
                }
            }

            if (checkSuccess) {
                return true;
            }
        }
        Logger4.log(bizType, "header", "hasCorrectOrgData data error: contact : " + JsonUtils.toJson(contactOrgIdList));
        return false;
    }

    public void initViews2() {
        // Runs while appCenterClickListener is still null, so the icon has no click listener until
        // a later setAppCenterVisible(true).
        setAppCenterVisible(true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Kept in bgColorDrawable so later colour changes recolour this same drawable instead of
        // replacing the background.
        bgColorDrawable = new ColorDrawable(ThemeColors.defaultBgColor());
        setBackgroundDrawable(bgColorDrawable);
        setupSearchClick();
    }

    public final void setupSearchClick() {
        if (viewModel2 == null) {
            return;
        }
        long uid = ContactInterface.getInstance().getCurrentUid();
        // With no logged-in user or no user name, no search listener is installed.
        if (uid <= 0) {
            Logger4.log("oa", "HomeOANavHeaderX", StringUtils.concat("[HomeOANavHeaderX]: no org user"));
            return;
        }

        // The name is captured now; the search url is built from it on each click.
        final String userName = ContactInterface.getInstance().getUserName(uid);
        if (StringUtils.isEmpty(userName)) {
            Logger4.log("oa", "HomeOANavHeaderX", StringUtils.concat("[HomeOANavHeaderX]: no org user"));
            return;
        }

        viewModel2.setSecondaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = OaFeatureSwitch.buildSearchUrl(userName);
                Logger4.log("oa", "HomeOANavHeaderX", StringUtils.concat("[HomeOANavHeaderX]: custom search click:", url));
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(ToastUtils.getActivity(v.getContext()), bundle);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with the unregister in onDetachedFromWindow so the config never holds a detached
        // header.
        HeadColorConfig.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HeadColorConfig.getInstance().unregister(this);
    }

    public void setOnSwitchListener(OnClickListener listener) {
        // The listener is dropped unless organisation data is consistent or the personal space is
        // enabled; callers must set it again after data arrives.
        if (hasCorrectOrgData() || PersonalInterface.getInstance().isPersonalSpaceEnabled()) {

            if (viewModel2 != null) {
                viewModel2.setActionClickListener(listener);
            }
            Logger4.log("oa", "HomeOANavHeaderX", "[HomeOANavHeaderX]: setOnSwitchListener");
        }
    }

    public void setOrgName(String orgName) {
        if (getViewModel() != null) {
            getViewModel().setOrgName(orgName);
        }
    }

    @Override
    public boolean isSupportSkin() {
        return HeadColorConfig.getInstance().isEnabled();
    }

    @Override
    public void setSupportSkin(boolean support) {
    }

    @Override
    public void renderSkin() {
        // Re-runs the whole organisation update; it does nothing if no activity is found or no
        // organisation is current.
        updateOrgInfo(ToastUtils.getActivity(getContext()), currentOrg);
    }

    public void recordAppCenterClick() {
        if (OaFeatureSwitch.isAppCenterEnabled()) {
            PrefUtils2.putString(appCenterClickKey, ToastUtils.getCurrentPageName());
        }
    }

    public void refreshAppCenterAnim(boolean show) {
        // Showing refreshes the button, which replays the animation only on the first pass; hiding
        // stops it.
        if (show) {
            refreshAppCenterButton(currentOrg);
        } else {
            stopAppCenterAnim();
        }
    }

    public void setAppCenterClickListener(OnClickListener onClickListener) {
        // A null listener is ignored, so the previous one stays.
        if (onClickListener == null) {
            return;
        }
        this.appCenterClickListener = onClickListener;
    }

    public void setLoadingState() {
        HomeHeaderViewModel viewModel = getViewModel();
        if (viewModel == null) {
            return;
        }

        viewModel.setDotVisible(true);
    }

    public void toggleSearchBar() {
        HomeHeaderViewModel viewModel = getViewModel();
        if (viewModel == null) {
            return;
        }
        // Flips the tip's visibility through NumberUtils2.not on each call.
        viewModel.setTipVisible(NumberUtils2.not(viewModel.getTipVisible()));
    }

    @Override
    public boolean applyTheme(CustomThemeObject customTheme) {
        // The theme is stored even when the switch is off, so a later refreshThemeColors still
        // uses it; the result is always true.
        this.customTheme = customTheme;

        if (OaFeatureSwitch.isCustomThemeEnabled()) {
            refreshThemeColors();
        }

        return true;
    }

    @Override
    public void setBackground(Drawable background) {


        // With option 1 any background is accepted; otherwise a custom colour makes the header
        // keep bgColorDrawable and ignore the argument, and without one the argument is accepted.
        int themeOption = HeadColorConfig.getInstance().getInt("head_bg_color", 1);
        if (themeOption == 1) {
            super.setBackground(background);
        } else if (customColorSet) {
            if (bgColorDrawable != null) {
                if (getBackground() != bgColorDrawable) {
                    setBackgroundDrawable(bgColorDrawable);
                }
            }
        } else {
            super.setBackground(background);
        }
    }

    public void setCustomColor(int color) {
        if (bgColorDrawable != null) {
            // Marks the colour as custom so setBackground keeps it until refreshThemeColors clears
            // the flag; nothing happens without bgColorDrawable.
            customColorSet = true;
            bgColorDrawable.setColor(color);
            if (getBackground() != bgColorDrawable) {
                setBackgroundDrawable(bgColorDrawable);
            }
        }


        if (customTheme != null && customTheme.navigationBar != null) {
            // A custom colour replaces the theme's title colour with the default one, but only
            // when the theme defines one.
            if (customTheme.navigationBar.titleColorValue != 0) {
                setTextColor(defaultTitleColor);
            }
        }
    }

    public void setManageBtnClickListener(OnClickListener manageBtnClickListener) {
        this.manageBtnClickListener = manageBtnClickListener;
    }

    public final boolean shouldHideMenuIcons() {
        return ConfigManager.getBoolean(StringRes.hide_oa_header_menu_icons, false);
    }

    // The calls of the work tab's container (OAContainerFragmentV2), on the members above.

    /**
     * Shows the content's organisation: its name (the switch item redraws the current
     * organisation's when told it changed), then its workspace and buttons.
     */
    public void bindData(Activity activity, unnamed.OrgContentCtx ctx) {
        // The name is set only when non-empty; if the content's micro-app is null, setOrgInfo then
        // replaces it with the tab title.
        if (ctx != null && ctx.orgObject != null && !TextUtils.isEmpty(ctx.orgObject.orgName)) {
            setOrgName(ctx.orgObject.orgName);
        }
        updateOrgInfo(activity, ctx);
        if (viewModel2 != null) {
            // Signals the switch item to redraw after the organisation data is in place.
            viewModel2.orgChanged.setValue(true);
        }
    }

    /** Whether the switch can be used: the user's organisations are known. */
    public void updateOrgSelectState() {
        if (viewModel2 != null) {
            viewModel2.setEnabled(hasCorrectOrgData());
        }
    }

    /** The switch's arrow points up while the organisation panel shows. */
    public void setOrgSelectPanelShowing(boolean showing) {
        if (viewModel2 != null) {
            viewModel2.setToggleState(showing);
        }
    }

    public void onOrgSwitched() {
        // Shows the switch's dot while the new organisation loads.
        setLoadingState();
    }

    public void resetColor() {
        refreshThemeColors();
    }

    /** An organisation's extra settings changed: its buttons follow them. */
    public void refreshTheme() {
        refreshHeader();
    }

    public void refreshNotifications(CurrentOrg org) {
        // The passed organisation is ignored; buttons are rebuilt from currentOrg.
        refreshHeaderButtons();
    }

    public void onTabSelected(boolean selected) {
        refreshAppCenterAnim(selected);
    }

    public void onAppCenterClicked() {
        recordAppCenterClick();
    }

    public void destroy() {
        // Hands cleanup to the base header's release.
        release();
    }
}
