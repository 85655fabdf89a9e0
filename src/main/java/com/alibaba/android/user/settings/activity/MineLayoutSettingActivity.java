/*
 * Builds a settings screen of switch rows that decide which entries appear on the user's own page.
 * onCreate picks one of two layouts by a feature flag and runs the matching group of five setup
 * methods, one per entry, followed by a check that shows an empty-state hint. Each setup method
 * finds its row and may hide it based on feature flags, user restrictions or realm values; if it
 * stays, the method sets its icon and wires its switch. The favorite, discovery, welfare and
 * benefits switches persist through isEntryEnabled and setEntryEnabled, which store a preference
 * and send a local broadcast per entry. The kankan row derives a three-state status and hands its
 * switch changes to SettingsUtils. The row fields are written by the setup methods and read by the
 * empty-hint checks, so those checks must run after all five setups.
 */
package com.alibaba.android.user.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.circlebase.CircleInterface;
import com.alibaba.android.dingtalk.userbase.UserEntryItemEnum;
import com.alibaba.android.dingtalk.userbase.config.model.EntryType;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.dingtalkui.widget.DtSwitchView;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.drawer.strategy.BaseExhibitionStrategy;
import com.alibaba.android.user.settings.SettingLeftIconItemView;
import com.alibaba.android.user.settings.utils.SettingsUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ColorRes2;
import unnamed.ToastUtils;
import unnamed.RestrictedUserCheck;
import unnamed.ExhibitionStrategyManager;
import unnamed.FeatureToggles;
import unnamed.IdRes3;
import unnamed.AppContextHolder2;
import unnamed.LayoutRes;
import unnamed.StringRes5;
import unnamed.OrgAuthUtils;
import unnamed.DrawableRes;
import unnamed.ContactFeatureFlags;
import unnamed.Logger11;
import unnamed.PrefUtils2;

/**
 * Two parallel sets of rows exist, SettingLeftIconItemView rows for the older layout and
 * DtCommonListItemView rows for the newer one, and only the set matching the layout chosen in
 * onCreate is ever filled.
 */
public class MineLayoutSettingActivity extends UserBaseActivity {

    /**
     * Every method of this class first checks this dispatcher with AndroidInstantRuntime.support
     * and, when that succeeds, forwards the call with its arguments and skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * 看看 入口 开
     */
    public final int kankanStateEnabled = 0;//看看入口设置为开

    /**
     * 家长控制开启时，看看入口置灰，开关显示为关
     */
    public final int kankanStateParentalLocked = 1;


    /**
     * 看看 入口 关
     */
    public final int kankanStateHidden = 2;//看看入口设置为关

    // 我的页 入口 标识
    public final int favoriteEntryIndex = 0; //收藏入口
    /**
     * The fitness index is handled by isEntryEnabled and setEntryEnabled like the others, but no
     * row on this screen is bound to it.
     */
    public final int fitnessEntryIndex = 1; //健身入口
    public final int discoverEntryIndex = 2; //发现入口
    public final int welfareEntryIndex = 3;// 福利入口
    public final int benefitsEntryIndex = 4;// 权益入口

    /**
     * Each row field is assigned by its setup method and later read by showEmptyHint or
     * showEmptyListHint, so those readers rely on every setup of their group having run first.
     */
    public SettingLeftIconItemView benefitsItem;
    public DtCommonListItemView benefitsListItem;

    public SettingLeftIconItemView favoriteItem;
    public DtCommonListItemView favoriteListItem;

    /**
     * Unlike the other rows, the kankan row may end up pointing at either of two views, because
     * the setup method replaces the reference when the moved-entry toggle is on.
     */
    public SettingLeftIconItemView kankanItem;
    public DtCommonListItemView kankanListItem;

    public SettingLeftIconItemView welfareItem;
    public DtCommonListItemView welfareListItem;

    public SettingLeftIconItemView discoveryItem;
    public DtCommonListItemView discoveryListItem;

