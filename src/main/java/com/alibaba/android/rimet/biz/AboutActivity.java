/*
 * Builds the About screen and answers taps on its rows. onCreate picks the old or new layout once,
 * then fills the matching widget fields and shows the app name and version. It sets row visibility
 * from config and user checks, and registers ad listeners whose data drives the red-dot badges. It
 * then adds rows from plugin menus and sets up the long press on the icon. Taps are routed by view
 * id in onClick, which opens agreement and web pages, starts an update check, or, after repeated
 * icon taps, opens dev settings or a log-upload dialog. The ad data fields and updateTask are
 * shared between the listeners, onClick, checkUpdate and showCheckingDialog, and onDestroy
 * releases the task and unregisters the listeners that onCreate registered.
 */
package com.alibaba.android.rimet.biz;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.ads.base.AdsInterface;
import com.alibaba.android.dingtalk.ads.base.AdsListener;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.openapi.user.extensionpoint.EpSettingMenu;
import com.alibaba.android.dingtalk.openapi.user.model.SettingMenuObject;
import com.alibaba.android.dingtalk.userbase.AccountInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkbase.widgets.views.SingleItemView;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.dingtalkui.grouplist.DtGroupListView;
import com.alibaba.android.rimet.biz.update.UpdateCheckTask;
import com.alibaba.android.rimet.biz.update.UpdateManager;
import com.alibaba.android.rimet.exclusive.ExclusiveInterface;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.wukong.upload.UploadListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.laiwang.protocol.android.log.TraceLogger;
import com.taobao.tao.log.R;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdData;
import unnamed.AdWidgetIds;
import unnamed.AgreementLinks;
import unnamed.AppContextHolder2;
import unnamed.CalendarDateUtils;
import unnamed.CollectionUtils4;
import unnamed.ConfigManager;
import unnamed.CrashFixContext;
import unnamed.FeatureSwitch;
import unnamed.FeatureSwitch6;
import unnamed.HomeSwitchConfig;
import unnamed.Logger4;
import unnamed.MenuFilter;
import unnamed.MenuProvider;
import unnamed.ResourceHelper;
import unnamed.LogUploader;
import unnamed.LogUtils;
import unnamed.AccountPolicy;
import unnamed.ToastUtils;
import unnamed.DateUtils;
import unnamed.ExclusiveUpdateHelper;
import unnamed.CacheCleaner;
import unnamed.ViewUtils2;

/**
 * About screen. Each list entry has a SingleItemView field for the old layout and a
 * DtCommonListItemView field for the new one, and only the pair that matches HomeSwitchConfig.isNewAboutPageEnabled()
 * is ever filled. Every method first asks AndroidInstantRuntime whether it has a replacement under
 * the method's key. If it does, the call goes to ipc$dispatch and the body is skipped.
 */
public class AboutActivity extends DingtalkBaseActivity {
    private static transient IpChange $ipChange;

    /**
     * Used as the tag for every log call in this class, and returned by getLogTag to name the
     * log-upload worker thread.
     */
    public static final String LOG_TAG = "AboutActivity";

