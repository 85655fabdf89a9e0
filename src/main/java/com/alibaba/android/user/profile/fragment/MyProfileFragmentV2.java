/*
 * Builds the personal-profile editing screen on top of MyProfileFragment and picks one of three
 * layouts from feature flags. It fills rows for avatar, work mobile, work and education
 * experience, certification, org identity, MBTI and medals. Row views are found lazily from
 * rootView by the init methods and kept in public fields. refreshProfileBadges is called from
 * initView, onResume, refreshProfileView and refreshBizCardFolder, and it runs the per-row refresh
 * through UiThreadRunner. Incomplete rows show a "20%" completion prompt, and when the
 * profile-MBTI flag is read true in onCreate the fragment listens on a runtime channel for MBTI
 * save events until onDestroy.
 */
package com.alibaba.android.user.profile.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.certify.CertifyStatus;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileSettingsObject;
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.android.dingtalk.userbase.vip365.DingtalkVipBenefit;
import com.alibaba.android.dingtalk.userbase.vip365.VipBenefitStatusCallback;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.DynamicAvatarImageView;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.dingtalkui.grouplist.DtGroupListView;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.model.SWPersonObject;
import com.alibaba.android.user.profile.dynamic.utils.MbtiChip;
import com.alibaba.android.user.profile.namecard.v5.view.NameAndIconsView;
import com.alibaba.android.user.widget.DingSimCardView;
import com.alibaba.android.user.widget.NonUnderlinedClickableSpan;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ColorRes2;
import unnamed.UiThreadRunner;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.RestrictedUserCheck;
import unnamed.GrayConfigUtil;
import unnamed.IdRes3;
import unnamed.GifMediaUtils;
import unnamed.MbtiHelper;
import unnamed.DrawableSource;
import unnamed.LayoutRes;
import unnamed.StringRes5;
import unnamed.ContactFeatureFlags;
import unnamed.SpmTracker;
import unnamed.PageNavigator;
import unnamed.ViewUtils;
import unnamed.TextBuilder;
import unnamed.ServerUrlConfig;
import unnamed.Logger11;

/**
 * Uses rootView, presenter, avatarItem, nickItem, personCertifyItem, workMobileItem and
 * aiDynamicAvatarEnabled from MyProfileFragment without declaring them. Every row lookup therefore
 * assumes the superclass has already inflated rootView.
 */
public class MyProfileFragmentV2 extends MyProfileFragment {

    // 工作履历
    public DtCommonListItemView workExperienceItem;
    // 教育经历
    public DtCommonListItemView eduExperienceItem;
    // mbti
    public DtCommonListItemView mbtiItem;

    // 我的勋章
    public DtCommonListItemView myMedalItem;

    /**
     * The fragment is set as this row's click listener, so its taps reach onClick, which records
     * them and navigates to the main-org page.
     */
    public DtCommonListItemView myOrgIdentityItem;
    /**
     * Looked up only when isMyProfileFragmentFernEnabled is false. Otherwise it stays null and
     * only myOrgIdentityTip is used.
     */
    public DtGroupListView myOrgIdentityGroup;
    /**
     * Looked up only when isMyProfileFragmentFernEnabled is true. This is the mirror case of
     * myOrgIdentityGroup.
     */
    public View myOrgIdentityTip;

    // 完善个人资料布局
    public ViewGroup completeContainer;
    /**
     * Receives the completeness sentence in refreshCompleteness. It is fetched only when the
     * container is shown, that is when the value is under 100.
     */
    public TextView completeProgressText;
    /**
     * Fed the same percent as the text. Under isMyProfileFragmentFernEnabled it is hidden but
     * still updated.
     */
    public ProgressBar completeProgressBar;

    /**
     * Caches one completion-prompt layout per row key ("avatar", "workExp", "eduExp",
     * "personCertify"). Each refresh then reuses the same view instead of inflating a new one.
     * Created lazily by createRightPartLayout.
     */
    public Map<String, LinearLayout> rightPartLayouts;

    // 是否展示 MBTI 项并订阅 MBTI 设置结果通道
    public boolean flutterChannelEnabled;
    /**
     * Created in subscribeMbtiChannel just before subscribing. It stays null when the channel is
     * disabled, and the subscriber checks for that.
     */
    public MbtiHelper mbtiHelper;
    /**
     * Null unless subscribeMbtiChannel ran; unsubscribeMbtiChannel guards on this before
     * unsubscribing.
     */
    public IUniqueChannel mbtiChannel;

    /**
     * The null guard makes repeated refresh calls cheap and registers the click listener only
     * once. The other init methods that check their field for null follow the same pattern.
     */
    public final void initAvatarItem() {
        if (avatarItem == null) {
            avatarItem = (DtCommonListItemView) rootView.findViewById(IdRes3.item_profile_avatar);
            avatarItem.setOnClickListener(this);
        }
    }

