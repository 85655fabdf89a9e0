/*
 * Drives the security passcode settings screen, which has three switches: the passcode, the screen
 * lock and the burn-chat lock, plus entries to change or recover the passcode. On creation it
 * picks one of two layouts, asks the passcode manager for all three stored values at once, and
 * only when every value has arrived does it draw the switches and attach click handlers. Each
 * value is stored encrypted for the current user id; the screen reads a switch's state by matching
 * the stored value against a fixed plain marker, and writes a new state by encrypting a marker and
 * pushing it back. Turning a switch off or removing the passcode first requires validating the
 * current passcode in another activity, and the result comes back through onActivityResult keyed
 * by a request code. Local changes are applied at once, shown, and rolled back if the remote write
 * fails.
 */
package com.alibaba.android.user.settings.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.PwdManageInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.login.factor.model.VerifyRequest;
import com.alibaba.android.user.login.factor.v2.VerifyFactor;
import com.alibaba.android.user.pwd.activities.CreatePwdActivity;
import com.alibaba.android.user.pwd.activities.ValidatePwdActivity;
import com.alibaba.android.user.settings.utils.SettingsUtils;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.usability.ZeroUsability;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.ColorRes2;
import unnamed.ContactFeatureFlags;
import unnamed.IdRes3;
import unnamed.LayoutIds;
import unnamed.LockPwdCrypto;
import unnamed.Logger11;
import unnamed.NumberUtils2;
import unnamed.PreferenceStore;
import unnamed.ResourceUtils;
import unnamed.SpmTracker;
import unnamed.StringRes5;
import unnamed.ToastUtils;
import unnamed.VerifyConstants;
import unnamed.VerifyHelper;

/**
 * Settings activity for the three lock options; every piece of state lives in the fields below and
 * is redrawn by refreshData after each change.
 */
public class LockPwdSettingActivity extends UserBaseActivity {

    // secure lock
    public View lockPwdItem;
    /**
     * The view fields in these groups are assigned only by initView's v1 path; when the v2 layout
     * is used they stay null and the v2 methods look their views up again by id each time.
     */
    public View lockPwdForgetItem;
    public View lockPwdChangeItem;
    public ToggleButton lockPwdToggle;

    // screen lock
    public TextView systemLockTip;
    /**
     * The org tip and the system tip are shown together only when an org forces the passcode on;
     * every other branch hides both.
     */
    public TextView orgScreenLockTip;
    public View screenLockItem;
    public ToggleButton screenLockToggle;

    // burn chat
    public View burnChatItem;
    public ToggleButton burnChatToggle;

    /**
     * Encrypted passcode as returned by the passcode manager; null until the first load succeeds,
     * which keeps refreshWhenReady from drawing anything.
     */
    public String lockPwd;
    /**
     * Encrypted screen lock state; the screen treats a value matching the encrypted "0" as off,
     * and writes the encrypted "1" to turn it on.
     */
    public String screenLockPwd;
    /**
     * Encrypted burn-chat lock state, read and written with the same "0" and "1" markers as the
     * screen lock.
     */
    public String burnChatLockPwd;

    /**
     * Kept in a field so the verification started from the forget-passcode entry has a live
     * reference while its callback is pending.
     */
    public VerifyHelper verifyHelper;
    /**
     * Counts wrong answers in the forget-passcode dialog during this activity's life; from the
     * third wrong answer on, startForgetPwdFlow shows a different title.
     */
    public int wrongPwdCount;
    /**
     * Read once when the instance is built, so the layout, the view setup, the refresh and the
     * click handlers all follow the same branch for the life of the screen.
     */
    public final boolean useV2Layout = ContactFeatureFlags.isLockPwdSettingFor80Enabled();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class sets up the action bar used below, so it must run before setTitle.
        super.onCreate(savedInstanceState);
        // The layout chosen here must match the ids the v1 or v2 methods look up later; the two
        // layouts share most ids but the v2 one holds DtCommonListItemView items.
        setContentView(useV2Layout ? LayoutIds.activity_lock_pwd_setting_v2 : LayoutIds.activity_lock_pwd_setting);
        // Records that the user has opened this screen; the flag is written on every creation, not
        // only the first.
        PreferenceStore.putBoolean(this, "pref_view_pwd_setting", true);