    /**
     * Returns one of the three kankan state constants, trying hidden first. Example: entry
     * enabled, "quan_zi" equal to 0, kankan enabled and parental control on gives
     * kankanStateParentalLocked (1). Any failed earlier check gives kankanStateHidden (2).
     */
    public final int getKankanStatus(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1764103462")) {
            return ((Integer)ipChange.ipc$dispatch("-1764103462", new Object[]{this})).intValue();
        }
        // If the organization has switched off this user entry, the row is hidden before any user
        // setting is read.
        if (!OrgAuthUtils.isUserEntryEnabled(UserEntryItemEnum.CONTACT_CYCLE)) {
            return kankanStateHidden;
        }
        // A nonzero realm value under this key hides the entry. A missing key reads as the default
        // 0 and lets the checks continue.
        if (RealmInterface.getInstance().getInt("quan_zi", 0) != 0) {
            return kankanStateHidden;
        }
        // Both values are read before logging so the log line records exactly the inputs used for
        // the decision below.
        boolean kankanEnabled = UserUtils.isKankanEnabled();
        boolean parentalControl = SettingsUtils.isParentalControlEnabled();
        Logger11.info("setting", StringUtils.concat("initKanKanStatus enable ",
                kankanEnabled, ", parentalControl ", parentalControl));
        // Parental control only matters while kankan is enabled. When kankan is off, the state is
        // hidden no matter what parental control says.
        if (kankanEnabled) {
            if (parentalControl) {
                return kankanStateParentalLocked;
            }

            return kankanStateEnabled;
        }

