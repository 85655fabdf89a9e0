/*
 * Drives the home header's avatar, nickname and organization area from a HomeHeaderViewModel.
 * initView finds the child views, stores the context and builds the avatar manager, so it must run
 * before bindData and observeLiveData. bindData stores the view model that later callbacks read,
 * applies the first visibility state and, when expanded, registers broadcast receivers and click
 * handlers; observeLiveData then keeps the views in step with five LiveData streams. Three
 * displays compete for one slot: the realm logo bitmap, the nickname with the org name, and the
 * network status text, and each refresh path hides the others. clearObservers and
 * unregisterOrgChangeReceiver undo the registrations.
 */
package com.alibaba.android.dingtalkbase.widgets.header.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;
import com.alibaba.android.dingtalkbase.widgets.header.avatar.HomeHeaderAvatarManager;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.android.dingtalkbase.widgets.views.emoji.EmojiconTextView;
import com.alibaba.android.rimet.realm.RealmInterface;

import java.util.HashMap;
import java.util.Map;

import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.ExceptionUtils;
import unnamed.IdRes4;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.SpmTracker;
import unnamed.ViewUtils2;

/**
 * 头像和昵称 ItemView
 *
 */
public class AvatarHeaderItemView extends BaseHeaderItemView {

    //头像
    public View avatarLayout;
    /**
     * Created in initView on avatarLayout, refreshed on every avatar or name click and released in
     * unregisterOrgChangeReceiver.
     */
    public HomeHeaderAvatarManager avatarManager;

    //昵称，组织名称
    public View nickLayout;
    public TextView nickView;
    public ImageView orgLogoView;
    /**
     * Hidden whenever the realm logo bitmap takes its place, and on users with no organization.
     */
    public EmojiconTextView orgNameView;

    //网络状态
    public TextView networkStatusView;

    //Receiver
    public BroadcastReceiver collapseStateReceiver;

    /**
     * On a null parent or a null context it returns before any view is looked up, so every view
     * field stays unset.
     */
    @Override
    public void initView(View parentView) {
        if (parentView == null) {
            Logger.info("AvatarHeaderItemView", "initView: parentView is null");
            return;
        }

        Context context = parentView.getContext();
        // Stored before the null check, so the receiver methods later see null and return early.
        this.context = context;
        if (context == null) {
            Logger.info("AvatarHeaderItemView", "initView: context is null");
            return;
        }

        avatarLayout = parentView.findViewById(IdRes4.view_header_avatar_layout);
        nickLayout = parentView.findViewById(IdRes4.view_header_nick_layout);

        orgLogoView = parentView.findViewById(IdRes4.view_header_org_logo);

        networkStatusView = parentView.findViewById(IdRes4.header_home_net_status);
        nickView = parentView.findViewById(IdRes4.header_nick);
        orgNameView = parentView.findViewById(IdRes4.header_home_org_name);

        avatarManager = new HomeHeaderAvatarManager(context, avatarLayout);
        // Needs orgNameView, which is only found just above.
        applyEmojiCompat();
    }

    /**
     * lifecycleOwner is kept so clearObservers can later remove the observers tied to it.
     */
    @Override
    public void observeLiveData(HomeHeaderViewModel viewModel, LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;

        // 观察头像可见性
        viewModel.getExpandedLiveData().observe(lifecycleOwner, this::onAvatarVisibilityChanged);

        // 观察前台任务状态变化
        viewModel.getForegroundTaskLiveData().observe(lifecycleOwner, this::onForegroundTaskChanged);

        // 观察网络状态变化
        viewModel.getBadgeCountLiveData().observe(lifecycleOwner, count -> updateNetworkStatus(count.intValue()));

        //观察loading状态
        viewModel.getLoadingLiveData().observe(lifecycleOwner, this::refreshAvatarIfNeeded);
        //观察dot状态
        viewModel.getDotVisibleLiveData().observe(lifecycleOwner, result -> refreshAvatarOnStatusChange(viewModel, result));

    }

    private void onAvatarClick(View v) {
        handleAvatarClick(v);
    }

    private void onNameClick(View v) {
        handleAvatarClick(v);
    }

