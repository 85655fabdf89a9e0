/*
 * Base implementation of the header item contract: its lifecycle methods (initView,
 * observeLiveData, bindData, clearObservers) do nothing, and it supplies shared helpers for
 * subclasses. Subclasses fill in the context, theme and lifecycle owner fields. The helpers map
 * connection status codes to text, run a 250 ms slide-and-fade show or hide animation, pick the
 * header background and title color from the skin and theme, and load a realm org logo bitmap. It
 * also owns one local broadcast receiver that turns org change and employee change broadcasts into
 * calls to the overridable onOrgChanged and onEmployeeChanged hooks. That receiver needs context
 * set before registerOrgChangeReceiver and is released by unregisterOrgChangeReceiver.
 */
package com.alibaba.android.dingtalkbase.widgets.header.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.skin.SkinItem;
import com.alibaba.android.dingtalkbase.themes.CustomThemeObject;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;

import unnamed.ColorRes3;
import unnamed.DrawableRes2;
import unnamed.ExceptionUtils;
import unnamed.HeadColorConfig;
import unnamed.Logger;
import unnamed.ResourceUtils;
import unnamed.StringIdRes;
import unnamed.ViewUtils2;

public class BaseHeaderItemView implements IHeaderItemView {
    /**
     * Stays null until a subclass sets it, as BizTitleHeaderItemView does in initView; both
     * receiver methods do nothing while it is null.
     */
    public Context context;
    public CustomThemeObject themeObject;
    public boolean enabled = false;
    public HomeHeaderViewModel viewModel;
    public LifecycleOwner lifecycleOwner;
    /**
     * Created lazily on the first registration and reused afterwards; unregistering does not clear
     * it, so a later registration reuses the same instance.
     */
    public BroadcastReceiver orgChangeReceiver;

    @Override
    public void initView(View parentView) {}

    @Override
    public void observeLiveData(HomeHeaderViewModel model, LifecycleOwner lifecycleOwner) {}

    @Override
    public void bindData(HomeHeaderViewModel model) {}

    @Override
    public void clearObservers(HomeHeaderViewModel model) {}

