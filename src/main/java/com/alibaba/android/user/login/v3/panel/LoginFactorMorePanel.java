/*
 * Builds and drives a bottom popup on the login screen that offers other verification factors and
 * account actions such as joining a video conference, registering, exclusive or student login,
 * switching between phone and email accounts, reporting a loss and registering an attendance
 * device. bindViews finds the rows, styles them, wires the fixed click handlers and sets first
 * visibilities; bindFactorState, reached through the show methods, then fills the factor list and
 * account rows, and applyButtonVisibility or updateBottomItems can hide more rows. Each visibility
 * pass ends with hideEmptyGroups when grouping is enabled, so groups are judged only after their
 * rows are settled. Most taps report to the listener given to setClickListener and then dismiss
 * the panel. FeatureToggles.clearCachedFlag() is read again at each use, so layout, binding and
 * height agree only while it keeps returning the same value.
 */
package com.alibaba.android.user.login.v3.panel;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.dingtalkbase.dingui.grouplist.DtBizListItemView;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.dingtalkui.grouplist.DtGroupListView;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.android.user.login.global.AccountTypeUtil;
import com.alibaba.android.user.login.v3.LoginBottomButtonsViewV2;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;

import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;

import unnamed.AlipayHelper;
import unnamed.AppStateChecker;
import unnamed.BasePopupPanel;
import unnamed.CollectionUtils4;
import unnamed.ColorRes2;
import unnamed.ConfigManager;
import unnamed.ContactFeatureFlags;
import unnamed.FeatureToggles;
import unnamed.FactorObject;
import unnamed.FeatureSwitch6;
import unnamed.IconDrawables;
import unnamed.IdRes3;
import unnamed.LayoutRes;
import unnamed.PageNavigator;
import unnamed.ResourceUtils;
import unnamed.StringRes5;
import unnamed.TrackUtils;
import unnamed.ToastUtils;
import unnamed.UiDimens;
import unnamed.ViewUtils;

/**
 * A popup listing other login factors and account actions. FeatureToggles.clearCachedFlag()
 * chooses between the v3 group-list layout and the v2 grid layout.
 */