    private void onAvatarVisibilityChanged(Boolean isExpanded) {
        setAvatarVisible(isExpanded);
    }

    /**
     * Reads this.viewModel, the one stored by bindData, not the model passed to observeLiveData,
     * so bindData must have run first. For example, expanded with a running foreground task gives
     * false and hides both layouts.
     */
    private void onForegroundTaskChanged(EfficiencyIslandForegroundTask task) {
        boolean isExpanded = viewModel.isExpanded();
        setAvatarVisible(isExpanded && task == null);
    }

    private void refreshAvatarIfNeeded(Boolean loading) {
        if (loading) {
            refreshAvatar();
        }
    }

    /**
     * The dot value itself is ignored; the decision uses view-model state. The logo is refreshed
     * only while loading and when no status text would show, so the network status text is not
     * overwritten: banner visible plus non-empty status text skips the refresh.
     */
    private void refreshAvatarOnStatusChange(HomeHeaderViewModel viewModel, Boolean dotVisible) {
        boolean shouldShowNetworkStatus = viewModel.isBannerVisible()
                && !TextUtils.isEmpty(BaseHeaderItemView.getConnectionStatusText(viewModel.getBadgeCount()));
        if (viewModel.isLoading() && !shouldShowNetworkStatus) {
            refreshAvatar();
        }
    }


    @Override
    public void onOrgChanged(long newOrgId) {
        Logger.info("AvatarHeaderItemView", "onOrgChange: orgId=" + newOrgId);
        //刷新组织名称
        refreshOrgName();
    }

    @Override
    public void onEmployeeChanged(long newOrgId) {
        Logger.info("AvatarHeaderItemView", "onEmployeeChange: orgId=" + newOrgId);
        //刷新组织名称
        refreshOrgName();
    }

    /**
     * Besides the base unregistration, frees the avatar manager and the collapse-state receiver.
     */
    @Override
    public void unregisterOrgChangeReceiver() {
        super.unregisterOrgChangeReceiver();
        if (avatarManager != null) {
            avatarManager.release();
        }

        // Unregister collapse state receiver
        unregisterCollapseStateReceiver();
    }

    /**
     * The model is stored even when null, so later callbacks see null rather than an older model.
     */
    @Override
    public void bindData(HomeHeaderViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }

        // 设置初始状态
        setAvatarVisible(viewModel.isExpanded());
        // Receivers and click handlers are attached only in the expanded state; refreshOrgName
        // runs after the nickname is set and may hide the org name again when a logo exists.
        if (viewModel.isExpanded()) {
            // 展开状态：设置昵称、组织名称，注册广播，绑定点击事件
            registerOrgChangeReceiver();
            registerCollapseStateReceiver();
            bindClickListeners();
            //设置用户昵称
            nickView.setText(UserEngineInterface.getInstance().getNick());
            //设置组织名称
            refreshOrgName();
        }

