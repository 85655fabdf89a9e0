/*
 * Builds and drives a tab bar inside a fixed-height FrameLayout, where tabs live in a
 * TheOneTabBarLayout held by a rounded card inflated from a layout resource. The call order
 * matters: init must run first, because it stores the TabBarModel and creates the tab host that
 * addTabItem, badge, selection and removal calls depend on. Each tab's title is chosen from
 * per-locale names in the item model, and its two icons (normal and selected) go into one
 * StateListDrawable. Icons come from base64 data, from the app's resource loader or from the
 * Nebula image loader, and every view update is made on the main thread. A feature switch and the
 * model's font-size flag can scale the bar height, the text and the icons by the system font
 * scale.
 */
package com.alibaba.lightapp.runtime.ariver.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarItemModel;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarLocaleItem;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarModel;
import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.engine.api.resources.ResourceLoadPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.ImageUtil;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.doraemon.utils.IOUtils;
import com.alibaba.lightapp.runtime.miniapp.FontSizeHelper;
import com.alibaba.wireless.security.aopsdk.replace.android.graphics.BitmapFactory;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.android.material.card.MaterialCardView;

import dingtalk.alipay.mobile.h5container.api.H5ImageListener;
import dingtalk.alipay.mobile.nebula.R;
import dingtalk.alipay.mobile.nebula.util.H5TabbarUtils;
import dingtalk.alipay.mobile.nebula.view.H5TabbarItem;
import dingtalk.alipay.mobile.nebula.view.H5TabbarLayout;
import dingtalk.alipay.mobile.nebulacore.Nebula;
import dingtalk.alipay.mobile.nebulacore.env.H5Environment;

import unnamed.ResourceUtils;
import unnamed.DimensionUtils;
import unnamed.AbTestUtils;
import unnamed.ConfigService;

public class TheOneSessionTabBarWrapperV2 implements ITheOneSessionTabBarWrapper {
    /**
     * Every method first checks this static field: when AndroidInstantRuntime.support accepts the
     * method's key, the arguments are forwarded to ipc$dispatch and the body below is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    public static final String TAG = "Ariver:TabBar";
    /**
     * Bar height in dp; the constructor converts it to pixels, and tabBarFitFontSize may multiply
     * it by the font scale first.
     */
    private static final int TAB_BAR_CONTAINER_HEIGHT = 70;

    private Activity mActivity;
    /**
     * Outer container made by the constructor and returned by getContent; init and
     * createDefaultTabBar rebuild its children.
     */
    private FrameLayout mTabBarView;
    private App mApp;
    /**
     * Set once by the first init call and kept afterwards, so reset reinitialises with this same
     * model.
     */
    private TabBarModel mTabBarModel;
    /**
     * Null until init runs and set to null again by reset before it is rebuilt; most public
     * methods return early while it is null.
     */
    private TheOneTabBarLayout mTabHost;
    private MaterialCardView mCapsuleView;
    /**
     * Only assigned by tabBarFitFontSize, and only while the font-size switch is on; stays false
     * otherwise.
     */
    private boolean mTabConfigFontSizeFit;

