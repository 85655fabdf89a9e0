/*
 * Builds a profile-style page as a fragment whose RecyclerView shows rows contributed by a list of
 * plugins, each appending its own items through add2Adapter. The contact UI flag picks the list:
 * the grouped plugins when on, the per-section plugins when off. Ad changes, child entrance config
 * changes, benefit refresh notices and becoming visible all end in adapter.notifyDataSetChanged.
 * With the flag on, this goes through a debounced 500 ms task on the main handler; with it off, it
 * happens at once. The visible field makes activate and deactivate act only on real transitions,
 * and listeners added while the view is built are removed in onDestroyView or onDestroy.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Trace;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.tools.CloudSettingMemCache;
import com.alibaba.android.dingtalkui.activity.BaseUIActivity;
import com.alibaba.android.user.contact.homepage.v3.ads.BaseMultiAdsManager;
import com.alibaba.android.user.model.MyChildEntranceConfig;
import com.alibaba.android.user.settings.dingtalkx.biz.MultiAdsManager;
import com.alibaba.android.user.settings.dingtalkx.biz.MyChildManager;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2.BenefitsListPlugin;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2.DingVipPlugin;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2.MultiDevicePlugin;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2.NameCardPlugin;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2.PersonalListPlugin;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2.SettingListPlugin;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2.SystemListPlugin;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v3.BottomPaddingPlugin;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v3.Group1AListPlugin;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v3.Group1ListPlugin;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v3.Group2ListPlugin;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v3.Group3ListPlugin;
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.BasePlugin;
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.EmptyDivider;
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter;
import com.alibaba.android.user.settings.fragment.ThemeToolbarFragment;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

import unnamed.ColorRes2;
import unnamed.ContactFeatureFlags;
import unnamed.IdRes3;
import unnamed.LayoutIds;
import unnamed.Logger11;
import unnamed.MainHandler4;
import unnamed.MyPageMonitor;
import unnamed.ResourceUtils;
import unnamed.RestrictedUserCheck;
import unnamed.ResumeTracker;
import unnamed.SettingsReader2;
import unnamed.ToastUtils;

public class MyFragment extends ThemeToolbarFragment {private static transient /* synthetic */ IpChange $ipChange;
public static boolean $_classId;
    public static boolean isSimpleMode;
    public static boolean showAllEntries;
/**
 * Created once in initView from createItems and null before that, so the listeners below check it
 * before refreshing; refreshes redraw these same items rather than rebuilding the list.
 */