        return kankanStateHidden;
    }

    /**
     * Sets up the benefits row for the older layout. The row is hidden and left unwired whenever
     * the benefits flag call returns false.
     */
    public final void setupBenefitsItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "560620143")) {
            ipChange.ipc$dispatch("560620143", new Object[]{this});
            return;
        }
        benefitsItem = findViewById(IdRes3.setting_mine_benefits);
        if (!ContactFeatureFlags.isBenefitsEntranceInSettingHidden()) {
            benefitsItem.setVisibility(View.GONE);
            return;
        }
        // If benefits are not allowed, neither visibility nor icon is touched, so the row keeps
        // the visibility from the layout while its switch is still wired below.
        if (RestrictedUserCheck.isBenefitsAllowed()) {
            benefitsItem.setVisibility(View.VISIBLE);
            benefitsItem.setIconDrawable(DrawableRes.mine_item_benefits, ToastUtils.dpToPx(this, 24.0f));
        }
        // The stored state is applied before the listener is attached, so setting the initial
        // value does not trigger a write back to preferences.
        benefitsItem.getSwitch().setChecked(isEntryEnabled(benefitsEntryIndex));
        benefitsItem.getSwitch().setOnCheckedChangeListener(new DtSwitchView.OnCheckedChangeListener() {

            private static transient IpChange $ipChange;

            @Override // com.alibaba.android.dingtalkui.widget.DtSwitchView.OnCheckedChangeListener
            public void onCheckChanged(View view, boolean isChecked) {
                IpChange ipChange2 = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange2, "-1891251325")) {
                    // Each toggle writes the new value right away and broadcasts the change. There
                    // is no save step.
                    setEntryEnabled(benefitsEntryIndex, isChecked);
                } else {
                    ipChange2.ipc$dispatch("-1891251325", new Object[]{this, view, Boolean.valueOf(isChecked)});
                }
            }
        });
    }

    /**
     * Does the same job as setupBenefitsItem for the list layout, casting the row to
     * DtCommonListItemView and setting its avatar as a drawable instead of an icon with a size.
     */
    public final void setupBenefitsListItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1927752659")) {
            ipChange.ipc$dispatch("1927752659", new Object[]{this});
            return;
        }
        benefitsListItem = (DtCommonListItemView) findViewById(IdRes3.setting_mine_benefits);
        if (!ContactFeatureFlags.isBenefitsEntranceInSettingHidden()) {
            benefitsListItem.setVisibility(View.GONE);
            return;
        }
        if (RestrictedUserCheck.isBenefitsAllowed()) {
            benefitsListItem.setVisibility(View.VISIBLE);
            // This row, favorite and discovery all pass avatar type 2 together with a drawable.
            // The welfare list row passes 1 and icon-font text instead.
            benefitsListItem.setAvatarType(2);
            benefitsListItem.setAvatarDrawable(ContextCompat.getDrawable(this, DrawableRes.mine_item_benefits));
        }
        benefitsListItem.getSwitch().setChecked(isEntryEnabled(benefitsEntryIndex));
        benefitsListItem.getSwitch().setOnCheckedChangeListener(new DtSwitchView.OnCheckedChangeListener() {

            private static transient IpChange $ipChange;

            @Override // com.alibaba.android.dingtalkui.widget.DtSwitchView.OnCheckedChangeListener
            public void onCheckChanged(View view, boolean isChecked) {
                IpChange ipChange2 = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange2, "-429671326")) {
                    setEntryEnabled(benefitsEntryIndex, isChecked);
                } else {
                    ipChange2.ipc$dispatch("-429671326", new Object[]{this, view, Boolean.valueOf(isChecked)});
                }
            }
        });
    }

    /**
     * Sets up the discovery row, which can be hidden for four separate reasons checked in order:
     * two UI flags both on, a restricted user, the unified-entry strategy, and the realm value.
     */
    public final void setupDiscoveryItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1222111055")) {
            ipChange.ipc$dispatch("1222111055", new Object[]{this});
            return;
        }
        discoveryItem = findViewById(IdRes3.setting_mine_discovery);
        // Both flags must be true for this removal. If either is false, the later checks still
        // run.
        if (ContactFeatureFlags.isContactUiOptEnabled()
                && ContactFeatureFlags.isRemoveMinePageDiscoveryEnabled()) {
            discoveryItem.setVisibility(View.GONE);
            return;
        }
        if (RestrictedUserCheck.isRestricted()) {
            discoveryItem.setVisibility(View.GONE);
            return;
        }
        // Unlike the other hiding checks, this one does not return. A row hidden here still gets
        // its icon and switch set up, and stays gone unless something else shows it later.
        if (ContactFeatureFlags.isUnifyUserEntryForRealmV2Enabled()) {
            if (!ExhibitionStrategyManager.getInstance().isEntryVisible(BaseExhibitionStrategy.StrategyType.MINE_NEW, EntryType.STATE_MORE)) {
                discoveryItem.setVisibility(View.GONE);
            }
        }
        // A nonzero realm value under this key hides the row and skips wiring the switch. The
        // default 0 lets setup continue.
        if (RealmInterface.getInstance().getInt("discover_m", 0) != 0) {
            discoveryItem.setVisibility(View.GONE);
            return;
        }

        // The icon size is 24 dp converted to pixels for the current display, so the pixel value
        // grows with screen density.
        discoveryItem.setIconDrawable(DrawableRes.mine_item_discovery, ToastUtils.dpToPx(this, 24.0f));
        discoveryItem.getSwitch().setChecked(isEntryEnabled(discoverEntryIndex));
        discoveryItem.getSwitch().setOnCheckedChangeListener(new DtSwitchView.OnCheckedChangeListener() {

            private static transient IpChange $ipChange;

            @Override // com.alibaba.android.dingtalkui.widget.DtSwitchView.OnCheckedChangeListener
            public void onCheckChanged(View view, boolean isChecked) {
                IpChange ipChange2 = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange2, "-1711705923")) {
                    setEntryEnabled(discoverEntryIndex, isChecked);
                } else {
                    ipChange2.ipc$dispatch("-1711705923", new Object[]{this, view, Boolean.valueOf(isChecked)});
                }
            }
        });
    }

    /**
     * This is the list-layout version of setupDiscoveryItem, with the same four hiding checks in
     * the same order and the same fall-through after the strategy check.
     */
    public final void setupDiscoveryListItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1965359283")) {
            ipChange.ipc$dispatch("1965359283", new Object[]{this});
            return;
        }
        // The cast requires the newer layout, where this id is a DtCommonListItemView. onCreate
        // keeps this pairing by using one flag for both the layout and the setup path.
        discoveryListItem = (DtCommonListItemView) findViewById(IdRes3.setting_mine_discovery);
        if (ContactFeatureFlags.isContactUiOptEnabled()
                && ContactFeatureFlags.isRemoveMinePageDiscoveryEnabled()) {
            discoveryListItem.setVisibility(View.GONE);
            return;
        }
        if (RestrictedUserCheck.isRestricted()) {
            discoveryListItem.setVisibility(View.GONE);
            return;
        }
        if (ContactFeatureFlags.isUnifyUserEntryForRealmV2Enabled()) {
            if (!ExhibitionStrategyManager.getInstance().isEntryVisible(BaseExhibitionStrategy.StrategyType.MINE_NEW, EntryType.STATE_MORE)) {
                discoveryListItem.setVisibility(View.GONE);
            }
        }
        if (RealmInterface.getInstance().getInt("discover_m", 0) != 0) {
            discoveryListItem.setVisibility(View.GONE);
            return;
        }

        discoveryListItem.setAvatarType(2);
        discoveryListItem.setAvatarDrawable(ContextCompat.getDrawable(this, DrawableRes.mine_item_discovery));
        discoveryListItem.getSwitch().setChecked(isEntryEnabled(discoverEntryIndex));
        discoveryListItem.getSwitch().setOnCheckedChangeListener(new DtSwitchView.OnCheckedChangeListener() {

            private static transient IpChange $ipChange;

            @Override // com.alibaba.android.dingtalkui.widget.DtSwitchView.OnCheckedChangeListener
            public void onCheckChanged(View view, boolean isChecked) {
                IpChange ipChange2 = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange2, "-631306047")) {
                    setEntryEnabled(discoverEntryIndex, isChecked);
                } else {
                    ipChange2.ipc$dispatch("-631306047", new Object[]{this, view, Boolean.valueOf(isChecked)});
                }
            }
        });
    }

    /**
     * Sets up the favorite row. Its only hiding rule is the unified-entry strategy, and even when
     * that hides the row, the icon and switch are still configured.
     */
    public final void setupFavoriteItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-812971121")) {
            ipChange.ipc$dispatch("-812971121", new Object[]{this});
            return;
        }
        favoriteItem = findViewById(IdRes3.setting_mine_favorite);
        if (ContactFeatureFlags.isUnifyUserEntryForRealmV2Enabled()) {
            if (!ExhibitionStrategyManager.getInstance().isEntryVisible(BaseExhibitionStrategy.StrategyType.MINE_NEW, EntryType.STATE_FAVORITE)) {
                favoriteItem.setVisibility(View.GONE);
            }
        }
        // The favorite entry uses the collection drawable as its icon.
        favoriteItem.setIconDrawable(DrawableRes.mine_item_collection, ToastUtils.dpToPx(this, 24.0f));
        favoriteItem.getSwitch().setChecked(isEntryEnabled(favoriteEntryIndex));
        favoriteItem.getSwitch().setOnCheckedChangeListener(new DtSwitchView.OnCheckedChangeListener() {

            private static transient IpChange $ipChange;

            @Override // com.alibaba.android.dingtalkui.widget.DtSwitchView.OnCheckedChangeListener
            public void onCheckChanged(View view, boolean isChecked) {
                IpChange ipChange2 = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange2, "1031908673")) {
                    setEntryEnabled(favoriteEntryIndex, isChecked);
                } else {
                    ipChange2.ipc$dispatch("1031908673", new Object[]{this, view, Boolean.valueOf(isChecked)});
                }
            }
        });
    }

    /**
     * This is the list-layout version of setupFavoriteItem, with the same single strategy check
     * and the same fall-through.
     */
    public final void setupFavoriteListItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "461507827")) {
            ipChange.ipc$dispatch("461507827", new Object[]{this});
            return;
        }
        favoriteListItem = (DtCommonListItemView) findViewById(IdRes3.setting_mine_favorite);
        if (ContactFeatureFlags.isUnifyUserEntryForRealmV2Enabled()) {
            if (!ExhibitionStrategyManager.getInstance().isEntryVisible(BaseExhibitionStrategy.StrategyType.MINE_NEW, EntryType.STATE_FAVORITE)) {
                favoriteListItem.setVisibility(View.GONE);
            }
        }

        favoriteListItem.setAvatarType(2);
        favoriteListItem.setAvatarDrawable(ContextCompat.getDrawable(this, DrawableRes.mine_item_collection));
        favoriteListItem.getSwitch().setChecked(isEntryEnabled(favoriteEntryIndex));
        favoriteListItem.getSwitch().setOnCheckedChangeListener(new DtSwitchView.OnCheckedChangeListener() {

            private static transient IpChange $ipChange;

            @Override // com.alibaba.android.dingtalkui.widget.DtSwitchView.OnCheckedChangeListener
            public void onCheckChanged(View view, boolean isChecked) {
                IpChange ipChange2 = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange2, "-1801478624")) {
                    setEntryEnabled(favoriteEntryIndex, isChecked);
                } else {
                    ipChange2.ipc$dispatch("-1801478624", new Object[]{this, view, Boolean.valueOf(isChecked)});
                }
            }
        });
    }

    /**
     * Sets up the kankan row for the older layout. The first row is always hidden. Only when the
     * moved-entry toggle is on does the second row become the kankan row, and it is then shaped by
     * getKankanStatus.
     */
    public final void setupKankanItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-813491381")) {
            ipChange.ipc$dispatch("-813491381", new Object[]{this});
            return;
        }

        // Hiding the first row before checking the toggle means that, with the toggle off, the
        // field still points at a GONE view, and showEmptyHint treats kankan as not visible.
        kankanItem = findViewById(IdRes3.setting_mine_kankan);
        kankanItem.setVisibility(View.GONE);
        if (FeatureToggles.isMomentEntryMoved()) {
            // The field is reassigned here, so the switch listener and showEmptyHint both refer to
            // the second row from this point on.
            kankanItem = findViewById(IdRes3.setting_mine_kankan_2);
            kankanItem.setVisibility(View.VISIBLE);
            int kankanStatus = getKankanStatus();
            if (kankanStatus == kankanStateHidden) {
                kankanItem.setVisibility(View.GONE);
                return;
            }
            boolean selected;

            // When parental control locks the entry, the row is disabled and its switch is shown
            // off whatever the stored setting is. Otherwise the switch shows the value from
            // SettingsUtils.
            if (kankanStatus == kankanStateParentalLocked) {
                kankanItem.setItemEnable(false);
                selected = false;
            }else {
                kankanItem.setItemEnable(true);
                selected = SettingsUtils.isKankanSwitchChecked();
            }

            // A custom entry name from CircleInterface replaces the default title string when one
            // is set.
            String subTitle;
            if (CircleInterface.getInstance().hasCustomEntryName()) {
                subTitle = CircleInterface.getInstance().getCustomEntryName();
            } else {
                subTitle = getString(StringRes5.dt_user_connection_title);
            }
            String name = getString(StringRes5.icon_kankan_outlined);
            kankanItem.setTitle(subTitle);
            kankanItem.setIconFont(name, 0, 0);
            // The checked state is set before the listener is attached, so initializing the switch
            // does not call onKankanSwitchChanged.
            kankanItem .getSwitch().setChecked(selected);
            kankanItem.getSwitch().setOnCheckedChangeListener(new DtSwitchView.OnCheckedChangeListener() {

                private static transient IpChange $ipChange;

                @Override // com.alibaba.android.dingtalkui.widget.DtSwitchView.OnCheckedChangeListener
                public void onCheckChanged(View view, boolean isChecked) {
                    IpChange ipChange2 = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange2, "-339898625")) {
                        // The kankan state is not stored through setEntryEnabled. The new state
                        // goes to SettingsUtils as 1 for on and 0 for off, together with this
                        // row's switch view.
                        SettingsUtils.onKankanSwitchChanged(MineLayoutSettingActivity.this, isChecked ? 1 : 0, kankanItem.getSwitch());
                    } else {
                        ipChange2.ipc$dispatch("-339898625", new Object[]{this, view, Boolean.valueOf(isChecked)});
                    }
                }
            });
        }
    }

    /**
     * This is the list-layout version of setupKankanItem. It uses setEnabled, setTitleText and the
     * icon-font avatar view in place of setItemEnable, setTitle and setIconFont.
     */
    public final void setupKankanListItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-38462033")) {
            ipChange.ipc$dispatch("-38462033", new Object[]{this});
            return;
        }
        kankanListItem = (DtCommonListItemView) findViewById(IdRes3.setting_mine_kankan);
        kankanListItem.setVisibility(View.GONE);
        if (FeatureToggles.isMomentEntryMoved()) {
            // Reassigning the field to the second row means both the listener and
            // showEmptyListHint read this row from here on.
            kankanListItem = (DtCommonListItemView) findViewById(IdRes3.setting_mine_kankan_2);
            kankanListItem.setVisibility(View.VISIBLE);
            int kankanStatus = getKankanStatus();
            if (kankanStatus == kankanStateHidden) {
                kankanListItem.setVisibility(View.GONE);
                return;
            }
            boolean selected = false;

            if (kankanStatus == kankanStateParentalLocked) {
                // Because selected starts as false, the locked state leaves the switch off without
                // reading the stored setting.
                kankanListItem.setEnabled(false);
            } else {
                kankanListItem.setEnabled(true);
                selected = SettingsUtils.isKankanSwitchChecked();
            }

            String subTitle;
            if (CircleInterface.getInstance().hasCustomEntryName()) {
                subTitle = CircleInterface.getInstance().getCustomEntryName();
            } else {
                subTitle = getString(StringRes5.dt_user_connection_title);
            }
            String name = getString(StringRes5.icon_kankan_outlined);
            kankanListItem.setTitleText(subTitle);
            // The kankan icon is applied as icon-font text on the avatar view rather than as a
            // drawable.
            kankanListItem.getIftAvatarView().setText(name);
            kankanListItem .getSwitch().setChecked(selected);
            kankanListItem.getSwitch().setOnCheckedChangeListener(new DtSwitchView.OnCheckedChangeListener() {

                private static transient IpChange $ipChange;

                @Override // com.alibaba.android.dingtalkui.widget.DtSwitchView.OnCheckedChangeListener
                public void onCheckChanged(View view, boolean isChecked) {
                    IpChange ipChange2 = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange2, "1121681374")) {
                        SettingsUtils.onKankanSwitchChanged(MineLayoutSettingActivity.this, isChecked ? 1 : 0, kankanListItem.getSwitch());
                    } else {
                        ipChange2.ipc$dispatch("1121681374", new Object[]{this, view, Boolean.valueOf(isChecked)});
                    }
                }
            });
        }
    }

    /**
     * Sets up every row of the list layout and then decides on the empty hint. The order of the
     * five setup calls only affects which fields are filled, and all five must be filled before
     * showEmptyListHint runs.
     */
    public final void setupListViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-607902582")) {
            ipChange.ipc$dispatch("-607902582", new Object[]{this});
            return;
        }

        setupBenefitsListItem();
        setupFavoriteListItem();
        setupKankanListItem();
        setupWelfareListItem();
        setupDiscoveryListItem();
        // This must come last, because it reads the visibility of all five list-row fields and
        // would hit a null field if any setup had not run yet.
        showEmptyListHint();
    }

    /**
     * Sets up the welfare row. For restricted users, or when the welfare flag is off, it returns
     * without touching visibility or the switch, so the row keeps the visibility from the layout.
     */
    public final void setupWelfareItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1438823053")) {
            ipChange.ipc$dispatch("-1438823053", new Object[]{this});
            return;
        }
        welfareItem = findViewById(IdRes3.setting_mine_welfare);
        if (RestrictedUserCheck.isRestricted()) {
            return;
        }
        if (!ContactFeatureFlags.isWelfareEntryEnabled()) {
            return;
        }
        // The row is made visible explicitly here, so it only appears once both checks above have
        // passed.
        welfareItem.setVisibility(View.VISIBLE);
        welfareItem.setIconFont(getString(StringRes5.icon_gift_fill),
                ContextCompat.getColor(this, ColorRes2.ui_common_orange1_color), 0);
        welfareItem.getSwitch().setChecked(isEntryEnabled(welfareEntryIndex));
        welfareItem.getSwitch().setOnCheckedChangeListener(new DtSwitchView.OnCheckedChangeListener() {

            private static transient IpChange $ipChange;

            @Override // com.alibaba.android.dingtalkui.widget.DtSwitchView.OnCheckedChangeListener
            public void onCheckChanged(View view, boolean isChecked) {
                IpChange ipChange2 = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange2, "-519444027")) {
                    setEntryEnabled(welfareEntryIndex, isChecked);
                } else {
                    ipChange2.ipc$dispatch("-519444027", new Object[]{this, view, Boolean.valueOf(isChecked)});
                }
            }
        });
    }

    /**
     * This is the list-layout version of setupWelfareItem, with the same two early returns that
     * leave the row as the layout declares it.
     */
    public final void setupWelfareListItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "313222615")) {
            ipChange.ipc$dispatch("313222615", new Object[]{this});
            return;
        }

        welfareListItem = (DtCommonListItemView) findViewById(IdRes3.setting_mine_welfare);
        if (RestrictedUserCheck.isRestricted()) {
            return;
        }
        if (!ContactFeatureFlags.isWelfareEntryEnabled()) {
            return;
        }
        welfareListItem.setVisibility(View.VISIBLE);
        // Welfare is the only list row set up with avatar type 1. Its gift icon is icon-font text
        // with an orange text color rather than a drawable.
        welfareListItem.setAvatarType(1);
        welfareListItem.getIftAvatarView().setText(getString(StringRes5.icon_gift_fill));
        welfareListItem.getIftAvatarView().setTextColor(ContextCompat.getColor(this, ColorRes2.ui_common_orange1_color));
        welfareListItem.getSwitch().setChecked(isEntryEnabled(welfareEntryIndex));
        welfareListItem.getSwitch().setOnCheckedChangeListener(new DtSwitchView.OnCheckedChangeListener() {

            private static transient IpChange $ipChange;

            @Override // com.alibaba.android.dingtalkui.widget.DtSwitchView.OnCheckedChangeListener
            public void onCheckChanged(View view, boolean isChecked) {
                IpChange ipChange2 = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange2, "942135972")) {
                    setEntryEnabled(welfareEntryIndex, isChecked);
                } else {
                    ipChange2.ipc$dispatch("942135972", new Object[]{this, view, Boolean.valueOf(isChecked)});
                }
            }
        });
    }

    /**
     * Maps an entry index to its own preference key. Each entry reads as enabled when its key has
     * never been written.
     */
    public final boolean isEntryEnabled(final int entryIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-3154698")) {
            return ((Boolean) ipChange.ipc$dispatch("-3154698", new Object[]{this, Integer.valueOf(entryIndex)})).booleanValue();
        }
        if (entryIndex == favoriteEntryIndex) {
            return PrefUtils2.getBoolean("pre_key_setting_favorite_entry_switch", true);
        }
        if (entryIndex == fitnessEntryIndex) {
            return PrefUtils2.getBoolean("pre_key_setting_fitness_entry_switch", true);
        }
        if (entryIndex == discoverEntryIndex) {
            return PrefUtils2.getBoolean("pre_key_setting_discover_entry_switch", true);
        }
        if (entryIndex == welfareEntryIndex) {
            return PrefUtils2.getBoolean("pre_key_setting_welfare_entry_switch", true);
        }
        if (entryIndex == benefitsEntryIndex) {
            return PrefUtils2.getBoolean("pre_key_setting_benefits_entry_switch", true);
        }
        // Any index other than the five constants reads as disabled. For example, 5 returns false
        // without touching preferences.
        return false;
    }

    /**
     * Stores the switch state for one entry and then broadcasts a change action specific to that
     * entry. An unknown index writes nothing and sends nothing.
     */
    public final void setEntryEnabled(final int entryIndex, final boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "904848216")) {
            ipChange.ipc$dispatch("904848216", new Object[]{this, Integer.valueOf(entryIndex), Boolean.valueOf(enabled)});
            return;
        }
        // The preference is written before the broadcast, so any receiver that reads the value
        // while handling the intent sees the new state.
        if (entryIndex == favoriteEntryIndex) {
            PrefUtils2.putBoolean("pre_key_setting_favorite_entry_switch", enabled);
            // LocalBroadcastManager delivers only within this app's process. The intent has only
            // an action and no extras, so receivers must read the stored preference to learn the
            // new value.
            LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext()).sendBroadcast(new Intent(
                    "action_config_switch_favorite_entry_changed"));
        } else if (entryIndex == fitnessEntryIndex) {
            PrefUtils2.putBoolean("pre_key_setting_fitness_entry_switch", enabled);
            LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext()).sendBroadcast(new Intent(
                    "action_config_switch_fitness_entry_changed"));
        } else if (entryIndex == discoverEntryIndex) {
            PrefUtils2.putBoolean("pre_key_setting_discover_entry_switch", enabled);
            LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext()).sendBroadcast(new Intent(
                    "action_config_switch_discover_entry_changed"));
        } else if (entryIndex == welfareEntryIndex) {
            PrefUtils2.putBoolean("pre_key_setting_welfare_entry_switch", enabled);
            LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext()).sendBroadcast(new Intent(
                    "action_config_switch_welfare_entry_changed"));
        } else if (entryIndex == benefitsEntryIndex) {
            PrefUtils2.putBoolean("pre_key_setting_benefits_entry_switch", enabled);
            LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext()).sendBroadcast(new Intent(
                    "action_config_switch_benefits_entry_changed"));
        }
    }

    /**
     * Sets up every row of the older layout, then runs the empty-hint check, which depends on all
     * five row fields having been assigned first.
     */
    public final void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1681122074")) {
            ipChange.ipc$dispatch("-1681122074", new Object[]{this});
            return;
        }

        setupBenefitsItem();
        setupFavoriteItem();
        setupKankanItem();
        setupWelfareItem();
        setupDiscoveryItem();
        showEmptyHint();
    }

    /**
     * The content view must be set before either setup path runs, because every setup method looks
     * up its row with findViewById.
     */
    @Override
    public void onCreate(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "552025492")) {
            ipChange.ipc$dispatch("552025492", new Object[]{this, bundle});
            return;
        }
        super.onCreate(bundle);
        // The same flag is checked twice so that layout and setup path always match. Running the
        // list setup on the older layout, or the reverse, would fail on a cast or on a row type it
        // does not expect.
        if (ContactFeatureFlags.isMineLayoutSettingActivityEnabled()) {
            setContentView(LayoutRes.activity_setting_mine_layout_v1);
        } else {
            setContentView(LayoutRes.activity_setting_mine_layout);
        }
        mActionBar.setTitle(StringRes5.dt_setting_mine_layout);
        if (ContactFeatureFlags.isMineLayoutSettingActivityEnabled()) {
            setupListViews();
        } else {
            initView();
        }
    }

    /**
     * Shows the empty-layout hint only when none of the five older-layout rows is VISIBLE. Both
     * GONE and INVISIBLE count as not shown.
     */
    public final void showEmptyHint() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "668427989")) {
            ipChange.ipc$dispatch("668427989", new Object[]{this});
            return;
        }
        // Any single visible row ends the check early and leaves the tips text unchanged. For
        // example, a visible favorite row alone keeps the hint from being set.
        if (benefitsItem.getVisibility() == View.VISIBLE
                || favoriteItem.getVisibility() == View.VISIBLE
                || kankanItem.getVisibility() == View.VISIBLE
                || welfareItem.getVisibility() == View.VISIBLE
                || discoveryItem.getVisibility() == View.VISIBLE) {
            return;
        }
        // Only the text is changed. The tips view's visibility is not touched, so it must be
        // visible in the layout for the hint to appear.
        TextView tipsTv = findViewById(IdRes3.setting_mine_tips);
        tipsTv.setText(StringRes5.dt_mine_setting_mine_layout_empty_hint);
    }

    /**
     * This is the list-layout version of showEmptyHint. It checks the five DtCommonListItemView
     * fields filled by setupListViews and writes the same hint string.
     */
    public final void showEmptyListHint() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1843089735")) {
            ipChange.ipc$dispatch("-1843089735", new Object[]{this});
            return;
        }
        // Checking the kankan field covers both kankan rows, since the field points at whichever
        // row setupKankanListItem left it on.
        if (benefitsListItem.getVisibility() == View.VISIBLE
                || favoriteListItem.getVisibility() == View.VISIBLE
                || kankanListItem.getVisibility() == View.VISIBLE
                || welfareListItem.getVisibility() == View.VISIBLE
                || discoveryListItem.getVisibility() == View.VISIBLE) {
            return;
        }
        TextView tipsTv = findViewById(IdRes3.setting_mine_tips);
        tipsTv.setText(StringRes5.dt_mine_setting_mine_layout_empty_hint);
    }
}
