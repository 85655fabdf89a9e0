/*
 * Shows the user's friends as a lettered ListView with an optional header of shortcut rows, and
 * switches between list, progress and empty states. onCreate builds the FriendPresenter and makes
 * this fragment its listener. onCreateView finds the list and one of two empty-view variants and
 * registers the first-load receiver; onActivityCreated inflates the header, wires its clicks and
 * registers two more local receivers, and onDestroy cancels the pending timeout and unregisters
 * all three. loadFriendData runs on resume, on un-hide, on keyword change and on request-status
 * broadcasts, while the first-load receiver and the timeout task call the presenter directly;
 * results come back through onSuccess, showProgress and showError. subDomain picks the personal or
 * regular new-friend manager, and a LoginStatistics id from onCreate is closed by commitFailed in
 * the first-load receiver or by commitSuccess in onSuccess.
 */
package com.alibaba.android.user.contact.organization.friendcontact;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserConsts;
import com.alibaba.android.dingtalk.userbase.UserSubDomain;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.widgets.RoundedImageView;
import com.alibaba.android.dingtalkbase.widgets.views.RimetListEmptyView;
import com.alibaba.android.dingtalkbase.widgets.views.ads.AdsView;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkui.widget.DtEmptyView;
import com.alibaba.android.user.contact.organization.base.BaseLetterFragment;
import com.alibaba.android.user.contact.organization.base.IPresenterListener;
import com.alibaba.android.user.contact.utils.OrgPermissionUtils;
import com.alibaba.android.user.statistic.LoginStatistics;
import com.alibaba.dingtalk.apm.IAPMProcedure;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import unnamed.AdData;
import unnamed.ColorRes2;
import unnamed.ContactFeatureFlags;
import unnamed.DrawableRes;
import unnamed.FriendContactUtils;
import unnamed.FriendListAdapter;
import unnamed.FriendPresenter;
import unnamed.IconDrawables;
import unnamed.IdRes3;
import unnamed.LayoutRes;
import unnamed.NewFriendManager;
import unnamed.PersonalNewFriendManager;
import unnamed.ResourceUtils;
import unnamed.SpmTracker;
import unnamed.StringRes5;
import unnamed.ToastUtils;
import unnamed.UiDimens;
import unnamed.ViewUtils;

public class FriendFragment extends BaseLetterFragment<UserProfileObject> implements IPresenterListener {
    /**
     * Every method first asks AndroidInstantRuntime.support whether its string key has a
     * replacement. If it does, the receiver and arguments go to ipChange.ipc$dispatch, the result
     * is cast back for methods that return a value, and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Created in onActivityCreated, so it is null before then. refreshAdapter checks for that,
     * while showEmpty and onSuccess assume the adapter already exists.
     */
    public FriendListAdapter adapter;

    /**
     * Built in onCreate before any view exists. Its model list feeds the adapter, the timeout
     * check and onSuccess, and a null list means nothing has arrived yet.
     */
    public FriendPresenter presenter;

    /**
     * listView, emptyTextView and progressView are looked up in onCreateView, so showContent,
     * showEmpty and onSuccess depend on that having run.
     */
    public ListView listView;
    public TextView emptyTextView;
    /**
     * Only one of emptyView and dtEmptyView is assigned, chosen by
     * ContactFeatureFlags.useDtEmptyView(). Every reader tests the same flag to pick which field
     * to touch.
     */
    public RimetListEmptyView emptyView;

    /**
     * Registered in onCreateView for com.workapp.friend_first_load and unregistered in onDestroy.
     */
    public BroadcastReceiver firstLoadReceiver;

    /**
     * Registered in onActivityCreated and null-checked before it is unregistered in onDestroy;
     * requestStatusReceiver follows the same pattern.
     */
    public BroadcastReceiver redDotReceiver;

    public BroadcastReceiver requestStatusReceiver;

    /**
     * Looked up from the header in onActivityCreated. Each bind checks it for null, since the
     * header layout may lack new_request_adsview.
     */
    public AdsView newRequestAdsView;
    /**
     * An empty string is stored as null, so "no keyword" has one form, and the TextUtils.isEmpty
     * check in onSuccess covers both.
     */
    public String keyword;
    public View progressView;
    /**
     * Read from the choose_mode argument with 2 as the default. Only mode 2 adds the header and
     * pushes the empty view below it.
     */
    public int chooseMode = 2;
    /**
     * Parsed from the userSubDomain argument. PERSONAL selects PersonalNewFriendManager over
     * NewFriendManager and feeds isPersonalContactEnabled.
     */
    public UserSubDomain subDomain;
    public DtEmptyView dtEmptyView;

