/*
 * Builds and maintains a horizontal toolbar of quick-access items at the head of a session-list
 * fragment. The constructor inflates one of three header layouts, chosen by feature flags, and
 * registers a local broadcast receiver and a status listener. It then calls resetView, which reads
 * the item list from DingKitDataManager and rebuilds the tab container through buildV5Items or
 * buildLegacyItems. Both build paths tag each item view, bind its click handler and store it in
 * itemViews keyed by appId; red-dot refreshes, visibility checks and the "more" menu later look
 * views up there. unregisterListeners reverses the constructor's two registrations.
 */
package com.alibaba.android.dingtalkim.session.dingkitbar;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.ads.base.AdsDynamicNodeInterface;
import com.alibaba.android.dingtalk.ads.base.AdsListener;
import com.alibaba.android.dingtalkbase.widgets.views.ads.AdsStyleType;
import com.alibaba.android.dingtalkim.base.fragments.ISessionListPage;
import com.alibaba.android.dingtalkim.session.dingkitbar.bizdata.IDingKitStatusChangeListener;
import com.alibaba.android.dingtalkim.session.dingkitbar.model.DingKitItemObject;
import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.android.flexbox.FlexboxLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdData;
import unnamed.DingKitDataManager;
import unnamed.DingKitIconLoader;
import unnamed.DingKitItemManager;
import unnamed.DingKitLogger;
import unnamed.DingKitTabHelper;
import unnamed.ColorRes4;
import unnamed.FeatureFlags;
import unnamed.IdRes5;
import unnamed.ListUtils4;
import unnamed.LayoutRes3;
import unnamed.DrawableIds3;
import unnamed.Logger4;
import unnamed.NotificationHeaderView;
import unnamed.PrefUtils2;
import unnamed.ResourceUtils;
import unnamed.SpmTracker;
import unnamed.StringRes6;
import unnamed.ToastUtils;
import unnamed.UiDimens;

/**
 * Holds the header view and its item views for one fragment. Each public or final method first
 * asks AndroidInstantRuntime.support whether its string id is handled; if so, it forwards itself
 * and its arguments to ipc$dispatch and skips its own body.
 */