    @Override
    public void renderTheme(CustomThemeObject object) {
        this.themeObject = object;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A current org id of zero or below counts as having no organization.
     */
    public boolean hasNoOrg() {
        long cachedOrgId = ContactInterface.getInstance().getCurrentOrgId();
        return cachedOrgId <= 0;
    }

    public void refreshView() {
        // 空实现，子类按需重写
    }

    /**
     * 用于快速组织切换
     * @param orgId 组织id
     */
    public void onOrgChanged(long orgId){
        //do nothing ,just override
    }

    /**
     * Called by the org change receiver with the org id read from ContactInterface when the
     * employee change broadcast arrives.
     */
    public void onEmployeeChanged(long orgId){
        //do nothing ,just override
    }

    @Nullable
    public static String getConnectionStatusText(int connStatus) {
        // Any other code, for example 0 or 3, leaves this null, so callers must handle a null
        // result; BizTitleHeaderItemView checks it with TextUtils.isEmpty.
        String statusText = null;

        if (connStatus == 1 /* disconnected */) {
            statusText = ResourceUtils.getString(StringIdRes.dt_conv_list_status_disconnected);
        } else if (connStatus == 2 /* connecting */) {
            statusText = ResourceUtils.getString(StringIdRes.dt_conv_list_status_connecting);
        } else if (connStatus == 4 /* receiving */) {
            statusText = ResourceUtils.getString(StringIdRes.dt_conv_list_status_receiving);
        }

        return statusText;
    }


    /**
     * 带滑动的显隐动画：hide 为 true 时向左滑出并淡出，否则从左侧滑入并淡入
     */
    public void animateSlide(View targetView, boolean hide) {
        if (targetView == null) {
            return;
        }

        // INVISIBLE counts as not visible, so a hide request on an INVISIBLE view returns early
        // and a show request animates it in.
        boolean currentlyVisible = targetView.getVisibility() == View.VISIBLE;

        // 如果视图已处于目标状态，不需要动画
        if ((hide && !currentlyVisible) || (!hide && currentlyVisible)) {
            return;
        }

        try {
            if (hide) {
                // 退场动画：向左滑出并淡出
                ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(targetView, "translationX", 0, -targetView.getWidth());
                // The view slides left by its full current width while alpha steps 1 to 0.8 to 0.5
                // to 0; a view with zero width only fades.
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0.8f, 0.5f, 0);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(250);
                animatorSet.playTogether(translateAnimator, alphaAnimator);

                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // setViewVisibility also resets alpha to 1 and translation to 0, so the
                        // gone view sits at its normal position for the next show.
                        setViewVisibility(targetView, View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // 动画取消时确保视图处于正确状态
                        setViewVisibility(targetView, View.GONE);
                    }
                });
                animatorSet.start();
            } else {
                // 入场动画：从左侧滑入并淡入
                targetView.setAlpha(0f);
                // Alpha is zeroed before the view is made visible so it does not appear at full
                // opacity before the first animation frame.
                targetView.setVisibility(View.VISIBLE);
                // Width is read now; a view that was GONE and never laid out may report 0, in
                // which case it fades in without sliding.
                ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(targetView, "translationX", -targetView.getWidth(), 0);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(targetView, "alpha", 0, 0.3f, 0.6f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(250);
                animatorSet.playTogether(translateAnimator, alphaAnimator);

                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setViewVisibility(targetView, View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // 动画取消时确保视图处于正确状态
                        setViewVisibility(targetView, View.VISIBLE);
                    }
                });
                animatorSet.start();
            }
        } catch (Exception e) {
            // If building or starting the animation throws, the target state is applied at once
            // and translation and alpha are reset, so the view is not left half-faded or offset.
            Logger.warn("BaseHeaderItem", "animateOrgLayoutWithSlide error:", ExceptionUtils.getStackTrace(e));
            // 发生错误时使用直接设置可见性的方式
            ViewUtils2.setVisibility(targetView, hide ? View.GONE : View.VISIBLE);
            // 确保视图状态正确
            targetView.setTranslationX(0);
            targetView.setAlpha(1f);
        }
    }

    /**
     * 设置视图可见性的辅助方法
     */
    public final void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
            // 确保视图状态重置
            view.setAlpha(1f);
            view.setTranslationX(0);
        }
    }

    /**
     * 应用头部背景
     */
    public void applyHeaderBackground(View targetView) {
        final SkinItem skin = MainModuleInterface.getInstance().getCurrentSkin();
        // Any non-null skin whose id is not "default" gets the themed background; a null skin or
        // the default skin gets the no-theme one.
        if (skin != null && !"default".equals(skin.id)) {
            targetView.setBackgroundResource(DrawableRes2.bg_x_home_header_theme_round_16);
        } else {
            targetView.setBackgroundResource(DrawableRes2.bg_x_home_header_no_theme_round_16);
        }
    }

    /**
     * 获取动态的logo Bitmap
     */
    public Bitmap getRealmLogoBitmap(Context context, long orgId) {
        // Returns null early when there is no context, the org is not a realm org, or the head
        // color config is disabled.
        if (context == null || !RealmInterface.getInstance().isRealmOrg(orgId)||
                !HeadColorConfig.getInstance().isEnabled()) {
            return null;
        }
        try {
            String logoKey;
            // The config key depends on the night flag in the current uiMode: dark mode reads
            // dark_logo_bar_mid and light mode reads org_logo.
            if (ThemeHelper.isDarkMode(context.getResources().getConfiguration().uiMode)) {
                //暗黑模式获取dark_logo_bar_mid
                logoKey = HeadColorConfig.getInstance().getValue("dark_logo_bar_mid");
            } else {
                logoKey = HeadColorConfig.getInstance().getValue("org_logo");
            }
            // An empty or missing key falls through to the final null, as does any exception from
            // the config or logo lookup.
            if (!TextUtils.isEmpty(logoKey)) {
                return RealmInterface.getInstance().getLogoBitmap(orgId, logoKey);
            }
        } catch (Exception e) {
            Logger.error("BaseHeaderItemView", "getRealmLogoBitmap error:",ExceptionUtils.getStackTrace(e));
        }
        return null;
    }

    public int getTitleColor(CustomThemeObject themeObject) {
        // A titleColorValue of 0 is treated as unset, so the common level1 color is used; a
        // missing theme or navigation bar gives the same fallback.
        return themeObject != null && themeObject.navigationBar != null && themeObject.navigationBar.titleColorValue != 0 ? themeObject.navigationBar.titleColorValue : ResourceUtils.getColor(ColorRes3.ui_common_level1_base_color);
    }


    /**
     * 注册组织变更广播接收器，父类统一管理
     * 子类可重写 unregisterOrgChangeReceiver() 添加额外清理逻辑
     */
    public void registerOrgChangeReceiver() {
        if (context == null) {
            Logger.info("BaseHeaderItemView", "initOrgChangeBroadcastReceiver: context is null");
            return;
        }

        if (orgChangeReceiver == null) {
            orgChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if ("action_key_select_org_id_change".equals(action)) {
                        Logger.info("BaseHeaderItemView", "initOrgChangeBroadcastReceiver: org change");
                        // The org id comes from ContactInterface when the broadcast arrives, not
                        // from the intent, for both actions.
                        onOrgChanged(ContactInterface.getInstance().getCurrentOrgId());
                    } else if ("com.workapp.org_employee_change".equals(action)) {
                        Logger.info("BaseHeaderItemView", "initOrgChangeBroadcastReceiver: employee change");
                        onEmployeeChanged(ContactInterface.getInstance().getCurrentOrgId());
                    }

                }
            };
        }
        // LocalBroadcastManager adds a new registration on each call, even for the same receiver;
        // unregisterReceiver later removes all of them together.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_key_select_org_id_change");
        filter.addAction("com.workapp.org_employee_change");
        LocalBroadcastManager.getInstance(context).registerReceiver(orgChangeReceiver, filter);
    }

    /**
     * 取消注册组织变更广播接收器
     * 父类统一管理，子类如需额外清理逻辑可重写
     */
    public void unregisterOrgChangeReceiver() {
        // Does nothing when there is no context or the receiver was never created; any exception
        // from unregistering is logged and swallowed.
        if (context != null && orgChangeReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(orgChangeReceiver);
                Logger.info("BaseHeaderItemView", "unregisterOrgChangeBroadcastReceiver");
            } catch (Exception e) {
                Logger.warn("BaseHeaderItemView", "[unregisterOrgChangeBroadcastReceiver] error:", ExceptionUtils.getStackTrace(e));
            }
        }
    }
}