    /**
     * Assigned in onCreate just before showVersionInfo writes the version line into it, so
     * showVersionInfo must not run before that lookup.
     */
    public TextView versionText = null;
    /**
     * Created lazily by checkUpdate and shared with showCheckingDialog, which hands it the
     * progress dialog. It is released and set to null when UpdateManager refuses it or the
     * activity is destroyed, so a non-null value means a task that may still be in use.
     */
    public UpdateCheckTask updateTask;
    /**
     * Old-layout widget for the docs row. Like the other paired fields below, it stays null when
     * the new layout is in use.
     */
    public SingleItemView docsView;
    public DtCommonListItemView docsListItem;
    /**
     * The check-update row. Its badge is toggled by the AdWidgetIds.f listener registered in
     * onCreate, which reaches this field and its new-layout twin through the static getters.
     */
    public SingleItemView checkUpdateView;
    public DtCommonListItemView checkUpdateListItem;
    /**
     * The 0129 fields back the terms-of-service row (R.id.termsOfService), the 0130 fields back
     * the privacy-policy row, and the 0270 fields back the org-agreement row.
     */
    public SingleItemView ads0129View;
    public DtCommonListItemView ads0129ListItem;
    public SingleItemView ads0130View;
    public DtCommonListItemView ads0130ListItem;
    public SingleItemView ads0270View;
    public DtCommonListItemView ads0270ListItem;
    /**
     * The last value delivered by the ADS_0270 listener, including null. onClick opens its b() URL
     * when j() is true and falls back to getOrgProtocolUrl while it is null or inactive.
     */
    public AdData ads0270Data;
    /**
     * The last value delivered by the ADS_0129 listener. The terms-of-service tap uses its b() URL
     * only when it is non-null, j() is true and the URL is non-empty.
     */
    public AdData ads0129Data;
    /**
     * Replaced on every addEntryMenus call, first with the provider's list and then with the
     * filtered list. Each visible, enabled menu in it is attached as a row's click listener.
     */
    public List<EpSettingMenu> entryMenus;
    /**
     * At most one checking dialog is kept. showCheckingDialog dismisses the previous one before it
     * builds a replacement.
     */
    public DDProgressDialog progressDialog;
    /**
     * Counts taps on the about icon. The fourth tap makes incrementAndGet return 4, which passes
     * the "> 3" test, and both outcomes of that test reset the count to 0, so the next trigger
     * again needs four taps.
     */
    public AtomicInteger clickCount = new AtomicInteger(0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-148923195")) {
            change.ipc$dispatch("-148923195", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout picked here decides which widget type every later findViewById cast expects.
        // Every later HomeSwitchConfig.isNewAboutPageEnabled() check must give the same answer, or a cast to the other
        // item type fails.
        if (HomeSwitchConfig.isNewAboutPageEnabled()) {
            setContentView(R.layout.rimet_activity_about_new);
        } else {
            setContentView(R.layout.rimet_activity_about);
        }
        // The title string is formatted with the app name, so the same resource serves any app
        // name.
        mActionBar.setTitle(getString(R.string.about_dingding, getString(com.alibaba.bee.R.string.app_name)));

        // Must be looked up before showVersionInfo, which sets this view's text without a null
        // check.
        this.versionText = (TextView) findViewById(R.id.version_text);
        showVersionInfo();
        // Long press: debug settings where allowed, otherwise dump cache info and offer a log upload
        findViewById(R.id.about_icon).setOnLongClickListener(new View.OnLongClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean onLongClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-2063519818")) {
                    return (Boolean) change.ipc$dispatch("-2063519818", new Object[]{this, v});
                }
                // Any one of three checks opens dev settings: running mode 1, ContactInterface.y0
                // for "dev_setting", or running mode 2 combined with canUseDevSetting. When none
                // holds, the code dumps storage info and offers a log upload.
                if (Doraemon.getRunningMode() == 1 || ContactInterface.getInstance().y0("dev_setting")
                        || (Doraemon.getRunningMode() == 2 && canUseDevSetting(AboutActivity.this))) {
                    AccountInterface.getInstance().openDevSettings(AboutActivity.this);
                } else {
                    // The size dump walks cache, database and data directories, so it runs on its
                    // own named thread rather than the UI thread. The upload dialog at the end
                    // opens immediately, without waiting for the dump to finish.
                    new Thread(new Runnable() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void run() {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "-1402071825")) {
                                change.ipc$dispatch("-1402071825", new Object[]{this});
                                return;
                            }
                            CacheCleaner.logCacheSizes(AboutActivity.this);
                            CacheCleaner.logDatabaseSizes(AboutActivity.this);
                            // Context.getDataDir exists only from API 24 (N), so older devices
                            // skip the data-directory walk. The returned size is discarded because
                            // getFileSize logs each directory's total as it goes.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                try {
                                    getFileSize(new File(getDataDir().getAbsolutePath()));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, "dump_thread_about").start();
                    openUploadLogDialog(AboutActivity.this);
                }
                // Returning true consumes the long press, so the icon's normal tap handling in
                // onClick is not also triggered.
                return true;
            }
        });

        //hidden exclusive-app rating entry

        if (GaeaConfigInterface.getInstance().getBoolean("general", "hide_rating_entry_for_exclusive_app_android", true, true)) {
            if (HomeSwitchConfig.isNewAboutPageEnabled()) {
                findViewById(R.id.list_item_about_rating).setVisibility(ExclusiveInterface.j().m() ? View.GONE : View.VISIBLE);
            } else {
                ((SingleItemView) findViewById(R.id.list_item_about_rating)).setVisibility(ExclusiveInterface.j().m() ? View.GONE : View.VISIBLE);
            }
        }
        // Same rule as the rating row, applied to the version-history row under its own flag.
        if (GaeaConfigInterface.getInstance().getBoolean("general", "hide_version_history_entry_for_exclusive_app_android", true, true)) {
            if (HomeSwitchConfig.isNewAboutPageEnabled()) {
                findViewById(R.id.list_item_about_version_history).setVisibility(ExclusiveInterface.j().m() ? View.GONE : View.VISIBLE);
            } else {
                ((SingleItemView) findViewById(R.id.list_item_about_version_history)).setVisibility(ExclusiveInterface.j().m() ? View.GONE : View.VISIBLE);
            }
        }
        if (HomeSwitchConfig.isNewAboutPageEnabled()) {
            // The docs row shows only when ToastUtils.g0() is true and ContactInterface U3 is
            // false. The new item sets its title through k0, the old view through setItemContent.
            docsListItem = (DtCommonListItemView) findViewById(R.id.list_item_about_docs);
            docsListItem.setVisibility(ToastUtils.g0() && !ContactInterface.getInstance().U3(this) ? View.VISIBLE : View.GONE);
            docsListItem.k0(getResources().getString(R.string.dt_biz_about_docs));
        } else {
            docsView = (SingleItemView) findViewById(R.id.list_item_about_docs);
            docsView.setVisibility(ToastUtils.g0() && !ContactInterface.getInstance().U3(this) ? View.VISIBLE : View.GONE);
            docsView.setItemContent(R.string.dt_biz_about_docs);
        }

        if (HomeSwitchConfig.isNewAboutPageEnabled()) {
            // The field is assigned before the listener is registered because the listener
            // dereferences it through getCheckUpdateListItem. Non-null data with j() true shows
            // the red bubble, and null or inactive data hides it.
            checkUpdateListItem = (DtCommonListItemView)findViewById(R.id.list_item_check_update);
            AdsInterface.getInterfaceImpl().register(AdWidgetIds.f, new AdsListener<AdData>() {
                private static transient IpChange $ipChange;

                @Override
                public void update(AdData adData) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "48284983")) {
                        change.ipc$dispatch("48284983", new Object[]{this, adData});
                        return;
                    }
                    if (adData != null && adData.j()) {
                        getCheckUpdateListItem(AboutActivity.this).getRedBubble().setVisibility(View.VISIBLE);
                    } else {
                        getCheckUpdateListItem(AboutActivity.this).getRedBubble().setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // The old layout shows the same AdWidgetIds.f state through the item's "new" badge
            // rather than a red bubble.
            checkUpdateView = (SingleItemView) findViewById(R.id.list_item_check_update);
            AdsInterface.getInterfaceImpl().register(AdWidgetIds.f, new AdsListener<AdData>() {
                private static transient IpChange $ipChange;

                @Override
                public void update(AdData adData) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "915337208")) {
                        change.ipc$dispatch("915337208", new Object[]{this, adData});
                        return;
                    }
                    if (adData != null && adData.j()) {
                        getCheckUpdateView(AboutActivity.this).setNewBadgeViewVisibility(View.VISIBLE);
                    } else {
                        getCheckUpdateView(AboutActivity.this).setNewBadgeViewVisibility(View.GONE);
                    }
                }
            });
        }

        // The thanks text needs both UserUtils.i1() and ToastUtils.m0() to be true.
        findViewById(R.id.tv_dingding_thanks).setVisibility(UserUtils.i1() && ToastUtils.m0() ? View.VISIBLE : View.GONE);

        if (HomeSwitchConfig.isNewAboutPageEnabled()) {
            // isOrgProtocolEnabled already requires UserUtils.i1(), so this row also needs the
            // enable_about_org_protocol_android flag.
            ads0270ListItem = (DtCommonListItemView) findViewById(R.id.orgAgreement);
            ads0270ListItem.setVisibility(isOrgProtocolEnabled() ? View.VISIBLE : View.GONE);
        } else {
            ads0270View = (SingleItemView) findViewById(R.id.orgAgreement);
            ads0270View.setVisibility(isOrgProtocolEnabled() ? View.VISIBLE : View.GONE);
        }

        if (HomeSwitchConfig.isNewAboutPageEnabled()) {
            // The terms and privacy rows depend on UserUtils.i1() alone, which is the same check
            // that decides whether their ad listeners are registered below.
            ads0129ListItem = (DtCommonListItemView) findViewById(R.id.termsOfService);
            ads0129ListItem.setVisibility(UserUtils.i1() ? View.VISIBLE : View.GONE);
        } else {
            ads0129View = (SingleItemView) findViewById(R.id.termsOfService);
            ads0129View.setVisibility(UserUtils.i1() ? View.VISIBLE : View.GONE);
        }

        if (HomeSwitchConfig.isNewAboutPageEnabled()) {
            ads0130ListItem = (DtCommonListItemView) findViewById(R.id.privacyPolicy);
            ads0130ListItem.setVisibility(UserUtils.i1() ? View.VISIBLE : View.GONE);
        } else {
            ads0130View = (SingleItemView) findViewById(R.id.privacyPolicy);
            ads0130View.setVisibility(UserUtils.i1() ? View.VISIBLE : View.GONE);
        }

        // The three agreement-row listeners exist only under UserUtils.i1(). onDestroy unregisters
        // them under the same check, so a listener is removed only if it could have been added.
        if (UserUtils.i1()) {
            AdsInterface.getInterfaceImpl().register("ADS_0270", new AdsListener<AdData>() {
                private static transient IpChange $ipChange;

                @Override
                public void update(AdData adData) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1782389433")) {
                        change.ipc$dispatch("1782389433", new Object[]{this, adData});
                        return;
                    }
                    // The data is stored before the badge is updated, even when it is null, so a
                    // later org-agreement tap acts on the latest delivery. A null here makes
                    // onClick fall back to the configured URL.
                    ads0270Data = adData;
                    if (adData != null && adData.j()) {
                        if (HomeSwitchConfig.isNewAboutPageEnabled()) {
                            getAds0270ListItem(AboutActivity.this).getRedBubble().setVisibility(View.VISIBLE);
                        } else {
                            getAds0270View(AboutActivity.this).setDotNoticeViewVisibility(View.VISIBLE);
                        }
                    } else {
                        if (HomeSwitchConfig.isNewAboutPageEnabled()) {
                            getAds0270ListItem(AboutActivity.this).getRedBubble().setVisibility(View.GONE);
                        } else {
                            getAds0270View(AboutActivity.this).setDotNoticeViewVisibility(View.GONE);
                        }
                    }
                }
            });
            AdsInterface.getInterfaceImpl().register("ADS_0129", new AdsListener<AdData>() {
                private static transient IpChange $ipChange;

                @Override
                public void update(AdData adData) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1645525638")) {
                        change.ipc$dispatch("-1645525638", new Object[]{this, adData});
                        return;
                    }
                    // As with ADS_0270, the latest delivery is stored unconditionally. A null or
                    // inactive value sends a terms-of-service tap to the default agreement
                    // opening.
                    ads0129Data = adData;
                    if (adData != null && adData.j()) {
                        if (HomeSwitchConfig.isNewAboutPageEnabled()) {
                            getAds0129ListItem(AboutActivity.this).getRedBubble().setVisibility(View.VISIBLE);
                        } else {
                            getAds0129View(AboutActivity.this).setDotNoticeViewVisibility(View.VISIBLE);
                        }
                    } else {
                        if (HomeSwitchConfig.isNewAboutPageEnabled()) {
                            getAds0129ListItem(AboutActivity.this).getRedBubble().setVisibility(View.GONE);
                        } else {
                            getAds0129View(AboutActivity.this).setDotNoticeViewVisibility(View.GONE);
                        }
                    }
                }
            });
            AdsInterface.getInterfaceImpl().register("ADS_0130", new AdsListener<AdData>() {
                private static transient IpChange $ipChange;

                @Override
                public void update(AdData adData) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-778473413")) {
                        change.ipc$dispatch("-778473413", new Object[]{this, adData});
                        return;
                    }
                    // ADS_0130 data is not stored, because the privacy-policy tap does not depend
                    // on it. Only the badge follows it.
                    if (adData != null && adData.j()) {
                        if (HomeSwitchConfig.isNewAboutPageEnabled()) {
                            getAds0130ListItem(AboutActivity.this).getRedBubble().setVisibility(View.VISIBLE);
                        } else {
                            getAds0130View(AboutActivity.this).setDotNoticeViewVisibility(View.VISIBLE);
                        }
                    } else {
                        if (HomeSwitchConfig.isNewAboutPageEnabled()) {
                            getAds0130ListItem(AboutActivity.this).getRedBubble().setVisibility(View.GONE);
                        } else {
                            getAds0130View(AboutActivity.this).setDotNoticeViewVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        // Runs after all rows and listeners are in place. A launch URI whose conf_action is
        // conf_action_check_upgrade starts checkUpdate straight away, which also counts the click
        // and hides the AdWidgetIds.f badge.
        handleIntent();

        // 增加入口菜单
        addEntryMenus();

        // The service and privacy texts, and the ICP text below, are all hidden when
        // CrashFixContext.a() is true. Otherwise each opens a fixed agreement page in the web
        // view.
        final TextView serviceText = (TextView)findViewById(R.id.service_text);
        final TextView privacyText = (TextView)findViewById(R.id.privacy_text);
        if (CrashFixContext.a()) {
            serviceText.setVisibility(View.GONE);
            privacyText.setVisibility(View.GONE);
        } else {
            serviceText.setVisibility(View.VISIBLE);
            privacyText.setVisibility(View.VISIBLE);
            serviceText.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1843505032")) {
                        change.ipc$dispatch("1843505032", new Object[]{this, v});
                        return;
                    }
                    WebViewInterface.a().b(AboutActivity.this, "https://terms.example/legal-agreement/terms/product/20220816152820126/20220816152820126.html", null);
                }
            });

            privacyText.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-166598809")) {
                        change.ipc$dispatch("-166598809", new Object[]{this, v});
                        return;
                    }
                    WebViewInterface.a().b(AboutActivity.this, "https://terms.example/legal-agreement/terms/product/20220816152820126/20220816152820126.html", null);
                }
            });
        }

        // 合规信息
        if (isComplianceInfoEnabled()) {
            // With the compliance flag on, the compliance row is hidden and the first
            // version-evaluation row is shown. With it off, both keep their layout visibility.
            findViewById(R.id.item_compliance_information).setVisibility(View.GONE);
            findViewById(R.id.version_evaluation_info_1).setVisibility(View.VISIBLE);
        }

        // Follows the same CrashFixContext.a() rule as the service and privacy texts above.
        TextView tvICP = (TextView)findViewById(R.id.tv_icp_number);
        if (CrashFixContext.a()) {
            tvICP.setVisibility(View.GONE);
        } else {
            tvICP.setVisibility(View.VISIBLE);

            if (HomeSwitchConfig.isCustomIcpNumberEnabled()) { // 读取自定义ICP备案号
                // The RealmInterface result is not used. The displayed text comes from
                // ConfigManager.d for R.string.icp_number, and a null or empty value leaves the
                // layout's own ICP text.
                RealmInterface.w().h("customize_icp_num", "realm_and_enable_customize_icp_num", null);
                String icp_number = ConfigManager.d(R.string.icp_number);
                if (!TextUtils.isEmpty(icp_number)) {
                    Logger4.e(LOG_TAG, "use custom icp num:" + icp_number);
                    tvICP.setText(icp_number);
                }
            }

            // Tapping the ICP number opens a fixed external page in the web view.
            tvICP.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "2118264646")) {
                        change.ipc$dispatch("2118264646", new Object[]{this, v});
                        return;
                    }
                    WebViewInterface.a().b(AboutActivity.this, "https://beian.miit.gov.cn", null);
                }
            });
        }

        // Only under FeatureSwitch.a() does ToastUtils.g0() choose between the two blank spacers.
        // One of them is set visible and the other gone, and without the switch both keep their
        // layout state.
        if (FeatureSwitch.a()) {
            if (ToastUtils.g0()) {
                ViewUtils2.c(findViewById(R.id.dynamic_blank_view), View.VISIBLE);
                ViewUtils2.c(findViewById(R.id.static_blank_view), View.GONE);
            } else {
                ViewUtils2.c(findViewById(R.id.dynamic_blank_view), View.GONE);
                ViewUtils2.c(findViewById(R.id.static_blank_view), View.VISIBLE);
            }
        }
    }

    /**
     * Static bridge so the anonymous long-click listener in onCreate can call the instance check.
     */
    public static boolean canUseDevSetting(final AboutActivity activity) {
        return activity.isDevSettingAllowed();
    }

    public final boolean isDevSettingAllowed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-732962301")) {
            return (Boolean) change.ipc$dispatch("-732962301", new Object[]{this});
        }
        // True when ContactInterface c1() returns 0, or when the dev_setting_for_gray_android flag
        // is set.
        return ContactInterface.getInstance().c1() == 0 || GaeaConfigInterface.getInstance().getBoolean("general", "dev_setting_for_gray_android", false);
    }

    /**
     * When b1() is true, isAdsEntryAloneEnabled() alone decides and the other two are not
     * consulted. Otherwise the result is true if isAdsEntryEnabled() or isAdsEntryGrayEnabled()
     * holds.
     */
    public final boolean shouldShowAdsEntry() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2030629110")) {
            return (Boolean) change.ipc$dispatch("2030629110", new Object[]{this});
        }
        if (UserUtils.b1()) {
            return AccountPolicy.isAdsEntryAloneEnabled();
        }
        if (AccountPolicy.isAdsEntryEnabled()) {
            return true;
        }

        if (AccountPolicy.isAdsEntryGrayEnabled()) {
            return true;
        }

        return false;
    }

    /**
     * Adds one row per visible, enabled plugin menu to whichever group view belongs to the current
     * layout.
     */
    public final void addEntryMenus() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "790747147")) {
            change.ipc$dispatch("790747147", new Object[]{this});
            return;
        }
        // With FeatureSwitch.A() off, the method logs and returns before touching any view, so the
        // layout's groups stay as inflated.
        if (!FeatureSwitch.A()) {
            Logger4.e(LOG_TAG, "entry extension is down graded");
            return;
        }
        // The switch is read once here so every row built below matches a single layout, even if
        // the config changes mid-method.
        boolean switchOn = HomeSwitchConfig.isNewAboutPageEnabled();
        // Both groups are looked up, and each one is null-checked before use, so a group that the
        // current layout lacks is simply skipped.
        DtGroupListView groupNew = (DtGroupListView) findViewById(R.id.about_list_group);
        DtGroupListView groupOld = (DtGroupListView) findViewById(R.id.gourp_about_settings);
        // In the old layout the group is emptied first, so its children come only from the menus
        // added below. removeAllViewsInLayout does not request a new layout pass by itself.
        if (!switchOn && groupOld != null) {
            groupOld.removeAllViewsInLayout();
        }
        // A fresh list comes from MenuProvider on every call. If CollectionUtils4.c flags it
        // (logged as empty), the method stops, leaving the old group already cleared and nothing
        // added.
        entryMenus = new MenuProvider().a();
        if (CollectionUtils4.c(entryMenus)) {
            Logger4.e(LOG_TAG, "entry plugin list is empty");
            return;
        }
        entryMenus = MenuFilter.filterSettingMenus(entryMenus);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Counts only the menus that actually get a row, so that the trailing spacer is added only
        // when something was shown.
        int count = 0;
        for (final EpSettingMenu menu : entryMenus) {
            // Null, invisible and disabled menus are skipped and do not raise the count.
            if (menu == null || !menu.isVisible() || !menu.isEnabled()) {
                continue;
            }
            ++ count;
            // Both widget kinds are built for every menu, but only the one matching switchOn is
            // configured and attached.
            DtCommonListItemView template = new DtCommonListItemView(this);
            template.g0(2);
            template.setActionType(2);
            SingleItemView view = new SingleItemView(this);
            view.setIconVisibility(View.GONE);
            // Gives the menu this activity as its context. refreshUnread does nothing here, so a
            // menu asking for an unread refresh gets no visible change.
            menu.d(new EpSettingMenu.SettingContext() {
                private static transient IpChange $ipChange;

                @Override
                public Activity getActivity() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "713432382")) {
                        return (Activity) change.ipc$dispatch("713432382", new Object[]{this});
                    }
                    return AboutActivity.this;
                }

                @Override
                public void refreshUnread() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "330876197")) {
                        change.ipc$dispatch("330876197", new Object[]{this});
                    }
                    //Do nothing.
                }
            });

            // If getMenuObject returns null, the row is still added and clickable, but it gets no
            // title or content description.
            SettingMenuObject menuObject = menu.getMenuObject();
            if (menuObject != null) {
                if (switchOn) {
                    template.k0(menuObject.title);
                    template.setContentDescription(menuObject.actionTitle);
                } else {
                    view.setItemContent(menuObject.title);
                    view.setContentDescription(menuObject.actionTitle);
                    //local defines No icon.
                    if(menuObject.iconfont == null) {
                        // For old-layout rows whose menu has no iconfont, the icon is cleared
                        // explicitly, on top of the icon already being hidden above.
                        view.setItemIcon(null);
                    }
                }
            }

            if (switchOn) {
                // The menu object itself receives the row's clicks, so its own handler decides
                // what a tap does.
                template.setOnClickListener(menu);
            } else {
                view.setOnClickListener(menu);
            }

            if (switchOn) {
                if (groupNew != null) {
                    groupNew.addView(template, params);
                }
            } else {
                if (groupOld != null) {
                    groupOld.addView(view, params);
                }
            }
        }
        // One trailing blank view, with its height taken from ToastUtils.j(this, 8.0F), closes the
        // plugin rows. For example, three menus with one disabled give a count of 2, two rows and
        // one spacer, while zero shown rows add no spacer.
        if (count > 0) {
            if (switchOn) {
                if (groupNew != null) {
                    groupNew.addView(new View(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToastUtils.j(this, 8.0F)));
                }
            } else {
                if (groupOld != null) {
                    groupOld.addView(new View(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToastUtils.j(this, 8.0F)));
                }
            }
        }
    }

    public final void handleIntent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2130055653")) {
            change.ipc$dispatch("-2130055653", new Object[]{this});
            return;
        }
        // An intent with no data URI is logged and ignored, so a normal launch never starts an
        // update check.
        if (getIntent().getData() == null) {
            Logger4.info("mozi_conf", LOG_TAG, "intent data is null");
            return;
        }
        // The constant is placed first, so a URI without a conf_action parameter yields null and
        // simply does not match.
        if ("conf_action_check_upgrade".equals(getIntent().getData().getQueryParameter("conf_action"))) {
            checkUpdate();
        }
    }

    /**
     * show version info
     */
    public final void showVersionInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1673928025")) {
            change.ipc$dispatch("-1673928025", new Object[]{this});
            return;
        }
        // Builds "<app name> <versionName>". For example, app name "X" and version "7.0.0" give "X
        // 7.0.0". In running mode 1, " dev " and a fixed build string are appended.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            String appName = getString(com.alibaba.bee.R.string.app_name);
            String version = info.versionName;
            DDStringBuilder ddStringBuilder = DDStringBuilderProxy.getDDStringBuilder();
            ddStringBuilder.append(appName);
            ddStringBuilder.append(" ");
            ddStringBuilder.append(version);
            if (Doraemon.getRunningMode() == 1) {
                ddStringBuilder.append(" dev ");
                ddStringBuilder.append("PIS765500330929677312");
            }
            this.versionText.setText(ddStringBuilder.toString());
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.b(LOG_TAG, e.getMessage());
        }
    }

    public static boolean isOrgProtocolEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1541633397")) {
            return (Boolean) change.ipc$dispatch("-1541633397", new Object[0]);
        }
        // Requires both UserUtils.i1() and the enable_about_org_protocol_android config flag.
        // Static, because onCreate calls it while setting the org-agreement row's visibility.
        return UserUtils.i1() && GaeaConfigInterface.getInstance().getBoolean("general", "enable_about_org_protocol_android", false, true);
    }

    public final String getOrgProtocolUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-784357367")) {
            return (String) change.ipc$dispatch("-784357367", new Object[]{this});
        }
        // Used by the org-agreement tap whenever ADS_0270 has delivered no active data. A fixed
        // agreement page is passed along with the config key.
        return GaeaConfigInterface.getInstance().getString("general", "org_protocol_url_android", "https://terms.example/legal-agreement/terms/suit_bu1_app/suit_bu1_app202110191000_53233.html");
    }

    public final boolean isComplianceInfoEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1561908608")) {
            return (Boolean) change.ipc$dispatch("1561908608", new Object[]{this});
        }
        // Read once in onCreate to swap the compliance row for the version-evaluation row.
        return GaeaConfigInterface.getInstance().getBoolean("general", "compliance_information_enable", false);
    }

    public final void checkUpdate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-756864017")) {
            change.ipc$dispatch("-756864017", new Object[]{this});
            return;
        }
        // Three exclusive paths: ExclusiveInterface handles the update itself when o() is true;
        // otherwise ExclusiveUpdateHelper is used when CrashFixContext.a() and FeatureSwitch.A0()
        // both hold; otherwise the UpdateManager path runs. Only that last path touches updateTask
        // or the AdWidgetIds.f badge.
        if (ExclusiveInterface.j().o()) {
            ExclusiveInterface.j().x();
        } else if (CrashFixContext.a() && FeatureSwitch.A0()) {
            ExclusiveUpdateHelper helper = new ExclusiveUpdateHelper();
            helper.c(this);
        } else {
            // An existing task is reused, so repeated checks do not create a second UpdateCheckTask.
            if (null == updateTask) {
                updateTask = new UpdateCheckTask(this, 0);
            }
            // When UpdateManager refuses the task, it is released with release() and cleared, so the
            // next check starts fresh. The user sees the "updating" toast instead of a dialog.
            if (UpdateManager.getInstance().checkForUpdate(this, 0, updateTask)) {
                showCheckingDialog();
            } else {
                updateTask.release();
                updateTask = null;
                ToastUtils.l1(R.string.updating);
            }
            // Whether UpdateManager accepted the task or not, the tap is counted and the
            // AdWidgetIds.f badge widget is marked hidden.
            AdsInterface.getInterfaceImpl().clickStatistics(AdWidgetIds.f);
            AdsInterface.getInterfaceImpl().setWidgetHiden(AdWidgetIds.f, true);
        }
    }

    @Override
    public void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-652563131")) {
            change.ipc$dispatch("-652563131", new Object[]{this});
            return;
        }
        // The task is released here so it does not outlive the activity. Clearing the field keeps
        // a stray late call from reusing a released task.
        if (updateTask != null) {
            updateTask.release();
            updateTask = null;
        }
        // Mirrors the registrations in onCreate. AdWidgetIds.f is always removed, ADS_0270 only
        // when fix_about_ads_mem_leak_android is also on, and ADS_0129 and ADS_0130 whenever
        // UserUtils.i1() holds.
        AdsInterface.getInterfaceImpl().unregister(AdWidgetIds.f);
        if (UserUtils.i1()) {
            if (GaeaConfigInterface.getInstance().getBoolean("general", "fix_about_ads_mem_leak_android", true)) {
                AdsInterface.getInterfaceImpl().unregister("ADS_0270");
            }
            AdsInterface.getInterfaceImpl().unregister("ADS_0129");
            AdsInterface.getInterfaceImpl().unregister("ADS_0130");
        }
        // The base class is destroyed only after this activity's task and listeners are cleaned
        // up.
        super.onDestroy();
    }

    public final void showCheckingDialog() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1183317912")) {
            change.ipc$dispatch("1183317912", new Object[]{this});
            return;
        }
        // Called only from checkUpdate after updateTask has been set, because the last line hands
        // the dialog to that task. The dialog cannot be cancelled, so it stays up until closed by
        // code.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new DDProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.checking_update));
        progressDialog.setCancelable(false);
        progressDialog.show();
        updateTask.setProgressDialog(progressDialog);
    }

    public final void showUploadLogDialog() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1243268061")) {
            change.ipc$dispatch("1243268061", new Object[]{this});
            return;
        }
        // The button labelled "sure" is set as the negative button and starts the upload, while
        // the one labelled "cancel" is the positive button and only dismisses. Keep each label
        // tied to its action when editing.
        DDAppCompatAlertDialog.Builder mBuilder = new DDAppCompatAlertDialog.Builder(this);
        mBuilder.setMessage(R.string.upload_log_to_trace);
        mBuilder.setNegativeButton(R.string.sure, new DialogInterface.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1311240676")) {
                    change.ipc$dispatch("1311240676", new Object[]{this, dialog, which});
                    return;
                }
                // The upload work runs on a low-priority Doraemon thread named with this class's
                // log tag, so the dialog's click returns at once.
                com.alibaba.doraemon.threadpool.Thread thread = ToastUtils.g(getLogTag());
                thread.setPriority(Priority.LOW);
                thread.start(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-1326155278")) {
                            change.ipc$dispatch("-1326155278", new Object[]{this});
                            return;
                        }
                        // end marks the moment of the tap for the trace call below, and
                        // beginDateEpoch is the start of the current day computed from the same
                        // time.
                        long time = System.currentTimeMillis();
                        Date end = new Date(time);
                        long beginDateEpoch = CalendarDateUtils.getStartOfDay(time);

                        // When ToastUtils.K0 is true, the previous day's log is uploaded: 86400000
                        // ms is 24 × 60 × 60 × 1000, one day back from now. Otherwise today's log
                        // is uploaded. Both branches pass the same start-of-day value and the
                        // current user id as a string.
                        if (ToastUtils.K0(AboutActivity.this)) {
                            String yesterday = DateUtils.formatLogDay(time - 86400000L);
                            LogUploader.F(yesterday, beginDateEpoch, 0, String.valueOf(AppContextHolder2.getInstance().getUserContext().getCurrentUid()), null, null, new UploadListener<String>() {
                                private static transient IpChange $ipChange;

                                @Override
                                public void onSuccess(String s) {
                                    IpChange change = $ipChange;
                                    if (AndroidInstantRuntime.support(change, "-644845808")) {
                                        change.ipc$dispatch("-644845808", new Object[]{this, s});
                                        return;
                                    }
                                    // Success and failure each show a toast. Progress callbacks
                                    // are ignored.
                                    ToastUtils.l1(R.string.trace_log_upload_success);
                                }
                                @Override
                                public void onException(int i, String s) {
                                    IpChange change = $ipChange;
                                    if (AndroidInstantRuntime.support(change, "1619153363")) {
                                        change.ipc$dispatch("1619153363", new Object[]{this, i, s});
                                        return;
                                    }
                                    ToastUtils.l1(R.string.trace_log_upload_failed);
                                }
                                @Override
                                public void onProgress(long l, long l1, int i) {
                                    IpChange change = $ipChange;
                                    if (AndroidInstantRuntime.support(change, "-1858845809")) {
                                        change.ipc$dispatch("-1858845809", new Object[]{this, l, l1, i});
                                    }
                                }
                            });
                        } else {
                            String curDate = DateUtils.formatLogDay(time);
                            LogUploader.F(curDate, beginDateEpoch, 0, String.valueOf(AppContextHolder2.getInstance().getUserContext().getCurrentUid()), null, null, new UploadListener<String>() {
                                private static transient IpChange $ipChange;

                                @Override
                                public void onSuccess(String s) {
                                    IpChange change = $ipChange;
                                    if (AndroidInstantRuntime.support(change, "-644845808")) {
                                        change.ipc$dispatch("-644845808", new Object[]{this, s});
                                        return;
                                    }
                                    ToastUtils.l1(R.string.trace_log_upload_success);
                                }
                                @Override
                                public void onException(int i, String s) {
                                    IpChange change = $ipChange;
                                    if (AndroidInstantRuntime.support(change, "1619153363")) {
                                        change.ipc$dispatch("1619153363", new Object[]{this, i, s});
                                        return;
                                    }
                                    ToastUtils.l1(R.string.trace_log_upload_failed);
                                }
                                @Override
                                public void onProgress(long l, long l1, int i) {
                                    IpChange change = $ipChange;
                                    if (AndroidInstantRuntime.support(change, "-1858845809")) {
                                        change.ipc$dispatch("-1858845809", new Object[]{this, l, l1, i});
                                    }
                                }
                            });
                        }

                        // Independently of the upload result, a trace log upload is also requested
                        // when the trace option is enabled, using the tap time as its end point.
                        if (HomeSwitchConfig.isLogUploadTraceEnabled()) {
                            TraceLogger.S(end, 6);
                        }
                    }
                });
            }
        });

        mBuilder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1012787163")) {
                    change.ipc$dispatch("-1012787163", new Object[]{this, dialog, which});
                    return;
                }
                // Cancelling only closes the dialog; no upload thread is started.
                dialog.dismiss();
            }
        });

        mBuilder.show();
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Sums file lengths recursively. For example, a directory holding a 10-byte file and a
     * subdirectory with a 5-byte file logs 5 for the subdirectory and then 15 for itself, and
     * returns 15.
     */
    public long getFileSize(File dir) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1287266672")) {
            return (Long) change.ipc$dispatch("-1287266672", new Object[]{this, dir});
        }
        long size = 0;
        // A null or missing directory returns 0 and writes no log line.
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                size += files[i].isDirectory() ? getFileSize(files[i]) : files[i].length();
            }
            Logger4.info("base", "file", StringUtils.concat(dir.getAbsolutePath(), ":", String.valueOf(size)));
        }
        return size;
    }

    /**
     * The static accessors below let the anonymous listeners reach the instance fields. The
     * setters return their argument so that they can be used inside an expression.
     */
    public static AdData setAds0129Data(AboutActivity instance, AdData param) {
        instance.ads0129Data = param;
        return param;
    }

    public static AdData setAds0270Data(AboutActivity instance, AdData param) {
        instance.ads0270Data = param;
        return param;
    }

    public static void openUploadLogDialog(AboutActivity instance) {
        instance.showUploadLogDialog();
    }

    /**
     * These getters return whatever the field holds, which is null for the widget type that the
     * current layout did not fill.
     */
    public static DtCommonListItemView getAds0130ListItem(AboutActivity instance) {
        return instance.ads0130ListItem;
    }

    public static SingleItemView getAds0130View(AboutActivity instance) {
        return instance.ads0130View;
    }

    public static DtCommonListItemView getCheckUpdateListItem(AboutActivity instance) {
        return instance.checkUpdateListItem;
    }

    public static SingleItemView getCheckUpdateView(AboutActivity instance) {
        return instance.checkUpdateView;
    }

    public static DtCommonListItemView getAds0270ListItem(AboutActivity instance) {
        return instance.ads0270ListItem;
    }

    public static SingleItemView getAds0270View(AboutActivity instance) {
        return instance.ads0270View;
    }

    public static DtCommonListItemView getAds0129ListItem(AboutActivity instance) {
        return instance.ads0129ListItem;
    }

    public static SingleItemView getAds0129View(AboutActivity instance) {
        return instance.ads0129View;
    }

    /**
     * Routes row taps by view id. An id that matches no branch is ignored.
     */
    public void onClick(View v) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "103976955")) {
            change.ipc$dispatch("103976955", new Object[]{this, v});
            return;
        }
        Bundle bundle = null;
        final int viewId = v.getId();
        // The docs row opens a fixed document page through the light-app common web view, not
        // through WebViewInterface.
        if (viewId == R.id.list_item_about_docs) {
            bundle = new Bundle();
            bundle.putString("url", "https://docs.example/i/p/nb9XJ1BNRjv1LzyA");
            LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(AboutActivity.this, bundle);
        } else if (viewId == R.id.list_item_check_update) {
            checkUpdate();
        } else if (viewId == R.id.orgAgreement) {
            // When ADS_0270 is active, its URL is opened via MainModuleInterface.R0, and if that
            // URL is null nothing opens. Without active ad data, the configured org-protocol URL
            // is opened. In every case the ADS_0270 badge widget is then hidden.
            if (null != ads0270Data && ads0270Data.j()) {
                if (ads0270Data.b() != null) {
                    bundle = new Bundle();
                    bundle.putString("url", ads0270Data.b());
                    MainModuleInterface.getInstance().R0(this, bundle);
                }
            } else {
                bundle = new Bundle();
                bundle.putString("url", getOrgProtocolUrl());
                MainModuleInterface.getInstance().R0(this, bundle);
            }
            AdsInterface.getInterfaceImpl().setWidgetHiden("ADS_0270", true);
        } else if (viewId == R.id.termsOfService) {
            // With FeatureSwitch6.L() on, both branches open AgreementLinks type 2, and the ad URL
            // is used only when the switch is off, through R0. Without active ad data and with the
            // switch off, ContactInterface.y7 is called with 1.
            if (ads0129Data != null && ads0129Data.j() && !TextUtils.isEmpty(ads0129Data.b())) {
                bundle = new Bundle();
                bundle.putString("url", ads0129Data.b());
                if (FeatureSwitch6.L()) {
                    AgreementLinks.openAgreement(this,
                            2, getResources().getString(R.string.setting_service_agreement), shouldShowAdsEntry());
                } else {
                    MainModuleInterface.getInstance().R0(this, bundle);
                }

            } else {
                if (FeatureSwitch6.L()) {
                    // AgreementLinks.openAgreement uses 2 for the service agreement and 1 for privacy, while
                    // y7 takes 1 for terms and 2 for privacy. Keep each pair matched to its own
                    // API.
                    AgreementLinks.openAgreement(this,
                            2, getResources().getString(R.string.setting_service_agreement), shouldShowAdsEntry());
                } else {
                    ContactInterface.getInstance().y7(this, 1);
                }

            }
            // The badge widget is hidden after any terms-of-service tap, whichever page was
            // opened.
            AdsInterface.getInterfaceImpl().setWidgetHiden("ADS_0129", true);
        } else if (viewId == R.id.privacyPolicy) {
            // Privacy follows the same switch: AgreementLinks type 1 when FeatureSwitch6.L() is
            // on, ContactInterface.y7 with 2 when it is off. The ADS_0130 widget is then hidden.
            if (FeatureSwitch6.L()) {
                AgreementLinks.openAgreement(this,
                        1, getResources().getString(R.string.setting_privacy_policy), shouldShowAdsEntry());
            } else {
                ContactInterface.getInstance().y7(this, 2);
            }
            AdsInterface.getInterfaceImpl().setWidgetHiden("ADS_0130", true);
        } else if (viewId == R.id.tv_icon_license) {
            bundle = new Bundle();
            String iconLicenseUrl = "https://terms.example/legal-agreement/terms/common_product_agreement/20230425165945369/20230425165945369.html";
            bundle.putString("url", iconLicenseUrl);
            LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(AboutActivity.this, bundle);
        } else if (viewId == R.id.tv_dingding_thanks) {
            String url = "https://markets.example/markets/app/thanks";
            WebViewInterface.a().b(this, url, null);
        } else if (viewId == R.id.about_icon) {
            // Taps one to three only raise the counter. From the fourth tap on, the branch below
            // runs and resets the count.
            boolean highVersion = clickCount.incrementAndGet() > 3;
            if (highVersion) {
                // Dev settings open, after a toast showing the version text, in running mode 1 or
                // in running mode 2 with the pre-release debug entry enabled. Otherwise the
                // log-upload dialog appears instead.
                boolean clickable = Doraemon.getRunningMode() == 1
                        || (Doraemon.getRunningMode() == 2 && HomeSwitchConfig.isPreReleaseDebugEntryEnabled());
                if (clickable) {
                    ToastUtils.showToast(ResourceHelper.getVersionText(this));
                    clickCount.set(0);
                    AccountInterface.getInstance().openDevSettings(this);
                } else {
                    clickCount.set(0);
                    openUploadLogDialog(AboutActivity.this);
                }
            }
        } else if (viewId == R.id.list_item_about_rating) {
            // The rating URL is passed through UserUtils.J before it is opened in the web view.
            String ratingUrl = UserUtils.J("https://markets.example/markets/app/wb-evalution-phone");
            WebViewInterface.a().b(this, ratingUrl, null);
        } else if (viewId == 2131377806 || viewId == 2131377807) {
            String url;
            if (ToastUtils.m0()) {
                url = "https://files.example/tpsservice/3f47503f3497b48bd0b09aa2b3f59f56.pdf";
            } else {
                url = "https://files.example/tpsservice/75d911ce8512d312fe0dfd1ce2d2fbc1.pdf?spm=a213l2.25794793.3033499714.1.29e93298Tvt6f1&file=75d911ce8512d312fe0dfd1ce2d2fbc1.pdf";
            }
            WebViewInterface.a().b(this, url, null);
        } else if (viewId == R.id.list_item_about_version_history) {
            String url = "https://docs.example/i/p/Y7kmbokZp3pgGLq2/docs/gXMGnr6AkOP814d6rvOmJybeZRxlzopj#";
            WebViewInterface.a().b(this, url, null);
        } else if (viewId == R.id.version_evaluation_info_1 || viewId == R.id.version_evaluation_info_2) {
            String url = "https://page.example/wow/z/app/default/ySEXttiTjAMadcnmjZRS?spm=a213l2.25795436.8205388310.19.5e772a05iKpEpD";
            WebViewInterface.a().b(this, url, null);
        }
    }
}