    public final void initCompleteContainer() {
        if (completeContainer == null) {
            completeContainer = (ViewGroup) rootView.findViewById(IdRes3.person_info_complete_container);
        }
    }

    public final void initCompleteText() {
        if (completeProgressText == null) {
            completeProgressText = (TextView) rootView.findViewById(IdRes3.complete_progress_info);
        }
    }

    public final void initCompleteProgress() {
        if (completeProgressBar == null) {
            completeProgressBar = (ProgressBar) rootView.findViewById(IdRes3.person_info_complete_progress);
            // The bar is hidden only at first lookup. refreshCompleteness still calls setProgress
            // on it every time.
            if (ContactFeatureFlags.isMyProfileFragmentFernEnabled()) {
                completeProgressBar.setVisibility(View.GONE);
            }
        }
    }

    public final void initWorkExperienceItem() {
        if (workExperienceItem == null) {
            workExperienceItem = (DtCommonListItemView) rootView.findViewById(IdRes3.item_profile_work_experience);
            workExperienceItem.setOnClickListener(this);
        }
    }

    public final void initEduItem() {
        if (eduExperienceItem == null) {
            eduExperienceItem = (DtCommonListItemView) rootView.findViewById(IdRes3.item_profile_edu_experience);
            eduExperienceItem.setOnClickListener(this);
            // Hidden when RestrictedUserCheck.isRestricted() returns true.
            ViewUtils.setViewVisible(eduExperienceItem, RestrictedUserCheck.isRestricted() ? View.GONE : View.VISIBLE);
        }
    }

    public final void initMedalItem() {
        if (myMedalItem == null) {
            myMedalItem = (DtCommonListItemView) rootView.findViewById(IdRes3.item_profile_my_medal);
            myMedalItem.setOnClickListener(this);
        }
    }

    public final void initOrgIdentityView() {
        if (myOrgIdentityItem == null) {
            myOrgIdentityItem = (DtCommonListItemView) rootView.findViewById(IdRes3.item_profile_my_org_identity);
            myOrgIdentityItem.setOnClickListener(this);

            // Under this flag pair the org name is written only when the item is first found, so
            // later refreshes leave the first title in place. The block below covers the
            // refresh-fix case.
            if (ContactFeatureFlags.isMbtiEntryEnabled() && !ContactFeatureFlags.isMyProfileMainOrgRefreshBugFixEnabled()) {
                OrgEmployeeObject orgEmployee = ContactInterface.getInstance().O0();
                if (orgEmployee != null && !TextUtils.isEmpty(orgEmployee.orgName)) {
                    myOrgIdentityItem.setActionTitle(orgEmployee.orgName);
                }
            }
        }

        // 每次刷新时都用当前主组织名更新身份项
        if (myOrgIdentityItem != null && ContactFeatureFlags.isMyProfileMainOrgRefreshBugFixEnabled()) {
            OrgEmployeeObject orgEmployee = ContactInterface.getInstance().O0();
            if (orgEmployee != null && !TextUtils.isEmpty(orgEmployee.orgName)) {
                myOrgIdentityItem.setActionTitle(orgEmployee.orgName);
            }
        }
        // Exactly one of the tip or the group is looked up, chosen by
        // isMyProfileFragmentFernEnabled. refreshOrgIdentityItem uses the same flag to decide
        // which one it shows.
        if (ContactFeatureFlags.isMyProfileFragmentFernEnabled()) {
            if (myOrgIdentityTip == null) {
                myOrgIdentityTip = rootView.findViewById(IdRes3.item_profile_my_org_identity_tip);
            }
        } else {
            if (myOrgIdentityGroup == null) {
                myOrgIdentityGroup = (DtGroupListView) rootView.findViewById(IdRes3.item_profile_my_org_identity_group);
            }
        }
    }