public class LoginFactorMorePanel extends BasePopupPanel {
    /**
     * Fractions of getAvailableHeight() used by getPanelHeight: the half ratio for compact v2
     * panels, the wide ratio for every v3 panel and the full ratio for non-compact v2 panels. They
     * are static, so a change applies to all instances.
     */
    public static float halfHeightRatio = 0.5f;
    public static float wideHeightRatio = 0.683f;
    public static float fullHeightRatio = 0.83f;
    /**
     * Receives the panel's outcomes; every handler except the punch-device one checks it for null,
     * so that item needs a listener set before it is tapped.
     */
    public MoreOptionClickListener clickListener;
    public TextView moreTitleView;
    public TextView subTitleView;
    public TextView tipsView;
    /**
     * Four row groups; hideEmptyGroups collapses any whose children are all GONE, and other
     * methods must make a group VISIBLE again before it can reappear.
     */
    public ViewGroup moreLayout0;
    public ViewGroup moreLayout1;
    public ViewGroup moreLayout2;
    public ViewGroup moreLayout3;
    /**
     * Only built for the v2 layout in bindViews; under v3 it stays null and factorGroupView is
     * filled by hand instead.
     */
    public LoginFactorRecyclerViewAdapter factorAdapter;
    public RecyclerView factorListView;
    public DtGroupListView factorGroupView;
    public View thirdPartyItem;
    public View confCodeItem;
    public View registerItem;
    public View exclusiveAccountItem;
    public View changeAccountItem;
    public View phoneAccountItem;
    public View studentAccountItem;
    public View punchDeviceItem;
    public View reportLossItem;
    /**
     * Copied from pwdAvailable in bindFactorState; in the v2 layout it shrinks the panel height in
     * getPanelHeight and applyHeight.
     */
    public boolean compact = false;
    /**
     * Set true by each bindFactorState call; applyCornerBackgrounds reads it to decide whether the
     * phone and email rows join the middle rounded group only when visible.
     */
    public boolean accountSectionShown = false;
    public View gpAccountItem;
    public View backToOldItem;
    public TextView terribleTipsView;
    /**
     * Opens the exclusive account page and closes the panel; it does not go through clickListener.
     */
    private final View.OnClickListener exclusiveAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 团队独享账号登录入口
            PageNavigator.openExclusiveAccount(activity);
            dismiss();
        }
    };
    /**
     * Logs the click with DoraemonUT before opening the join-conference deep link through
     * MainModuleInterface, then closes the panel.
     */
    private final View.OnClickListener joinConfClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DoraemonUT.uploadClickPropsWithSpmD(confCodeItem, "Login_V2_Join_Conf", null, "Login_V2_Join_Conf");
            // 进入视频会议
            MainModuleInterface.getInstance().openUri(activity, Uri.parse("dingtalk://dingtalkclient/action/join_conf"), null);
            dismiss();
        }
    };
    private final View.OnClickListener changeAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onChangeAccount();
            }
            dismiss();
        }
    };
    /**
     * Opens the student page without dismissing, so the panel stays on screen under it; a switch
     * picks the variant that takes an empty string argument over the one given null.
     */
    private final View.OnClickListener studentAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (FeatureSwitch6.useStudentPageWithArgs()) {
                PageNavigator.openStudentPageWithArgs(activity, "");
            } else {
                PageNavigator.openStudentPage(activity, null);
            }
        }
    };
    /**
     * Like the student handler, leaves the panel open after starting the report-loss page.
     */
    private final View.OnClickListener reportLossClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PageNavigator.openReportLoss(activity);
        }
    };

    public LoginFactorMorePanel(@NonNull Activity activity, @NonNull ViewGroup layoutContainer) {
        super(activity, layoutContainer);
        // The factors are bound before the panel first shows, so its views are made now.
        createView();
    }

    /**
     * Reports the attendance registration, records the register_source_attendance event and closes
     * the panel, in that order.
     */
    private void onAttendanceRegisterTapped(View view) {
        clickListener.onAttendanceRegisterClick();
        TrackUtils.trackEvent("register_source_attendance");
        dismiss();
    }

    /**
     * Used by the v3 factor rows; unlike the v2 adapter callback in bindViews it does not dismiss
     * the panel, so the listener must close it if needed.
     */
    private void onFactorItemClick(FidoFactorModel factor, View view) {
        if (clickListener != null) {
            clickListener.onFactorClick(factor);
        }
    }

    private void onThirdPartyItemClick(View view) {
        if (clickListener != null) {
            clickListener.onThirdPartyClick();
        }
        dismiss();
    }

    /**
     * Always asks the listener to hide the SIM login panel, but requests the account change only
     * when the bound account type is mobile; the panel closes either way.
     */
    private void onPhoneAccountItemClick(AccountTypeUtil.AccountType accountType, View view) {
        if (clickListener != null) {
            clickListener.onHideSimLoginPanel();
            if (AccountTypeUtil.isMobile(accountType)) {
                clickListener.onChangeGpAccount();
            }
        }
        dismiss();
    }

    @Override
    public int getPopupContainerId() {
        return IdRes3.popup_container;
    }

    @Override
    public int getContentViewId() {
        return IdRes3.content_view;
    }

    @Override
    public int getLayoutId() {
        // The v3 layout holds a DtGroupListView for factors and the v2 layout a RecyclerView grid;
        // bindViews and bindFactorState use whichever the same flag selects.
        return FeatureToggles.clearCachedFlag()
            ? LayoutRes.layout_login_factor_dialog_v3
            : LayoutRes.layout_login_factor_dialog_v2;
    }

    @Override
    public int getMoveViewId() {
        return IdRes3.move_view;
    }

    // 子项全部隐藏时隐藏整个分组
    public final void hideGroupIfEmpty(ViewGroup group) {
        // A null group is ignored, so callers can pass rows missing from the current layout.
        if (group == null) {
            return;
        }
        // Stops at the first child that is not GONE; an INVISIBLE child still counts as shown and
        // keeps the group visible.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() != View.GONE) {
                return;
            }
        }
        // Reached only when no child is visible; a group with zero children is hidden too. Nothing
        // here shows a group again.
        group.setVisibility(View.GONE);
    }

    /**
     * Must run after row visibilities are final, which is why applyButtonVisibility,
     * bindFactorState and bindViews each call it last.
     */
    public final void hideEmptyGroups() {
        hideGroupIfEmpty(moreLayout0);
        hideGroupIfEmpty(moreLayout1);
        hideGroupIfEmpty(moreLayout2);
        hideGroupIfEmpty(moreLayout3);
    }

    /**
     * With hideRegister true the register row goes away; for example false keeps register visible
     * and leaves a visible conference row as is.
     */
    public void updateBottomItems(boolean hideRegister) {
        int sideMost = hideRegister ? View.GONE : View.VISIBLE;
        ViewUtils.setVisibilityAll(sideMost, registerItem);
        // The conference row is touched only while already visible, so this method can hide it but
        // never brings back one hidden elsewhere.
        if (confCodeItem.getVisibility() == View.VISIBLE) {
            ViewUtils.setVisibilityAll(!hideRegister ? View.VISIBLE : View.GONE, confCodeItem);
        }
    }

    /**
     * Starts by making the register, exclusive, punch-device rows and groups 0 and 3 visible so
     * each call recomputes from a known base, then hides rows rule by rule; the conference row is
     * never reset here, so once hidden it stays hidden.
     */
    public void applyButtonVisibility(boolean pwdAvailable, boolean isMobile, List<LoginBottomButtonsViewV2.Entry> items, boolean forbiddenCreateAccount) {
        ViewUtils.setVisibilityAll(View.VISIBLE, registerItem);
        ViewUtils.setVisibilityAll(View.VISIBLE, exclusiveAccountItem);
        ViewUtils.setVisibilityAll(View.VISIBLE, moreLayout0);
        ViewUtils.setVisibilityAll(View.VISIBLE, moreLayout3);
        ViewUtils.setVisibilityAll(View.VISIBLE, punchDeviceItem);
        // A mobile account drops both account-switch rows, group 3 and the punch-device row.
        if (isMobile) {
            ViewUtils.setVisibilityAll(View.GONE, phoneAccountItem);
            ViewUtils.setVisibilityAll(View.GONE, gpAccountItem);
            ViewUtils.setVisibilityAll(View.GONE, moreLayout3);
            ViewUtils.setVisibilityAll(View.GONE, punchDeviceItem);
        }
        // Example: pwdAvailable true and isMobile false hides register; a mobile account keeps
        // register even with a password.
        if (pwdAvailable && !isMobile) {
            ViewUtils.setVisibilityAll(View.GONE, registerItem);
        }
        // The conference row goes when a password is available or the account is mobile, for
        // example pwdAvailable false and isMobile true still hides it.
        if (pwdAvailable || isMobile) {
            ViewUtils.setVisibilityAll(View.GONE, confCodeItem);
        }
        // Entries already offered by the bottom buttons are removed here so the same action is not
        // shown twice; other entry kinds change nothing.
        for (LoginBottomButtonsViewV2.Entry item : items) {
            if (item == LoginBottomButtonsViewV2.Entry.JoinConf) {
                ViewUtils.setVisibilityAll(View.GONE, confCodeItem);
            } else if (item == LoginBottomButtonsViewV2.Entry.SwitchLoginType) {
                ViewUtils.setVisibilityAll(View.GONE, phoneAccountItem);
                ViewUtils.setVisibilityAll(View.GONE, gpAccountItem);
            } else if (item == LoginBottomButtonsViewV2.Entry.ExclusiveLogin) {
                ViewUtils.setVisibilityAll(View.GONE, exclusiveAccountItem);
            }
        }
        // With grouping and third-party login both on, forbidding account creation hides
        // third-party and also the conference, student, phone, email and change-account rows.
        if (FeatureSwitch6.isGroupedMorePanelEnabled() && AppStateChecker.isThirdPartyLoginEnabled()) {
            ViewUtils.setVisibilityAll(forbiddenCreateAccount ? View.GONE : View.VISIBLE, thirdPartyItem);
            if (forbiddenCreateAccount) {
                ViewUtils.setVisibilityAll(View.GONE, confCodeItem, studentAccountItem, phoneAccountItem, gpAccountItem, changeAccountItem);
            }
        } else {
            ViewUtils.setVisibilityAll(View.GONE, thirdPartyItem);
        }
        // Regrouping runs last so groups 0 and 3, made visible above, collapse again if all their
        // rows ended up hidden.
        if (FeatureSwitch6.isGroupedMorePanelEnabled()) {
            hideEmptyGroups();
        }
    }

    /**
     * Bolds the highlight string inside the tips string; if it is not found the tips text is shown
     * without any bold.
     */
    public final void applyVerifyTipsStyle() {
        String text = ResourceUtils.getString(StringRes5.dt_login_verify_ont_method_tips);
        String targetText = ResourceUtils.getString(StringRes5.dt_login_verify_ont_method_highlight);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        // Example: text "Verify with one method" and highlight "one method" give start 12 and a
        // bold span from 12 to 22.
        int start = text.indexOf(targetText);
        if (start != -1) {
            // EXCLUSIVE_INCLUSIVE makes text later inserted right after the span bold as well.
            builder.setSpan(span, start, start + targetText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tipsView.setText(builder);
    }

    /**
     * Called through showFactorsForAccount with auth false. Visibility set here can be overridden
     * by a later applyButtonVisibility call, since both touch the same rows.
     */
    public void bindFactorState(FactorObject factorData, boolean pwdAvailable, boolean inLaunchShow, boolean forbiddenCreateAccount, AccountTypeUtil.AccountType accountType, boolean auth) {
        // Feeds getPanelHeight, so this call also changes the height used by the next applyHeight.
        this.compact = pwdAvailable;
        accountSectionShown = true;
        if (pwdAvailable) {
            if (tipsView != null) {
                tipsView.setVisibility(View.VISIBLE);
                applyVerifyTipsStyle();
            }
            // With a password available only the factor choices matter, so the conference row and
            // groups 1 to 3 are hidden and the title switches by layout.
            confCodeItem.setVisibility(View.GONE);
            moreLayout1.setVisibility(View.GONE);
            moreLayout2.setVisibility(View.GONE);
            ViewUtils.setVisibilityAll(View.GONE, moreLayout3);
            if (FeatureToggles.clearCachedFlag()) {
                moreTitleView.setText(ResourceUtils.getString(StringRes5.dt_login_other_means));
                subTitleView.setVisibility(View.VISIBLE);
            } else {
                moreTitleView.setText(ResourceUtils.getString(StringRes5.dt_login_menu_title));
            }
        } else {
            if (tipsView != null) {
                tipsView.setVisibility(View.GONE);
            }
            confCodeItem.setVisibility(View.VISIBLE);
            moreLayout1.setVisibility(View.VISIBLE);
            moreLayout2.setVisibility(View.VISIBLE);
            ViewUtils.setVisibilityAll(View.VISIBLE, moreLayout3);
            moreTitleView.setText(ResourceUtils.getString(StringRes5.dt_login_more_title));
            if (FeatureToggles.clearCachedFlag()) {
                subTitleView.setVisibility(View.GONE);
            }
        }

        // Rows are rebuilt on every call for v3, while v2 hands the list to factorAdapter.
        if (FeatureToggles.clearCachedFlag()) {
            // Clears rows from the previous bind so repeated calls do not stack duplicates.
            factorGroupView.removeAllViewsInLayout();
            if (factorData == null || CollectionUtils4.isEmpty(factorData.factors) || factorData.isExcluded()) {
                factorGroupView.setVisibility(View.GONE);
            } else {
                factorGroupView.setVisibility(View.VISIBLE);
                // Computed once from the whole list, so it decides for every certify entry in this
                // bind.
                boolean ignoreAuthFactor = !FactorObject.isCertifyAllowed(factorData.factors);
                for (final FidoFactorModel factor : factorData.factors) {
                    if (factor == null) {
                        continue;
                    }
                    LoginFactor lf = LoginFactor.getFactor(factor.factorCode);
                    if (lf == null || !lf.isShowInList()) {
                        continue;
                    }
                    // A factor is skipped when it is null, has no LoginFactor, is not shown in
                    // lists, is native biometric while account creation is forbidden, is certify
                    // while certify is not allowed, or has no icon config.
                    if (forbiddenCreateAccount && lf == LoginFactor.nativeBiometric) {
                        continue;
                    }
                    // The Alipay entry is skipped whenever !AlipayHelper.isAlipayUnavailable()
                    // returns true.
                    if ((lf == LoginFactor.alipay) && !AlipayHelper.isAlipayUnavailable()) {
                        continue;
                    }
                    if (ignoreAuthFactor && lf == LoginFactor.certify) {
                        continue;
                    }
                    // An icon config needs a positive icon-font id and a background; without one
                    // the factor cannot be drawn.
                    IconDrawables.IconConfig iconConfig = null;
                    if (lf.getIconFontV2StrId() > 0 && lf.getIconBg() != null) {
                        iconConfig = new IconDrawables.IconConfig(lf.getIconFontV2StrId(), lf.getIconBg(), UiDimens.iconSize);
                    }
                    if (iconConfig == null) {
                        // In running mode 1 a factor without an icon throws NotImplementedError;
                        // in any other mode it is just left out.
                        if (Doraemon.getRunningMode() == 1) {
                            throw new NotImplementedError();
                        }
                        continue;
                    }
                    DtBizListItemView itemView = new DtBizListItemView(activity);
                    // Each row shows the factor's description as title, an Alipay hint as action
                    // title when present, and a 28dp icon.
                    itemView.setActionType(2);
                    itemView.setActionIconSize(2);
                    itemView.setTitleText(activity.getString(lf.getDescId()));
                    if (lf == LoginFactor.alipay && !TextUtils.isEmpty(factor.factorHint)) {
                        itemView.setActionTitle(factor.factorHint);
                    }
                    itemView.setSubtitleTextSize(2);
                    itemView.setIcon(IconDrawables.Companion.createIconDrawable(activity, iconConfig, ToastUtils.dp(activity, 28.0f)));
                    // The lambda captures this loop's factor, so each row reports its own factor.
                    itemView.setOnClickListener(v -> onFactorItemClick(factor, v));
                    // Rows fill the width and are 56dp tall.
                    factorGroupView.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToastUtils.dp(activity, 56.0f)));
                }
            }
        } else if (factorData == null || CollectionUtils4.isEmpty(factorData.factors) || factorData.isExcluded()) {
            factorListView.setVisibility(View.GONE);
        } else {
            factorListView.setVisibility(View.VISIBLE);
            // The adapter gets the forbid flag too, so it can apply its own filtering in the v2
            // grid.
            factorAdapter.updateFactors(factorData.factors, forbiddenCreateAccount);
        }

        // Outside launch display the trouble link shows; tapping it closes the panel first, then
        // asks the listener for the other panel.
        if (!inLaunchShow) {
            terribleTipsView.setVisibility(View.VISIBLE);
            terribleTipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (clickListener != null) {
                        clickListener.onShowTerriblePanel();
                    }
                }
            });
        } else {
            terribleTipsView.setVisibility(View.GONE);
        }
        // Rebound on each call; the null check covers a layout without the third-party row.
        if (thirdPartyItem != null) {
            thirdPartyItem.setOnClickListener((View v) -> onThirdPartyItemClick(v));
        }

        if (accountSectionShown) {
            if (ToastUtils.isActionTipsEnabled()) {
                ((DtCommonListItemView) (phoneAccountItem)).setActionTitle(ResourceUtils.getString(activity, StringRes5.dt_login_more_mobile_account_tips));
            }
            // The phone row shows for a mobile account or when auth is true; the email row below
            // follows the same rule for email accounts.
            if (AccountTypeUtil.isMobile(accountType) || auth) {
                phoneAccountItem.setVisibility(View.VISIBLE);
            } else {
                phoneAccountItem.setVisibility(View.GONE);
            }
            // Replaces any earlier listener with one capturing this call's account type.
            phoneAccountItem.setOnClickListener(v -> onPhoneAccountItemClick(accountType, v));

            ((DtCommonListItemView) (gpAccountItem)).setTitleText(ResourceUtils.getString(activity, StringRes5.dt_login_more_mail_account));
            if (ToastUtils.isActionTipsEnabled()) {
                ((DtCommonListItemView) (gpAccountItem)).setActionTitle(ResourceUtils.getString(activity, StringRes5.dt_login_more_mail_account_tips));
            }
            if (AccountTypeUtil.isEmail(accountType) || auth) {
                gpAccountItem.setVisibility(View.VISIBLE);
            } else {
                gpAccountItem.setVisibility(View.GONE);
            }
            // Overrides the email listener installed in bindViews, which requested the change for
            // any account; now the change is asked only for email accounts after the SIM panel is
            // hidden.
            gpAccountItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onHideSimLoginPanel();
                        if (AccountTypeUtil.isEmail(accountType)) {
                            clickListener.onChangeGpAccount();
                        }
                    }
                    dismiss();
                }
            });
        } else {
            phoneAccountItem.setVisibility(View.GONE);

            if (AccountTypeUtil.isEmail(accountType)) {
                ((DtCommonListItemView) (gpAccountItem)).setTitleText(ResourceUtils.getString(activity, StringRes5.dt_login_more_mail_account));
                if (FeatureSwitch6.isAccountTipsConditional()) {
                    if (ToastUtils.isActionTipsEnabled()) {
                        ((DtCommonListItemView) (gpAccountItem)).setActionTitle(ResourceUtils.getString(activity, StringRes5.dt_login_more_mail_account_tips));
                    }
                } else {
                    ((DtCommonListItemView) (gpAccountItem)).setActionTitle(ResourceUtils.getString(activity, StringRes5.dt_login_more_mail_account_tips));
                }
            } else if (AccountTypeUtil.isMobile(accountType)) {
                ((DtCommonListItemView) (gpAccountItem)).setTitleText(ResourceUtils.getString(activity, StringRes5.dt_login_more_mobile_account));
                if (FeatureSwitch6.isAccountTipsConditional()) {
                    if (ToastUtils.isActionTipsEnabled()) {
                        ((DtCommonListItemView) (gpAccountItem)).setActionTitle(ResourceUtils.getString(activity, StringRes5.dt_login_more_mobile_account_tips));
                    }
                } else {
                    ((DtCommonListItemView) (gpAccountItem)).setActionTitle(ResourceUtils.getString(activity, StringRes5.dt_login_more_mobile_account_tips));
                }
            }
        }
        // Runs after all rows above are decided so emptied groups collapse.
        if (FeatureSwitch6.isGroupedMorePanelEnabled()) {
            hideEmptyGroups();
        }

        // Rounded backgrounds are only applied in the v2 layout, and after visibilities, since the
        // grouping depends on which rows are visible.
        if (!FeatureToggles.clearCachedFlag()) {
            applyCornerBackgrounds();
        }
    }

    /**
     * Null entries and views that are not DtCommonListItemView are skipped, since instanceof is
     * false for both.
     */
    public final void styleListItems(View... items) {
        if (items == null) {
            return;
        }
        for (View item : items) {
            // Titles get 14dp text whatever the action-tips switch says.
            if (item instanceof DtCommonListItemView) {
                DtCommonListItemView commonListItemView = (DtCommonListItemView) item;
                TextView titleView = commonListItemView.getTitleMain();
                if (null != titleView) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                }
                // With action tips on, the action text is 13dp in the level-3 colour; with them
                // off the action title is cleared and the content takes five sixths of the row
                // width.
                if (ToastUtils.isActionTipsEnabled()) {
                    TextView actionView = commonListItemView.getActionTitle();
                    if (null != actionView) {
                        actionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
                        actionView.setTextColor(ResourceUtils.getColor(activity, ColorRes2.ui_common_level3_base_color));
                    }
                } else {
                    commonListItemView.setActionType(2);
                    commonListItemView.setActionTitle("");
                    commonListItemView.setActionLayoutWeight(1.0f);
                    commonListItemView.setContentLayoutWeight(5.0f);
                }
            }
        }
    }

    /**
     * Implemented by the login page; each method is called at most once per tap and usually right
     * before the panel dismisses.
     */
    public interface MoreOptionClickListener {

        // 点击修改登录账号
        void onChangeAccount();

        /**
         * Requested by the phone or email row when the account type matches, or by the email row
         * listener set in bindViews for any type.
         */
        void onChangeGpAccount();

        /**
         * Called before onChangeGpAccount from the account rows bound in bindFactorState, even
         * when no change follows.
         */
        void onHideSimLoginPanel();

        // 点击注册
        void onRegisterClick();

        /**
         * Called from the punch-device row before the tracking event and dismiss.
         */
        void onAttendanceRegisterClick();

        // 点击选择其他验证方式
        void onFactorClick(FidoFactorModel item);

        /**
         * Called after the panel has been dismissed from the trouble link.
         */
        void onShowTerriblePanel();

        // 第三方帐号登录
        void onThirdPartyClick();
    }

    // 按分组统一设置圆角背景
    public final void applyCornerBackgrounds() {
        // Three lists, each passed separately so every list forms its own rounded block; the first
        // holds only the conference row.
        List<View> listDtCorner8Backgrounds1 = new ArrayList<>();
        listDtCorner8Backgrounds1.add(confCodeItem);
        ViewUtils.applyCorner8Backgrounds(listDtCorner8Backgrounds1);

        List<View> listDtCorner8Backgrounds2 = new ArrayList<>();
        // The third-party and phone rows join only when visible so the block's corners land on
        // visible rows; before bindFactorState runs the phone row is always left out.
        if (thirdPartyItem != null && thirdPartyItem.getVisibility() == View.VISIBLE) {
            listDtCorner8Backgrounds2.add(thirdPartyItem);
        }
        if (accountSectionShown && phoneAccountItem.getVisibility() == View.VISIBLE) {
            listDtCorner8Backgrounds2.add(phoneAccountItem);
        }
        listDtCorner8Backgrounds2.add(exclusiveAccountItem);
        listDtCorner8Backgrounds2.add(studentAccountItem);
        // Before bindFactorState the email row is always included; after it, only while visible.
        if (!accountSectionShown || gpAccountItem.getVisibility() == View.VISIBLE) {
            listDtCorner8Backgrounds2.add(gpAccountItem);
        }
        ViewUtils.applyCorner8Backgrounds(listDtCorner8Backgrounds2);

        List<View> listDtCorner8Backgrounds3 = new ArrayList<>();
        listDtCorner8Backgrounds3.add(registerItem);
        listDtCorner8Backgrounds3.add(changeAccountItem);
        listDtCorner8Backgrounds3.add(reportLossItem);
        listDtCorner8Backgrounds3.add(backToOldItem);
        ViewUtils.applyCorner8Backgrounds(listDtCorner8Backgrounds3);
    }

    /**
     * All three must hold: the user check, the video-conference config value, which falls back to
     * true when absent, and either of two enable switches.
     */
    public final boolean shouldShowJoinConf() {
        return UserUtils.isJoinConfLoginSupported() && ConfigManager.getBoolean(StringRes5.is_support_login_by_video_conf, true) && (FeatureSwitch6.isJoinConfEnabled() || (AppStateChecker.isConfLoginEnabled()));
    }

    /**
     * The student row needs the entry flag on and the hide switch off.
     */
    public final boolean shouldShowStudentItem() {
        return ContactFeatureFlags.isStudentLoginEntryVisible() && !FeatureSwitch6.isStudentEntryHidden();
    }

    @Override
    public float getPanelHeight() {
        // Example with an available height of 1000 px: v3 gives 683, compact v2 gives 500, and
        // full v2 gives 830.
        if (FeatureToggles.clearCachedFlag()) {
            return getAvailableHeight() * wideHeightRatio;
        }
        // compact follows pwdAvailable from the last bindFactorState; before any bind it is false
        // and the full ratio applies.
        if (compact) {
            return getAvailableHeight() * halfHeightRatio;
        } else {
            return getAvailableHeight() * fullHeightRatio;
        }
    }

    @Override
    public void bindViews(@NonNull View rootView) {
        // Each call replaces every view field, so all rows point into the given root; rows missing
        // from the layout come back null.
        moreTitleView = (TextView) rootView.findViewById(IdRes3.tv_more_title);
        subTitleView = (TextView) rootView.findViewById(IdRes3.sub_title);
        tipsView = (TextView) rootView.findViewById(IdRes3.tv_factor_tips);
        factorGroupView = (DtGroupListView) rootView.findViewById(IdRes3.factor_group_view);
        factorListView = (RecyclerView) rootView.findViewById(IdRes3.factor_list_view);
        moreLayout0 = (ViewGroup) rootView.findViewById(IdRes3.more_layout_0);
        moreLayout1 = (ViewGroup) rootView.findViewById(IdRes3.more_layout_1);
        moreLayout2 = (ViewGroup) rootView.findViewById(IdRes3.more_layout_2);
        moreLayout3 = (ViewGroup) rootView.findViewById(IdRes3.more_layout_3);
        thirdPartyItem = rootView.findViewById(IdRes3.third_party_item);
        confCodeItem = rootView.findViewById(IdRes3.conf_code_item);
        exclusiveAccountItem = rootView.findViewById(IdRes3.exclusive_account_item);
        studentAccountItem = rootView.findViewById(IdRes3.student_account_item);
        punchDeviceItem = rootView.findViewById(IdRes3.punch_device_item);
        phoneAccountItem = rootView.findViewById(IdRes3.phone_account_type_item);
        gpAccountItem = rootView.findViewById(IdRes3.gp_account_type_item);
        registerItem = rootView.findViewById(IdRes3.register_item);
        changeAccountItem = rootView.findViewById(IdRes3.change_account_item);
        reportLossItem = rootView.findViewById(IdRes3.report_loss_item);
        backToOldItem = rootView.findViewById(IdRes3.back_to_old_item);
        styleListItems(thirdPartyItem, confCodeItem, exclusiveAccountItem, phoneAccountItem, studentAccountItem, gpAccountItem, registerItem, changeAccountItem, reportLossItem, backToOldItem, punchDeviceItem);
        terribleTipsView = (TextView) rootView.findViewById(IdRes3.tv_login_terrible_tips);

        // The close icon only dismisses and tells the listener nothing.
        rootView.findViewById(IdRes3.ic_more_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The grid adapter exists only for v2; its callbacks report the factor and close the
        // panel.
        if (!FeatureToggles.clearCachedFlag()) {
            factorAdapter = new LoginFactorRecyclerViewAdapter();
            factorListView.setAdapter(factorAdapter);
            // Four factor tiles per row.
            GridLayoutManager manager = new GridLayoutManager(activity, 4);
            factorListView.setLayoutManager(manager);
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            factorListView.setItemAnimator(itemAnimator);
            factorAdapter.setClickListener(new LoginFactorRecyclerViewAdapter.OnFactorClickListener() {
                @Override
                public void onItemClick(FidoFactorModel item) {
                    if (clickListener != null) {
                        clickListener.onFactorClick(item);
                    }
                    dismiss();
                }
            });
            factorAdapter.notifyDataSetChanged();
        }

        // The conference row's first visibility is set here; applyButtonVisibility and
        // updateBottomItems never make it visible again.
        if (shouldShowJoinConf()) {
            ViewUtils.setVisibilityAll(View.VISIBLE, confCodeItem);
            confCodeItem.setOnClickListener(joinConfClickListener);
        } else {
            ViewUtils.setVisibilityAll(View.GONE, confCodeItem);
        }
        registerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRegisterClick();
                }
                dismiss();
            }
        });
        exclusiveAccountItem.setOnClickListener(exclusiveAccountClickListener);
        changeAccountItem.setOnClickListener(changeAccountClickListener);
        // Starts visible with a listener that requests the account change for any type;
        // bindFactorState later replaces both visibility and listener.
        gpAccountItem.setVisibility(View.VISIBLE);
        gpAccountItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onChangeGpAccount();
                }
                dismiss();
            }
        });

        // The student row shows and gets its handler only when shouldShowStudentItem agrees;
        // otherwise it stays GONE without a listener.
        if (shouldShowStudentItem()) {
            ViewUtils.setVisibilityAll(View.VISIBLE, studentAccountItem);
            studentAccountItem.setOnClickListener(studentAccountClickListener);
        } else {
            ViewUtils.setVisibilityAll(View.GONE, studentAccountItem);
        }
        reportLossItem.setOnClickListener(reportLossClickListener);

        if (punchDeviceItem != null) {
            punchDeviceItem.setOnClickListener((View v) -> onAttendanceRegisterTapped(v));
        }

        // The back-to-old row is always hidden, before the groups are checked so it cannot keep a
        // group open.
        ViewUtils.setVisibilityAll(View.GONE, backToOldItem);
        if (FeatureSwitch6.isGroupedMorePanelEnabled()) {
            hideEmptyGroups();
        }

        if (!FeatureToggles.clearCachedFlag()) {
            applyCornerBackgrounds();
        }
    }

    @Override
    public void applyHeight() {
        // Content is refreshed before measuring so the height applies to the current rows.
        refreshContent();
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        // A root without layout params gets new ones that fill the width and wrap the height.
        if (null == params) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (FeatureToggles.clearCachedFlag()) {
            params.height = (int) (getPanelHeight());
        } else {
            // A compact v2 panel wraps its content; example with 1000 px available and compact
            // false gives 830, and in v3 (int) truncates 683.0.
            params.height = compact ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) getPanelHeight();
        }
        rootView.setLayoutParams(params);
        super.applyHeight();
    }

    /**
     * Always passes inLaunchShow false, so the trouble link is shown, and binds as a mobile
     * account.
     */
    public void showMobileFactors(FactorObject factorData, boolean pwdAvailable, boolean forbiddenCreateAccount) {
        showFactorsForAccount(factorData, pwdAvailable, false, forbiddenCreateAccount, AccountTypeUtil.AccountType.TYPE_MOBILE);
    }

    /**
     * Also binds as a mobile account; only inLaunchShow differs from showMobileFactors.
     */
    public void showFactors(FactorObject factorData, boolean pwdAvailable, boolean inLaunchShow, boolean forbiddenCreateAccount) {
        showFactorsForAccount(factorData, pwdAvailable, inLaunchShow, forbiddenCreateAccount, AccountTypeUtil.AccountType.TYPE_MOBILE);
    }

    /**
     * Always passes auth false, so the phone and email rows depend only on the account type.
     */
    public void showFactorsForAccount(FactorObject factorData, boolean pwdAvailable, boolean inLaunchShow, boolean forbiddenCreateAccount, AccountTypeUtil.AccountType accountType) {
        bindFactorState(factorData, pwdAvailable, inLaunchShow, forbiddenCreateAccount, accountType, false);
    }

    public void setClickListener(MoreOptionClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
