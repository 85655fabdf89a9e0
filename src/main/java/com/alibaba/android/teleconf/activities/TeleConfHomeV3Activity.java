/*
 * Conference home screen. onCreate inflates the layout, pads the header by the status bar height,
 * hosts ConfHomeFragmentV2 with the intent extras as its arguments, and builds the title bar. The
 * bar always holds a search action, then either a "more" popup for enterprise users or a settings
 * entry. The settings entry opens TeleConfHomeFragmentActivity with ManageFragmentProvider.
 * getPageArgs turns the launch URI's query parameters into page arguments, and the page name and
 * spm string are fixed.
 */
package com.alibaba.android.teleconf.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.OneBoxView;
import com.alibaba.android.teleconf.home.ui.ConfHomeFragmentV2;
import com.alibaba.android.teleconf.home.ui.ConfHomeTitleMorePopMenu;
import com.alibaba.android.teleconf.widget.TeleConfMoreView;
import com.ut.mini.UTPageHitHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.Analytics;
import unnamed.ViewIds;
import unnamed.ToastUtils;
import unnamed.CollectionUtils4;
import unnamed.Layouts;
import unnamed.ResourceIds;
import unnamed.UserTypeUtils;
import unnamed.SpmTracker;

public class TeleConfHomeV3Activity extends DingtalkBaseActivity {

    public OneBoxView oneBoxView;

    /**
     * Opens search, then reports the click twice: once with the current page name and the
     * "tele_search_click" control name, and once with the spm D value "Search".
     */
    private void onSearchClicked(View view) {
        getContext().startActivity(new Intent(getContext(), TeleConfSearchActivity.class));
        SpmTracker.getInstance().ctrlClicked(UTPageHitHelper.getInstance().getCurrentPageName(), "tele_search_click", null);
        SpmTracker.getInstance().uploadClickPropsWithSpmD("Search");
    }

    /**
     * The clicked more view itself is passed to the popup menu; the second view argument is not
     * used.
     */
    public static void onMoreClicked(TeleConfMoreView view, View v) {
        Analytics.track("openSettings");
        ConfHomeTitleMorePopMenu.show(view);
    }

    /**
     * Passes no extras, so the settings activity falls back to the config-center conversation id.
     */
    private void onSettingClicked(View view) {
        Analytics.track("openSettings");
        TeleConfHomeFragmentActivity.start(getContext(),
                TeleConfHomeFragmentActivity.ManageFragmentProvider.class,
                null);
    }

    public static void start(Context context, Bundle bundle) {
        // A null context is ignored silently.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TeleConfHomeV3Activity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // 如果不是Activity的Context 加NEW_TASK
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public Map<String, String> getPageArgs() {
        Map<String, String> pageArgs = new HashMap<>();
        // The intent data URI is preferred. When it is absent, the "navigation_raw_uri" extra is
        // parsed, unless that extra is null or empty.
        Uri uri = getIntent().getData();
        if (uri == null) {
            String rawUri = getIntent().getStringExtra("navigation_raw_uri");
            if (!StringUtils.isEmpty(rawUri)) {
                uri = Uri.parse(rawUri);
            }
        }
        if (uri != null) {
            // getQueryParameter returns the first value of a repeated name, so "?a=1&a=2&b=3"
            // yields {a=1, b=3}. With no URI the map is empty rather than null.
            Set<String> keys = uri.getQueryParameterNames();
            if (!CollectionUtils4.isEmpty(keys)) {
                for (String key : keys) {
                    pageArgs.put(key, uri.getQueryParameter(key));
                }
            }
        }
        return pageArgs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_teleconf_home_v4);
        // If the status bar height is not positive, 44 dp is used so the header still clears the
        // top of the screen.
        int statusBarHeight = ToastUtils.getStatusBarHeight(this);
        if (statusBarHeight <= 0) {
            statusBarHeight = ToastUtils.dp2px(this, 44);
        }
        findViewById(ViewIds.header_container).setPadding(0, statusBarHeight, 0, 0);
        Fragment fragment = new ConfHomeFragmentV2();
        // Passes all launch extras, or null when there are none, straight to the fragment.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.tele_conf_home_container, fragment)
                .commitAllowingStateLoss();
        // The title bar is built after the fragment is queued and reads the same intent.
        initTitleBar();
    }

    public final void initTitleBar() {
        oneBoxView = (OneBoxView) findViewById(ViewIds.ll_onebox_view);
        oneBoxView.setBgColor(Color.TRANSPARENT);
        TextView titleTv = oneBoxView.getTitleView();
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        titleTv.setTypeface(titleTv.getTypeface(), Typeface.BOLD);
        // The menu is cleared first, so search always comes before the more or settings action.
        oneBoxView.resetMenu();
        TeleConfMoreView stv1 = new TeleConfMoreView(this);
        stv1.setContentDescription(this.getString(ResourceIds.and_search));
        stv1.setIconText(ResourceIds.ding_icons_Search_L_outlined);
        stv1.setOnClickListener(this::onSearchClicked);
        oneBoxView.addMenuView(stv1);
        // A "from" extra equal to "ding_kit" switches the title to the tele tab title; any other
        // value or none uses the conference title.
        if ("ding_kit".equals(getIntent().getStringExtra("from"))) {
            oneBoxView.setTitle(getString(ResourceIds.dt_conf_home_tab_tele_title));
        } else {
            oneBoxView.setTitle(getString(ResourceIds.dt_conf_home_tab_conf_title));
        }
        // Enterprise users get the popup menu; all others get a direct link to conference
        // settings.
        if (UserTypeUtils.isEnterpriseUser(ContactInterface.getInstance().getCurrentUser())) {
            final TeleConfMoreView more = new TeleConfMoreView(this);
            more.setContentDescription(this.getString(ResourceIds.dt_common_more));
            more.setIconText(ResourceIds.ding_icons_More_L_outlined);
            more.setOnClickListener(view -> onMoreClicked(more, view));
            oneBoxView.addMenuView(more);
        } else {
            TeleConfMoreView tv2 = new TeleConfMoreView(this);
            tv2.setContentDescription(this.getString(ResourceIds.dt_conference_setting));
            tv2.setIconText(ResourceIds.ding_icons_Setting_L_outlined);
            tv2.setOnClickListener(this::onSettingClicked);
            oneBoxView.addMenuView(tv2);
        }
    }

    @Override
    public String getPageName() {
        return "Meetings_HomeV2";
    }

    @Override
    public String getPageSpmCnt() {
        return "a21hs.b76902301";
    }

    /**
     * Returns false; onCreate pads the header by the status bar height itself.
     */
    @Override
    public boolean needImmersiveStatusBarPlaceholder() {
        return false;
    }
}