        //头像加载中
        if (this.viewModel.isLoading()) {
            // Unlike refreshAvatar, a missing bitmap here leaves the existing visibility untouched
            // instead of bringing the nickname back.
            long uid = ContactInterface.getInstance().getCurrentUid();
            Bitmap bitmap = getRealmLogoBitmap(context, uid);
            if (bitmap != null && !bitmap.isRecycled()) {
                setAndLayoutBitmap(context, orgLogoView, bitmap, 0);
                ViewUtils2.setVisibility(orgLogoView, View.VISIBLE);
                ViewUtils2.setVisibility(nickView, View.GONE);
                ViewUtils2.setVisibility(orgNameView, View.GONE);
            }
        }
    }

    /**
     * removeObservers(owner) drops every observer tied to that owner on each of these LiveData,
     * including any added elsewhere with the same owner. Clearing lifecycleOwner makes a second
     * call skip removal.
     */
    @Override
    public void clearObservers(HomeHeaderViewModel viewModel) {
        unregisterCollapseStateReceiver();
        if (viewModel != null && lifecycleOwner != null) {
            viewModel.getExpandedLiveData().removeObservers(lifecycleOwner);
            viewModel.getForegroundTaskLiveData().removeObservers(lifecycleOwner);
            viewModel.getBadgeCountLiveData().removeObservers(lifecycleOwner);
            viewModel.getLoadingLiveData().removeObservers(lifecycleOwner);
            viewModel.getDotVisibleLiveData().removeObservers(lifecycleOwner);
        }
        lifecycleOwner = null;
    }

    /**
     * 绑定点击事件监听器
     */
    public final void bindClickListeners() {
        // Both targets end in handleAvatarClick, so avatar and name clicks behave the same.
        if (avatarLayout != null) {
            avatarLayout.setOnClickListener(this::onAvatarClick);
        }
        if (nickLayout != null) {
            nickLayout.setOnClickListener(this::onNameClick);
        }
    }

    /**
     * 设置头像可见性
     */
    public final void setAvatarVisible(boolean visible) {
        // Only the two container layouts change; the logo, nickname and status views keep their
        // own visibility.
        if (visible) {
            ViewUtils2.setVisibility(avatarLayout, View.VISIBLE);
            ViewUtils2.setVisibility(nickLayout, View.VISIBLE);
        } else {
            ViewUtils2.setVisibility(avatarLayout, View.GONE);
            ViewUtils2.setVisibility(nickLayout, View.GONE);
        }
    }

    /**
     * 处理组织名称显示
     */
    public final void refreshOrgName() {
        // For users with no organization the name is hidden and no text is set.
        if (hasNoOrg()) {
            Logger.info("AvatarHeaderItemView", "setOrgName: no org user, hiding org name");
            setOrgNameVisibility(View.GONE);
            return;
        }

        setOrgNameVisibility(View.VISIBLE);
        orgNameView.setText(getOrgName());
    }

    /**
     * 获取组织名称
     */
    public final String getOrgName() {
        // Falls back to an empty string when there is no employee record or its org name is empty.
        long uid = ContactInterface.getInstance().getCurrentUid();
        OrgEmployeeObject orgEmployeeObject = ContactInterface.getInstance().getOrgEmployee(uid);
        String orgName;
        if (orgEmployeeObject != null && !TextUtils.isEmpty(orgEmployeeObject.orgName)) {
            orgName = orgEmployeeObject.orgName;
        } else {
            orgName = "";
        }
        return orgName;
    }

    /**
     * 设置组织名称可见性
     */
    public final void setOrgNameVisibility(int visibility) {
        // A visible request still hides the name when hasAvatar finds a logo bitmap, because the
        // logo is shown in its place.
        if (visibility == View.VISIBLE) {
            if (!hasAvatar()) {
                ViewUtils2.setVisibility(orgNameView, View.VISIBLE);
            } else {
                ViewUtils2.setVisibility(orgNameView, View.GONE);
            }
        } else {
            ViewUtils2.setVisibility(orgNameView, View.GONE);
        }
    }


    /**
     * Returns false whenever the model is not loading, even if a bitmap exists; otherwise the
     * bitmap is fetched again on each call.
     */
    public final boolean hasAvatar() {
        if (!viewModel.isLoading()) {
            return false;
        }
        long uid = ContactInterface.getInstance().getCurrentUid();
        Bitmap bitmap = getRealmLogoBitmap(context, uid);
        // 检查是否有头像
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Chooses between the logo and the nickname with org name on the bitmap alone, without
     * checking loading state or whether the user has an organization.
     */
    public final void refreshAvatar() {
        long uid = ContactInterface.getInstance().getCurrentUid();
        Bitmap bitmap = getRealmLogoBitmap(context, uid);
        // 检查是否有头像
        if (bitmap == null || bitmap.isRecycled()) {
            ViewUtils2.setVisibility(orgLogoView, View.GONE);
            ViewUtils2.setVisibility(nickView, View.VISIBLE);
            ViewUtils2.setVisibility(orgNameView, View.VISIBLE);
        } else {
            // 如果有头像，设置头像
            setAndLayoutBitmap(context, orgLogoView, bitmap, 0);
            ViewUtils2.setVisibility(orgLogoView, View.VISIBLE);
            ViewUtils2.setVisibility(nickView, View.GONE);
            ViewUtils2.setVisibility(orgNameView, View.GONE);
        }
    }

    /**
     * 处理头像点击事件
     */
    public final void handleAvatarClick(View v) {
        // Track avatar click event
        Map<String, String> properties = new HashMap<>(2);
        // The org id is sent as text by concatenating it with an empty string.
        properties.put("hotzone", "solo");
        properties.put("org_id", "" + RealmInterface.getInstance().getCurrentOrgId());
        SpmTracker.getInstance().uploadClickPropsWithSpmD("Me", properties);

        // Order per click: tracking upload, avatar refresh, the model's action listener, then the
        // event commit.
        if (avatarManager != null) {
            avatarManager.refreshAvatar();
            Logger.info("AvatarHeaderItemView", "onClickListener: refreshing header avatar");
        }

        if (viewModel.getActionClickListener() != null) {
            viewModel.getActionClickListener().onClick(v);
            Logger.info("AvatarHeaderItemView", "onClickListener: avatar click listener executed");
        }

        // Log profile click event
        EventTracker.commitEvent("miniprofile_click_main");
    }

    /**
     * 注册广播接收器
     */
    public final void registerCollapseStateReceiver() {
        // Without a context nothing is registered.
        if (context == null) {
            return;
        }
        // Removing any earlier receiver first keeps repeated bindData calls from stacking several
        // receivers.
        unregisterCollapseStateReceiver(); // Prevent duplicate registration

        collapseStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("dingtalkbase.action.EFFICIENCY_ISLAND_COLLAPSE_START_CHANGE".equals(intent.getAction())) {
                    boolean isCollapsed = intent.getBooleanExtra("extra_is_collapsed", false);
                    Logger.info("AvatarHeaderItemView", "Received collapse state changed broadcast: " + isCollapsed);
                    // Both layouts get true only when the island is not collapsed and a foreground
                    // task exists; a collapsed island or a null model gives false.
                    animateSlide(nickLayout, !isCollapsed && viewModel != null && viewModel.getForegroundTask() != null);
                    animateSlide(avatarLayout, !isCollapsed && viewModel != null && viewModel.getForegroundTask() != null);
                } else if ("com.workapp.did.set.dingtalk.id".equals(intent.getAction())) {
                    if (nickView != null) {
                        nickView.setText(UserEngineInterface.getInstance().getNick());
                    }
                }
            }
        };

        // The filter lists exactly the two actions onReceive handles.
        IntentFilter intentFilter = new IntentFilter("dingtalkbase.action.EFFICIENCY_ISLAND_COLLAPSE_START_CHANGE");
        intentFilter.addAction("com.workapp.did.set.dingtalk.id");
        LocalBroadcastManager
                .getInstance(context)
                .registerReceiver(collapseStateReceiver, intentFilter);
    }


    /**
     * 反注册广播接收器
     */
    public final void unregisterCollapseStateReceiver() {
        // The field is cleared only after a successful unregister; if unregisterReceiver throws,
        // the reference is kept and the next call tries again.
        if (context == null || collapseStateReceiver == null) {
            return;
        }
        try {
            LocalBroadcastManager
                    .getInstance(context)
                    .unregisterReceiver(collapseStateReceiver);
            collapseStateReceiver = null;
            Logger.info("AvatarHeaderItemView", "Unregistered collapse state receiver");
        } catch (Exception e) {
            Logger.warn("AvatarHeaderItemView", "[unregisterCollapseStateReceiver] error:", ExceptionUtils.getStackTraceString(e));
        }
    }

    /**
     * 更新网络状态显示
     */
    public final void updateNetworkStatus(int totalUnreadCount) {
        // Does nothing unless the banner is visible and the header is expanded.
        if (viewModel != null && viewModel.isBannerVisible() && viewModel.isExpanded()) {
            String statusText = BaseHeaderItemView.getConnectionStatusText(totalUnreadCount);
            // Status text is shown only when there is no foreground task; it then hides the logo,
            // nickname and org name.
            if (!TextUtils.isEmpty(statusText) && viewModel.getForegroundTask() == null) {
                Logger.info("AvatarHeaderItemView", "updateNetworkStatus: showing network status: " + statusText);
                ViewUtils2.setVisibility(networkStatusView, View.VISIBLE);
                ViewUtils2.setVisibility(orgLogoView, View.GONE);
                ViewUtils2.setVisibility(nickView, View.GONE);
                ViewUtils2.setVisibility(orgNameView, View.GONE);
                if (networkStatusView != null) {
                    networkStatusView.setText(statusText);
                }

            } else {
                Logger.info("AvatarHeaderItemView", "updateNetworkStatus: hiding network status");
                ViewUtils2.setVisibility(networkStatusView, View.GONE);
                // Same choice as refreshAvatar, except the logo is used only when hasAvatar is
                // true, which also requires the loading state.
                if (hasAvatar()) {
                    long uid = ContactInterface.getInstance().getCurrentUid();
                    Bitmap bitmap = getRealmLogoBitmap(context, uid);
                    setAndLayoutBitmap(context, orgLogoView, bitmap, 0);
                    ViewUtils2.setVisibility(orgLogoView, View.VISIBLE);
                    ViewUtils2.setVisibility(nickView, View.GONE);
                    ViewUtils2.setVisibility(orgNameView, View.GONE);
                }else {
                    ViewUtils2.setVisibility(orgLogoView, View.GONE);
                    ViewUtils2.setVisibility(nickView, View.VISIBLE);
                    ViewUtils2.setVisibility(orgNameView, View.VISIBLE);
                }


            }
        }
    }

    /**
     * Fits the bitmap into a box 24dp high and 120dp wide, keeping its aspect ratio. maxSize above
     * zero can only narrow the width cap; zero leaves the 120dp cap.
     */
    public final void setAndLayoutBitmap(Context context, ImageView imageView, Bitmap bitmap, int maxSize) {
        if (bitmap == null || imageView == null || context == null || bitmap.isRecycled()) {
            return;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int maxHeight = DensityUtils.dp2px(context, 24.0f);
            int maxWidth = DensityUtils.dp2px(context, 120.0f);
            if (maxSize > 0) {
                maxWidth = Math.min(maxSize, maxWidth);
            }

            // Taken when the height already fits and either the width reaches the cap or the
            // height equals the cap; the else branch covers bitmaps that are too tall and small
            // ones, which are scaled up to the height cap.
            if (height <= maxHeight && (width >= maxWidth || height >= maxHeight)) {
                // 过宽时按最大宽度缩放
                if (width > maxWidth) {
                    // If dp2px gives 72 and 360, a 720x48 bitmap gives scaledHeight 360*48/720=24,
                    // so maxHeight becomes 24, width 720*24/48=360, height 24.
                    int scaledHeight = maxWidth * height / width;
                    if (scaledHeight <= maxHeight) {
                        maxHeight = scaledHeight;
                    }
                    width = width * maxHeight / height;
                    height = maxHeight;
                }
            } else {
                // 按最大高度缩放，宽度不超过最大宽度
                int scaledWidth = maxHeight * width / height;
                // With caps 72 and 360, a 100x200 bitmap gives scaledWidth 36, so it is drawn
                // 36x72; a 30x30 bitmap gives 72x72. A zero height throws ArithmeticException in
                // the line above, which the catch logs.
                if (scaledWidth <= maxWidth) {
                    maxWidth = scaledWidth;
                }
                height = (width != 0) ? (height * maxWidth / width) : 0;
                width = maxWidth;
            }

            // The computed size is applied only when layout params exist; the bitmap is set either
            // way.
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            if (lp != null) {
                lp.height = height;
                lp.width = width;
                imageView.setLayoutParams(lp);
            }

            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            Logger.error("AvatarHeaderItemView", "setAndLayoutBitmapView error:", ExceptionUtils.getStackTraceString(e));
        }
    }
    /**
     * Only turns emoji centering on when the preference is set; it never turns it off.
     */
    public final void applyEmojiCompat() {
        if (orgNameView != null && PreferenceStore.getBoolean("pref_key_emoji_compat")) {
            orgNameView.setEmojiCenter(true);
        }
    }
}