    /**
     * Has no null guard, unlike the other init methods. Each call from refreshProfileBadges finds
     * the row again, inflates a new title view and rebuilds the action area. Restricted users
     * return before the row is touched, so mbtiItem stays as it was, null if never set.
     */
    public final void initMbtiItem() {
        if (RestrictedUserCheck.isRestricted()) {
            return;
        }
        mbtiItem = (DtCommonListItemView) rootView.findViewById(IdRes3.item_profile_mbti);
        mbtiItem.setVisibility(View.VISIBLE);
        mbtiItem.setOnClickListener(this);
        // The title layout is inflated without a parent and then attached through
        // setCustomTitleView. The MBTI title text and own-page marks are placed into it.
        NameAndIconsView titleView = (NameAndIconsView) LayoutInflater.from(rootView.getContext()).
                inflate(LayoutRes.multi_device_login_setting_title_layout, null);
        mbtiItem.setCustomTitleView(titleView);
        titleView.setNameAndIcons(new SpannableStringBuilder(
                getString(StringRes5.dt_contact_mbti_title)), TextBuilder.ownPageMarks(getContext()));

        // A non-empty mbti value gets action type 1 with a custom chip view styled by MbtiChip
        // from that value. Missing profile or empty mbti gets action type 2 with the "not set"
        // text on up to two lines.
        if (null != presenter.getProfile() && !TextUtils.isEmpty(presenter.getProfile().mbti)) {
            mbtiItem.setActionType(1);
            View customView = LayoutInflater.from(getActivity())
                    .inflate(ContactFeatureFlags.isMyProfileFragmentFernEnabled() ? LayoutRes.item_profile_mbti_v2 : LayoutRes.item_profile_mbti, null, false);
            TextView mbtiTextView = (TextView) customView.findViewById(IdRes3.tv_content);
            String mbti = presenter.getProfile().mbti;
            mbtiTextView.setPadding(
                    ToastUtils.j(getActivity(),8.0f),
                    ToastUtils.j(getActivity(),4.0f),
                    ToastUtils.j(getActivity(),8.0f),
                    ToastUtils.j(getActivity(),4.0f)
            );
            mbtiTextView.setBackground(MbtiChip.background(mbti));
            mbtiTextView.setText(MbtiChip.text(mbti));
            mbtiTextView.setTextColor(MbtiChip.textColor(mbti));
            mbtiItem.setCustomActionView(customView);
        } else {
            mbtiItem.setActionType(2);
            mbtiItem.setActionTitle(rootView.getContext().getString(StringRes5.dt_common_be_not_set));
            mbtiItem.getActionTitle().setMaxLines(2);
        }

        // The tip view is only looked up here, and only under isMbtiEntryEnabled, the same flag
        // that picks fragment_my_profile_v3 in getLayoutId when isMyProfileFragmentFernEnabled is
        // off.
        if (ContactFeatureFlags.isMbtiEntryEnabled()) {
            TextView mbtiTip = (TextView) rootView.findViewById(IdRes3.item_profile_mbti_tip);
            mbtiTip.setVisibility(View.VISIBLE);

            String mbtiTips = getString(StringRes5.dt_mbti_my_profile_tip);
            String toMbtiSetting = getString(StringRes5.dt_settings_dingvip_icon_mbti_goto_set);
            // A transparent highlight stops the tapped link from being tinted. LinkMovementMethod
            // is what lets a ClickableSpan in a TextView receive the tap.
            mbtiTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
            mbtiTip.setMovementMethod(LinkMovementMethod.getInstance());

            // The two strings are joined with one space, and only the second part becomes
            // clickable. For example, a 10-character tip and a 4-character link give a
            // 15-character string with the span at [11, 15). indexOf takes the first match, so the
            // span sits on the first place the link text appears.
            String mbtiTipsStr = String.format("%s %s", mbtiTips, toMbtiSetting);
            SpannableString spannableString = new SpannableString(mbtiTipsStr);
            spannableString.setSpan(new NonUnderlinedClickableSpan(this.getContext()) {
                @Override
                public void onClick(View widget) {
                    SpmTracker.c().uploadClickPropsWithSpmD("Edit_Profile_MBTI_tip_click");
                    Map<String, String> eventParams = new HashMap<>();
                    eventParams.put("channelCode", "Setting_mbti");
                    // Tapping the link goes through the same VIP benefit check as the MBTI row in
                    // onClick. Granted records a click and calls PageNavigator.j1, denied records
                    // the VIP-wall exposure, and an exception is logged with both messages.
                    DingVipInterface.e().A(MyProfileFragmentV2.this.getContext(), DingtalkVipBenefit.MBTI_SETTINGS, eventParams, new VipBenefitStatusCallback() {
                        @Override
                        public void onVipBenefitGranted() {
                            SpmTracker.c().ctrlClicked("My_Profile_MBTI_to_VIP_Settings");
                            PageNavigator.j1(MyProfileFragmentV2.this.getContext());
                        }

                        @Override
                        public void onVipBenefitDenied() {
                            SpmTracker.c().exposureManual("MyProfileFragmentV2", "My_Profile_MBTI_VIP_wall", null);
                        }

                        @Override
                        public void onVipBenefitException(@Nullable String s, @Nullable String s1) {
                            Logger11.n("MyProfileFragmentV2", "MBTI onVipBenefitException: " + s + ", " + s1);
                        }
                    });
                }
            }, mbtiTipsStr.indexOf(toMbtiSetting), mbtiTipsStr.indexOf(toMbtiSetting) + toMbtiSetting.length(), 0);
            mbtiTip.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public void initView() {
        // The superclass builds the base views first, so the badge refresh can find rows under
        // rootView.
        super.initView();
        refreshProfileBadges();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshProfileBadges();
    }

    /**
     * 通过 UiThreadRunner 执行各项展示的刷新
     */
    public final void refreshProfileBadges() {
        // Order matters inside the runnable. Rows are found and filled before
        // refreshItemVisibility gathers them for corner backgrounds, and initMbtiItem runs first
        // so mbtiItem exists when refreshOptionalItems or hideMbtiItem read it.
        UiThreadRunner.f(new Runnable() {
            @Override
            public void run() {
                refreshOrgIdentityItem();
                refreshWorkExperienceItem();
                refreshEduItem();
                refreshCompleteness();
                // initMbtiItem runs only when flutterChannelEnabled is true, so mbtiItem stays
                // null when the flag is off. refreshOptionalItems adds it only under the same
                // flag.
                if(flutterChannelEnabled){
                    initMbtiItem();
                }
                // Under isMyProfileFragmentFernEnabled no corner backgrounds are applied here, and
                // the medal row is found and wired instead.
                if (!ContactFeatureFlags.isMyProfileFragmentFernEnabled()) {
                    refreshItemVisibility();
                }
                if (ContactFeatureFlags.isMyProfileFragmentFernEnabled()) {
                    initMedalItem();
                }
            }
        });
    }

    /**
     * Overridden with an empty body, so person-info callbacks from the superclass do nothing here.
     * This page refreshes through refreshProfileView and onResume.
     */
    @Override
    public void onPersonInfoChanged() {

    }

    @Override
    public void onPersonInfoRefreshed() {

    }

    @Override
    public void refreshProfileView() {
        // Every full profile refresh is followed by a badge refresh, so the extra rows follow
        // profile changes.
        super.refreshProfileView();
        refreshProfileBadges();
    }

    @Override
    public void refreshAvatarItem() {
        initAvatarItem();
        // When presenter.hasNoAvatar() is true, a completion prompt replaces the avatar. The v4 layout shows it as a
        // "20%" title, and older layouts use the cached right-part view.
        if (presenter.hasNoAvatar()) {
            if(ContactFeatureFlags.isMyProfileFragmentFernEnabled()){
                avatarItem.setActionType(2);
                avatarItem.setActionTitle(getResources().getString(StringRes5.dt_personal_info_complete, "20%"));
            }else{
                LinearLayout rightPart = createRightPartLayout("avatar");
                avatarItem.setCustomActionView(rightPart);
            }
        } else {
            // The header layout is chosen in order: isMyProfileFragmentFernEnabled gives
            // avatar_v3, otherwise aiDynamicAvatarEnabled gives avatar_v2, else the base avatar
            // layout. The header is inflated again on each refresh.
            LinearLayout headerView = (LinearLayout) LayoutInflater.from(getActivity())
                    .inflate(ContactFeatureFlags.isMyProfileFragmentFernEnabled() ? LayoutRes.item_user_profile_avatar_v3 :
                            aiDynamicAvatarEnabled ? LayoutRes.item_user_profile_avatar_v2 : LayoutRes.item_user_profile_avatar, null);
            avatarItem.setCustomActionView(headerView);
            AvatarImageView mediaImageView = (AvatarImageView) headerView.findViewById(IdRes3.user_info_avatar);
            mediaImageView.setOnClickListener(this);

            // The header and its click listener are attached before this return. With no profile
            // the row shows the layout with no image loaded.
            if (presenter.hasNoProfile()) {
                return;
            }

            if (aiDynamicAvatarEnabled) {
                // With the reset fix, only DynamicAvatarImageView instances get a URL. Without it,
                // GifMediaUtils.isMediaSet decides whether the dynamic media id or the static one is shown.
                if (GrayConfigUtil.isDynamicAvatarResetFixEnabled()) {
                    // The cast is valid only when the inflated layout holds a
                    // DynamicAvatarImageView. Other layouts get no image on this path.
                    if (mediaImageView instanceof DynamicAvatarImageView) {
                        ((DynamicAvatarImageView) mediaImageView).setAvatarUrl(presenter.getProfile().nick, ContactInterface.getInstance().q0(presenter.getProfile()), presenter.getProfile().avatarMediaId, null);
                    }
                } else {
                    if (GifMediaUtils.isMediaSet(presenter.getProfile().dynamicAvatarMediaId)) {
                        mediaImageView.u(presenter.getProfile().nick, presenter.getProfile().dynamicAvatarMediaId);
                    } else {
                        mediaImageView.u(presenter.getProfile().nick, presenter.getProfile().avatarMediaId);
                    }
                }
            } else {
                mediaImageView.k(presenter.getProfile().nick, presenter.getProfile().avatarMediaId);
            }
        }
    }

    @Override
    public void refreshWorkMobileItem() {
        // Under isMyProfileFragmentFernEnabled the item is looked up by its v2 id on every call
        // and replaces the inherited workMobileItem reference. Otherwise the superclass handles
        // the row.
        if (ContactFeatureFlags.isMyProfileFragmentFernEnabled()) {
            workMobileItem = (DtCommonListItemView) rootView.findViewById(IdRes3.item_profile_work_mobile_v2);
            // Hidden when presenter.hasNoProfile() is true or the work mobile is empty. Otherwise the custom content
            // is inflated again on each refresh.
            if (presenter.hasNoProfile() || TextUtils.isEmpty(presenter.getProfile().workMobile)) {
                workMobileItem.setVisibility(View.GONE);
            } else {
                workMobileItem.setVisibility(View.VISIBLE);
                workMobileItem.setOnClickListener(this);

                View tItemView = LayoutInflater.from(getActivity()).
                        inflate(LayoutRes.item_user_profile_work_mobile_custom_content, null);
                workMobileItem.setCustomTitleView(tItemView);
                workMobileItem.setActionTitle(presenter.getProfile().workMobile);
                // The sim-card view lives inside the title view just attached, so it is looked up
                // through workMobileItem after setCustomTitleView.
                DingSimCardView simCardView = (DingSimCardView) workMobileItem.findViewById(IdRes3.iv_ding_simcard);
                simCardView.setClickUrl("https://h5.app.example/phone_card/index.html?cardFrom=card_my_info_icon#/cardrouterpage");
            }
        } else {
            super.refreshWorkMobileItem();
        }
    }

    /**
     * 刷新我的身份展示
     */
    public final void refreshOrgIdentityItem() {
        // The row is shown on every refresh. The fields it touches come from initOrgIdentityView,
        // which uses the same isMyProfileFragmentFernEnabled flag to decide between tip and group.
        initOrgIdentityView();
        if (ContactFeatureFlags.isMyProfileFragmentFernEnabled()) {
            ViewUtils.setViewVisible(myOrgIdentityTip, View.VISIBLE);
            ViewUtils.setViewVisible(myOrgIdentityItem, View.VISIBLE);
        } else {
            myOrgIdentityGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新我的工作履历展示
     */
    public final void refreshWorkExperienceItem() {
        initWorkExperienceItem();
        // When UserUtils.I1 returns true for the profile from ContactInterface, the row shows the
        // resume-complete text as a plain title (action type 2). Otherwise it shows the 20%
        // prompt, as a title under isMyProfileFragmentFernEnabled or as the cached "workExp" view
        // with action type 1.
        if (UserUtils.I1( ContactInterface.getInstance().T0())) {
            workExperienceItem.setActionType(2);
            workExperienceItem.setActionTitle(ResourceUtils.n(StringRes5.dt_personal_resume_complete));
        } else {
            if(ContactFeatureFlags.isMyProfileFragmentFernEnabled()){
                workExperienceItem.setActionType(2);
                workExperienceItem.setActionTitle(getResources().getString(StringRes5.dt_personal_info_complete, "20%"));
            }else{
                LinearLayout rightPart = createRightPartLayout("workExp");
                workExperienceItem.setActionType(1);
                workExperienceItem.setCustomActionView(rightPart);
            }
        }
    }

    /**
     * 刷新我的教育经历展示
     */
    public final void refreshEduItem() {
        initEduItem();
        // Same pattern as the work row, with UserUtils.G1 as the test and "eduExp" as the cache
        // key for the prompt view.
        if (UserUtils.G1(ContactInterface.getInstance().T0())) {
            eduExperienceItem.setActionType(2);
            eduExperienceItem.setActionTitle(ResourceUtils.n(StringRes5.dt_personal_resume_complete));
        } else {
            if(ContactFeatureFlags.isMyProfileFragmentFernEnabled()){
                eduExperienceItem.setActionType(2);
                eduExperienceItem.setActionTitle(getResources().getString(StringRes5.dt_personal_info_complete, "20%"));
            }else{
                LinearLayout rightPart = createRightPartLayout("eduExp");
                eduExperienceItem.setActionType(1);
                eduExperienceItem.setCustomActionView(rightPart);
            }
        }
    }

    @Override
    public void refreshBizCardFolder(String folder) {
        // Changing the business-card folder refreshes the extra rows as well.
        super.refreshBizCardFolder(folder);
        refreshProfileBadges();
    }

    /**
     * 此页面不刷新工作档案
     */
    @Override
    public void refreshWorkArchives(SWPersonObject personObject) {

    }

    /**
     * 刷新身份认证展示
     */
    @Override
    public void refreshPersonCertify(CertifyStatus certifyStatus) {
        // Only a profile whose settings have realAuthed set goes to the superclass display, with
        // action type 2. A null profile, null settings or realAuthed false all fall to the 20%
        // prompt, and certifyStatus is then unused.
        UserProfileObject userProfile = ContactInterface.getInstance().T0();
        if (null != userProfile) {
            UserProfileSettingsObject settings = userProfile.settings;
            if (null != settings && settings.realAuthed) {
                personCertifyItem.setActionType(2);
                super.refreshPersonCertify(certifyStatus);
                return;
            }
        }
        if (ContactFeatureFlags.isMyProfileFragmentFernEnabled()) {
            personCertifyItem.setActionType(2);
            personCertifyItem.setActionTitle(getResources().getString(StringRes5.dt_personal_info_complete, "20%"));
        } else {
            LinearLayout rightPart = createRightPartLayout("personCertify");
            personCertifyItem.setActionType(1);
            personCertifyItem.setCustomActionView(rightPart);
        }

    }

    @Override
    public Drawable getCertifyDrawable(CertifyStatus certifyStatus, int textColor) {
        // Only Pass_Audit is overridden, with the filled authentication icon in
        // ui_common_green1_color. Other statuses and the passed textColor go to the superclass.
        if (certifyStatus == CertifyStatus.Pass_Audit) {
            return new DrawableSource(getString(StringRes5.authentication_fill), getResources().getColor(ColorRes2.ui_common_green1_color));
        }
        return super.getCertifyDrawable(certifyStatus, textColor);
    }

    /**
     * 刷新完善资料
     */

    public final void refreshCompleteness() {
        // A value of 100 or more hides the whole container, and the text and bar are then not
        // looked up. For 60 the flag on path shows "  60%" with two leading spaces as plain text,
        // and the flag off path sets "60%" in blue.
        int percent = UserUtils.V();
        initCompleteContainer();
        if (percent >= 100) {
            ViewUtils.setViewVisible(completeContainer, View.GONE);
        } else {
            ViewUtils.setViewVisible(completeContainer, View.VISIBLE);
            initCompleteText();
            initCompleteProgress();

            if (ContactFeatureFlags.isMyProfileFragmentFernEnabled()) {
                String percentStr = "  " + percent + "" +"%";
                String completeness = getResources().getString(StringRes5.dt_personal_info_completeness_simplify, percentStr);
                completeProgressText.setText(completeness);
            } else {
                String percentStr = percent + ""+ "%";
                String completeness = getResources().getString(StringRes5.dt_personal_info_completeness_simplify, percentStr);
                SpannableString spannableString = new SpannableString(completeness);
                // The span starts where the percent first appears in the formatted sentence. For
                // example, if "60%" starts at index 13, blue covers [13, 16).
                int index = completeness.indexOf(percentStr);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes2.ui_common_blue1_color)), index,
                        index + percentStr.length(), 0);
                completeProgressText.setText(spannableString);
            }
            completeProgressBar.setProgress(percent);
        }
    }

    /**
     * Despite the name, nothing is hidden. The rows are gathered into one list and handed to
     * applyCorner8Backgrounds so they are styled as one group.
     */
    public final void hideExperienceItems() {
        List<View> roundItemList = new ArrayList<>();
        roundItemList.add(workExperienceItem);
        roundItemList.add(eduExperienceItem);
        if (ContactFeatureFlags.isMbtiEntryEnabled()) {
            // personCertifyItem and Q join the experience group only when the MBTI entry flag is on. Otherwise
            // refreshItemVisibility rounds them through hideCertifyItems, so each pair is grouped
            // exactly once.
            roundItemList.add(personCertifyItem);
            roundItemList.add(Q);
        }
        ViewUtils.applyCorner8Backgrounds(roundItemList);
    }

    /**
     * Runs only when isMbtiEntryEnabled is false, so personCertifyItem and Q are grouped here
     * instead of in hideExperienceItems.
     */
    public final void hideCertifyItems() {
        List<View> roundItemList = new ArrayList<>();
        roundItemList.add(personCertifyItem);
        roundItemList.add(Q);
        ViewUtils.applyCorner8Backgrounds(roundItemList);
    }

    public final void hideMbtiItem() {
        // Restricted users, and cases where initMbtiItem never assigned mbtiItem, skip the
        // styling. This matches the early return in initMbtiItem.
        if (RestrictedUserCheck.isRestricted() || mbtiItem == null) {
            return;
        }
        List<View> roundItemList = new ArrayList<>();
        roundItemList.add(mbtiItem);
        ViewUtils.applyCorner8Backgrounds(roundItemList);
    }

    /**
     * Groups the avatar and nick rows with the inherited S, V and W for 8-corner backgrounds.
     */
    public final void hideBasicInfoItems() {
        List<View> roundItemList = new ArrayList<>();
        roundItemList.add(avatarItem);
        roundItemList.add(nickItem);
        roundItemList.add(S);
        roundItemList.add(V);
        roundItemList.add(W);
        ViewUtils.applyCorner8Backgrounds(roundItemList);
    }

    public final void refreshOptionalItems() {
        List<View> roundItemList = new ArrayList<>();
        // mbtiItem joins this group only when it was built (flutterChannelEnabled) and
        // isMbtiEntryEnabled is false. With the entry flag on, hideMbtiItem styles it alone.
        if (flutterChannelEnabled && !ContactFeatureFlags.isMbtiEntryEnabled()) {
            roundItemList.add(mbtiItem);
        }
        roundItemList.add(X);
        roundItemList.add(Y);
        roundItemList.add(c0);
        roundItemList.add(e0);
        roundItemList.add(k0);
        roundItemList.add(N);
        roundItemList.add(O);
        // isMyProfileFragmentFernEnabled selects 20-corner instead of 8-corner backgrounds for
        // this group.
        if (ContactFeatureFlags.isMyProfileFragmentFernEnabled()) {
            ViewUtils.applyCorner20Backgrounds(roundItemList);
        } else {
            ViewUtils.applyCorner8Backgrounds(roundItemList);
        }
    }

    public final void hideOrgIdentityItem() {
        List<View> roundItemList = new ArrayList<>();
        roundItemList.add(myOrgIdentityItem);
        ViewUtils.applyCorner8Backgrounds(roundItemList);
    }

    public final void hideSecondaryItem() {
        List<View> roundItemList = new ArrayList<>();
        roundItemList.add(q0);
        ViewUtils.applyCorner8Backgrounds(roundItemList);
    }

    /**
     * Called only from refreshProfileBadges when isMyProfileFragmentFernEnabled is false. It
     * applies corner styling to each group in turn: org identity, basic info, experience, then
     * certify or MBTI, optional rows and the last single item.
     */
    public final void refreshItemVisibility() {
        hideOrgIdentityItem();
        hideBasicInfoItems();
        hideExperienceItems();
        // This picks between certify and MBTI rounding with the same flag that decides whether personCertifyItem
        // and Q were grouped with the experience items.
        if (!ContactFeatureFlags.isMbtiEntryEnabled()) {
            hideCertifyItems();
        } else {
            hideMbtiItem();
        }
        refreshOptionalItems();
        hideSecondaryItem();
    }

    /**
     * mbtiHelper is created before subscribing, so an event that arrives right away still finds a
     * helper.
     */
    public final void subscribeMbtiChannel() {
        mbtiHelper = new MbtiHelper();
        mbtiChannel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("flutter_mbti_channel");
        mbtiChannel.subscribe("mbti_setting_successful", false, mbtiSettingSubscriber);
    }

    /**
     * The guard covers a fragment whose subscribe step never ran. The same subscriber instance is
     * passed so it matches the registration.
     */
    public final void unsubscribeMbtiChannel() {
        if (mbtiChannel != null) {
            mbtiChannel.unsubscribe("mbti_setting_successful", mbtiSettingSubscriber);
        }
    }

    /**
     * Kept as one final field so subscribe and unsubscribe use the same object. The handler
     * returns when the fragment is detached (getActivity null) and reacts only to the MBTI
     * channel's success event, showing the saved dialog on the parent fragment manager.
     */
    public final IUniSubscriber mbtiSettingSubscriber = new IUniSubscriber() {
        @Override
        public void handleEvent(String channelName, String eventName, boolean isDiscard,
                                String data, JSONObject jsonData) {
            if (getActivity() == null) {
                return;
            }
            if (TextUtils.equals(channelName, "flutter_mbti_channel")
                    && TextUtils.equals(eventName, "mbti_setting_successful")
                    && mbtiHelper != null) {
                mbtiHelper.showSavedDialog(getActivity(), getParentFragmentManager());
            }
        }
    };

    /**
     * isMyProfileFragmentFernEnabled gives v4. Otherwise isMbtiEntryEnabled gives v3 and neither
     * flag gives v2. Later id lookups such as the MBTI tip and the org identity tip or group rely
     * on these flags matching the layout chosen here.
     */
    @Override
    public int getLayoutId() {
        if (ContactFeatureFlags.isMyProfileFragmentFernEnabled()) {
            return LayoutRes.fragment_my_profile_v4;
        } else {
            return ContactFeatureFlags.isMbtiEntryEnabled() ? LayoutRes.fragment_my_profile_v3 : LayoutRes.fragment_my_profile_v2;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read once here and kept for the fragment's life, so onDestroy unsubscribes
        // under the same value that decided the subscription.
        flutterChannelEnabled = ContactFeatureFlags.isProfileMbtiEnabled();
        if (flutterChannelEnabled) {
            subscribeMbtiChannel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flutterChannelEnabled) {
            unsubscribeMbtiChannel();
        }
    }

    /**
     * Returns the same layout for a key on every call. The map is created on first use with
     * capacity 4, which fits the four keys used. The prompt always reads "20%" whatever the real
     * completeness.
     */
    public final LinearLayout createRightPartLayout(String key) {
        if (rightPartLayouts == null) {
            rightPartLayouts = new ConcurrentHashMap<>(4);
        }

        LinearLayout rightPartLayout = rightPartLayouts.get(key);
        if (rightPartLayout == null) {
            rightPartLayout = (LinearLayout) LayoutInflater.from(getActivity())
                    .inflate(LayoutRes.layout_complete_person_info_right_part, null);
            TextView completeInfoTextView = (TextView) rightPartLayout.findViewById(IdRes3.complete_person_info_text);
            completeInfoTextView.setText(getResources().getString(StringRes5.dt_personal_info_complete, "20%"));
            rightPartLayouts.put(key, rightPartLayout);
        }
        return rightPartLayout;
    }

    @Override
    public void showModifyNickDialog() {

        // When isContactUiOpt250908Enabled is true, nick editing opens a web page through the
        // Doraemon navigator, with the intent passed on unchanged, instead of the superclass
        // dialog.
        if (ContactFeatureFlags.isContactUiOpt250908Enabled()) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                    .from(getActivity())
                    .to("https://qr.app.example/contact/change_nick.html", intent -> intent);
        } else {
            super.showModifyNickDialog();
        }
    }

    @Override
    public void onClick(View view) {
        // The superclass sees every click first. The branches below only add tracking and, for
        // some rows, navigation.
        super.onClick(view);

        int id = view.getId();
        if (id == IdRes3.item_profile_work_experience) {
            SpmTracker.c().uploadClickPropsWithSpmD("Work");
            // Work and education rows open their web pages with "personal_info" as the source
            // argument.
            WebViewInterface.a().b(getContext(), ServerUrlConfig.getWorkExperienceUrl("personal_info"), "");
        } else if (id == IdRes3.item_profile_edu_experience) {
            SpmTracker.c().uploadClickPropsWithSpmD("Education");
            WebViewInterface.a().b(getContext(), ServerUrlConfig.getEducationUrl("personal_info"), "");
        } else if (id == IdRes3.item_profile_avatar) {
            SpmTracker.c().uploadClickPropsWithSpmD("Profile_Photo");
        } else if (id == IdRes3.item_profile_person_certify) {
            SpmTracker.c().uploadClickPropsWithSpmD("ID_Veriticaiton");
        } else if (id == IdRes3.item_profile_my_org_identity) {
            SpmTracker.c().uploadClickPropsWithSpmD("my_main_org_identity");
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(getContext()).to("https://qr.app.example/page/my_main_org");
        } else if (id == IdRes3.item_profile_mbti) {
            SpmTracker.c().uploadClickPropsWithSpmD("Edit_Profile_MBTI_click");
            Map<String, String> eventParams = new HashMap<>();
            eventParams.put("channelCode", "Setting_mbti");
            // MBTI edits pass the VIP benefit check first. When granted, the current mbti (or ""
            // when the profile is null) is passed to ServerUrlConfig.S to build the target for
            // navigation.
            DingVipInterface.e().A(getContext(), DingtalkVipBenefit.MBTI_SETTINGS, eventParams, new VipBenefitStatusCallback() {
                @Override
                public void onVipBenefitGranted() {
                    SpmTracker.b(view.getContext()).to(ServerUrlConfig.S(MyProfileFragmentV2.this.presenter.getProfile() != null ? MyProfileFragmentV2.this.presenter.getProfile().mbti : ""));
                    SpmTracker.c().ctrlClicked("My_Profile_MBTI_GotoSelfMbtiSettings");
                }

                @Override
                public void onVipBenefitDenied() {
                    SpmTracker.c().exposureManual("MyProfileFragmentV2", "My_Profile_MBTI_VIP_wall", null);
                }

                @Override
                public void onVipBenefitException(@Nullable String s, @Nullable String s1) {
                    Logger11.n("MyProfileFragmentV2", "MBTI onVipBenefitException: " + s + ", " + s1);
                }
            });
        } else if (id == IdRes3.item_profile_my_medal) {
            SpmTracker.c().uploadClickPropsWithSpmD("My_Medal_click");
            // The medal row calls UserUtils.S1 with the activity and "profile" after recording the
            // click.
            UserUtils.S1(getActivity(), "profile");
        }
    }

}