public class DingKitTabBarV2 {
    /**
     * Static dispatch hook consulted at the start of each guarded method in this class.
     */
    private static transient IpChange $ipChange;
    public Activity activity;
    public boolean changedFlag = false;
    /**
     * Preference key whose boolean value the constructor loads into guideShown, with false as the
     * default.
     */
    public final String guideShownKey = "pref_key_ding_kit_guide_showed";
    /**
     * Starts as true, but the constructor overwrites it with the stored preference whenever both
     * fragment and view are non-null.
     */
    public boolean guideShown = true;
    public View headerView;
    /**
     * Maps appId to its inflated item view. Both build paths clear and refill it, and it only ever
     * holds items with a non-empty appId. If two items share an appId, the later view replaces the
     * earlier one in the map, although both remain in the container.
     */
    public Map<String, View> itemViews = new HashMap();
    /**
     * Parent for the edit panel: the fragment's view, or the window's decor view when the
     * decor-view flag is on. It is only used as a ViewGroup after an instanceof check, except in
     * showMoreMenu, which postShowMoreMenu reaches only after that check.
     */
    public View rootView;
    public ISessionListPage sessionListPage;
    /**
     * Found under the header view by id. It stays null when the constructor had no activity, and
     * resetView checks for that before building.
     */
    public ViewGroup tabContainer;
    /**
     * Receives the three actions registered in the constructor. Every branch ends by rebuilding
     * the bar or rebinding a single view.
     */
    public BroadcastReceiver tabReceiver = new BroadcastReceiver() {
        private static transient IpChange $ipChange;

        @Override
        public void onReceive(Context context, Intent intent) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "1301099961")) {
                Intent intent2 = intent;
                if (intent2 == null) {
                    return;
                }
                // On an organisation change, the cached item data is reset first so the rebuild
                // reads fresh items. An open edit panel is dismissed before the bar is rebuilt.
                if (TextUtils.equals(intent2.getAction(), "action_key_select_org_id_change")) {
                    DingKitDataManager.getInstance().reset();
                    if (DingkitEditPanel.isShowing()) {
                        DingkitEditPanel.dismiss();
                    }
                    DingKitTabBarV2.this.resetView();
                } else if (TextUtils.equals("intent_action_key_ding_kit_edit", intent2.getAction())) {
                    DingKitTabBarV2.this.resetView();
                } else if (TextUtils.equals(intent2.getAction(), "intent_action_key_ding_kit_red_dot")) {
                    // The v5 layout shows each item's badge inline, so it rebuilds everything. The
                    // other layouts only rebind the "more" item's red dot, using the item object
                    // that bindItemView stored as the view's tag.
                    if (DingKitTabBarV2.this.v5Layout) {
                        DingKitTabBarV2.this.resetView();
                    } else {
                        View view = DingKitTabBarV2.this.itemViews.get("id_dingkit_more_item");
                        if (view != null) {
                            DingKitItemManager.getInstance().bindRedDot((DtRedView) view.findViewById(IdRes5.im_ding_kit_item_red_dot), (DingKitItemObject) view.getTag());
                        }
                    }
                }
            } else {
                ipChange.ipc$dispatch("1301099961", new Object[]{this, context, intent});
            }
        }
    };
    /**
     * Reacts to per-item visibility and red-dot changes reported by DingKitItemManager, which
     * holds this listener from the constructor until unregisterListeners.
     */
    public IDingKitStatusChangeListener statusListener = new IDingKitStatusChangeListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onVisibleStatusChangeListener(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "978003442")) {
                ipChange.ipc$dispatch("978003442", new Object[]{this, str});
            } else if (DingKitTabBarV2.this.v5Layout) {
                DingKitTabBarV2.this.resetView();
            } else if (DingKitTabBarV2.this.itemViews.containsKey(str) != DingKitDataManager.getInstance().isVisibleItem(str)) {
                DingKitTabBarV2.this.resetView();
            }
        }

        @Override
        public void onRedDotChangeListener(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "272876200")) {
                ipChange.ipc$dispatch("272876200", new Object[]{this, str});
            } else if (!TextUtils.isEmpty(str)) {
                DingKitTabBarV2.this.refreshItem(str);
            }
        }
    };
    /**
     * Both layout flags are read once in the constructor. Every branch tests v5Layout first, so it
     * wins when both flags are set.
     */
    public boolean v4Layout;
    public boolean v5Layout;
    /**
     * changedFlag and visibleFlag are only written through their setters; nothing in this class
     * reads them.
     */
    public boolean visibleFlag = false;

    /**
     * The five built-in appIds get a glyph from the icon font: green for calendar, blue for the
     * others, with the image view hidden. Any other appId hides the font view and loads iconUrl
     * into the image view. The title comes from getItemTitle in every case. When the font view is
     * null, nothing is bound, not even the text.
     */
    public final void bindIconAndText(DingKitItemObject dingKitItemObject, ImageView imageView, DtIconFontTextView dtIconFontTextView, TextView textView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "942891620")) {
            ipChange.ipc$dispatch("942891620", new Object[]{this, dingKitItemObject, imageView, dtIconFontTextView, textView});
            return;
        }
        // The image is hidden first so the font-icon branches leave it hidden; only the fallback
        // branch shows it again. Because of this, calling the method again on a reused view resets
        // both icon views correctly.
        if (imageView != null) {
            imageView.setVisibility(8);
        }
        if (dtIconFontTextView != null) {
            dtIconFontTextView.setVisibility(0);
            dtIconFontTextView.setClickable(false);
            dtIconFontTextView.setFocusable(false);
            if (TextUtils.equals(dingKitItemObject.appId, "calendar_calendar")) {
                dtIconFontTextView.setText(StringRes6.ding_icons_Event_L_outlined);
                dtIconFontTextView.setTextColor(ContextCompat.getColor(this.activity, ColorRes4.ui_common_green1_color));
                textView.setText(getItemTitle(dingKitItemObject));
            } else if (TextUtils.equals(dingKitItemObject.appId, "todo_todo")) {
                dtIconFontTextView.setText(StringRes6.ding_icons_ToDo_L_outlined);
                dtIconFontTextView.setTextColor(ContextCompat.getColor(this.activity, ColorRes4.ui_common_blue1_color));
                textView.setText(getItemTitle(dingKitItemObject));
            } else if (TextUtils.equals(dingKitItemObject.appId, "ding_ding")) {
                dtIconFontTextView.setText(StringRes6.ding_icons_Ding_L_outlined);
                dtIconFontTextView.setTextColor(ContextCompat.getColor(this.activity, ColorRes4.ui_common_blue1_color));
                textView.setText(getItemTitle(dingKitItemObject));
            } else if (TextUtils.equals(dingKitItemObject.appId, "attendance_clockinout")) {
                dtIconFontTextView.setText(StringRes6.ding_icons_Attendance_L_outlined);
                dtIconFontTextView.setTextColor(ContextCompat.getColor(this.activity, ColorRes4.ui_common_blue1_color));
                textView.setText(getItemTitle(dingKitItemObject));
            } else if (TextUtils.equals(dingKitItemObject.appId, "video_video")) {
                dtIconFontTextView.setText(StringRes6.ding_icons_Meeting_L_outlined);
                dtIconFontTextView.setTextColor(ContextCompat.getColor(this.activity, ColorRes4.ui_common_blue1_color));
                textView.setText(getItemTitle(dingKitItemObject));
            } else {
                // Items without a built-in icon font fall back to the remote icon
                dtIconFontTextView.setVisibility(8);
                if (imageView != null) {
                    imageView.setVisibility(0);
                    // The image loader comes from the Doraemon artifact registry under the "IMAGE"
                    // key and is cast to ImageMagician.
                    DingKitIconLoader.load(dingKitItemObject.iconUrl, imageView, (ImageMagician) Doraemon.getArtifact("IMAGE"));
                }
                textView.setText(getItemTitle(dingKitItemObject));
            }
        }
    }

    /**
     * Used by the legacy layouts only. The "more" item either lets the page's drop-down listener
     * claim the click or opens the edit panel anchored on this item view. Every other item runs
     * its click action from DingKitItemManager and then reports an item-click event carrying its
     * appId.
     */
    public final void bindItemClick(final View itemView, final DingKitItemObject dingKitItemObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1619247370")) {
            ipChange.ipc$dispatch("1619247370", new Object[]{this, itemView, dingKitItemObject});
        } else if (TextUtils.equals(dingKitItemObject.appId, "id_dingkit_more_item")) {
            itemView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "1237283022")) {
                        // When the drop-down listener claims the click, only a tracking event is
                        // sent and the edit panel stays closed. Otherwise the panel opens, but
                        // only if rootView is a ViewGroup to host it.
                        if (DingKitTabBarV2.this.interceptMoreClick()) {
                            SpmTracker.getInstance().ctrlClicked("mini_site_more_btn_click");
                        } else if (DingKitTabBarV2.this.rootView instanceof ViewGroup) {
                            DingkitEditPanel.show(DingKitTabBarV2.this.activity, (ViewGroup) DingKitTabBarV2.this.rootView, itemView);
                            DingKitDataManager.reportEvent("quick_access_toolbar_more_button_click", null);
                        }
                    } else {
                        ipChange.ipc$dispatch("1237283022", new Object[]{this, view});
                    }
                }
            });
        } else {
            itemView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "-772820819")) {
                        // The item manager may return no action; the click event is still reported
                        // in that case.
                        Runnable clickAction = DingKitItemManager.getInstance().getClickAction(dingKitItemObject, DingKitTabBarV2.this.activity, view);
                        if (clickAction != null) {
                            clickAction.run();
                        }
                        if (dingKitItemObject != null) {
                            DingKitDataManager.reportEvent("quick_access_toolbar_item_click", dingKitItemObject.appId);
                        }
                    } else {
                        ipChange.ipc$dispatch("-772820819", new Object[]{this, view});
                    }
                }
            });
        }
    }

    /**
     * Tags the view with its item so that refreshItem and the receiver can rebind it later without
     * the list. It then binds the view in one of three ways, depending on the layout flag. Null
     * views or items are ignored. The method is safe to call repeatedly on the same view, because
     * each branch sets visibility both ways.
     */
    public final void bindItemView(View view, DingKitItemObject dingKitItemObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "658829808")) {
            ipChange.ipc$dispatch("658829808", new Object[]{this, view, dingKitItemObject});
        } else if (view != null && dingKitItemObject != null) {
            view.setTag(dingKitItemObject);
            TextView textView = (TextView) view.findViewById(IdRes5.im_ding_kit_item_txt);
            // In the v5 layout, a pending badge changes what else is shown. Compact mode hides the
            // icons and keeps the text next to the badge. Normal mode hides the text and puts the
            // badge 2dp from the icon. Without a badge, the badge is hidden and the text restored.
            if (this.v5Layout) {
                DtRedView dtRedView = (DtRedView) view.findViewById(IdRes5.im_ding_kit_item_red_num);
                ImageView imageView = (ImageView) view.findViewById(IdRes5.im_ding_kit_item_icon);
                DtIconFontTextView dtIconFontTextView = (DtIconFontTextView) view.findViewById(IdRes5.im_ding_kit_item_iconfont);
                // bindIconAndText runs first on every bind and re-shows an icon, so the hide steps
                // below only reflect the current badge state.
                bindIconAndText(dingKitItemObject, imageView, dtIconFontTextView, textView);
                boolean hasRedDot = DingKitItemManager.getInstance().hasRedDot(dingKitItemObject.appId);
                boolean isCompactMode2 = isCompactMode();
                if (hasRedDot) {
                    dtRedView.setVisibility(0);
                    DingKitItemManager.getInstance().bindRedDot(dtRedView, dingKitItemObject);
                    dtRedView.setCompactMode(true);
                    if (isCompactMode2) {
                        if (imageView != null) {
                            imageView.setVisibility(8);
                        }
                        if (dtIconFontTextView != null) {
                            dtIconFontTextView.setVisibility(8);
                        }
                        if (textView != null) {
                            textView.setVisibility(0);
                        }
                    } else {
                        if (textView != null) {
                            textView.setVisibility(8);
                        }
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) dtRedView.getLayoutParams();
                        if (marginLayoutParams != null) {
                            marginLayoutParams.leftMargin = ToastUtils.dp2px(this.activity, 2.0f);
                        }
                    }
                } else {
                    // A rebind after the badge clears must show the text again, because an earlier
                    // bind in normal mode may have hidden it.
                    dtRedView.setVisibility(8);
                    if (textView != null) {
                        textView.setVisibility(0);
                    }
                }
            } else if (this.v4Layout) {
                TextView textView2 = (TextView) view.findViewById(IdRes5.im_ding_kit_item_red_num);
                ImageView imageView2 = (ImageView) view.findViewById(IdRes5.im_ding_kit_item_icon);
                if (TextUtils.equals(dingKitItemObject.appId, "id_dingkit_more_item")) {
                    imageView2.setImageResource(DrawableIds3.icon_dingkit_more);
                    textView.setText(StringRes6.more);
                } else {
                    DingKitIconLoader.load(dingKitItemObject.iconUrl, imageView2, (ImageMagician) Doraemon.getArtifact("IMAGE"));
                    textView.setText(DingKitItemManager.getInstance().getItemName(dingKitItemObject));
                }
                DingKitItemManager.getInstance().bindRedNum(textView2, dingKitItemObject);
            } else {
                DtRedView dtRedView2 = (DtRedView) view.findViewById(IdRes5.im_ding_kit_item_red_dot);
                if (TextUtils.equals(dingKitItemObject.appId, "id_dingkit_more_item")) {
                    // The arrow on the legacy "more" item is hidden only when drop-down is enabled
                    // in the data manager and the page supports it. In that case the toolbar's
                    // more action is expected to come through the drop-down instead.
                    if (!DingKitDataManager.getInstance().isDropDownEnabled() || this.sessionListPage == null || !this.sessionListPage.isSupportSessionListPageDropDown()) {
                        view.findViewById(IdRes5.im_ding_kit_item_more).setVisibility(0);
                    } else {
                        view.findViewById(IdRes5.im_ding_kit_item_more).setVisibility(8);
                    }
                    textView.setText(StringRes6.more);
                    // The "more" item's badge is reset to text type 0 before bindRedDot.
                    // bindRealmBadge may switch it to type 1.
                    dtRedView2.setTextType(0);
                } else {
                    view.findViewById(IdRes5.im_ding_kit_item_more).setVisibility(8);
                    textView.setText(DingKitItemManager.getInstance().getItemName(dingKitItemObject));
                }
                DingKitItemManager.getInstance().bindRedDot(dtRedView2, dingKitItemObject);
                // The realm badge is registered after bindRedDot, so any update it delivers later
                // overrides the dot state set here.
                if (FeatureFlags.isRealmBadgeEnabled()) {
                    bindRealmBadge(dingKitItemObject.appId, dtRedView2);
                }
            }
        }
    }

    /**
     * Registers an ads listener under the "exclusive" slot for this appId. Only numeric-style
     * updates change the badge: a count of 3 shows "3", and a count of 0 or below hides it. Null
     * data and other styles leave the badge as it was. Each numeric update also sends a tracking
     * event, whatever the count.
     */
    public final void bindRealmBadge(String str, final DtRedView dtRedView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-991865976")) {
            ipChange.ipc$dispatch("-991865976", new Object[]{this, str, dtRedView});
            return;
        }
        Logger4.e("[realmKitBadge]", "resetDingKitItemView: " + str);
        AdsDynamicNodeInterface.getInterfaceImpl().register("exclusive", str, new AdsListener<AdData>() {
            private static transient IpChange $ipChange;

            @Override
            public void update(AdData adData) {
                IpChange ipChange = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange, "789698491")) {
                    AdData adData2 = adData;
                    if (adData2 != null && adData2.getStyleType() == AdsStyleType.STYLE_NUM.getValue()) {
                        dtRedView.setTextType(1);
                        int i = adData2.getCount();
                        RealmInterface.getInstance().trackEvent("realm_kit_badge", "realm_and_enable_dingkit_realm_badge", null);
                        if (i > 0) {
                            dtRedView.setVisibility(0);
                            dtRedView.setText(Integer.toString(i));
                            return;
                        }
                        dtRedView.setVisibility(8);
                    }
                } else {
                    ipChange.ipc$dispatch("789698491", new Object[]{this, adData});
                }
            }
        });
    }

    /**
     * Rebuilds the container for the v3 and v4 layouts. Items that are null or have an empty appId
     * are skipped. v4 items sit in a flexbox, sized to content width and full height, with grow 1
     * and shrink 0. Other items share a LinearLayout equally, with zero width and weight 1. Each
     * view is bound, added, recorded in itemViews and reported as attached and shown.
     */
    public final void buildLegacyItems(List<DingKitItemObject> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-895550987")) {
            ipChange.ipc$dispatch("-895550987", new Object[]{this, list});
            return;
        }
        // The container and the map are both cleared, so no view from the previous build survives
        // or stays reachable through itemViews.
        this.tabContainer.removeAllViews();
        LayoutInflater from = LayoutInflater.from(this.activity);
        this.itemViews.clear();
        for (DingKitItemObject dingKitItemObject : list) {
            if (dingKitItemObject != null && !TextUtils.isEmpty(dingKitItemObject.appId)) {
                View view = null;
                if (this.v4Layout) {
                    view = from.inflate(LayoutRes3.im_layout_header_ding_kit_item_v3, this.tabContainer, false);
                } else if (FeatureFlags.isDingKitItemV2NewEnabled()) {
                    view = from.inflate(LayoutRes3.im_layout_header_ding_kit_item_v2_new, (ViewGroup) null);
                } else {
                    view = from.inflate(LayoutRes3.im_layout_header_ding_kit_item_v2, (ViewGroup) null);
                }
                bindItemView(view, dingKitItemObject);
                bindItemClick(view, dingKitItemObject);
                ViewGroup.MarginLayoutParams marginLayoutParams = null;
                if (this.v4Layout) {
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(-2, -1);
                    layoutParams.setFlexGrow(1.0f);
                    layoutParams.setFlexShrink(0.0f);
                    // Spacing goes on the right of every item except the one at the last list
                    // index. With four items, indices 0 to 2 get itemSpacing and index 3 gets
                    // none.
                    if (list.indexOf(dingKitItemObject) < list.size() - 1) {
                        layoutParams.rightMargin = UiDimens.itemSpacing;
                    }
                    marginLayoutParams = layoutParams;
                } else {
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -1);
                    layoutParams2.weight = 1.0f;
                    marginLayoutParams = layoutParams2;
                }
                // Setting the params before addView lets the container use them instead of
                // generating defaults.
                view.setLayoutParams(marginLayoutParams);
                this.tabContainer.addView(view);
                view.setLayoutParams(marginLayoutParams);
                this.itemViews.put(dingKitItemObject.appId, view);
                // onItemAttached lets the item manager hook into the live view, and markShown
                // records that the appId was displayed.
                DingKitItemManager.getInstance().onItemAttached(dingKitItemObject.appId, this.activity, view);
                DingKitDataManager.markShown(dingKitItemObject.appId);
                // Vertical divider between items in the linear layout
                if (!this.v4Layout && !TextUtils.equals(dingKitItemObject.appId, "id_dingkit_more_item")) {
                    // Adds a 0.5dp-wide divider after each item except the "more" item. It fills
                    // the height minus 16dp at the top and bottom.
                    View view2 = new View(this.activity);
                    view2.setBackgroundResource(ColorRes4.ui_common_line_light_color);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ToastUtils.dp2px(this.activity, 0.5f), -1);
                    layoutParams3.bottomMargin = ToastUtils.dp2px(this.activity, 16.0f);
                    layoutParams3.topMargin = layoutParams3.bottomMargin;
                    view2.setLayoutParams(layoutParams3);
                    this.tabContainer.addView(view2);
                }
            }
        }
    }

    /**
     * Rebuilds the container for the v5 layout, one view per non-null item with a non-empty appId.
     * Weights and gravity depend on list position. With four items, the weights are 0.85, 1, 1 and
     * 0.85, so the first item takes 0.85 / 3.7, about 23% of the width. The first item gets 8dp
     * start padding and start gravity, the last gets 8dp end padding and end gravity, and the
     * items between are centered.
     */
    public final void buildV5Items(List<DingKitItemObject> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1441458913")) {
            ipChange.ipc$dispatch("-1441458913", new Object[]{this, list});
            return;
        }
        // The container's layout transition is removed while views are taken away and added back,
        // so the rebuild does not animate. The finally block restores it 100ms later, even if
        // building throws. If there was no transition, nothing is restored.
        final LayoutTransition layoutTransition = this.tabContainer.getLayoutTransition();
        this.tabContainer.setLayoutTransition(null);
        try {
            this.tabContainer.removeAllViews();
            this.itemViews.clear();
            LayoutInflater from = LayoutInflater.from(this.activity);
            // True only when the list has exactly five entries, null entries included. Five
            // entries use 13sp text; any other count uses 14sp.
            boolean z = list.size() == 5;
            for (int i = 0; i < list.size(); i++) {
                DingKitItemObject dingKitItemObject = list.get(i);
                if (dingKitItemObject != null && !TextUtils.isEmpty(dingKitItemObject.appId)) {
                    View inflate = from.inflate(LayoutRes3.im_layout_header_ding_kit_item_v5, (ViewGroup) this.tabContainer, false);
                    // The layout's own background is kept only while the item-background flag is
                    // on.
                    if (!FeatureFlags.isDingKitItemBackgroundEnabled()) {
                        inflate.setBackground(null);
                    }
                    // First and last positions refer to list indices, so a skipped null entry at
                    // either end moves the edge styling onto nothing.
                    float f = (i == 0 || i == list.size() - 1) ? 0.85f : 1.0f;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, f);
                    if (i == 0) {
                        inflate.setPaddingRelative(ToastUtils.dp2px(this.activity, 8.0f), inflate.getPaddingTop(), inflate.getPaddingEnd(), inflate.getPaddingBottom());
                    } else if (i == list.size() - 1) {
                        inflate.setPaddingRelative(inflate.getPaddingStart(), inflate.getPaddingTop(), ToastUtils.dp2px(this.activity, 8.0f), inflate.getPaddingBottom());
                    }
                    LinearLayout linearLayout = (LinearLayout) inflate.findViewById(IdRes5.im_ding_kit_item_inner_layout);
                    if (linearLayout != null) {
                        if (i == 0) {
                            linearLayout.setGravity(8388627);
                        } else if (i == list.size() - 1) {
                            linearLayout.setGravity(8388629);
                        } else {
                            linearLayout.setGravity(17);
                        }
                    }
                    TextView textView = (TextView) inflate.findViewById(IdRes5.im_ding_kit_item_txt);
                    if (textView != null) {
                        textView.setTextSize(1, z ? 13.0f : 14.0f);
                    }
                    // Binding happens before the view is attached; bindItemView and
                    // bindV5ItemClick only need the view's own children.
                    bindItemView(inflate, dingKitItemObject);
                    bindV5ItemClick(inflate, dingKitItemObject);
                    inflate.setLayoutParams(layoutParams);
                    this.tabContainer.addView(inflate);
                    this.itemViews.put(dingKitItemObject.appId, inflate);
                    DingKitItemManager.getInstance().onItemAttached(dingKitItemObject.appId, this.activity, inflate);
                    DingKitDataManager.markShown(dingKitItemObject.appId);
                }
            }
        } finally {
            // Restore the layout transition once the rebuilt items are in place
            this.tabContainer.postDelayed(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "320041889")) {
                        if (layoutTransition != null) {
                            DingKitTabBarV2.this.tabContainer.setLayoutTransition(layoutTransition);
                        }
                    } else {
                        ipChange.ipc$dispatch("320041889", new Object[]{this});
                    }
                }
            }, 100);
        }
    }

    /**
     * Returns true only outside the v5 layout, when the edit panel is closed and a "more" view
     * exists and is shown. isShown also requires every ancestor to be visible and attached.
     */
    public boolean canShowMoreMenu() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1249229406")) {
            return ((Boolean) ipChange.ipc$dispatch("-1249229406", new Object[]{this})).booleanValue();
        } else if (this.v5Layout) {
            return false;
        } else {
            View view = this.itemViews.get("id_dingkit_more_item");
            if (DingkitEditPanel.isShowing() || view == null || !view.isShown()) {
                return false;
            }
            return true;
        }
    }

    /**
     * Null if the constructor received a null fragment, a null view or no activity.
     */
    public View getHeaderView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "762365446")) {
            return (View) ipChange.ipc$dispatch("762365446", new Object[]{this});
        }
        return this.headerView;
    }

    /**
     * Maps the five built-in appIds to their tracking names. Any other id returns null, which
     * makes bindV5ItemClick skip tracking.
     */
    public final String getItemClickEvent(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1375327714")) {
            return (String) ipChange.ipc$dispatch("-1375327714", new Object[]{this, str});
        } else if (TextUtils.equals(str, "calendar_calendar")) {
            return "PrimePosition_schedule_click";
        } else {
            if (TextUtils.equals(str, "todo_todo")) {
                return "PrimePosition_todo_click";
            }
            if (TextUtils.equals(str, "ding_ding")) {
                return "PrimePosition_DING_click";
            }
            if (TextUtils.equals(str, "attendance_clockinout")) {
                return "PrimePosition_clockin_click";
            }
            if (TextUtils.equals(str, "video_video")) {
                return "PrimePosition_meeting_click";
            }
            return null;
        }
    }

    public final String getItemTitle(DingKitItemObject dingKitItemObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1229968190")) {
            return (String) ipChange.ipc$dispatch("-1229968190", new Object[]{this, dingKitItemObject});
        }
        if (dingKitItemObject == null) {
            return "";
        }
        if (TextUtils.equals(dingKitItemObject.appId, "calendar_calendar")) {
            return ResourceUtils.getString(StringRes6.dt_ding_kit_calendar);
        }
        if (TextUtils.equals(dingKitItemObject.appId, "attendance_clockinout")) {
            return ResourceUtils.getString(StringRes6.dt_ding_kit_clockin);
        }
        if (TextUtils.equals(dingKitItemObject.appId, "video_video")) {
            return ResourceUtils.getString(StringRes6.dt_ding_kit_call);
        }
        CharSequence sequence = DingKitItemManager.getInstance().getItemName(dingKitItemObject);
        if (sequence != null && !TextUtils.isEmpty(sequence.toString())) {
            return sequence.toString();
        }
        // Fallback titles when the item manager provides none
        if (!TextUtils.isEmpty(dingKitItemObject.appId)) {
            if (TextUtils.equals(dingKitItemObject.appId, "calendar_calendar")) {
                return ResourceUtils.getString(StringRes6.dt_common_calendar);
            }
            if (TextUtils.equals(dingKitItemObject.appId, "todo_todo")) {
                return "待办";
            }
            if (TextUtils.equals(dingKitItemObject.appId, "ding_ding")) {
                return "DING";
            }
            if (TextUtils.equals(dingKitItemObject.appId, "attendance_clockinout")) {
                return "打卡";
            }
            if (TextUtils.equals(dingKitItemObject.appId, "video_video")) {
                return "通话";
            }
            return dingKitItemObject.appId;
        }
        return "应用";
    }

    /**
     * True only when the page exists, has a drop-down scroll listener and that listener returns
     * true from interceptDingKitToolbarMore. The listener is fetched twice, so it must not change
     * between the two calls.
     */
    public final boolean interceptMoreClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1966456813")) {
            return ((Boolean) ipChange.ipc$dispatch("-1966456813", new Object[]{this})).booleanValue();
        } else if (this.sessionListPage == null || this.sessionListPage.getSessionListPageDropDownScrollListener() == null) {
            return false;
        } else {
            return this.sessionListPage.getSessionListPageDropDownScrollListener().interceptDingKitToolbarMore();
        }
    }

    /**
     * Rebinds an existing view from its tag, without inflating or rebinding its click handler. An
     * id with no view, or a view without an item tag, is ignored.
     */
    public final void refreshItem(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-458833664")) {
            ipChange.ipc$dispatch("-458833664", new Object[]{this, str});
        } else if (!TextUtils.isEmpty(str)) {
            View view = this.itemViews.get(str);
            if (view == null) {
                return;
            }
            if (view.getTag() instanceof DingKitItemObject) {
                bindItemView(view, (DingKitItemObject) view.getTag());
            }
        }
    }

    /**
     * Does nothing if the container is null or the activity is no longer alive. An empty item list
     * hides the whole tab through DingKitTabHelper and returns early, so the old item views stay
     * in the container. Otherwise the bar is logged and rebuilt for the current layout flag.
     */
    public final void resetView() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1928109013")) {
            ViewGroup viewGroup = this.tabContainer;
            if (viewGroup != null && ToastUtils.isActivityAlive(this.activity)) {
                List<DingKitItemObject> items = DingKitDataManager.getInstance().getItems();
                if (ListUtils4.isEmpty(items)) {
                    DingKitTabHelper.hideTab();
                    return;
                }
                DingKitLogger.getInstance().log("[DingKitTabBarV2]resetView: ", NotificationHeaderView.instance.getTitle(), this.activity);
                if (this.v5Layout) {
                    buildV5Items(items);
                } else {
                    buildLegacyItems(items);
                }
            }
        } else {
            ipChange.ipc$dispatch("-1928109013", new Object[]{this});
        }
    }

    /**
     * Runs through postShowMoreMenu and has no dispatch check. It applies the same guards as a
     * real click, in order: the menu must be showable, and the drop-down listener must not claim
     * it.
     */
    private void showMoreMenu() {
        View view = this.itemViews.get("id_dingkit_more_item");
        if (!canShowMoreMenu()) {
            return;
        }
        if (interceptMoreClick()) {
            return;
        }
        DingkitEditPanel.show(this.activity, (ViewGroup) this.rootView, view);
    }

    /**
     * Undoes both registrations made in the constructor. It uses the same activity for the
     * LocalBroadcastManager lookup.
     */
    public void unregisterListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1282396604")) {
            ipChange.ipc$dispatch("-1282396604", new Object[]{this});
            return;
        }
        LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(this.tabReceiver);
        DingKitItemManager.getInstance().removeStatusListener(this.statusListener);
    }

    /**
     * Rebuilds the bar and then refreshes an edit panel that is already open, so both show the
     * same item data.
     */
    public void refresh() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1492021601")) {
            ipChange.ipc$dispatch("-1492021601", new Object[]{this});
            return;
        }
        resetView();
        if (DingkitEditPanel.isShowing()) {
            DingkitEditPanel.refresh();
        }
    }

    public void setChangedFlag(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-686617017")) {
            ipChange.ipc$dispatch("-686617017", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        this.changedFlag = z;
    }

    public void setVisibleFlag(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1836078171")) {
            ipChange.ipc$dispatch("1836078171", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        this.visibleFlag = z;
    }

    /**
     * Everything happens only when fragment, view and the fragment's activity are all present;
     * otherwise the fields keep their defaults and nothing is registered. The header layout is
     * chosen in the order v5, then v4, then v3. The passed view serves only as the parent for
     * layout params, because inflation does not attach the header; the caller must add
     * getHeaderView itself.
     */
    public DingKitTabBarV2(Fragment fragment, View view) {
        if (fragment != null && view != null) {
            // The session-list page is optional. Without it, the drop-down checks in bindItemView
            // and interceptMoreClick treat drop-down as unsupported.
            if (fragment instanceof ISessionListPage) {
                this.sessionListPage = (ISessionListPage) fragment;
            }
            this.guideShown = PrefUtils2.getBoolean("pref_key_ding_kit_guide_showed", false);
            this.v5Layout = FeatureFlags.isDingKitV5Enabled();
            this.v4Layout = FeatureFlags.isDingKitV4Enabled();
            this.rootView = fragment.getView();
            this.activity = fragment.getActivity();
            if (this.activity != null) {
                if (FeatureFlags.isDecorViewRootEnabled() && this.activity.getWindow() != null && this.activity.getWindow().getDecorView() != null) {
                    this.rootView = this.activity.getWindow().getDecorView();
                }
                ViewGroup viewGroup = null;
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                }
                this.headerView = LayoutInflater.from(this.activity).inflate(this.v5Layout ? LayoutRes3.im_layout_head_ding_kit_v5 : this.v4Layout ? LayoutRes3.im_layout_head_ding_kit_v4 : LayoutRes3.im_layout_head_ding_kit_v3, (ViewGroup) viewGroup, false);
                // A transparent theme clears the header background to colour 0, which is fully
                // transparent.
                if (MainModuleInterface.getInstance().isTransparentTheme()) {
                    this.headerView.setBackgroundColor(0);
                }
                // The container must be found before resetView runs, because every build path adds
                // views to it.
                this.tabContainer = (ViewGroup) this.headerView.findViewById(IdRes5.tab_container);
                resetView();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("intent_action_key_ding_kit_edit");
                intentFilter.addAction("action_key_select_org_id_change");
                intentFilter.addAction("intent_action_key_ding_kit_red_dot");
                // The receiver and status listener are registered after the first build. Events
                // arriving from then on rebuild or rebind views that already exist.
                LocalBroadcastManager.getInstance(this.activity).registerReceiver(this.tabReceiver, intentFilter);
                DingKitItemManager.getInstance().addStatusListener(this.statusListener);
            }
        }
    }

    /**
     * Delegates to ToastUtils; bindItemView reads it on every v5 bind, so a mode change shows up
     * at the next rebind.
     */
    public final boolean isCompactMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1675740166")) {
            return ((Boolean) ipChange.ipc$dispatch("1675740166", new Object[]{this})).booleanValue();
        }
        return ToastUtils.isCompactMode();
    }

    /**
     * Defers showMoreMenu to the root view's message queue, so it runs after the work already
     * posted there. Nothing is posted when rootView is not a ViewGroup.
     */
    public void postShowMoreMenu() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1369603970")) {
            ipChange.ipc$dispatch("1369603970", new Object[]{this});
        } else if (this.rootView instanceof ViewGroup) {
            this.rootView.post(new Runnable() {
                @Override
                public final void run() {
                    DingKitTabBarV2.this.showMoreMenu();
                }
            });
        }
    }

    /**
     * Used by the v5 layout. A tracking event is sent for the five built-in ids, then the item
     * manager's click action runs if there is one. Unlike bindItemClick, the "more" item gets no
     * special handling and no quick-access event is reported.
     */
    public final void bindV5ItemClick(final View view, final DingKitItemObject dingKitItemObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2137205863")) {
            ipChange.ipc$dispatch("2137205863", new Object[]{this, view, dingKitItemObject});
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange, "1512042636")) {
                    String itemClickEvent = DingKitTabBarV2.this.getItemClickEvent(dingKitItemObject.appId);
                    if (!TextUtils.isEmpty(itemClickEvent)) {
                        SpmTracker.getInstance().ctrlClicked(itemClickEvent);
                    }
                    Runnable clickAction = DingKitItemManager.getInstance().getClickAction(dingKitItemObject, DingKitTabBarV2.this.activity, view);
                    if (clickAction != null) {
                        clickAction.run();
                    }
                } else {
                    ipChange.ipc$dispatch("1512042636", new Object[]{this, view});
                }
            }
        });
    }
}