public BaseRecyclerViewAdapter adapter;

    /**
     * Assigned in initView; onDestroyView clears its adapter but keeps the field.
     */
    public RecyclerView rcv;

    /**
     * False until the first activate; activate sets it and deactivate clears it, so repeated
     * resume or visibility calls register the refresh callback only on a hidden-to-visible change.
     */
    public boolean visible;

    /**
     * Registered in initView and removed in onDestroy; the changed target ids are ignored and any
     * change refreshes the whole list.
     */
    public BaseMultiAdsManager.OnAdsChangeListener adsListener = new BaseMultiAdsManager.OnAdsChangeListener() {private static transient /* synthetic */ IpChange $ipChange;
    @Override
    public void onChange(Set<String> targetIds) {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "-1084414594")) {ipChange.ipc$dispatch("-1084414594", new Object[]{this, targetIds});return;}

            if (null != adapter) {
                // With the UI flag on, bursts are merged: three ad changes 100 ms apart give one
                // redraw about 500 ms after the last; with it off, each change redraws at once.
                if (ContactFeatureFlags.isContactUiOptEnabled()) {
                    postRefreshDelayed();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Registered only when the child entrance flag is on; the config argument is not read and may
     * be null, since any change just triggers a refresh.
     */
    public MyChildManager.OnMyChildEntranceChangeListener myChildListener = new MyChildManager.OnMyChildEntranceChangeListener() {private static transient /* synthetic */ IpChange $ipChange;
    @Override
    public void onEntranceConfigChanged(@Nullable MyChildEntranceConfig config) {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "-1383142738")) {ipChange.ipc$dispatch("-1383142738", new Object[]{this, config});return;}

            if (null != adapter) {
                if (ContactFeatureFlags.isContactUiOptEnabled()) {
                    postRefreshDelayed();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    //合并500ms内重复触发的刷新请求，只刷新一次页面
    public final Runnable refreshTask = new Runnable() {private static transient /* synthetic */ IpChange $ipChange;
    @Override
        public void run() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "560546225")) {ipChange.ipc$dispatch("560546225", new Object[]{this});return;}

            // The task runs up to 500 ms after it was posted, by which time the fragment may no
            // longer be added, so the redraw is skipped then.
            if (null != adapter && isAdded()){
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Removing before posting means each call pushes the deadline back: calls at 0, 200 and 400 ms
     * run refreshTask once, at about 900 ms.
     */
    public final void postRefreshDelayed() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "2129673506")) {ipChange.ipc$dispatch("2129673506", new Object[]{this});return;}

        MainHandler4.get().removeCallbacks(refreshTask);
        MainHandler4.get().postDelayed(refreshTask, 500);
    }

    public final void cancelRefresh() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "-1170417061")) {ipChange.ipc$dispatch("-1170417061", new Object[]{this});return;}
    }

    /**
     * Invoked through refreshCallback when BenefitsListPlugin notifies; the trace section covers
     * only the posting, not the later redraw, and the Unit result is returned as null.
     */
    private Unit refreshWhenDingGrowth() {
        if (ContactFeatureFlags.isContactUiOptEnabled()) {
            Trace.beginSection("refreshWhenDingGrowth");
            postRefreshDelayed();
            Trace.endSection();
        } else if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        return null;
    }

    /**
     * Kept in one final field so that onDestroy unregisters the very object that
     * addRefreshCallback registered.
     */
    private final Function0<Unit> refreshCallback = this::refreshWhenDingGrowth;

    public final void addRefreshCallback() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "-990640865")) {ipChange.ipc$dispatch("-990640865", new Object[]{this});return;}

        // This runs only when the benefit red dot flag is on. activate calls it on each change
        // from hidden to visible; onDestroy takes it off again.
        if (ContactFeatureFlags.isDingBenefitReddotEnabled()){
            BenefitsListPlugin.RefreshNotifier.INSTANCE.register(refreshCallback);
        }
    }

    /**
     * Flattens the plugins into one item list in plugin order, which is the display order; called
     * from initView.
     */
    public List<BaseRecyclerViewAdapter.Item> createItems() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "-1518627408")) {return (List<BaseRecyclerViewAdapter.Item>) ipChange.ipc$dispatch("-1518627408", new Object[]{this});}
        boolean isContactUiOptEnabled = ContactFeatureFlags.isContactUiOptEnabled();

        List<BaseRecyclerViewAdapter.Item> items = new ArrayList<>();
        List<BasePlugin> plugins = isContactUiOptEnabled ? createGroupPlugins() : createPlugins();
        // An empty plugin list still yields a valid list, holding at most the trailing divider.
        if (null != plugins && plugins.size() > 0) {
            for (BasePlugin plugin : plugins) {
                plugin.add2Adapter(items);
            }
        }

        // Outside embedded mode the list ends with a 32f divider; in embedded mode the plugin
        // lists end with BottomPaddingPlugin instead.
        if (!MainModuleInterface.getInstance().isEmbeddedMode()) {
            items.add(new EmptyDivider(32f));
        }

        return items;
    }

    /**
     * Per-section layout used when the UI flag is off; the add order below is the on-screen order.
     */
    public final List<BasePlugin> createPlugins() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "396738111")) {return (List<BasePlugin>) ipChange.ipc$dispatch("396738111", new Object[]{this});}

        List<BasePlugin> plugins = new ArrayList<>();

        //名片
        plugins.add(new NameCardPlugin());
        //钉钉会员
        if (!RestrictedUserCheck.isRestricted()) {
            plugins.add(new DingVipPlugin());
        }

        // Needs both the flag on and the setting read as false; the setting defaults to true, so
        // when it is absent no MultiDevicePlugin is added.
        if (ContactFeatureFlags.isMiniProfilePopEnabled() && !SettingsReader2.INSTANCE.getBoolean("user_enable_mini_profile_pop", true)) {
            plugins.add(new MultiDevicePlugin());
        }
        plugins.add(new BenefitsListPlugin());
        //个人设置
        plugins.add(new PersonalListPlugin());
        //系统设置
        plugins.add(new SystemListPlugin());
        //应用设置
        plugins.add(new SettingListPlugin());

        if (MainModuleInterface.getInstance().isEmbeddedMode()) {
            // Padding height comes from the argument default_bottom_height and is 0 when there are
            // no arguments or the key is missing.
            int bottomHeight = 0;
            if(getArguments() != null){
                bottomHeight = getArguments().getInt("default_bottom_height",0);
            }
            plugins.add(new BottomPaddingPlugin(bottomHeight));
        }

        return plugins;
    }

    /**
     * Grouped layout used when the UI flag is on; restricted users see only the name card, Group2
     * and Group3, plus bottom padding in embedded mode.
     */
    public final List<BasePlugin> createGroupPlugins() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "-447733760")) {return (List<BasePlugin>) ipChange.ipc$dispatch("-447733760", new Object[]{this});}

        List<BasePlugin> plugins = new ArrayList<>();

        //名片
        plugins.add(new NameCardPlugin());

        if (!RestrictedUserCheck.isRestricted()) {
            plugins.add(new Group1ListPlugin());
            plugins.add(new Group1AListPlugin());
        }

        plugins.add(new Group2ListPlugin());
        plugins.add(new Group3ListPlugin());

        if (MainModuleInterface.getInstance().isEmbeddedMode()) {
            int bottomHeight = 0;
            if (getArguments() != null) {
                bottomHeight = getArguments().getInt("default_bottom_height", 0);
            }
            plugins.add(new BottomPaddingPlugin(bottomHeight));
        }

        return plugins;
    }

    /**
     * Reads rootView, so it runs from onCreateView only after super.onCreateView.
     */
    public final void initView() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "1624867240")) {ipChange.ipc$dispatch("1624867240", new Object[]{this});return;}

        rcv = rootView.findViewById(IdRes3.rcv_my_cubes);
        adapter = new BaseRecyclerViewAdapter(createItems());
        rcv.setAdapter(adapter);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The ads listener is added whenever the view is built but removed only in onDestroy.
        MultiAdsManager.Companion.getInstance().addListener(adsListener);

        if (ContactFeatureFlags.isMyChildEntranceEnabled()) {
            // The listener is added before loading starts so the loaded config can reach it.
            MyChildManager.getInstance().addEntranceChangeListener(myChildListener);
            MyChildManager.getInstance().loadEntranceConfig();
        }

        // Embedded mode just clears the background; immersive mode does that only inside the home
        // activity, and also pads the top by the status bar height so content starts below it.
        if (MainModuleInterface.getInstance().isEmbeddedMode()) {
            View topView = rootView.findViewById(IdRes3.fragment_my_parent);
            if (topView != null) {
                topView.setBackgroundColor(Color.TRANSPARENT);
            }
        } else if (MainModuleInterface.getInstance().isImmersiveMode()) {
            if (getActivity() != null && getActivity().getClass() == MainModuleInterface.getInstance().getHomeActivityClass()) {
                View topView = rootView.findViewById(IdRes3.fragment_my_parent);
                if (topView != null) {
                    topView.setBackgroundColor(Color.TRANSPARENT);
                    // Status bar height is taken from BaseUIActivity when possible, otherwise from
                    // the ToastUtils helper.
                    int statusHeight = getActivity() instanceof BaseUIActivity ? ((BaseUIActivity) getActivity()).getStatusBarHeight() : ToastUtils.getStatusBarHeight(getActivity());
                    topView.setPadding(0, statusHeight, 0, 0);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "1444553394")) {return (View) ipChange.ipc$dispatch("1444553394", new Object[]{this, inflater, container, savedInstanceState});}

        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        // Registered here and unregistered in onDestroyView, so the cache listener lives as long
        // as the view.
        CloudSettingMemCache.getInstance().registerListener(cacheListener);
        return rootView;
    }

    @Override
    public int getLayoutId() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "1441721093")) {return (Integer) ipChange.ipc$dispatch("1441721093", new Object[]{this});}

        // Must contain the views looked up in initView: rcv_my_cubes and fragment_my_parent.
        return LayoutIds.fragment_my_v3;
    }

    @Override
    public void onDestroy() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "170551122")) {ipChange.ipc$dispatch("170551122", new Object[]{this});return;}

        super.onDestroy();
        if (null != adsListener) {
            Logger11.log("MyFragment#" + hashCode() + ", onDestroy:removeAdsListener#" + adsListener.hashCode());
            MultiAdsManager.Companion.getInstance().removeListener(adsListener);
        }

        if (ContactFeatureFlags.isMyChildEntranceEnabled()) {
            MyChildManager.getInstance().removeEntranceChangeListener(myChildListener);
        }
        // Unregistered even when the red dot flag is off and nothing was registered.
        BenefitsListPlugin.RefreshNotifier.INSTANCE.unregister(refreshCallback);
    }

    @Override
    public int getBarTitleViewId() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "-372533707")) {return (Integer) ipChange.ipc$dispatch("-372533707", new Object[]{this});}

        return IdRes3.tv_bar_title;
    }

    @Override
    public int getBarLayoutId() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "-1181573597")) {return (Integer) ipChange.ipc$dispatch("-1181573597", new Object[]{this});}

        return IdRes3.layout_bar;
    }

    @Override
    public void onDestroyView() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "-2067705875")) {ipChange.ipc$dispatch("-2067705875", new Object[]{this});return;}

        super.onDestroyView();
        CloudSettingMemCache.getInstance().unregisterListener(cacheListener);
        if (null != rcv) {
            // Detaches the adapter from the destroyed RecyclerView; the adapter field itself stays
            // set.
            rcv.setAdapter(null);
        }
    }

    @Override
    public void onPause() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "20900246")) {ipChange.ipc$dispatch("20900246", new Object[]{this});return;}

        super.onPause();
        // Paired with activate in onResume; setUserVisibleHint drives the same pair when the page
        // is shown or hidden.
        deactivate();
    }

    @Override
    public void onResume() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "-1999273167")) {ipChange.ipc$dispatch("-1999273167", new Object[]{this});return;}

        super.onResume();
        // The resume tracker is told about the activity before activation.
        ResumeTracker.getInstance().onResume(getActivity());
        activate();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "846175587")) {ipChange.ipc$dispatch("846175587", new Object[]{this, isVisibleToUser});return;}

        // Can run before onCreateView, so adapter may still be null; then the refresh and page
        // monitor call are skipped, but activation and the status bar color still apply.
        super.setUserVisibleHint(isVisibleToUser);
        BaseUIActivity baseUIActivity = null;
        if (getActivity() instanceof BaseUIActivity) {
            baseUIActivity = (BaseUIActivity) getActivity();
        }
        if (getUserVisibleHint()) {
            activate();
            if (null != adapter) {
                MyPageMonitor.getInstance().onPageVisible();
                if (ContactFeatureFlags.isContactUiOptEnabled()) {
                    postRefreshDelayed();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            // Both branches use statusBarColor when it is nonzero and otherwise this default: with
            // statusBarColor 0, the bar gets ui_common_bg_z1_color.
            int defaultBackgroundColor = ResourceUtils.getColor(ColorRes2.ui_common_bg_z1_color);

            if (baseUIActivity != null) {
                //状态栏背景不为0时使用独立的状态栏背景颜色，为0则用统一的背景颜色
                baseUIActivity.setImmersiveStatusBarBackgroundColor(statusBarColor != 0 ? statusBarColor : defaultBackgroundColor);
            }
        } else {
            deactivate();

            if (baseUIActivity != null) {
                baseUIActivity.setImmersiveStatusBarBackgroundColor(statusBarColor == 0 ? ResourceUtils.getColor(ColorRes2.ui_common_bg_z1_color) : statusBarColor);
            }
        }
    }

    /**
     * Acts only on a visible-to-hidden change; calling it twice in a row does nothing the second
     * time.
     */
    public final void deactivate() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "951961362")) {ipChange.ipc$dispatch("951961362", new Object[]{this});return;}

        if (visible) {
            visible = false;
            cancelRefresh();
        }
    }

    /**
     * Acts only on a hidden-to-visible change, so onResume followed by setUserVisibleHint(true)
     * registers the refresh callback once.
     */
    public final void activate() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "378580808")) {ipChange.ipc$dispatch("378580808", new Object[]{this});return;}

        if (!visible) {
            visible = true;
            addRefreshCallback();
        }
    }

    @Override
    public String getPageName() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "326476579")) {return (String) ipChange.ipc$dispatch("326476579", new Object[]{this});}

        // Fixed page name returned to the ThemeToolbarFragment base class.
        return "Profile_my";
    }

    @Override
    public String getPageSpmCnt() {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "878240753")) {return (String) ipChange.ipc$dispatch("878240753", new Object[]{this});}

        return "a2o5v.b67108004";
    }

    /**
     * Only value changes are handled; status changes are ignored.
     */
    public CloudSettingMemCache.CacheChangedListener cacheListener = new CloudSettingMemCache.CacheChangedListener() {private static transient /* synthetic */ IpChange $ipChange;
    @Override
        public void onStatusChange(String nameSpace, String key, int oldStatus, int newStatus) {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "77566176")) {ipChange.ipc$dispatch("77566176", new Object[]{this, nameSpace, key, oldStatus, newStatus});return;}

        }

        @Override
        public void onValueChange(String nameSpace, String key, String oldValue, String newValue, int newStatus) {IpChange ipChange = $ipChange;if (AndroidInstantRuntime.support(ipChange, "1599415680")) {ipChange.ipc$dispatch("1599415680", new Object[]{this, nameSpace, key, oldValue, newValue, newStatus});return;}

            // Only the parental_control_mode key in the dt_user namespace matters. The broadcast
            // carries no value, so receivers must read the new mode themselves.
            if (TextUtils.equals(nameSpace, "dt_user")) {
                if (TextUtils.equals("parental_control_mode", key)) {
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("action_parental_control_mode_changed"));
                }
            }
        }
    };

}