        mActionBar.setTitle(StringRes5.security_passcode_settings);
        // Views are set up before the data loads because the load callbacks end in refreshData,
        // which writes straight into these views.
        initView();
        initData();
    }

    /**
     * Finds the v1 views, stores them in the fields, and puts the screen in a neutral state: every
     * switch disabled and the change and forget entries hidden until the data has loaded.
     */
    public final void initView() {
        // The v2 layout keeps no view fields, so its setup is handled separately and this method
        // stops here.
        if (useV2Layout) {
            setupViewsV2();
            return;
        }
        orgScreenLockTip = (TextView) findViewById(IdRes3.tv_org_screen_lock_tip);
        systemLockTip = (TextView) findViewById(IdRes3.tv_has_system_lock_tip);
        lockPwdItem = findViewById(IdRes3.setting_lock_pwd);
        screenLockItem = findViewById(IdRes3.setting_screen_lock);
        burnChatItem = findViewById(IdRes3.setting_burn_chat_lock);
        // hide burn chat setting entrance when it is not available
        burnChatItem.setVisibility(IMInterface.getInstance().isBurnChatHidden() ? View.GONE : View.VISIBLE);
        // The tip line under the burn-chat item follows the same hidden check as the item itself,
        // so they appear or vanish together.
        findViewById(IdRes3.setting_burn_chat_lock_tip).setVisibility(IMInterface.getInstance().isBurnChatHidden() ? View.GONE : View.VISIBLE);
        lockPwdChangeItem = findViewById(IdRes3.setting_lock_pwd_change);
        lockPwdForgetItem = findViewById(IdRes3.setting_lock_pwd_forget);

        // Every item reuses the same inner toggle id, so each lookup is scoped to its own item
        // view rather than the activity.
        lockPwdToggle = (ToggleButton) lockPwdItem.findViewById(IdRes3.uidic_forms_item_toggle);
        screenLockToggle = (ToggleButton) screenLockItem.findViewById(IdRes3.uidic_forms_item_toggle);
        burnChatToggle = (ToggleButton)burnChatItem.findViewById(IdRes3.uidic_forms_item_toggle);
        // Disabled so nothing can be toggled before the stored values are known; refreshData
        // enables them case by case.
        lockPwdToggle.setEnabled(false);
        screenLockToggle.setEnabled(false);
        burnChatToggle.setEnabled(false);
        // The change and forget entries only make sense once a passcode exists, so they start
        // hidden.
        lockPwdChangeItem.setVisibility(View.GONE);
        lockPwdForgetItem.setVisibility(View.GONE);
    }

    /**
     * Sets up the v2 layout: a transparent toolbar on the common background colour, and the same
     * neutral starting state as initView, with every switch disabled and the change and forget
     * entries hidden.
     */
    public final void setupViewsV2() {

        // The status bar takes the page background colour and the toolbar is made transparent so
        // the header blends into the page.
        setStatusBarColor(ResourceUtils.getColor(this, ColorRes2.ui_common_bg_color));
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
        }
        hideToolbarDivide();
        // These views are looked up again here and in the other v2 methods instead of being kept
        // in fields.
        final DtCommonListItemView lockPwdView = (DtCommonListItemView) findViewById(IdRes3.setting_lock_pwd);
        final DtCommonListItemView screenLockView = (DtCommonListItemView) findViewById(IdRes3.setting_screen_lock);
        final DtCommonListItemView burnChatView = (DtCommonListItemView) findViewById(IdRes3.setting_burn_chat_lock);
        final View lockPwdChangeView = (DtCommonListItemView) findViewById(IdRes3.setting_lock_pwd_change);
        final View lockPwdForgetView = (DtCommonListItemView) findViewById(IdRes3.setting_lock_pwd_forget);

        // hide burn chat setting entrance when it is not available
        burnChatView.setVisibility(IMInterface.getInstance().isBurnChatHidden() ? View.GONE : View.VISIBLE);

        //init toggle status
        //disable toggle click operation.
        lockPwdView.getSwitch().setEnabled(false);
        // The v2 list items wrap their switch, so state changes go through getSwitch().
        screenLockView.getSwitch().setEnabled(false);
        burnChatView.getSwitch().setEnabled(false);

        //close pwd change entrance
        lockPwdChangeView.setVisibility(View.GONE);
        lockPwdForgetView.setVisibility(View.GONE);
    }

    /**
     * Starts three independent asynchronous loads, one per stored lock value; each success stores
     * its value and calls refreshWhenReady, and each failure shows the error and closes the
     * screen.
     */
    public final void initData() {
        final PwdManageInterface pmi = MainModuleInterface.getInstance().getPwdManageInterface();
        // Without a passcode manager nothing is loaded, so the fields stay null and the switches
        // stay disabled as set by initView.
        if (pmi == null) {
            return;
        }

        // The three requests are sent back to back and may return in any order; refreshWhenReady
        // waits for all three.
        pmi.getPasscode(new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                // A result that arrives after the screen has started finishing is ignored, so no
                // view is touched on a closing activity.
                if (!isFinishing()) {
                    lockPwd = s;
                    refreshWhenReady();
                }
            }

            @Override
            public void onException(String code, String reason) {
                // The screen cannot show the switches correctly without this value, so a failed
                // load closes it after the error toast.
                if (!isFinishing()) {
                    ToastUtils.showError(code, reason);
                    finish();
                }
            }

            @Override
            public void onProgress(String o, int i) {
            }
        });

        // screen lock
        pmi.getScreenLock(((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                // Same pattern as the passcode load: store the value, then let refreshWhenReady
                // decide whether all three have arrived.
                if (!isFinishing()) {
                    screenLockPwd = s;
                    refreshWhenReady();
                }
            }

            @Override
            public void onException(String code, String reason) {
                if (!isFinishing()) {
                    ToastUtils.showError(code, reason);
                    finish();
                }
            }

            @Override
            public void onProgress(String o, int i) {
            }
        }, Callback.class, this));

        // burn chat
        pmi.getHideBossMode(((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                // Storing the burn-chat value completes the third of the three loads when it
                // happens to arrive last.
                if (!isFinishing()) {
                    burnChatLockPwd = s;
                    refreshWhenReady();
                }
            }

            @Override
            public void onException(String code, String reason) {
                if (!isFinishing()) {
                    ToastUtils.showError(code, reason);
                    finish();
                }
            }

            @Override
            public void onProgress(String o, int i) {
            }
        }, Callback.class, this));

    }

    // refresh only once all three lock values have been loaded
    public final void refreshWhenReady() {

        // Each load callback calls this, so with loads returning in, say, burn chat, passcode,
        // screen lock order, the first two calls return here and only the third draws the screen
        // and attaches handlers.
        if (isDestroyed() ||
            lockPwd == null || screenLockPwd == null || burnChatLockPwd == null) {
            return;
        }
        // Drawing comes before attaching handlers, so the switches have their enabled and checked
        // states before they can be clicked.
        refreshData();
        setupClickListeners();
    }

    /**
     * Redraws the v1 switches from the three stored values; also called after every local change
     * and after each rollback, so it must stay free of side effects except the forced screen lock
     * write described below.
     */
    public final void refreshData() {

        if (useV2Layout) {
            refreshDataV2();
            return;
        }

        // The returned list is never null, so the size check below decides whether any org forces
        // the passcode on.
        final List<String> orgs = getOrgsWithScreenLock();
        if (orgs != null) {
            Logger11.info("screenlock", "[lockpwdsetting]num of orgs having screen lock: " + orgs.size());
        }
        // The org-forced state only applies when the device reports it is not locked.
        boolean isDeviceLocked = isDeviceLocked();
        Logger11.info("screenlock", "[lockpwdsetting]device locked: " + isDeviceLocked);
        boolean hasLockPwd;
        // The passcode counts as set only when the stored value does not match the encrypted empty
        // string for the current user; if the check throws, it counts as not set.
        try {
            hasLockPwd = !LockPwdCrypto.matches(lockPwd, "", AppContextHolder2.getInstance().getUserContext().getCurrentUid());
        } catch (Exception e) {
            hasLockPwd = false;
            e.printStackTrace();
        }
        Logger11.info("screenlock", "[lockpwdsetting]hasLockPwd: " + hasLockPwd);
        // Three outcomes: an org forces the lock on, no passcode at all, or a passcode the user
        // controls. For example, a user in one org that requires the passcode, with a passcode set
        // and the device not locked, takes the first branch.
        if (!isDeviceLocked && orgs != null && orgs.size() > 0 && hasLockPwd) {
            orgScreenLockTip.setVisibility(View.VISIBLE);
            systemLockTip.setVisibility(View.VISIBLE);
            orgScreenLockTip.setText(getOrgPwdTip(orgs));
            // The trailing link word is made clickable with a span, which needs LinkMovementMethod
            // set on the TextView to receive touches.
            SpannableString moreWord = new SpannableString(getString(StringRes5.guide_more));
            moreWord.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebViewInterface.getInstance().openUrl(LockPwdSettingActivity.this, "https://help.example/markets/aboutfullscreenlock", null);
                }
            }, 0, moreWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            orgScreenLockTip.append(moreWord);
            orgScreenLockTip.setMovementMethod(LinkMovementMethod.getInstance());
            // With an org requiring it, the passcode and the screen lock are shown on and locked
            // so the user cannot turn either off here.
            lockPwdToggle.setChecked(true);
            screenLockToggle.setChecked(true);
            lockPwdToggle.setEnabled(false);
            screenLockToggle.setEnabled(false);
            lockPwdChangeItem.setVisibility(View.VISIBLE);
            lockPwdForgetItem.setVisibility(View.VISIBLE);
            // The burn-chat lock stays under the user's control even in the org-forced state.
            burnChatToggle.setEnabled(true);
            try {
                // Matching the encrypted "0" means off; any other value, including one that fails
                // to match for another reason, shows the switch on.
                if (LockPwdCrypto.matches(burnChatLockPwd, "0", AppContextHolder2.getInstance().getUserContext().getCurrentUid())) {
                    Logger11.info("screenlock", "[lockpwdsetting]hasLockBurnChat: false");
                    burnChatToggle.setChecked(false);
                } else {
                    Logger11.info("screenlock", "[lockpwdsetting]hasLockBurnChat: true");
                    burnChatToggle.setChecked(true);
                }
            } catch (Exception e) {
                Logger11.info("screenlock", "[lockpwdsetting]hasLockBurnChat: false");
                burnChatToggle.setChecked(false);
                e.printStackTrace();
            }

            // force the screen lock on while an org requires the passcode
            try {
                // The screen lock is written back as on every time this branch is drawn, so the
                // stored value agrees with the forced switch; if encryption throws, an empty
                // string is written instead.
                screenLockPwd = LockPwdCrypto.encrypt("1", AppContextHolder2.getInstance().getUserContext().getCurrentUid());
            } catch (Exception e) {
                screenLockPwd = "";
                e.printStackTrace();
            }
            // Sent with no callback, so a failed write here is not reported or rolled back.
            MainModuleInterface.getInstance().getPwdManageInterface().setScreenLock(screenLockPwd, null);
        } else {
            // No passcode: every switch is shown off, and only the passcode switch can be tapped,
            // which leads to creating one.
            if (!hasLockPwd) {
                orgScreenLockTip.setVisibility(View.GONE);
                systemLockTip.setVisibility(View.GONE);
                lockPwdChangeItem.setVisibility(View.GONE);
                lockPwdForgetItem.setVisibility(View.GONE);
                lockPwdToggle.setChecked(false);
                screenLockToggle.setChecked(false);
                burnChatToggle.setChecked(false);
                // Enabling only the passcode switch keeps the screen lock and burn-chat switches
                // unusable until a passcode exists.
                lockPwdToggle.setEnabled(true);
                screenLockToggle.setEnabled(false);
                burnChatToggle.setEnabled(false);
            } else {
                // Passcode set and not forced by an org: all three switches are enabled and the
                // two lock switches reflect their stored markers.
                orgScreenLockTip.setVisibility(View.GONE);
                systemLockTip.setVisibility(View.GONE);
                lockPwdChangeItem.setVisibility(View.VISIBLE);
                lockPwdForgetItem.setVisibility(View.VISIBLE);
                lockPwdToggle.setChecked(true);
                lockPwdToggle.setEnabled(true);
                screenLockToggle.setEnabled(true);
                burnChatToggle.setEnabled(true);
                try {
                    // An exception while matching falls back to showing the screen lock off.
                    if (LockPwdCrypto.matches(screenLockPwd, "0", AppContextHolder2.getInstance().getUserContext().getCurrentUid())) {
                        Logger11.info("screenlock", "[lockpwdsetting]hasScreenLock: false");
                        screenLockToggle.setChecked(false);
                    } else {
                        Logger11.info("screenlock", "[lockpwdsetting]hasScreenLock: true");
                        screenLockToggle.setChecked(true);
                    }
                } catch (Exception e) {
                    Logger11.info("screenlock", "[lockpwdsetting]hasScreenLock: false");
                    screenLockToggle.setChecked(false);
                    e.printStackTrace();
                }

                try {
                    if (LockPwdCrypto.matches(burnChatLockPwd, "0", AppContextHolder2.getInstance().getUserContext().getCurrentUid())) {
                        Logger11.info("screenlock", "[lockpwdsetting]hasLockBurnChat: false");
                        burnChatToggle.setChecked(false);
                    } else {
                        Logger11.info("screenlock", "[lockpwdsetting]hasLockBurnChat: true");
                        burnChatToggle.setChecked(true);
                    }
                } catch (Exception e) {
                    Logger11.info("screenlock", "[lockpwdsetting]hasLockBurnChat: false");
                    burnChatToggle.setChecked(false);
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Same decision and outcomes as refreshData, applied to the v2 layout: a top tip panel with a
     * separate more link replaces the span-based tip, and the passcode item shows a tip line in
     * the org-forced case.
     */
    public final void refreshDataV2() {
        // The views are looked up on every call since the v2 path keeps no view fields.
        final View detailTipView = findViewById(IdRes3.ll_tips_top);
        final TextView systemLockTipView = (TextView) findViewById(IdRes3.tv_org_screen_lock_tip);
        final TextView systemLockTipMoreView = (TextView) findViewById(IdRes3.tv_org_screen_lock_tip_more);
        final DtCommonListItemView lockPwdView = (DtCommonListItemView) findViewById(IdRes3.setting_lock_pwd);
        final DtCommonListItemView screenLockView = (DtCommonListItemView) findViewById(IdRes3.setting_screen_lock);
        final DtCommonListItemView burnChatView = (DtCommonListItemView) findViewById(IdRes3.setting_burn_chat_lock);
        final View lockPwdChangeView = (DtCommonListItemView) findViewById(IdRes3.setting_lock_pwd_change);
        final View lockPwdForgetView = (DtCommonListItemView) findViewById(IdRes3.setting_lock_pwd_forget);

        final List<String> orgs = getOrgsWithScreenLock();
        if (orgs != null) {
            Logger11.info("screenlock", "[lockpwdsetting]num of orgs having screen lock: " + orgs.size());
        }
        boolean isDeviceLocked = isDeviceLocked();
        Logger11.info("screenlock", "[lockpwdsetting]device locked: " + isDeviceLocked);
        boolean hasLockPwd;
        try {
            hasLockPwd = !LockPwdCrypto.matches(lockPwd, "", AppContextHolder2.getInstance().getUserContext().getCurrentUid());
        } catch (Exception e) {
            hasLockPwd = false;
            e.printStackTrace();
        }
        Logger11.info("screenlock", "[lockpwdsetting]hasLockPwd: " + hasLockPwd);
        // Identical condition to the v1 path: device not locked, at least one org requiring the
        // passcode, and a passcode set.
        if (!isDeviceLocked && orgs != null && orgs.size() > 0 && hasLockPwd) {
            detailTipView.setVisibility(View.VISIBLE);
            systemLockTipView.setText(getOrgPwdTip(orgs));
            systemLockTipMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View widget) {
                    WebViewInterface.getInstance().openUrl(LockPwdSettingActivity.this, "https://help.example/markets/aboutfullscreenlock", null);
                }
            });
            // The passcode item's tip explains why its switch cannot be turned off; the other
            // branches clear it with an empty string.
            lockPwdView.setTipText(ResourceUtils.getString(LockPwdSettingActivity.this, StringRes5.dt_setting_pwd_has_system_lock_tip));
            //init toggle status
            lockPwdView.getSwitch().setChecked(true);
            screenLockView.getSwitch().setChecked(true);
            lockPwdView.getSwitch().setEnabled(false);
            screenLockView.getSwitch().setEnabled(false);
            lockPwdChangeView.setVisibility(View.VISIBLE);
            lockPwdForgetView.setVisibility(View.VISIBLE);
            // As in v1, only the burn-chat switch stays usable while an org forces the lock.
            burnChatView.getSwitch().setEnabled(true);
            try {
                if (LockPwdCrypto.matches(burnChatLockPwd, "0", AppContextHolder2.getInstance().getUserContext().getCurrentUid())) {
                    Logger11.info("screenlock", "[lockpwdsetting]hasLockBurnChat: false");
                    burnChatView.getSwitch().setChecked(false);
                } else {
                    Logger11.info("screenlock", "[lockpwdsetting]hasLockBurnChat: true");
                    burnChatView.getSwitch().setChecked(true);
                }
            } catch (Exception e) {
                Logger11.info("screenlock", "[lockpwdsetting]hasLockBurnChat: false");
                burnChatView.getSwitch().setChecked(false);
                e.printStackTrace();
            }

            // force the screen lock on while an org requires the passcode
            try {
                // Writes the screen lock back as on each time this branch is drawn, keeping the
                // stored value in line with the forced switch.
                screenLockPwd = LockPwdCrypto.encrypt("1", AppContextHolder2.getInstance().getUserContext().getCurrentUid());
            } catch (Exception e) {
                screenLockPwd = "";
                e.printStackTrace();
            }
            MainModuleInterface.getInstance().getPwdManageInterface().setScreenLock(screenLockPwd, null);
        } else {
            // No passcode: the tip panel and item tip are cleared and only the passcode switch is
            // enabled.
            if (!hasLockPwd) {
                detailTipView.setVisibility(View.GONE);
                lockPwdView.setTipText("");
                lockPwdChangeView.setVisibility(View.GONE);
                lockPwdForgetView.setVisibility(View.GONE);
                //init toggle status
                lockPwdView.getSwitch().setChecked(false);
                screenLockView.getSwitch().setChecked(false);
                burnChatView.getSwitch().setChecked(false);
                lockPwdView.getSwitch().setEnabled(true);
                screenLockView.getSwitch().setEnabled(false);
                burnChatView.getSwitch().setEnabled(false);
            } else {
                // Passcode set and not forced: all switches enabled, lock switches read from their
                // stored markers.
                detailTipView.setVisibility(View.GONE);
                lockPwdView.setTipText("");
                lockPwdChangeView.setVisibility(View.VISIBLE);
                lockPwdForgetView.setVisibility(View.VISIBLE);
                //init toggle status
                lockPwdView.getSwitch().setChecked(true);
                lockPwdView.getSwitch().setEnabled(true);
                screenLockView.getSwitch().setEnabled(true);
                burnChatView.getSwitch().setEnabled(true);
                // A value that does not match the encrypted "0", or a failed match, decides the
                // switch as in v1: non-match shows on, exception shows off.
                try {
                    if (LockPwdCrypto.matches(screenLockPwd, "0", AppContextHolder2.getInstance().getUserContext().getCurrentUid())) {
                        Logger11.info("screenlock", "[lockpwdsetting]hasScreenLock: false");
                        screenLockView.getSwitch().setChecked(false);
                    } else {
                        Logger11.info("screenlock", "[lockpwdsetting]hasScreenLock: true");
                        screenLockView.getSwitch().setChecked(true);
                    }
                } catch (Exception e) {
                    Logger11.info("screenlock", "[lockpwdsetting]hasScreenLock: false");
                    screenLockView.getSwitch().setChecked(false);
                    e.printStackTrace();
                }

                try {
                    if (LockPwdCrypto.matches(burnChatLockPwd, "0", AppContextHolder2.getInstance().getUserContext().getCurrentUid())) {
                        Logger11.info("screenlock", "[lockpwdsetting]hasLockBurnChat: false");
                        burnChatView.getSwitch().setChecked(false);
                    } else {
                        Logger11.info("screenlock", "[lockpwdsetting]hasLockBurnChat: true");
                        burnChatView.getSwitch().setChecked(true);
                    }
                } catch (Exception e) {
                    Logger11.info("screenlock", "[lockpwdsetting]hasLockBurnChat: false");
                    burnChatView.getSwitch().setChecked(false);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the org tip: exactly one org gives the single-org message with that name; more gives
     * the multi-org message, which still names only the first. For example, ["A", "B"] yields the
     * multi-org text with "A".
     */
    public final String getOrgPwdTip(List<String> orgList) {
        return orgList != null && orgList.size() == 1 ?
               getString(StringRes5.dt_single_org_setting_pwd_tip, orgList.get(0)) : getString(StringRes5.dt_multi_orgs_setting_pwd_tip, orgList.get(0));
    }

    /**
     * Attaches the v1 click handlers. Each switch handler first undoes the automatic toggle so the
     * switch keeps showing the stored state, then either changes the state directly or opens a
     * validation or creation screen whose result arrives in onActivityResult.
     */
    public final void setupClickListeners() {
        if (useV2Layout) {
            setupClickListenersV2();
            return;
        }
        // secure lock

        lockPwdToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton flips itself on click; flipping it back here leaves the visual
                // state to refreshData once the change is actually made.
                lockPwdToggle.setChecked(!lockPwdToggle.isChecked());
                try {
                    // No passcode yet leads to creation (request 1); an existing passcode must be
                    // validated before it is removed (request 6).
                    if (LockPwdCrypto.matches(lockPwd, "", AppContextHolder2.getInstance().getUserContext().getCurrentUid())) {
                        startActivityForResult(new Intent(LockPwdSettingActivity.this, CreatePwdActivity.class), 1);
                    } else {
                        Intent intent = new Intent(LockPwdSettingActivity.this, ValidatePwdActivity.class);
                        intent.putExtra("validate_pwd", lockPwd);
                        startActivityForResult(intent, 6);
                    }
                } catch (Exception e) {
                    // If the match check throws, the switch is flipped once more and no screen is
                    // opened.
                    lockPwdToggle.setChecked(!lockPwdToggle.isChecked());
                    e.printStackTrace();
                }
            }
        });

        // screen lock

        screenLockToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the automatic toggle, as for the passcode switch.
                screenLockToggle.setChecked(!screenLockToggle.isChecked());
                try {
                    // An empty stored value makes the click do nothing, leaving the switch in its
                    // previous state.
                    if (!TextUtils.isEmpty(screenLockPwd)) {
                        // Turning the screen lock off needs the passcode validated first (request
                        // 4); turning it on is done immediately below.
                        if (!LockPwdCrypto.matches(screenLockPwd, "0", AppContextHolder2.getInstance().getUserContext().getCurrentUid())) {
                            Intent intent = new Intent(LockPwdSettingActivity.this, ValidatePwdActivity.class);
                            intent.putExtra("validate_pwd", lockPwd);
                            startActivityForResult(intent, 4);
                        } else {
                            // The previous value is kept so the failure callback can restore it.
                            final String oldPwd = screenLockPwd;
                            // The new state is set locally before the remote write finishes, so
                            // refreshData below shows it at once.
                            screenLockPwd = LockPwdCrypto.encrypt("1", AppContextHolder2.getInstance().getUserContext().getCurrentUid());
                            MainModuleInterface.getInstance().getPwdManageInterface().setScreenLock(screenLockPwd, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                }

                                @Override
                                public void onException(String code, String reason) {
                                    if (!isFinishing()) {
                                        ToastUtils.showError(code, reason);
                                        screenLockPwd = oldPwd;
                                        refreshData();
                                    }
                                }

                                @Override
                                public void onProgress(Void aVoid, int i) {
                                }
                            }, Callback.class, LockPwdSettingActivity.this));
                            // Redraws with the optimistic value; the failure callback reverts the
                            // field and redraws again.
                            refreshData();
                        }
                    }
                } catch (Exception e) {
                    screenLockToggle.setChecked(!screenLockToggle.isChecked());
                    e.printStackTrace();
                }
            }
        });

        // burn chat
        burnChatToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the automatic toggle before deciding what to do.
                burnChatToggle.setChecked(!burnChatToggle.isChecked());

                try {
                    // Same rules as the screen lock: empty value ignores the click, off requires
                    // validation (request 5), on is applied immediately.
                    if (!TextUtils.isEmpty(burnChatLockPwd)) {
                        if (!LockPwdCrypto.matches(burnChatLockPwd, "0", AppContextHolder2.getInstance().getUserContext().getCurrentUid())) {
                            Intent intent = new Intent(LockPwdSettingActivity.this, ValidatePwdActivity.class);
                            intent.putExtra("validate_pwd", lockPwd);
                            startActivityForResult(intent, 5);
                        } else {
                            final String oldPwd = burnChatLockPwd;
                            // Optimistic on-write of the burn-chat lock, rolled back in the
                            // failure callback.
                            burnChatLockPwd = LockPwdCrypto.encrypt("1", AppContextHolder2.getInstance().getUserContext().getCurrentUid());
                            MainModuleInterface.getInstance().getPwdManageInterface().setHideBossMode(burnChatLockPwd, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                }

                                @Override
                                public void onException(String code, String reason) {
                                    if (!isFinishing()) {
                                        ToastUtils.showError(code, reason);
                                        burnChatLockPwd = oldPwd;
                                        refreshData();
                                    }
                                }

                                @Override
                                public void onProgress(Void aVoid, int i) {
                                }
                            }, Callback.class, LockPwdSettingActivity.this));
                            // The redraw and the broadcast both use the new value before the
                            // remote write is confirmed.
                            refreshData();
                            // Other listeners are told about the new burn-chat value through a
                            // local broadcast.
                            broadcastLockChange();
                        }
                    }
                } catch (Exception e) {
                    burnChatToggle.setChecked(!burnChatToggle.isChecked());
                    e.printStackTrace();
                }
            }
        });

        // secure lock set
        lockPwdChangeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the passcode starts by validating the old one (request 3); its result
                // then opens the creation screen.
                Intent intent = new Intent(LockPwdSettingActivity.this, ValidatePwdActivity.class);
                intent.putExtra("validate_pwd", lockPwd);
                intent.putExtra("first_step_title_res", StringRes5.enter_old_passcode);
                // Request 3 leads on to request 2 in onActivityResult.
                startActivityForResult(intent, 3);
            }
        });

        // secure lock set
        lockPwdForgetItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //feature for verify factor
                if (ContactFeatureFlags.isVerifyFactorForSecureLockEnabled()) {
                    // The start, success and failure of this verification are reported for
                    // usability tracking under one event name.
                    ZeroUsability.reportStart("User", "ForgetSecureLockPwdVerify");
                    verifyHelper = new VerifyHelper();
                    // The request carries fixed client and destination ids and lists four
                    // verification factors in this order.
                    VerifyRequest request = new VerifyRequest();
                    request.clientId = VerifyConstants.SecureLock.CLIENT_ID;
                    request.dstId = VerifyConstants.SecureLock.DST_ID;
                    request.factorList = new ArrayList<>();
                    request.factorList.add(VerifyFactor.nativeBiometric.name());
                    request.factorList.add(VerifyFactor.alipay.name());
                    request.factorList.add(VerifyFactor.pwd.name());
                    request.factorList.add(VerifyFactor.face.name());
                    // Verification runs asynchronously; on success it opens passcode creation as
                    // request 2, the same result path used after a change.
                    verifyHelper.startVerify(LockPwdSettingActivity.this, request, new ApiEventListener<Void>() {
                        @Override
                        public void onDataReceived(Void aVoid) {

                            ZeroUsability.reportSuccess("User", "ForgetSecureLockPwdVerify");
                            // The screen may have closed while verifying, so the creation screen
                            // is only opened on a live activity.
                            if (ToastUtils.isActivityAlive(LockPwdSettingActivity.this)) {
                                Intent intent = new Intent(LockPwdSettingActivity.this, CreatePwdActivity.class);
                                intent.putExtra("first_step_title_res", StringRes5.enter_new_passcode);
                                startActivityForResult(intent, 2);
                            }
                        }

                        @Override
                        public void onException(String errorCode, String errorMessage) {

                            ZeroUsability.reportFail("User", "ForgetSecureLockPwdVerify", errorCode, errorMessage);
                            ToastUtils.showError(errorCode, errorMessage);
                        }

                        @Override
                        public void onProgress(Object data, int progress) {

                        }
                    });
                } else {
                    // Without the feature, recovery uses the dialog-based flow in
                    // startForgetPwdFlow.
                    startForgetPwdFlow();
                }
            }
        });
    }

    /**
     * Attaches the v2 click handlers with the same rules and request codes as setupClickListeners,
     * reaching each switch through its list item.
     */
    public final void setupClickListenersV2() {

        // Looked up again by id since the v2 path keeps no view fields.
        final DtCommonListItemView lockPwdView = (DtCommonListItemView) findViewById(IdRes3.setting_lock_pwd);
        final DtCommonListItemView screenLockView = (DtCommonListItemView) findViewById(IdRes3.setting_screen_lock);
        final DtCommonListItemView burnChatView = (DtCommonListItemView) findViewById(IdRes3.setting_burn_chat_lock);
        final View lockPwdChangeView = (DtCommonListItemView) findViewById(IdRes3.setting_lock_pwd_change);
        final View lockPwdForgetView = (DtCommonListItemView) findViewById(IdRes3.setting_lock_pwd_forget);

        // secure lock

        lockPwdView.getSwitch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverts the switch's automatic flip so the screen only changes after the
                // passcode flow completes.
                lockPwdView.getSwitch().setChecked(!lockPwdView.getSwitch().isChecked());
                try {
                    if (LockPwdCrypto.matches(lockPwd, "", AppContextHolder2.getInstance().getUserContext().getCurrentUid())) {
                        startActivityForResult(new Intent(LockPwdSettingActivity.this, CreatePwdActivity.class), 1);
                    } else {
                        Intent intent = new Intent(LockPwdSettingActivity.this, ValidatePwdActivity.class);
                        intent.putExtra("validate_pwd", lockPwd);
                        startActivityForResult(intent, 6);
                    }
                } catch (Exception e) {
                    lockPwdView.getSwitch().setChecked(!lockPwdView.getSwitch().isChecked());
                    e.printStackTrace();
                }
            }
        });

        // screen lock
        screenLockView.getSwitch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenLockView.getSwitch().setChecked(!screenLockView.getSwitch().isChecked());
                try {
                    // An empty stored screen lock value makes the click a no-op.
                    if (!TextUtils.isEmpty(screenLockPwd)) {
                        if (!LockPwdCrypto.matches(screenLockPwd, "0", AppContextHolder2.getInstance().getUserContext().getCurrentUid())) {
                            Intent intent = new Intent(LockPwdSettingActivity.this, ValidatePwdActivity.class);
                            intent.putExtra("validate_pwd", lockPwd);
                            startActivityForResult(intent, 4);
                        } else {
                            final String oldPwd = screenLockPwd;
                            screenLockPwd = LockPwdCrypto.encrypt("1", AppContextHolder2.getInstance().getUserContext().getCurrentUid());
                            // Optimistic on-write: the field is already updated, and the failure
                            // callback restores the previous value and redraws.
                            MainModuleInterface.getInstance().getPwdManageInterface().setScreenLock(screenLockPwd, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                }

                                @Override
                                public void onException(String code, String reason) {
                                    if (!isFinishing()) {
                                        ToastUtils.showError(code, reason);
                                        screenLockPwd = oldPwd;
                                        refreshData();
                                    }
                                }

                                @Override
                                public void onProgress(Void aVoid, int i) {
                                }
                            }, Callback.class, LockPwdSettingActivity.this));
                            // Redraws immediately with the new value.
                            refreshData();
                        }
                    }
                } catch (Exception e) {
                    screenLockView.getSwitch().setChecked(!screenLockView.getSwitch().isChecked());
                    e.printStackTrace();
                }
            }
        });

        // burn chat
        burnChatView.getSwitch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                burnChatView.getSwitch().setChecked(!burnChatView.getSwitch().isChecked());

                try {
                    if (!TextUtils.isEmpty(burnChatLockPwd)) {
                        if (!LockPwdCrypto.matches(burnChatLockPwd, "0", AppContextHolder2.getInstance().getUserContext().getCurrentUid())) {
                            Intent intent = new Intent(LockPwdSettingActivity.this, ValidatePwdActivity.class);
                            intent.putExtra("validate_pwd", lockPwd);
                            startActivityForResult(intent, 5);
                        } else {
                            final String oldPwd = burnChatLockPwd;
                            burnChatLockPwd = LockPwdCrypto.encrypt("1", AppContextHolder2.getInstance().getUserContext().getCurrentUid());
                            MainModuleInterface.getInstance().getPwdManageInterface().setHideBossMode(burnChatLockPwd, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                }

                                @Override
                                public void onException(String code, String reason) {
                                    if (!isFinishing()) {
                                        ToastUtils.showError(code, reason);
                                        burnChatLockPwd = oldPwd;
                                        refreshData();
                                    }
                                }

                                @Override
                                public void onProgress(Void aVoid, int i) {
                                }
                            }, Callback.class, LockPwdSettingActivity.this));
                            // Redraw and broadcast follow the same order as in the v1 handler.
                            refreshData();
                            broadcastLockChange();
                        }
                    }
                } catch (Exception e) {
                    burnChatView.getSwitch().setChecked(!burnChatView.getSwitch().isChecked());
                    e.printStackTrace();
                }
            }
        });

        // secure lock set
        lockPwdChangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LockPwdSettingActivity.this, ValidatePwdActivity.class);
                intent.putExtra("validate_pwd", lockPwd);
                intent.putExtra("first_step_title_res", StringRes5.enter_old_passcode);
                startActivityForResult(intent, 3);
            }
        });

        // secure lock set
        lockPwdForgetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //feature for verify factor
                if (ContactFeatureFlags.isVerifyFactorForSecureLockEnabled()) {
                    ZeroUsability.reportStart("User", "ForgetSecureLockPwdVerify");
                    verifyHelper = new VerifyHelper();
                    VerifyRequest request = new VerifyRequest();
                    request.clientId = VerifyConstants.SecureLock.CLIENT_ID;
                    request.dstId = VerifyConstants.SecureLock.DST_ID;
                    request.factorList = new ArrayList<>();
                    request.factorList.add(VerifyFactor.nativeBiometric.name());
                    request.factorList.add(VerifyFactor.alipay.name());
                    request.factorList.add(VerifyFactor.pwd.name());
                    request.factorList.add(VerifyFactor.face.name());
                    verifyHelper.startVerify(LockPwdSettingActivity.this, request, new ApiEventListener<Void>() {
                        @Override
                        public void onDataReceived(Void aVoid) {

                            ZeroUsability.reportSuccess("User", "ForgetSecureLockPwdVerify");
                            if (ToastUtils.isActivityAlive(LockPwdSettingActivity.this)) {
                                Intent intent = new Intent(LockPwdSettingActivity.this, CreatePwdActivity.class);
                                intent.putExtra("first_step_title_res", StringRes5.enter_new_passcode);
                                // Successful verification continues to passcode creation as
                                // request 2.
                                startActivityForResult(intent, 2);
                            }
                        }

                        @Override
                        public void onException(String errorCode, String errorMessage) {

                            ZeroUsability.reportFail("User", "ForgetSecureLockPwdVerify", errorCode, errorMessage);
                            ToastUtils.showError(errorCode, errorMessage);
                        }

                        @Override
                        public void onProgress(Object data, int progress) {

                        }
                    });
                } else {
                    startForgetPwdFlow();
                }
            }
        });
    }

    /**
     * Handles results of the passcode screens; results other than RESULT_OK are ignored. Request
     * codes: 1 new passcode, 2 replaced passcode, 3 old passcode validated for a change, 4 and 5
     * validated to turn the screen lock or burn-chat lock off, 6 validated to remove the passcode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed screen leaves every stored value untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The creation screen returns the plain passcode under "password"; an empty value
                // is ignored.
                String pwd = data.getStringExtra("password");
                if (!TextUtils.isEmpty(pwd)) {
                    // Kept so the failure callback can restore the previous encrypted passcode.
                    final String oldPwd = lockPwd;
                    try {
                        // The new passcode is encrypted for the current user id before storing; if
                        // encryption throws, an empty string is stored instead.
                        lockPwd = LockPwdCrypto.encrypt(pwd, AppContextHolder2.getInstance().getUserContext().getCurrentUid());
                    } catch (Exception e) {
                        lockPwd = "";
                        e.printStackTrace();
                    }
                    // Success only shows a toast, since the field and the screen are already
                    // updated; failure restores the old value and redraws.
                    MainModuleInterface.getInstance().getPwdManageInterface().setPasscode(lockPwd,
                                                            ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                                                                @Override
                                                                public void onSuccess(Void aVoid) {
                                                                    if (!isFinishing()) {
                                                                        ToastUtils.showToast(
                                                                        StringRes5.passcode_set_success);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onException(String code, String reason) {
                                                                    if (!isFinishing()) {
                                                                        ToastUtils.showError(code, reason);
                                                                        lockPwd = oldPwd;
                                                                        refreshData();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onProgress(Void aVoid, int i) {
                                                                }
                                                            }, Callback.class, LockPwdSettingActivity.this));
                    // Redraws right away, so the screen shows the passcode as set before the write
                    // is confirmed.
                    refreshData();
                    // Sends the new passcode value to local listeners together with the current
                    // burn-chat value.
                    broadcastLockChange();
                }
            } else if (requestCode == 2) {
                // Handles a passcode replaced through the change or forget flows, with the same
                // optimistic write and rollback as request 1.
                String pwd = data.getStringExtra("password");
                if (!TextUtils.isEmpty(pwd)) {
                    // Old value kept for rollback if the remote write fails.
                    final String oldPwd = lockPwd;
                    try {
                        lockPwd = LockPwdCrypto.encrypt(pwd, AppContextHolder2.getInstance().getUserContext().getCurrentUid());
                    } catch (Exception e) {
                        lockPwd = "";
                        e.printStackTrace();
                    }
                    MainModuleInterface.getInstance().getPwdManageInterface().setPasscode(lockPwd,
                                                            ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                                                                @Override
                                                                public void onSuccess(Void aVoid) {
                                                                    if (!isFinishing()) {
                                                                        ToastUtils.showToast(
                                                                        StringRes5.passcode_change_success);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onException(String code, String reason) {
                                                                    if (!isFinishing()) {
                                                                        ToastUtils.showError(code, reason);
                                                                        lockPwd = oldPwd;
                                                                        refreshData();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onProgress(Void aVoid, int i) {
                                                                }
                                                            }, Callback.class, LockPwdSettingActivity.this));
                    // Unlike request 1, no broadcast follows this change.
                    refreshData();
                }
            } else if (requestCode == 3) {
                // The old passcode was validated, so the user moves on to entering a new one; its
                // result returns as request 2.
                Intent intent = new Intent(LockPwdSettingActivity.this, CreatePwdActivity.class);
                intent.putExtra("first_step_title_res", StringRes5.enter_new_passcode);
                startActivityForResult(intent, 2);
            } else if (requestCode == 4) {
                // Validation passed, so the screen lock is turned off by writing the encrypted
                // "0".
                final String oldPwd = screenLockPwd;
                try {
                    // If encryption throws, an empty string is stored, which the screen lock click
                    // handler then ignores.
                    screenLockPwd = LockPwdCrypto.encrypt("0", AppContextHolder2.getInstance().getUserContext().getCurrentUid());
                } catch (Exception e) {
                    screenLockPwd = "";
                    e.printStackTrace();
                }
                // Remote write with rollback to the previous value on failure.
                MainModuleInterface.getInstance().getPwdManageInterface().setScreenLock(screenLockPwd, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }

                    @Override
                    public void onException(String code, String reason) {
                        if (!isFinishing()) {
                            ToastUtils.showError(code, reason);
                            screenLockPwd = oldPwd;
                            refreshData();
                        }
                    }

                    @Override
                    public void onProgress(Void aVoid, int i) {
                    }
                }, Callback.class, LockPwdSettingActivity.this));
                // Shows the screen lock as off before the write is confirmed.
                refreshData();
            } else if (requestCode == 5) {
                // Validation passed, so the burn-chat lock is turned off with the encrypted "0".
                final String oldPwd = burnChatLockPwd;
                try {
                    // On an encryption failure the value becomes empty, which makes later
                    // burn-chat clicks do nothing.
                    burnChatLockPwd = LockPwdCrypto.encrypt("0", AppContextHolder2.getInstance().getUserContext().getCurrentUid());
                } catch (Exception e) {
                    burnChatLockPwd = "";
                    e.printStackTrace();
                }
                MainModuleInterface.getInstance().getPwdManageInterface().setHideBossMode(burnChatLockPwd, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }

                    @Override
                    public void onException(String code, String reason) {
                        if (!isFinishing()) {
                            ToastUtils.showError(code, reason);
                            burnChatLockPwd = oldPwd;
                            refreshData();
                        }
                    }

                    @Override
                    public void onProgress(Void aVoid, int i) {
                    }
                }, Callback.class, LockPwdSettingActivity.this));
                // Redraw, then broadcast the new burn-chat value to local listeners.
                refreshData();
                broadcastLockChange();
            } else if (requestCode == 6) {
                // Validation passed, so the passcode is removed by storing the encrypted empty
                // string.
                final String oldPwd = lockPwd;
                try {
                    // After this value is stored, the passcode counts as not set, so refreshData
                    // disables the other two switches.
                    lockPwd = LockPwdCrypto.encrypt("", AppContextHolder2.getInstance().getUserContext().getCurrentUid());
                } catch (Exception e) {
                    lockPwd = "";
                    e.printStackTrace();
                }
                MainModuleInterface.getInstance().getPwdManageInterface().setPasscode(lockPwd, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }

                    @Override
                    public void onException(String code, String reason) {
                        if (!isFinishing()) {
                            ToastUtils.showError(code, reason);
                            lockPwd = oldPwd;
                            refreshData();
                        }
                    }

                    @Override
                    public void onProgress(Void aVoid, int i) {
                    }
                }, Callback.class, LockPwdSettingActivity.this));
                // Redraws with the passcode removed before the write is confirmed; the failure
                // callback restores it.
                refreshData();
            }
        }
    }

    /**
     * Sends a local, in-process broadcast carrying the current encrypted passcode and burn-chat
     * values; called after a new passcode from request 1 and after each burn-chat on or off
     * change.
     */
    public final void broadcastLockChange() {
        Intent intent = new Intent("secret_icon_secure_update");
        intent.putExtra("lock_pwd_content", lockPwd);
        intent.putExtra("burn_chat_lock_content", burnChatLockPwd);
        // LocalBroadcastManager delivers only to receivers registered in this app process.
        LocalBroadcastManager.getInstance(LockPwdSettingActivity.this).sendBroadcast(intent);
    }

    /**
     * Shows a simple one-button dialog; an empty or null message falls back to the server_down
     * text.
     */
    public final void showErrorDialog(String message) {
        new DDAppCompatAlertDialog.Builder(this).setPositiveButton(StringRes5.sure, null)
            .setMessage((TextUtils.isEmpty(message) ? getResources().getString(StringRes5.server_down) : message))
            .show();
    }

    // Verify old password failed, show password wrong dialog
    public final void showPasswordWrongDialog() {
        // The loading dialog from the verification step is closed before the wrong-password dialog
        // appears.
        dismissLoadingDialog();

        // Skipped once the activity is destroyed, since a dialog cannot be shown on it.
        if (!isDestroyed()) {
            new DDAppCompatAlertDialog.Builder(this)
                .setMessage(getString(StringRes5.password_wrong))
                .setPositiveButton(StringRes5.login_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming restarts the recovery dialog, so each wrong answer loops back
                        // with the count already increased.
                        startForgetPwdFlow();
                    }
                })
                .create().show();
        }
    }

    /**
     * Asks for the user's account password in a dialog; a correct answer opens passcode creation
     * as request 2, a wrong one increments the count and shows the wrong-password dialog, and an
     * error maps to an error dialog.
     */
    public final void startForgetPwdFlow() {
        // Does nothing on a destroyed activity, which also covers the loop from
        // showPasswordWrongDialog.
        if (isDestroyed()) {
            return;
        }

        String oldPwdMsg = getString(StringRes5.settings_old_password);
        String msgTooMuch = getString(StringRes5.passcode_forget_title_too_mush);
        String msg = getString(StringRes5.passcode_forget_title);
        // The title switches after three wrong answers: counts 0, 1 and 2 show the normal text,
        // and once the third wrong answer brings the count to 3, the next dialog shows the
        // too-many text.
        String message = wrongPwdCount < 3 ? msg : msgTooMuch;

        //show pwd verify
        SettingsUtils.showPwdVerifyDialog(this, SpmTracker.getCallbackFactory().newCallback(new ApiEventListener<Boolean>() {

            // The result arrives as a Boolean, checked through NumberUtils2.isTrue rather than
            // unboxed directly.
            @Override
            public void onDataReceived(Boolean aBoolean) {

                // Closes the loading dialog before moving on in every outcome.
                dismissLoadingDialog();
                // A correct password leads to creating a new passcode through the same request 2
                // path as the change flow.
                if (NumberUtils2.isTrue(aBoolean)) {
                    Intent intent = new Intent(LockPwdSettingActivity.this, CreatePwdActivity.class);
                    intent.putExtra("first_step_title_res", StringRes5.enter_new_passcode);
                    startActivityForResult(intent, 2);
                } else {
                    // The count is raised before the wrong-password dialog so the next dialog
                    // picks the right title.
                    wrongPwdCount++;
                    showPasswordWrongDialog();
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                dismissLoadingDialog();
                // Three specific error codes map to fixed resource messages; any other code shows
                // the server's message if there is one, and nothing at all when it is empty.
                if ("12304".equals(errorCode)) {
                    showErrorDialog(getResources().getString(StringRes5.network_error));
                } else if ("12303".equals(errorCode)) {
                    showErrorDialog(getResources().getString(StringRes5.server_down));
                } else if ("123002".equals(errorCode)) {
                    showErrorDialog(getResources().getString(StringRes5.login_error_phone_code));
                } else if (!TextUtils.isEmpty(errorMessage)) {
                    showErrorDialog(errorMessage);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {

            }
        }, ApiEventListener.class, this), message, oldPwdMsg, true);
    }

    // names of the orgs that require the security passcode for all staff
    public final List<String> getOrgsWithScreenLock() {
        // Always returns a list, empty when no profile or org list is available, so callers can
        // check its size.
        List<String> orgs = new ArrayList<>();

        UserProfileExtensionObject profile = UserEngineInterface.getInstance().getCurrentUserProfile();

        // No profile or no org membership means no org requires the passcode.
        if (profile == null || profile.orgEmployees == null) {
            return orgs;
        }
        // Each membership is checked independently; entries are added in profile order and
        // repeated names are kept.
        for (OrgEmployeeExtensionObject orgEmployeeExtensionObject : profile.orgEmployees) {
            // An org counts only if every nested object is present, its all-staff passcode setting
            // is on, and it has a non-empty name to show in the tip.
            if (orgEmployeeExtensionObject != null
                && orgEmployeeExtensionObject.orgDetail != null
                && orgEmployeeExtensionObject.orgDetail.settingsObject != null
                && orgEmployeeExtensionObject.orgDetail.settingsObject.allStaffSecurityPasscode
                && !TextUtils.isEmpty(orgEmployeeExtensionObject.orgName)
                ) {
                orgs.add(orgEmployeeExtensionObject.orgName);
            }
        }

        return orgs;
    }

    /**
     * Passes this activity to ToastUtils.isDeviceLocked; its result decides whether the org-forced
     * state is shown.
     */
    public final boolean isDeviceLocked() {
        return ToastUtils.isDeviceLocked(LockPwdSettingActivity.this);
    }
}