    /**
     * When root is null the container is created but not attached anywhere, and stays unattached
     * until a caller adds the view that getContent returns.
     */
    public TheOneSessionTabBarWrapperV2(App app, Activity activity, ViewGroup root) {
        mApp = app;
        mActivity = activity;
        mTabBarView = new FrameLayout(activity);
        mTabBarView.setId(R.id.h5_tabrootview);
        mTabBarView.setBackgroundColor(ResourceUtils.getColor(activity,
            com.alibaba.lightapp.runtime.R.color.ui_common_bg_z0_color));
        if (root != null) {
            root.addView(mTabBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtils.dp2px(activity, TAB_BAR_CONTAINER_HEIGHT)));
        }
    }

    /**
     * Returns "" for a null item, otherwise the item's plain name (empty if unset), replaced by a
     * localized name chosen from the app start parameter "locale". Example: locale "fr_FR" with
     * the switch off keeps the plain name, and with the switch on and a non-empty French name
     * returns that name.
     */
    private String getTabTitle(TabBarItemModel tabBarItemModel) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "-851871926")) {
            return (String) $ipChange_avoid.ipc$dispatch("-851871926", new Object[] { this, tabBarItemModel });
        }
        if (tabBarItemModel == null) {
            return "";
        } else {
            // The plain name is the fallback for every branch that does not replace it, including
            // a missing locale item or missing start params.
            String localName = !TextUtils.isEmpty(tabBarItemModel.getName()) ? tabBarItemModel.getName() : "";
            TabBarLocaleItem localeName = tabBarItemModel.getNameLocale();
            if (null == localeName) {
                return localName;
            }
            if (null == mApp || null == mApp.getStartParams()) {
                return localName;
            }
            // A missing or empty locale skips the switch and returns the plain name.
            String locale = BundleUtils.getString(mApp.getStartParams(), "locale");
            if (!TextUtils.isEmpty(locale)) {
                switch(locale) {
                    // Most locale cases replace the name only when the
                    // "ga_765x_tab_bar_language_other_android" test is enabled and the localized
                    // string is non-empty; both Spanish codes share the Spanish entry.
                    case "es_ES":
                    case "es_US":
                        if (AbTestUtils.isEnabled("ga_765x_tab_bar_language_other_android")
                            && !TextUtils.isEmpty(localeName.getEs_ES())) {
                            localName = localeName.getEs_ES();
                        }
                        break;
                    case "fr_FR":
                        if (AbTestUtils.isEnabled("ga_765x_tab_bar_language_other_android")
                            && !TextUtils.isEmpty(localeName.getFr_FR())) {
                            localName = localeName.getFr_FR();
                        }
                        break;
                    case "id_ID":
                    case "in_ID":
                        if (AbTestUtils.isEnabled("ga_765x_tab_bar_language_other_android")
                            && !TextUtils.isEmpty(localeName.getId_ID())) {
                            localName = localeName.getId_ID();
                        }
                        break;
                    case "ms_MY":
                        if (AbTestUtils.isEnabled("ga_765x_tab_bar_language_other_android")
                            && !TextUtils.isEmpty(localeName.getMs_MY())) {
                            localName = localeName.getMs_MY();
                        }
                        break;
                    case "ko_KR":
                        if (AbTestUtils.isEnabled("ga_765x_tab_bar_language_other_android")
                            && !TextUtils.isEmpty(localeName.getKo_KR())) {
                            localName = localeName.getKo_KR();
                        }
                        break;
                    case "pt_BR":
                        if (AbTestUtils.isEnabled("ga_765x_tab_bar_language_other_android")
                            && !TextUtils.isEmpty(localeName.getPt_BR())) {
                            localName = localeName.getPt_BR();
                        }
                        break;
                    case "tr_TR":
                        if (AbTestUtils.isEnabled("ga_765x_tab_bar_language_other_android")
                            && !TextUtils.isEmpty(localeName.getTr_TR())) {
                            localName = localeName.getTr_TR();
                        }
                        break;
                    case "vi_VN":
                        if (AbTestUtils.isEnabled("ga_765x_tab_bar_language_other_android")
                            && !TextUtils.isEmpty(localeName.getVi_VN())) {
                            localName = localeName.getVi_VN();
                        }
                        break;
                    // The Japanese, Traditional Chinese, English, Hong Kong and Simplified Chinese
                    // cases assign the localized value directly, with no test flag and no
                    // emptiness check, so the result is whatever the locale item holds.
                    case "ja_JP":
                        localName = localeName.getJa_JP();
                        break;
                    case "th_TH":
                        if (AbTestUtils.isEnabled("ga_765x_tab_bar_language_other_android")
                            && !TextUtils.isEmpty(localeName.getTh_TH())) {
                            localName = localeName.getTh_TH();
                        }
                        break;
                    case "zh_TW":
                        localName = localeName.getZh_TW();
                        break;
                    case "ru_RU":
                        if (AbTestUtils.isEnabled("ga_765x_tab_bar_language_other_android")
                            && !TextUtils.isEmpty(localeName.getRu_RU())) {
                            localName = localeName.getRu_RU();
                        }
                        break;
                    case "en_US":
                        localName = localeName.getEn_US();
                        break;
                    case "zh_HK":
                        localName = localeName.getZh_HK();
                        break;
                    case "zh_CN":
                        localName = localeName.getZh_CN();
                        break;
                    // Locales not listed keep the plain name, and fall back to the Simplified
                    // Chinese entry only when the plain name is empty.
                    default:
                        if (TextUtils.isEmpty(localName)) {
                            localName = localeName.getZh_CN();
                        }
                        break;
                }
                return localName;
            }
            return localName;
        }
    }

    /**
     * Decodes the base64 icon on the calling thread and adds it to the shared StateListDrawable;
     * an undecodable string returns silently and leaves the drawable unchanged.
     */
    private void loadIconImageByBase64(Context context, String icon, boolean isNormal, TextView iconAreaView,
                                       int iconSize, StateListDrawable stateListDrawable) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "461313580")) {
            $ipChange_avoid.ipc$dispatch("461313580", new Object[] { this, context, icon, isNormal, iconAreaView, iconSize, stateListDrawable });
            return;
        }
        Bitmap bitmap = ImageUtil.base64ToBitmap(icon);
        if (bitmap == null) {
            return;
        }
        Drawable topDrawable = new BitmapDrawable(context.getResources(), bitmap);
        // setCompoundDrawables draws with the bounds already set, so each layer is sized to
        // iconSize square before it is added.
        topDrawable.setBounds(0, 0, iconSize, iconSize);
        // A true isNormal flag adds the bitmap under the checked state, otherwise under the normal
        // state; loadImageAsync passes true together with the selected icon.
        if (isNormal) {
            H5TabbarUtils.addCheckedState(stateListDrawable, topDrawable);
        } else {
            H5TabbarUtils.addNormalState(stateListDrawable, topDrawable);
        }
        // The same drawable is set again after each added state, so the view shows whichever
        // states are present so far.
        iconAreaView.setCompoundDrawables(null, stateListDrawable, null, null);
        iconAreaView.setCompoundDrawablePadding(DimensionUtils.dp2px(mActivity, 2));
    }

    /**
     * Picks the loading path for a tab's two icons and loads the selected icon first, then the
     * normal one; nothing happens if either string is empty.
     */
    private void loadImageAsync(final String icon, final String selectedIcon, final TextView iconAreaView,
                                final StateListDrawable stateListDrawable, final Context context, final int iconSize) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "-938882727")) {
            $ipChange_avoid.ipc$dispatch("-938882727", new Object[] { this, icon, selectedIcon, iconAreaView, stateListDrawable, context, iconSize });
            return;
        }
        RVLogger.d(TAG, "loadImageAsync: " + icon + " & active url : " + selectedIcon);
        if (TextUtils.isEmpty(icon) || TextUtils.isEmpty(selectedIcon)) {
            return;
        }
        // When both icons are base64 data they are decoded at once on this thread, and no
        // background work is started.
        if (ImageUtil.isBase64Url(icon) && ImageUtil.isBase64Url(selectedIcon)) {
            loadIconImageByBase64(context, selectedIcon, true, iconAreaView, iconSize, stateListDrawable);
            loadIconImageByBase64(context, icon, false, iconAreaView, iconSize, stateListDrawable);
            return;
        }
        // The normal icon starts as not in-app and the selected one as in-app; the branches below
        // change these flags.
        boolean isNormalInAppUrl = false;
        boolean isSelectedInAppUrl = true;
        String normalImageUrl = icon;
        String selectedImageUrl = selectedIcon;
        // With an AppModel, an icon beginning with "http" counts as in-app only when it starts
        // with the app's vhost, and any other string is joined to the vhost and treated as in-app.
        // Example: "img/tab.png" becomes the vhost joined with that path and goes to the resource
        // loader.
        AppModel appModel = mApp.getData(AppModel.class);
        if (appModel != null) {
            String vhost = appModel.getAppInfoModel().getVhost();
            // relative paths are resolved against the app's vhost and count as in-app resources
            if (icon.startsWith("http")) {
                isNormalInAppUrl = icon.startsWith(vhost);
            } else {
                normalImageUrl = FileUtils.combinePath(vhost, icon);
                isNormalInAppUrl = true;
            }
            if (selectedIcon.startsWith("http")) {
                isSelectedInAppUrl = selectedIcon.startsWith(vhost);
            } else {
                selectedImageUrl = FileUtils.combinePath(vhost, selectedIcon);
            }
        } else {
            // Without an AppModel both flags end up false, so both icons go to the URL loader
            // unchanged.
            isSelectedInAppUrl = false;
        }
        // A final copy so the callback below can load the normal icon after the selected one.
        final String finalNormalImageUrl = normalImageUrl;

        // If either icon counts as in-app, both are loaded through the resource loader; only when
        // neither does are both fetched by URL.
        if (isNormalInAppUrl || isSelectedInAppUrl) {
            // The normal icon is requested only from inside this callback, which runs after the
            // selected icon has been applied; if the selected load yields no bitmap, the normal
            // icon is never requested.
            loadIconImageByResource(context, selectedImageUrl, true, iconAreaView, iconSize, stateListDrawable, new ITheOneSessionTabBarWrapper.OnTabIconImageLoadedListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onImageLoaded() {
                    IpChange $ipChange_avoid = $ipChange;
                    if (AndroidInstantRuntime.support($ipChange_avoid, "-340002333")) {
                        $ipChange_avoid.ipc$dispatch("-340002333", new Object[] { this });
                        return;
                    }
                    loadIconImageByResource(context, finalNormalImageUrl, false, iconAreaView, iconSize, stateListDrawable, null);
                }
            });
        } else {
            loadIconImageByUrl(context, selectedImageUrl, true, iconAreaView, iconSize, stateListDrawable, new ITheOneSessionTabBarWrapper.OnTabIconImageLoadedListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onImageLoaded() {
                    IpChange $ipChange_avoid = $ipChange;
                    if (AndroidInstantRuntime.support($ipChange_avoid, "504469538")) {
                        $ipChange_avoid.ipc$dispatch("504469538", new Object[] { this });
                        return;
                    }
                    loadIconImageByUrl(context, finalNormalImageUrl, false, iconAreaView, iconSize, stateListDrawable, null);
                }
            });
        }
    }

    /**
     * Reads the font-size switch; when it is on, copies the model's fit flag, and if that flag is
     * true grows the container height by the font scale. Example: scale 1.15 gives (int) 80.5 = 80
     * dp, then converted to pixels.
     */
    private void tabBarFitFontSize() {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "71179763")) {
            $ipChange_avoid.ipc$dispatch("71179763", new Object[] { this });
            return;
        }
        boolean fontSizeOpenSwitcher = ConfigService.getInstance().isSwitchOn("ga_5121x_tab_bar_font_size_android");
        if (fontSizeOpenSwitcher) {
            // Requires mTabBarModel, which is why init assigns the model before calling this.
            mTabConfigFontSizeFit = mTabBarModel.isFontSizeSettingFitable();
            if (!mTabConfigFontSizeFit) {
                return;
            }
            float kitRatio = FontSizeHelper.getFontScale();
            int height = (int) (TAB_BAR_CONTAINER_HEIGHT * kitRatio);
            // Relies on the container already having layout params, which the constructor gives it
            // when a root view is supplied.
            ViewGroup.LayoutParams layoutParams = mTabBarView.getLayoutParams();
            layoutParams.height = DimensionUtils.dp2px(mActivity, height);
            mTabBarView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Base icon size of 22 dp in pixels; addTabItem may scale it, while setTabBarItem and
     * createDefaultTabBar use it as is.
     */
    public int getIconSize() {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "-1386451207")) {
            return ((Integer) $ipChange_avoid.ipc$dispatch("-1386451207", new Object[] { this })).intValue();
        }
        return DimensionUtils.dp2px(mActivity, 22);
    }

    @Override
    public void addTabItem(int index, TabBarItemModel tabBarItemModel, boolean isSelected) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "1020148901")) {
            $ipChange_avoid.ipc$dispatch("1020148901", new Object[] { this, index, tabBarItemModel, isSelected });
            return;
        }
        if (mTabBarModel == null) {
            RVLogger.e(TAG, "mTabBarModel is null");
            return;
        }
        if (tabBarItemModel == null || mTabHost == null) {
            RVLogger.e(TAG, "ignore addTabItem : tab host is null");
            return;
        }

        // The title is computed once here; icons load afterwards on their own schedule, so the tab
        // is added before its icons appear.
        final String title = getTabTitle(tabBarItemModel);
        String itemTag = tabBarItemModel.getTag();
        String normalIconUrl = tabBarItemModel.getIcon();
        String selectedIconUrl = tabBarItemModel.getActiveIcon();

        H5TabbarItem item = new H5TabbarItem(mActivity);
        item.setTag(itemTag);
        TextView iconAreaView = (TextView) item.getIconAreaView();
        iconAreaView.setText(title);
        // The text is enlarged only when both the switch and the model's fit flag hold, matching
        // the height change in tabBarFitFontSize.
        if (ConfigService.getInstance().isSwitchOn("ga_5121x_tab_bar_font_size_android") && mTabConfigFontSizeFit) {
            iconAreaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconAreaView.getTextSize() * FontSizeHelper.getFontScale());
        }
        // Colour precedence is the item's colour, then the bar model's, then black; the selected
        // colour is chosen the same way below.
        int textColor = Color.BLACK;
        if (tabBarItemModel.getTextColor() != null) {
            textColor = tabBarItemModel.getTextColor().intValue();
        } else if (mTabBarModel.getTextColor() != null) {
            textColor = mTabBarModel.getTextColor().intValue();
        }

        int selectedTextColor = Color.BLACK;
        if (tabBarItemModel.getSelectedColor() != null) {
            selectedTextColor = tabBarItemModel.getSelectedColor();
        } else if (mTabBarModel.getSelectedColor() != null) {
            selectedTextColor = mTabBarModel.getSelectedColor();
        }
        iconAreaView.setTextColor(H5TabbarUtils.generateTextColor(textColor, selectedTextColor));
        // Starts from an empty state drawable that the loaders fill in with the checked and normal
        // bitmaps as they arrive.
        StateListDrawable stateListDrawable = H5TabbarUtils.generateEmptyTopDrawable();
        int iconSize = getIconSize();
        if (ConfigService.getInstance().isSwitchOn("ga_5121x_tab_bar_font_size_android") && mTabConfigFontSizeFit) {
            // The icon is scaled by the same font scale as the text, for example 66 px at scale
            // 1.5 becomes 99 px.
            iconSize = (int) (getIconSize() * FontSizeHelper.getFontScale());
        }
        stateListDrawable.setBounds(0, 0, iconSize, iconSize);
        loadImageAsync(normalIconUrl, selectedIconUrl, iconAreaView, stateListDrawable, mActivity, iconSize);

        // The tab host inserts the item's root view, so later child lookups by index find this
        // view.
        mTabHost.addTab(index, item.getRootView());
        if (isSelected) {
            // Selection happens after insertion so the index refers to the tab just added.
            setSelectedIndex(index);
        }
    }

    @Override
    public void changeTabBarStyle(TabBarModel tabBarConfig, @Nullable Integer selectedIndex) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "-1099489282")) {
            $ipChange_avoid.ipc$dispatch("-1099489282", new Object[] { this, tabBarConfig, selectedIndex });
            return;
        }
        if (tabBarConfig == null || mTabHost == null) {
            return;
        }
        // The long colour is cast to int as is, without the alpha adjustment that init applies.
        int backgroundColor = (int) tabBarConfig.getBackgroundColor();
        mTabHost.setBackgroundColor(backgroundColor);
        int count = mTabHost.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child of the tab host is expected to contain a TextView with the item text id;
            // the lookup result is cast and used directly.
            TextView textView = (TextView) mTabHost.getChildAt(i).findViewById(R.id.h5_tabbaritem_txticon);
            textView.setTextColor(
                H5TabbarUtils.generateTextColor(tabBarConfig.getTextColor(),
                    tabBarConfig.getSelectedColor()));
        }
    }

    @Override
    public void clearAllTabs() {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "-773662334")) {
            $ipChange_avoid.ipc$dispatch("-773662334", new Object[] { this });
            return;
        }
        if (mTabHost == null) {
            return;
        }
        mTabHost.removeAllViews();
    }

    @Override
    public void createDefaultTabBar(int count) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "1007874288")) {
            $ipChange_avoid.ipc$dispatch("1007874288", new Object[] { this, count });
            return;
        }
        if (mTabBarView == null) {
            return;
        }
        LinearLayout rootLayout = new LinearLayout(mActivity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        H5TabbarLayout tabLayout = new H5TabbarLayout(mActivity);
        for (int i = 0; i < count && i < 5; i++) {
            H5TabbarItem item = new H5TabbarItem(mActivity);
            TextView iconAreaView = (TextView) item.getIconAreaView();
            iconAreaView.setText("");
            Drawable topDrawable = H5Environment.getResources().getDrawable(R.drawable.h5_sessiontab_defaultitem);
            int iconSize = getIconSize();
            topDrawable.setBounds(0, 0, iconSize, iconSize);
            iconAreaView.setCompoundDrawables(null, topDrawable, null, null);
            iconAreaView.setCompoundDrawablePadding(DimensionUtils.dp2px(mActivity, 2));
            tabLayout.addTab(item.getRootView());
        }
        // The divider is 1 pixel high and spans the full width, added first so it sits above the
        // tabs.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 1);
        View splitLine = new View(mActivity);
        splitLine.setBackgroundColor(0xFFABABAE);
        rootLayout.addView(splitLine, layoutParams);
        tabLayout.setBackgroundColor(0xFFF8F8F9);
        rootLayout.addView(tabLayout, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Placeholders are not removed here; init clears the container's children when the real
        // bar is built.
        mTabBarView.addView(rootLayout, rootLayoutParams);
    }

    @Override
    public ViewGroup getContent() {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "915842532")) {
            return (ViewGroup) $ipChange_avoid.ipc$dispatch("915842532", new Object[] { this });
        }
        return mTabBarView;
    }

    @Override
    public void init(TabBarModel tabBarConfig) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "440787594")) {
            $ipChange_avoid.ipc$dispatch("440787594", new Object[] { this, tabBarConfig });
            return;
        }
        // Only the first call stores a model and applies font fitting; later calls keep the stored
        // model but still use the passed config for the background.
        if (mTabBarModel == null) {
            mTabBarModel = tabBarConfig;
            tabBarFitFontSize();
        }
        // Clearing here drops any placeholder bar from createDefaultTabBar and any earlier
        // capsule.
        mTabBarView.removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        FrameLayout capsuleRootView = (FrameLayout) layoutInflater
            .inflate(com.alibaba.lightapp.runtime.R.layout.tab_bar_wrapper_v2_capsule, null);
        FrameLayout.LayoutParams capsuleLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTabBarView.addView(capsuleRootView, capsuleLayoutParams);

        // The tab host goes inside the card view, not directly in the container, so the card's
        // shape frames the tabs.
        mCapsuleView = (MaterialCardView) capsuleRootView.findViewById(com.alibaba.lightapp.runtime.R.id.capsule_view);
        mTabHost = new TheOneTabBarLayout(mActivity);
        mTabHost.setId(R.id.h5_tabhost);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mTabHost.setBackgroundColor(ResourceUtils.getColor(mActivity,
            com.alibaba.lightapp.runtime.R.color.ui_common_fg_z10_color));
        mCapsuleView.addView(mTabHost, layoutParams);

        // A value no larger than 0xFFFFFF has no alpha byte, so full alpha is added: 0x00FF0000
        // becomes 0xFFFF0000, and 0 becomes opaque black.
        long backgroundColor = tabBarConfig.getBackgroundColor();
        if (backgroundColor <= 0x00FFFFFF) {
            backgroundColor |= 0xFF000000;
        }
        mTabBarView.setBackgroundColor((int) backgroundColor);
    }

    @Override
    public boolean isIllegalIndex(int index) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "-1826917607")) {
            return ((Boolean) $ipChange_avoid.ipc$dispatch("-1826917607", new Object[] { this, index })).booleanValue();
        }
        if (index < 0) {
            RVLogger.d(TAG, "isIllegalIndex : index:" + index);
            return true;
        }
        if (mTabHost == null) {
            RVLogger.d(TAG, "isIllegalIndex : no mTabHost");
            return true;
        }
        int size = mTabHost.getTabSize();
        if (size <= 0) {
            RVLogger.d(TAG, "isIllegalIndex : tabSize is 0");
            return true;
        }
        if (index >= size) {
            RVLogger.d(TAG, "isIllegalIndex target index : " + index + " size : " + size);
            return true;
        }
        return false;
    }

    @Override
    public void onInflateTab(int selectedIndex, final H5TabbarLayout.H5TabListener listener) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "-602990095")) {
            $ipChange_avoid.ipc$dispatch("-602990095", new Object[] { this, selectedIndex, listener });
            return;
        }
        if (mTabHost == null) {
            return;
        }
        mTabHost.selectTab(selectedIndex);
        mTabHost.setTabListener((index, tabView) -> {
            if (listener != null) {
                listener.onTabItemClicked(index, tabView);
            }
        });
    }

    @Override
    public void removeTabBadge(int index) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "1018398081")) {
            $ipChange_avoid.ipc$dispatch("1018398081", new Object[] { this, index });
            return;
        }
        RVLogger.d(TAG, "removeTabBadge ");
        if (mTabHost == null) {
            return;
        }
        View itemView = mTabHost.getChildAt(index);
        TextView badgeView = itemView.findViewById(R.id.h5_tabbaritem_badge);
        ImageView smallBadgeDot = itemView.findViewById(R.id.h5_tabbaritem_badge_small);

        smallBadgeDot.setVisibility(View.GONE);
        badgeView.setVisibility(View.GONE);
    }

    @Override
    public void removeTabItem(int index) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "-106009455")) {
            $ipChange_avoid.ipc$dispatch("-106009455", new Object[] { this, index });
            return;
        }
        if (mTabHost != null) {
            mTabHost.removeTab(index);
        } else {
            RVLogger.e(TAG, "ignore removeTabItem : tab host is null");
        }
    }

    @Override
    public void reset() {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "675961767")) {
            $ipChange_avoid.ipc$dispatch("675961767", new Object[] { this });
            return;
        }
        if (mTabHost == null) {
            return;
        }
        mTabHost.removeAllViews();
        // Clearing the field first means that, until init returns, other methods see no tab host
        // and return early.
        mTabHost = null;

        // re-init
        init(mTabBarModel);
    }

    @Override
    public void setSelectedIndex(int index) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "-698777660")) {
            $ipChange_avoid.ipc$dispatch("-698777660", new Object[] { this, index });
            return;
        }
        if (mTabHost == null) {
            return;
        }
        mTabHost.selectTab(index);
    }

    @Override
    public void setTabBadge(int index, String value, int color, int flash) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "-1290307097")) {
            $ipChange_avoid.ipc$dispatch("-1290307097", new Object[] { this, index, value, color, flash });
            return;
        }
        RVLogger.d(TAG, "setTabBadge ");
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        if (mTabHost == null) {
            return;
        }

        RVLogger.d(TAG, "setTabBadge value is " + value);
        // The tab at index is used without a bounds check, so callers need a valid index, for
        // example one that passes isIllegalIndex.
        View itemView = mTabHost.getChildAt(index);
        TextView badgeView = itemView.findViewById(R.id.h5_tabbaritem_badge);
        ImageView smallBadgeDot = itemView.findViewById(R.id.h5_tabbaritem_badge_small);

        if (TextUtils.isEmpty(value)) {
            badgeView.setVisibility(View.GONE);
            smallBadgeDot.setVisibility(View.GONE);
        } else {
            // Trimming lets " -1 " and " 0 " match the special values, and " 5 " is shown as "5".
            value = value.trim();
            if (TextUtils.equals("-1", value)) {
                badgeView.setVisibility(View.GONE);
                smallBadgeDot.setVisibility(View.GONE);
            } else if (TextUtils.equals("0", value)) {
                badgeView.setVisibility(View.GONE);
                smallBadgeDot.setVisibility(View.VISIBLE);
            } else {
                badgeView.setText(value);
                badgeView.setVisibility(View.VISIBLE);
                smallBadgeDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTabBarItem(int index, TabBarModel tabBarConfig, TabBarItemModel tabBarItem) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "1493210207")) {
            $ipChange_avoid.ipc$dispatch("1493210207", new Object[] { this, index, tabBarConfig, tabBarItem });
            return;
        }
        RVLogger.d(TAG, "setTabBarItem ");
        Bundle startParams = mApp.getStartParams();
        String iconURL = tabBarItem.getIcon();
        String activeIconURL = tabBarItem.getActiveIcon();
        if (mTabHost == null) {
            return;
        }

        // An icon that does not decode as base64, whether it yields null or throws, is turned into
        // an absolute URL using the app's start params; base64 strings are passed on unchanged.
        try {
            Bitmap iconBitmap = ImageUtil.base64ToBitmap(iconURL);
            if (iconBitmap == null) {
                iconURL = H5TabbarUtils.getAbsoluteUrl(iconURL, startParams);
            }
        } catch (Throwable throwable) {
            iconURL = H5TabbarUtils.getAbsoluteUrl(iconURL, startParams);
        }

        try {
            Bitmap activeIconBitmap = ImageUtil.base64ToBitmap(activeIconURL);
            if (activeIconBitmap == null) {
                activeIconURL = H5TabbarUtils.getAbsoluteUrl(activeIconURL, startParams);
            }
        } catch (Throwable throwable) {
            activeIconURL = H5TabbarUtils.getAbsoluteUrl(activeIconURL, startParams);
        }

        RVLogger.d(TAG, "setTabBarItem iconURL is " + iconURL + ", activeIconURL is " + activeIconURL);
        View itemView = mTabHost.getChildAt(index);
        TextView textView = (TextView) itemView.findViewById(R.id.h5_tabbaritem_txticon);
        textView.setText(getTabTitle(tabBarItem));
        // Item colours take precedence, with the bar config as the fallback and no black default
        // here.
        int textColor = (tabBarItem.getTextColor() == null) ? tabBarConfig.getTextColor()
            : tabBarItem.getTextColor();
        int selectedTextColor = (tabBarItem.getSelectedColor() == null) ? tabBarConfig.getSelectedColor()
            : tabBarItem.getSelectedColor();
        textView.setTextColor(H5TabbarUtils.generateTextColor(textColor, selectedTextColor));
        StateListDrawable stateListDrawable = H5TabbarUtils.generateEmptyTopDrawable();
        // Icons here use the unscaled size even when font fitting is on, unlike addTabItem.
        int iconSize = getIconSize();
        stateListDrawable.setBounds(0, 0, iconSize, iconSize);
        loadImageAsync(iconURL, activeIconURL, textView, stateListDrawable, mActivity, iconSize);
    }

    /**
     * Loads one icon through the app's resource loader on an IO thread and applies it to the state
     * drawable on the main thread; the listener is called only after a bitmap has been applied.
     */
    private void loadIconImageByResource(final Context context, final String imageUrl, final boolean isNormal,
                                         final TextView iconAreaView, final int iconSize,
                                         final StateListDrawable stateListDrawable,
                                         final ITheOneSessionTabBarWrapper.OnTabIconImageLoadedListener listener) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "1658367050")) {
            $ipChange_avoid.ipc$dispatch("1658367050", new Object[] { this, context, imageUrl, isNormal, iconAreaView, iconSize, stateListDrawable, listener });
            return;
        }
        ExecutorUtils.execute(ExecutorType.IO, new Runnable() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void run() {
                IpChange $ipChange_avoid = $ipChange;
                if (AndroidInstantRuntime.support($ipChange_avoid, "-1217474117")) {
                    $ipChange_avoid.ipc$dispatch("-1217474117", new Object[] { this });
                    return;
                }
                ResourceLoadContext loadContext = ResourceLoadContext.newBuilder().originUrl(imageUrl)
                    .canUseFallback(true).build();
                // The load point is bound to the current app, so the load goes through that app's
                // resource handling, with fallback allowed by the context above.
                ResourceLoadPoint loadPoint = ExtensionPoint.as(ResourceLoadPoint.class)
                    .node(mApp).create();
                Resource result = loadPoint.load(loadContext);
                if (result != null) {
                    InputStream stream = result.getStream();
                    Bitmap bitmap;
                    // The stream is closed in finally, so it is released even when decoding
                    // throws.
                    try {
                        bitmap = BitmapFactory.decodeStream(stream);
                    } finally {
                        IOUtils.close(stream);
                    }
                    // A missing resource or an undecodable stream ends the load quietly: no state
                    // is added and the listener is not called.
                    if (bitmap != null) {
                        final BitmapDrawable topDrawable = new BitmapDrawable(context.getResources(),
                            bitmap);
                        // View and drawable changes are posted to the main thread because this
                        // code runs on an IO thread.
                        ExecutorUtils.runOnMain(new Runnable() {
                            private static transient /* synthetic */ IpChange $ipChange;

                            @Override
                            public void run() {
                                IpChange $ipChange_avoid = $ipChange;
                                if (AndroidInstantRuntime.support($ipChange_avoid, "653920584")) {
                                    $ipChange_avoid.ipc$dispatch("653920584", new Object[] { this });
                                    return;
                                }
                                topDrawable.setBounds(0, 0, iconSize, iconSize);
                                if (isNormal) {
                                    H5TabbarUtils.addCheckedState(stateListDrawable,
                                        topDrawable);
                                } else {
                                    H5TabbarUtils.addNormalState(stateListDrawable, topDrawable);
                                }
                                iconAreaView.setCompoundDrawables(null, stateListDrawable, null, null);
                                iconAreaView.setCompoundDrawablePadding(
                                    DimensionUtils.dp2px(mActivity, 2f));
                                if (listener != null) {
                                    listener.onImageLoaded();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Fetches one icon with Nebula.loadImage and applies it on the main thread; a null bitmap is
     * ignored and the listener is not called.
     */
    private void loadIconImageByUrl(final Context context, final String imageUrl, final boolean isNormal,
                                    final TextView iconAreaView, final int iconSize,
                                    final StateListDrawable stateListDrawable,
                                    final ITheOneSessionTabBarWrapper.OnTabIconImageLoadedListener listener) {
        IpChange $ipChange_avoid = $ipChange;
        if (AndroidInstantRuntime.support($ipChange_avoid, "857712173")) {
            $ipChange_avoid.ipc$dispatch("857712173", new Object[] { this, context, imageUrl, isNormal, iconAreaView, iconSize, stateListDrawable, listener });
            return;
        }
        Nebula.loadImage(imageUrl, new H5ImageListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onImage(Bitmap bitmap) {
                IpChange $ipChange_avoid = $ipChange;
                if (AndroidInstantRuntime.support($ipChange_avoid, "176764261")) {
                    $ipChange_avoid.ipc$dispatch("176764261", new Object[] { this, bitmap });
                    return;
                }
                if (bitmap != null) {
                    final BitmapDrawable topDrawable = new BitmapDrawable(context.getResources(),
                        bitmap);
                    // The update is posted to the main thread whatever thread delivers the
                    // callback, since it touches the TextView.
                    ExecutorUtils.runOnMain(new Runnable() {
                        private static transient /* synthetic */ IpChange $ipChange;

                        @Override
                        public void run() {
                            IpChange $ipChange_avoid = $ipChange;
                            if (AndroidInstantRuntime.support($ipChange_avoid, "-1844095353")) {
                                $ipChange_avoid.ipc$dispatch("-1844095353", new Object[] { this });
                                return;
                            }
                            topDrawable.setBounds(0, 0, iconSize, iconSize);
                            if (isNormal) {
                                H5TabbarUtils.addCheckedState(stateListDrawable, topDrawable);
                            } else {
                                H5TabbarUtils.addNormalState(stateListDrawable, topDrawable);
                            }
                            iconAreaView.setCompoundDrawables(null, stateListDrawable, null, null);
                            iconAreaView.setCompoundDrawablePadding(DimensionUtils.dp2px(mActivity, 2f));
                            if (listener != null) {
                                listener.onImageLoaded();
                            }
                        }
                    });
                }
            }
        });
    }
}
