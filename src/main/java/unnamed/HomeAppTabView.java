/*
 * Drives a bottom navigation bar. refresh sorts the supplied apps by order, fills up to four or
 * five visible seats with tab-type apps and puts the rest in an overflow list, publishes both
 * lists to the HomeTabDataManager singleton, and hands them to the seat view. Clicks from the seat
 * view and from the overflow sheet both go through one internal listener. That listener toggles
 * the sheet for the mock more-button id, and otherwise closes the sheet before forwarding to the
 * external listener. setOnAppClickListener and setMoreSheet may run in either order, and whichever
 * runs second wires the sheet.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.widgets.views.drag.DtViewGroupDragHelper;
import com.alibaba.android.rimet.biz.home.v2.preload.HomeLayoutPreload;
import com.alibaba.android.rimet.tab.widgetv2.HomeAppContainerView;
import com.alibaba.android.rimet.tab.widgetv2.OnTabAppClickListener;
import com.alibaba.android.rimet.tab.widgetv2.custom.views.FernTabSeatAppView;
import com.alibaba.android.rimet.tab.widgetv2.home.HomeMoreBottomSheet;
import com.alibaba.android.rimet.tab.widgetv2.tabview.IHomeAppTab;
import com.alibaba.android.rimet.tab.widgetv2.tabview.IHomeAppTabTheme;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeAppTabView implements IHomeAppTab {

    public FernTabSeatAppView seatAppView;
    public HomeAppContainerView appContainer;
    /**
     * 外部配置的onAppClickListener
     */
    public OnTabAppClickListener appClickListener;
    /**
     * 内部拦截的onAppClickListener
     * 定制化流程更多按钮的展开折叠
     */
    public OnTabAppClickListener internalClickListener;
    /**
     * These final lists are refilled in place by refresh and emptied by onDestroy.
     */
    public final List<IHomeTabApp> seatApps=new ArrayList<>();
    public final List<IHomeTabApp> moreApps=new ArrayList<>();
    public TabData tabData;

    public HomeMoreBottomSheet moreSheet;

    public Context context;

    /**
     * Every internal listener callback checks this gate. setEnable may turn it off, but
     * enableRunnable turns it back on 800 ms later.
     */
    public boolean enabled=true;
    public View view;

    public HomeAppTabView(@NonNull FernTabSeatAppView seatAppView) {
        this.seatAppView = seatAppView;
    }


    /**
     * 关闭更多面板
     */
    public final void closeMoreSheet() {
        // The sheet is hidden together with refreshSelection, mirroring the selectAppAnimated call
        // made when the sheet opens.
        if(moreSheet!=null&&moreSheet.isShowing()){
            moreSheet.hide();
            seatAppView.refreshSelection();
        }
    }

    /**
     * 隐藏当前页卡
     */
    @Override
    public void hide() {
        ViewUtils2.setVisibility(view,View.GONE);
        ViewUtils2.setVisibility(moreSheet,View.GONE);
    }

    public void setMoreSheet(HomeMoreBottomSheet moreSheet) {
        this.moreSheet = moreSheet;
        // If setOnAppClickListener has already run, the new sheet is wired here. Otherwise
        // setOnAppClickListener wires it when it runs.
        if(null!=internalClickListener){
            moreSheet.setTabAppClickListener(internalClickListener);
            moreSheet.setMoreHideListener(new HomeMoreBottomSheet.IMoreHideListener() {
                @Override
                public void onHide() {
                    seatAppView.refreshSelection();
                }
            });
        }
    }

    /***
     * 页卡初始化
     * @param appContainer 桌面容器
     * @param preload 预加载信息数据
     */
    @Override
    public void init(@NonNull Context context, @NonNull HomeAppContainerView appContainer, @Nullable HomeLayoutPreload preload) {
        this.appContainer = appContainer;
        this.context = context;
        seatAppView.setTabTheme(getTabTheme());
        // getTabTheme returns null in this class, so the seat view gets a null theme unless a
        // subclass overrides it.
        appContainer.setEnableMultiDrag(true);
    }

    /**
     * 当前tab处理 返回键事件
     */
    @Override
    public boolean onBackPressed() {
        // Back is consumed only while the overflow sheet is open, and it closes the sheet.
        // Otherwise false lets the caller handle back.
        if (null != moreSheet && moreSheet.isShowing()) {
            moreSheet.hide();
            seatAppView.refreshSelection();
            return true;
        }
        return false;
    }

    /**
     * 当前页卡在主页被销毁的时候
     */
    @Override
    public void onDestroy() {
        tabData=null;
        seatApps.clear();
        moreApps.clear();
        // The shared singleton is cleared only when the switch is on. Otherwise it keeps what was
        // last published.
        if(FeatureSwitch.isTabDataCleanupEnabled()){
            HomeTabDataManager.getInstance().clear();
            HomeTabDataManager.getInstance().setSeatApps(null);
            HomeTabDataManager.getInstance().setMoreApps(null);
        }
    }

    /***
     * 更新页卡数据
     * @param tabData tab
     * @param tabApps 包含坐席和更多坐席
     */
    @Override
    public void refresh(TabData tabData, List<IHomeTabApp> tabApps) {
        this.tabData =tabData;
        // Tab data is published even for a null or empty tabApps, but the seat lists and view then
        // keep their previous contents.
        HomeTabDataManager.getInstance().setTabData(this.tabData);
        if (CollectionUtils4.isEmpty(tabApps)) {
            return;
        }
        // 根据order对tabApps进行排序
        Collections.sort(tabApps, new Comparator<IHomeTabApp>() {
            @Override
            public int compare(IHomeTabApp app1, IHomeTabApp app2) {
                if(app1 != null && app2 != null){
                    return NumberUtils2.toInt(app1.getOrder()) - NumberUtils2.toInt(app2.getOrder());
                }else{
                    return 0;
                }
            }
        });
        List<IHomeTabApp> seatAppList = new ArrayList<IHomeTabApp>();
        List<IHomeTabApp> moreAppList = new ArrayList<IHomeTabApp>();
        for (IHomeTabApp tabApp : tabApps) {
            if(null!=tabApp&& tabApp.getTabButtonStyle()!=null){
                // Example with four seats: six tab-type apps with orders 1 to 6 put orders 1 to 4
                // in seats and 5 to 6 in overflow. More-type apps go to overflow only with a
                // non-empty container app id. Apps with any other seat type or no button style are
                // dropped.
                int maxSeatCount = HomeLayoutConfig.isFiveSeatTabEnabled() ? 5 : 4;
                boolean isMaxSeatCount = seatAppList.size() >= maxSeatCount;
                if (!isMaxSeatCount && TextUtils.equals("tab", tabApp.getSeatType())) {
                    seatAppList.add(tabApp);
                } else if (isMaxSeatCount && TextUtils.equals("tab", tabApp.getSeatType())) {
                    moreAppList.add(tabApp);
                } else if (TextUtils.equals("more", tabApp.getSeatType()) && !TextUtils.isEmpty(tabApp.getContainerAppId())) {
                    moreAppList.add(tabApp);
                }
            }

        }

        seatApps.clear();
        seatApps.addAll(seatAppList);

        moreApps.clear();
        moreApps.addAll(moreAppList);
        HomeTabDataManager.getInstance().setSeatApps(seatApps);
        HomeTabDataManager.getInstance().setMoreApps(moreApps);
        if (!ListUtils4.isEmpty(moreApps)) {
            Logger4.info("home_tab","","CustomHomeAppTab refresh show more tab");
        } else {
            Logger4.info("home_tab","","CustomHomeAppTab refresh not show more tab");
        }
        seatAppView.setApps(seatApps, moreApps);
        // An open sheet is updated at once. A closed sheet is refilled from moreApps the next time
        // the more button is clicked.
        if(null!=moreSheet&&moreSheet.isShowing()){
            moreSheet.updateItems(tabData,moreAppList);
        }
    }

    @Override
    public void selectApp(String appId, boolean force) {
        seatAppView.selectApp(appId, force);
        moreSheet.setCurrentAppId(appId);
    }

    /**
     * 设置页卡的是否可用
     * @param enabled
     */
    @Override
    public void setEnable(boolean enabled) {
        this.enabled=enabled;
        // Removing the pending runnable first means only the latest call's 800 ms timer runs.
        // Whatever value was passed, enabled is true again once it fires.
        MainHandler3.getHandler().removeCallbacks(enableRunnable);
        MainHandler3.getHandler().postDelayed(enableRunnable,800);
    }

    /***
     * 绑定点击事件
     * @param appListener 应用点击事件
     */
    @Override
    public void setOnAppClickListener(final OnTabAppClickListener appListener) {
        this.appClickListener = appListener;
        internalClickListener = new OnTabAppClickListener() {
            @Override
            public void onClick(String appId) {
                if(!enabled){
                    return;
                }
                // The mock more-seat id toggles the sheet instead of reaching the external
                // listener, and the sheet's items are refreshed before each toggle.
                if ("edit_mock_more_seat_app_id".equals(appId)) {
                    DoraemonUT.uploadClickPropsWithSpmD(null, "navigation_bar_more",null, "navigation_bar_more");
                    moreSheet.updateItems(tabData, moreApps);

                    if (moreSheet.isShowing()) {
                        moreSheet.hide();
                        seatAppView.refreshSelection();
                    } else {
                        moreSheet.show();
                        seatAppView.selectAppAnimated("edit_mock_more_seat_app_id");
                    }
                } else {
                    // A real app click closes an open sheet first, then forwards.
                    closeMoreSheet();
                    if (null != appListener) {
                        appListener.onClick(appId);
                    }
                }
            }

            @Override
            public void onDoubleClick(String appId) {
                if(!enabled){
                    return;
                }
                closeMoreSheet();
                if (null != appListener) {
                    appListener.onDoubleClick(appId);
                }
            }

            @Override
            public void onLongPress(String appId) {
                if(!enabled){
                    return;
                }
                closeMoreSheet();
                if (null != appListener) {
                    appListener.onLongPress(appId);
                }
            }
        };
        // The sheet is wired here for the case where setMoreSheet ran before this listener
        // existed.
        if (null != moreSheet) {
            moreSheet.setTabAppClickListener(internalClickListener);
            moreSheet.setMoreHideListener(new HomeMoreBottomSheet.IMoreHideListener() {
                @Override
                public void onHide() {
                    seatAppView.refreshSelection();
                }
            });
        }
        seatAppView.setTabAppClickListener(internalClickListener);
    }

    /***
     * 根据应用id
     * @param itemId 应用id
     */
    @Override
    public AppIndicator findAppIndicator(String itemId) {
        return seatAppView.buildTabState(itemId);
    }

    /***
     * 根据应用id获取应用坐席
     * @param itemId
     */
    @Override
    public View getAppTabView(String itemId) {
        return seatAppView.getTabButton(itemId);
    }

    @Override
    public int getDefaultHeightInPx(){
        return ResourceUtils.getDimensionPixelSize(context,R.dimen.navigation_bar_height);
    }

    @Override
    public DtViewGroupDragHelper.OnCaptureListener getDragListener() {
        return new DragCaptureListener(){
            @Override
            public boolean onInterceptCapture(int x, int y) {
                // Intercepts at every touch point.
                return true;
            }
        };
    }

    /**
     * This override and the next two return fixed values in this class.
     */
    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public String getFirstTabSeatAppId() {
        return null;
    }

    @Override
    public IHomeAppTabTheme getTabTheme() {
        return null;
    }

    public final Runnable enableRunnable=new Runnable() {
        @Override
        public void run() {
            enabled=true;
        }
    };

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void show() {
        ViewUtils2.setVisibility(view, View.VISIBLE);
    }
}