    /**
     * The keyword as shown in the "no result" text, cut to seven characters plus "..." when it is
     * longer than eight.
     */
    public String displayKeyword;
    /**
     * Generated once in onCreate and passed to every LoginStatistics call, so the begin, sub-steps
     * and commit all belong to one run.
     */
    public String statisticId;
    /**
     * The last scheduled reload check. It is kept so that a new load, or onDestroy, can cancel it;
     * at most one such task stays pending.
     */
    public Runnable loadTimeoutTask;

    /**
     * The keyword is applied only while the fragment is added and visible. A keyword set while
     * hidden or detached is dropped, not stored for later.
     */
    @Override
    public void setKeyword(String newKeyword) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-309755504")) {
            ipChange.ipc$dispatch("-309755504", new Object[]{this, newKeyword});
        } else if (isAdded() && isVisible()) {
            this.keyword = newKeyword;
            loadFriendData();
        }
    }

    /**
     * Builds an icon-font drawable with the shared padding and size from UiDimens. The view is
     * used only for its Context.
     */
    public final Drawable createIconDrawable(View view, int icon, IconDrawables.GradientStyle gradientStyle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1409016554")) {
            return (Drawable) ipChange.ipc$dispatch("1409016554", new Object[]{this, view, Integer.valueOf(icon), gradientStyle});
        }
        IconDrawables.IconConfig iconConfig = new IconDrawables.IconConfig(icon, gradientStyle);
        iconConfig.setIconTextPadding(UiDimens.iconTextPadding);
        return IconDrawables.create(view.getContext(), iconConfig, UiDimens.iconSize);
    }

    /**
     * Reads the ad from the same manager that shouldShowNewFriendAd and the new-friend click use,
     * so ad, red dot and clearing all stay on one subDomain.
     */
    public final AdData getNewFriendAdData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "408682972")) {
            return (AdData) ipChange.ipc$dispatch("408682972", new Object[]{this});
        } else if (this.subDomain == UserSubDomain.PERSONAL) {
            return PersonalNewFriendManager.getInstance().getAdData();
        } else {
            return NewFriendManager.getInstance().getAdData();
        }
    }

    /**
     * The red dot decides whether the ad is bound when the header is first built. Later rebinds
     * from broadcasts, onResume and onHiddenChanged skip this check.
     */
    public final boolean shouldShowNewFriendAd() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1502009873")) {
            return ((Boolean) ipChange.ipc$dispatch("1502009873", new Object[]{this})).booleanValue();
        } else if (this.subDomain == UserSubDomain.PERSONAL) {
            return PersonalNewFriendManager.getInstance().hasRedDot();
        } else {
            return NewFriendManager.getInstance().hasRedDot();
        }
    }

    /**
     * Starts a friend load in one of two ways, chosen by FriendContactUtils.useAsyncLoad. The
     * async path also arms a 10000 ms reload check on the base class handler.
     */
    public final void loadFriendData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1866917591")) {
            ipChange.ipc$dispatch("-1866917591", new Object[]{this});
        } else if (!FriendContactUtils.useAsyncLoad) {
            this.presenter.loadFriends();
        } else {
            // The cache-backed load is requested first, and the timeout is armed after it.
            this.presenter.loadFriendsWithCache(true);
            // Cancelling the old task keeps repeated calls from stacking timeouts. For example,
            // onResume followed by onHiddenChanged(false) leaves only the second task pending.
            if (this.loadTimeoutTask != null) {
                handler.removeCallbacks(this.loadTimeoutTask);
            }
            // Reload if no data has arrived after 10 seconds
            handler.postDelayed(this.loadTimeoutTask = new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-845563716")) {
                        ipChange.ipc$dispatch("-845563716", new Object[]{this});
                    } else if (FriendFragment.this.presenter.getModelList() == null) {
                        FriendFragment.this.presenter.loadFriends();
                    }
                }
            }, 10000);
        }
    }

    /**
     * Called only when useHeaderV2 is on, after every header row is set up. It gives the five icon
     * slots gradient icons: yellow for new friend and recommendation, blue for my group, and green
     * for phone contacts and create/join.
     */
    public final void applyHeaderIcons(ViewGroup viewGroup) {
        try {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "415064556")) {
                ipChange.ipc$dispatch("415064556", new Object[]{this, viewGroup});
                return;
            }
            ImageView newFriendIcon = (ImageView) viewGroup.findViewById(IdRes3.fl_new_friend_icon);
            ImageView recommendIcon = (ImageView) viewGroup.findViewById(IdRes3.friend_recommend_icon);
            ImageView myGroupIcon = (ImageView) viewGroup.findViewById(IdRes3.fl_my_group_icon);
            ImageView phoneContactIcon = (ImageView) viewGroup.findViewById(IdRes3.fl_phone_contact_icon_img);
            ImageView createJoinIcon = (ImageView) viewGroup.findViewById(IdRes3.create_join_icon);
            com.alibaba.wireless.security.aopsdk.replace.android.widget.ImageView.setImageDrawable(newFriendIcon, createIconDrawable(viewGroup, StringRes5.icon_addperson_fill, IconDrawables.GradientStyle.companionYellow()));
            com.alibaba.wireless.security.aopsdk.replace.android.widget.ImageView.setImageDrawable(recommendIcon, createIconDrawable(viewGroup, StringRes5.ding_icons_IntelligentRecommendation_L_outlined, IconDrawables.GradientStyle.companionYellow()));
            com.alibaba.wireless.security.aopsdk.replace.android.widget.ImageView.setImageDrawable(myGroupIcon, createIconDrawable(viewGroup, StringRes5.ding_icons_Group_L_filled, IconDrawables.GradientStyle.companionBlue()));
            com.alibaba.wireless.security.aopsdk.replace.android.widget.ImageView.setImageDrawable(phoneContactIcon, createIconDrawable(viewGroup, StringRes5.ding_icons_MobilePhoneContacts_filled, IconDrawables.GradientStyle.companionGreen()));
            com.alibaba.wireless.security.aopsdk.replace.android.widget.ImageView.setImageDrawable(createJoinIcon, createIconDrawable(viewGroup, StringRes5.ding_icons_Team_L_outlined, IconDrawables.GradientStyle.companionGreen()));
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Called from onCreateView. Because LocalBroadcastManager delivers only to receivers already
     * registered, a first-load broadcast sent before the view exists is not seen.
     */
    public final void registerFirstLoadReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38843699")) {
            ipChange.ipc$dispatch("38843699", new Object[]{this});
            return;
        }
        this.firstLoadReceiver = new BroadcastReceiver() {
            private static transient IpChange $ipChange;

            @Override
            public void onReceive(Context context, Intent intent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-30080351")) {
                    ipChange.ipc$dispatch("-30080351", new Object[]{this, context, intent});
                    return;
                }
                // A null intent skips the statistics step but still reloads below.
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("intent_key_statistic_error");
                    // If an error extra is present, the whole run is committed as failed with the
                    // server error text. Otherwise only sub-step "1", begun in onCreate, is ended.
                    if (!TextUtils.isEmpty(stringExtra)) {
                        LoginStatistics.getInstance().commitFailed(FriendFragment.this.statisticId, stringExtra, intent.getStringExtra("intent_key_statistic_server_error"));
                    } else {
                        LoginStatistics.getInstance().endSub(FriendFragment.this.statisticId, "1");
                    }
                }
                // The reload runs in every case, after the statistics step.
                FriendFragment.this.presenter.loadFriends();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.workapp.friend_first_load");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.firstLoadReceiver, intentFilter);
    }

    /**
     * Starts three timers keyed by assistantPageKey: an offline duration, an offline sub-duration
     * that also takes assistantEventKey, and a "DD" totalTime duration.
     */
    public final void startDurationStatistics(String assistantPageKey, String assistantEventKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2022635913")) {
            ipChange.ipc$dispatch("-2022635913", new Object[]{this, assistantPageKey, assistantEventKey});
            return;
        }
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        statistics.startOffLineDurationStatistics(assistantPageKey);
        statistics.startOffLineSubDurationStatistics(assistantPageKey, assistantEventKey);
        statistics.startDurationStatistics("DD", assistantPageKey, "totalTime");
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "313247206")) {
            ipChange.ipc$dispatch("313247206", new Object[]{this, bundle});
            return;
        }
        // The adapter is built with chooseMode and seeded with whatever the presenter holds now,
        // which is null before the first load.
        super.onActivityCreated(bundle);
        this.adapter = new FriendListAdapter(getActivity(), this.chooseMode);
        this.adapter.setFriends(this.presenter.getModelList());
        // The header layout is chosen by useHeaderV2. The same flag later decides whether the
        // friend-request row shows and whether applyHeaderIcons runs.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(ContactFeatureFlags.useHeaderV2() ? LayoutRes.item_my_friends_header_v2 : LayoutRes.item_my_friends_header, (ViewGroup) null);
        final View newFriendView = viewGroup.findViewById(IdRes3.fl_new_friend);
        final View lineDivider = viewGroup.findViewById(IdRes3.line_divider);
        // The new-friend row and its divider are always visible; that row is the one already
        // counted in headerRowCount.
        newFriendView.setVisibility(View.VISIBLE);
        ViewUtils.setViewVisible(lineDivider, View.VISIBLE);
        newFriendView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "372848868")) {
                    ipChange.ipc$dispatch("372848868", new Object[]{this, view});
                    return;
                }
                // The red dot is cleared on the manager that matches subDomain before the
                // new-friend page opens, so returning to this fragment rebinds the cleared state.
                if (FriendFragment.this.subDomain == UserSubDomain.PERSONAL) {
                    PersonalNewFriendManager.getInstance().clearRedDot();
                } else {
                    NewFriendManager.getInstance().clearRedDot();
                }
                // The field is read at click time, so the view assigned below is
                // the one hidden.
                ViewUtils.setViewVisible(FriendFragment.this.newRequestAdsView, View.GONE);
                OrgPermissionUtils.openNewFriendPage(FriendFragment.this.getActivity(), "IM", FriendFragment.this.subDomain);
            }
        });
        // The ad is bound only if the manager reports a red dot at build time.
        this.newRequestAdsView = (AdsView) viewGroup.findViewById(IdRes3.new_request_adsview);
        if (shouldShowNewFriendAd() && this.newRequestAdsView != null) {
            this.newRequestAdsView.bindAd(getNewFriendAdData());
        }
        // Rebinds the ad whenever the red dot changes, without checking shouldShowNewFriendAd.
        IntentFilter intentFilter = new IntentFilter("action_user_new_friend_reddot_changed");
        this.redDotReceiver = new BroadcastReceiver() {
            private static transient IpChange $ipChange;

            @Override
            public void onReceive(Context context, Intent intent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1420762641")) {
                    ipChange.ipc$dispatch("1420762641", new Object[]{this, context, intent});
                } else if (TextUtils.equals("action_user_new_friend_reddot_changed", intent.getAction()) && FriendFragment.this.newRequestAdsView != null) {
                    FriendFragment.this.newRequestAdsView.bindAd(FriendFragment.this.getNewFriendAdData());
                }
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.redDotReceiver, intentFilter);
        // A change in any friend request's status triggers a full loadFriendData, so the async
        // timeout path applies here too.
        IntentFilter intentFilter2 = new IntentFilter("action_friend_request_status_changed");
        this.requestStatusReceiver = new BroadcastReceiver() {
            private static transient IpChange $ipChange;

            @Override
            public void onReceive(Context context, Intent intent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-753917456")) {
                    ipChange.ipc$dispatch("-753917456", new Object[]{this, context, intent});
                } else if (TextUtils.equals("action_friend_request_status_changed", intent.getAction())) {
                    FriendFragment.this.loadFriendData();
                }
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.requestStatusReceiver, intentFilter2);
        final View friendRequestView = viewGroup.findViewById(IdRes3.rl_friend_request);
        final View friendRecommendDivider = viewGroup.findViewById(IdRes3.divider_friend_recommend);
        // Number of visible header rows, used to offset the empty view
        int headerRowCount = 1;
        // The friend-request row shows in personal mode or with the V2 header, and it raises the
        // count to 2. In personal mode the count ends at 3: request plus create/join, with my
        // group and phone rows hidden.
        if (isPersonalContactEnabled() || ContactFeatureFlags.useHeaderV2()) {
            headerRowCount = 2;
            friendRequestView.setVisibility(View.VISIBLE);
            ViewUtils.setViewVisible(friendRecommendDivider, View.VISIBLE);
            friendRequestView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1362495359")) {
                        ipChange.ipc$dispatch("-1362495359", new Object[]{this, view});
                        return;
                    }
                    SpmTracker.getTracker().uploadClickPropsWithSpmD("FriendRecommend");
                    // Logs the FriendRecommend click, then opens the friend-recommendation page
                    // through the SpmTracker navigator.
                    SpmTracker.getNavigator(view.getContext()).to("dingtalk://dingtalkclient/page/flutter?f_page=user_friends_recommend");
                }
            });
        } else {
            friendRequestView.setVisibility(View.GONE);
            ViewUtils.setViewVisible(friendRecommendDivider, View.GONE);
        }
        View myGroupView = viewGroup.findViewById(IdRes3.fl_my_group);
        View myGroupDivider = viewGroup.findViewById(IdRes3.line_divider_my_group);
        RoundedImageView roundedImageView = (RoundedImageView) viewGroup.findViewById(IdRes3.fl_my_group_icon);
        // The my-group row is the inverse of the create/join row further down. It is hidden in
        // personal mode and counted in every other case.
        if (isPersonalContactEnabled()) {
            myGroupView.setVisibility(View.GONE);
            ViewUtils.setViewVisible(myGroupDivider, View.GONE);
        } else {
            headerRowCount++;
            myGroupView.setVisibility(View.VISIBLE);
            ViewUtils.setViewVisible(myGroupDivider, View.VISIBLE);
            // When useHeaderV2 is on, applyHeaderIcons at the end of this method replaces this
            // drawable on the same fl_my_group_icon view.
            roundedImageView.setImageDrawable(getActivity().getDrawable(DrawableRes.ic_my_group_v2));
            myGroupView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "922368096")) {
                        ipChange.ipc$dispatch("922368096", new Object[]{this, view});
                        return;
                    }
                    // The view's Context is cast to Activity, so the header must be inflated from
                    // an Activity context, as it is above.
                    IMInterface.getInstance().openMyGroupList((Activity) view.getContext());
                }
            });
        }
        RelativeLayout relativeLayout = (RelativeLayout) viewGroup.findViewById(IdRes3.fl_phone_contact);
        // The listener is attached even when the row is hidden just below, so showing the row
        // again needs no further wiring.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1087735745")) {
                    ipChange.ipc$dispatch("-1087735745", new Object[]{this, view});
                    return;
                }
                ((Statistics) Doraemon.getArtifact("STATISTICS")).ctrlClicked("ContactHomeFragmentV2", "contact_mobilecontact_button_click", null);
                FriendFragment.this.startDurationStatistics("local_contact", "to_local_contact");
                ContactInterface.getInstance().openLocalContact(FriendFragment.this.getActivity(), UserConsts.LocalContactJumpSource.CONTACT_FRAGMENT);
            }
        });
        // The phone-contact row is hidden when the page source argument is the home contact page
        // or in personal mode. Otherwise it adds a row: non-personal without V2 gives 1 + my group
        // + phone = 3.
        if ("intent_value_page_home_contact".equals(this.args.getString("intent_key_page_source")) || isPersonalContactEnabled()) {
            ViewUtils.setViewVisible(relativeLayout, View.GONE);
        } else {
            headerRowCount++;
        }
        // The phone-contact icon font is styled at 40dip in the common green with no background.
        // The V2 icons use a separate ImageView, fl_phone_contact_icon_img.
        IconFontTextView iconFontTextView = (IconFontTextView) viewGroup.findViewById(IdRes3.fl_phone_contact_icon);
        iconFontTextView.setText(StringRes5.icon_addressbook_square);
        iconFontTextView.setTextColor(ResourceUtils.getColor(ColorRes2.ui_common_green1_color));
        iconFontTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40.0f);
        iconFontTextView.setBackgroundDrawable(null);
        View createJoinView = viewGroup.findViewById(IdRes3.fl_create_join);
        // Create/join shows only in personal mode, where it replaces the hidden my-group row.
        if (!isPersonalContactEnabled()) {
            createJoinView.setVisibility(View.GONE);
        } else {
            headerRowCount++;
            createJoinView.setVisibility(View.VISIBLE);
            createJoinView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1197127710")) {
                        ipChange.ipc$dispatch("1197127710", new Object[]{this, view});
                        return;
                    }
                    SpmTracker.getTracker().uploadClickPropsWithSpmD("OrgCreate");
                    ContactInterface.getInstance().openCreateOrganization(FriendFragment.this.getActivity(), 452);
                }
            });
        }
        // Only chooseMode 2 shows the header. In any other mode the empty view's top margin is
        // reset to 0.
        boolean showHeader = this.chooseMode == 2;
        View emptyContainer = ContactFeatureFlags.useDtEmptyView() ? this.dtEmptyView : this.emptyView;
        // The margin is changed only if the empty view already has layout params.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) emptyContainer.getLayoutParams();
        if (marginLayoutParams != null) {
            if (!showHeader) {
                marginLayoutParams.topMargin = 0;
            } else {
                // Each header row is counted as 60dp. For example, non-personal with V2 and the
                // phone row shown gives 4 rows, so dp2px(240).
                marginLayoutParams.topMargin = ToastUtils.dp2px(getActivity(), headerRowCount * 60);
            }
            emptyContainer.setLayoutParams(marginLayoutParams);
        }
        if (showHeader) {
            // addHeaderView runs before setAdapter, the order older ListView versions require.
            this.listView.addHeaderView(viewGroup);
        }
        this.listView.setAdapter(this.adapter);
        // The keyword is re-read from the arguments, replacing whatever onCreate stored. An empty
        // string is again turned into null.
        String string = this.args.getString("keyword");
        this.keyword = string;
        if ("".equals(string)) {
            this.keyword = null;
        }
        // Icons are applied last, so they land on rows whose visibility is already set, and they
        // override the my-group drawable set above.
        if (ContactFeatureFlags.useHeaderV2()) {
            applyHeaderIcons(viewGroup);
        }
    }

    /**
     * Runs before the view methods, and must, because onActivityCreated reads presenter and
     * chooseMode.
     */
    @Override
    public void onCreate(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1564110611")) {
            ipChange.ipc$dispatch("-1564110611", new Object[]{this, bundle});
            return;
        }
        super.onCreate(bundle);
        this.presenter = new FriendPresenter();
        this.presenter.setPresenterListener(this);
        // Arguments are read once here. Without a choose_mode argument, chooseMode stays 2, which
        // shows the header.
        this.chooseMode = this.args.getInt("choose_mode", 2);
        this.keyword = this.args.getString("keyword");
        this.subDomain = UserSubDomain.fromType(this.args.getString("userSubDomain"));
        if ("".equals(this.keyword)) {
            this.keyword = null;
        }
        // Opens the statistics run and sub-step "1". The first-load receiver ends sub-step "1",
        // and onSuccess opens and closes sub-step "2".
        this.statisticId = LoginStatistics.getInstance().genStatisticId("my_friend");
        LoginStatistics.getInstance().begin(this.statisticId);
        LoginStatistics.getInstance().beginSub(this.statisticId, "1");
    }

    /**
     * Lookups use rootView after super.onCreateView, so they depend on that call having set it.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-862085001")) {
            return (View) ipChange.ipc$dispatch("-862085001", new Object[]{this, layoutInflater, viewGroup, bundle});
        }
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.listView = (ListView) this.rootView.findViewById(IdRes3.list_view);
        // A divider height of 0 removes the ListView's own separators between rows.
        this.listView.setDividerHeight(0);
        this.progressView = this.rootView.findViewById(IdRes3.rl_progress);
        this.emptyTextView = (TextView) this.rootView.findViewById(IdRes3.tv_empty);
        if (ContactFeatureFlags.useDtEmptyView()) {
            this.dtEmptyView = (DtEmptyView) this.rootView.findViewById(IdRes3.dt_empty_view);
            ImageView imageView = (ImageView) this.dtEmptyView.findViewById(IdRes3.empty_view_image);
            // The empty image gets a 50dp top margin only when its layout params support margins.
            if (imageView != null && (imageView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).topMargin = ToastUtils.dp2px(getActivity(), 50.0f);
            }
            this.dtEmptyView.setDetailText(getString(StringRes5.dt_contact_friend_empty_guide_title));
            // Opens the add-friend page with add-contact mode off. The null check on getActivity
            // guards clicks that arrive after detach.
            this.dtEmptyView.setActionButton(getString(StringRes5.home_menu_add_friend), new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "98089254")) {
                        ipChange.ipc$dispatch("98089254", new Object[]{this, view});
                    } else if (FriendFragment.this.getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("intent_key_is_add_contact_mode", false);
                        ContactInterface.getInstance().openAddFriend(FriendFragment.this.getActivity(), bundle);
                    }
                }
            });
            ViewUtils.styleEmptyView(this.dtEmptyView);
        } else {
            // This is the fallback when useDtEmptyView is off. It configures the image, size,
            // title, description and a blue action button that opens add-friend in the same way.
            this.emptyView = (RimetListEmptyView) this.rootView.findViewById(IdRes3.list_empty_view);
            this.emptyView.setEmptyImage(getResources().getDrawable(DrawableRes.phone_contact_empty_guide));
            this.emptyView.setEmptyIconViewSize(ToastUtils.dp2px(getActivity(), 150.0f));
            this.emptyView.setEmptyIconFontResource(0);
            this.emptyView.setEmptyTextContent(StringRes5.dt_contact_friend_empty_guide_title);
            this.emptyView.setEmptyTextContentColor(getResources().getColor(ColorRes2.ui_common_level1_base_color));
            this.emptyView.setBtnMarginTop(16);
            this.emptyView.setEmptyDescription(StringRes5.dt_contact_friend_empty_guide_desc);
            this.emptyView.setEmptyActionText(StringRes5.home_menu_add_friend);
            this.emptyView.setEmptyActionBackgroundResource(DrawableRes.shape_common_blue_button);
            this.emptyView.setEmptyActionListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1912014587")) {
                        ipChange.ipc$dispatch("-1912014587", new Object[]{this, view});
                    } else if (FriendFragment.this.getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("intent_key_is_add_contact_mode", false);
                        ContactInterface.getInstance().openAddFriend(FriendFragment.this.getActivity(), bundle);
                    }
                }
            });
        }
        // Registered last, once the views exist, because the receiver's reload can lead to
        // onSuccess touching them.
        registerFirstLoadReceiver();
        return this.rootView;
    }

    /**
     * The pending timeout is cancelled first so it cannot call the presenter after teardown; the
     * receivers are unregistered next, and super runs last.
     */
    @Override
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-703538323")) {
            ipChange.ipc$dispatch("-703538323", new Object[]{this});
            return;
        }
        Runnable runnable = this.loadTimeoutTask;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.firstLoadReceiver);
        if (this.redDotReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.redDotReceiver);
        }
        if (this.requestStatusReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.requestStatusReceiver);
        }
        super.onDestroy();
    }

    /**
     * Coming back into view reloads friends and rebinds the new-friend ad. Being hidden does
     * nothing beyond super.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "668210231")) {
            ipChange.ipc$dispatch("668210231", new Object[]{this, Boolean.valueOf(hidden)});
            return;
        }
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadFriendData();
            if (this.newRequestAdsView != null) {
                this.newRequestAdsView.bindAd(getNewFriendAdData());
            }
        }
    }

    /**
     * Each resume triggers a load, so with async loading a new timeout replaces any pending one.
     */
    @Override
    public void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "882024374")) {
            ipChange.ipc$dispatch("882024374", new Object[]{this});
            return;
        }
        super.onResume();
        loadFriendData();
        if (this.newRequestAdsView != null) {
            this.newRequestAdsView.bindAd(getNewFriendAdData());
        }
    }

    /**
     * Called by the presenter once a load finishes. It reads the data from
     * presenter.getModelList(), not from the parameters.
     */
    @Override
    public void onSuccess(boolean z, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1126445965")) {
            ipChange.ipc$dispatch("-1126445965", new Object[]{this, Boolean.valueOf(z), Integer.valueOf(i)});
            return;
        }
        LoginStatistics.getInstance().beginSub(this.statisticId, "2");
        List<UserProfileObject> modelList = this.presenter.getModelList();
        // A null list and an empty list both lead to the empty state.
        if (modelList == null || modelList.size() == 0) {
            showEmpty();
            if (!TextUtils.isEmpty(this.keyword)) {
                // A keyword of 9 or more characters is cut: "abcdefghi" becomes "abcdefg..." (10
                // characters). An 8-character keyword is shown whole.
                if (this.keyword.length() > 8) {
                    this.displayKeyword = this.keyword.substring(0, 7);
                    this.displayKeyword += "...";
                } else {
                    this.displayKeyword = this.keyword;
                }
                // getString and getResources need an attached fragment, so the message is set only
                // while added.
                if (isAdded()) {
                    if (ContactFeatureFlags.useDtEmptyView()) {
                        // The DtEmptyView variant shows the formatted message as plain text,
                        // without the keyword highlight.
                        this.dtEmptyView.setDetailText(getString(StringRes5.search_error, this.displayKeyword));
                    } else {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(StringRes5.search_error, this.displayKeyword));
                        // The highlight span starts at offset 5 and covers displayKeyword.length()
                        // chars, so search_error must format with the keyword beginning at char 5.
                        // For "abcdefg..." (10 chars) the span is [5, 15).
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes2.highlight_search_keyword)), 5, this.displayKeyword.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        this.emptyView.setEmptyTextContentSpanStringBuilder(spannableStringBuilder);
                    }
                }
            } else {
                // With no keyword, the separate empty text view is hidden and the empty view keeps
                // its default guide text.
                this.emptyTextView.setVisibility(View.GONE);
            }
        } else {
            // The letter index is built from the same list before the adapter gets it, so sections
            // and rows match.
            buildLetterView(modelList);
            this.adapter.setFriends(modelList);
            this.adapter.notifyDataSetChanged();
            showContent();
        }
        // Sub-step "2" is ended and the run committed as success in both the empty and non-empty
        // cases.
        LoginStatistics.getInstance().endSub(this.statisticId, "2");
        LoginStatistics.getInstance().commitSuccess(this.statisticId);
        IAPMProcedure iAPMProcedure = (IAPMProcedure) Doraemon.getArtifact("APM_PROCEDURE");
        if (iAPMProcedure != null) {
            // friend_size records the loaded count, with 0 standing in for a null list.
            iAPMProcedure.addProperty("friend_size", String.valueOf(modelList != null ? modelList.size() : 0));
        }
    }

    /**
     * Only redraws the adapter's current data. It does nothing before onActivityCreated has built
     * the adapter.
     */
    @Override
    public void refreshAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1375927616")) {
            ipChange.ipc$dispatch("-1375927616", new Object[]{this});
        } else if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the list and hides progress and whichever empty view the flag selects; the letter
     * index's visibility is left as is.
     */
    @Override
    public void showContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-531492500")) {
            ipChange.ipc$dispatch("-531492500", new Object[]{this});
            return;
        }
        // Progress and both empty displays are hidden
        // whenever rows are shown.
        this.listView.setVisibility(View.VISIBLE);
        this.progressView.setVisibility(View.GONE);
        this.emptyTextView.setVisibility(View.GONE);
        if (ContactFeatureFlags.useDtEmptyView()) {
            ViewUtils.setViewVisible(this.dtEmptyView, View.GONE);
        } else {
            ViewUtils.setViewVisible(this.emptyView, View.GONE);
        }
    }

    /**
     * Clears the adapter, hides the letter index, hides both progress views (rl_progress and
     * progress_bar), and shows the flag-selected empty view.
     */
    public void showEmpty() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-860085224")) {
            ipChange.ipc$dispatch("-860085224", new Object[]{this});
            return;
        }
        this.letterListView.setVisibility(View.GONE);
        this.adapter.clear();
        this.progressView.setVisibility(View.GONE);
        this.rootView.findViewById(IdRes3.progress_bar).setVisibility(View.GONE);
        if (ContactFeatureFlags.useDtEmptyView()) {
            ViewUtils.setViewVisible(this.dtEmptyView, View.VISIBLE);
        } else {
            ViewUtils.setViewVisible(this.emptyView, View.VISIBLE);
        }
    }

    /**
     * Returns the list found in onCreateView, or null before then.
     */
    @Override
    public ListView getListView() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "452200959") ? (ListView) ipChange.ipc$dispatch("452200959", new Object[]{this}) : this.listView;
    }

    @Override
    public int getLetterListViewId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1317050559") ? ((Integer) ipChange.ipc$dispatch("-1317050559", new Object[]{this})).intValue() : IdRes3.letter_list;
    }

    @Override
    public int getOverlayViewId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1876371531") ? ((Integer) ipChange.ipc$dispatch("-1876371531", new Object[]{this})).intValue() : IdRes3.tv_overlay;
    }

    /**
     * Forwards the scroll flag to setScrollEnabled unchanged.
     */
    @Override
    public void canScroll(boolean scroll) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-508872279")) {
            ipChange.ipc$dispatch("-508872279", new Object[]{this, Boolean.valueOf(scroll)});
            return;
        }
        setScrollEnabled(scroll);
    }

    /**
     * Each friend's section letter comes from FriendContactUtils.getSortLetter, the same source
     * buildLetterView works from in onSuccess.
     */
    @Override
    public String getSectionLetter(UserProfileObject item) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1084286349") ? (String) ipChange.ipc$dispatch("1084286349", new Object[]{this, item}) : FriendContactUtils.getSortLetter(item);
    }

    /**
     * Supplies fragment_friends as the layout for the base class, whose root view is then read in
     * onCreateView.
     */
    @Override
    public int getLayoutId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1039612832") ? ((Integer) ipChange.ipc$dispatch("-1039612832", new Object[]{this})).intValue() : LayoutRes.fragment_friends;
    }

    /**
     * True only when personal mode is enabled globally and subDomain is PERSONAL. A PERSONAL
     * subDomain with personal mode disabled still gets the regular rows.
     */
    public final boolean isPersonalContactEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1660614719") ? ((Boolean) ipChange.ipc$dispatch("-1660614719", new Object[]{this})).booleanValue() : PersonalInterface.getInstance().isPersonalEnabled() && this.subDomain == UserSubDomain.PERSONAL;
    }

    @Override
    public void showEmptyView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-84198989")) {
            ipChange.ipc$dispatch("-84198989", new Object[]{this});
        }
    }

    /**
     * Only hides the progress view. The list and empty views keep whatever state they had before.
     */
    @Override
    public void showError(String errorCode, String errorMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1220039697")) {
            ipChange.ipc$dispatch("1220039697", new Object[]{this, errorCode, errorMessage});
            return;
        }
        this.progressView.setVisibility(View.GONE);
    }

    /**
     * Shows the progress view; showContent, showEmpty and showError are the calls that hide it
     * again.
     */
    @Override
    public void showProgress() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2069362920")) {
            ipChange.ipc$dispatch("-2069362920", new Object[]{this});
            return;
        }
        this.progressView.setVisibility(View.VISIBLE);
    }
}
