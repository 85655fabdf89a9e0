/*
 * Keeps the home header's avatar, work-status badge and logged-in-device icon in step with the
 * current user, using views looked up once from a header view. The constructor loads the avatar,
 * then takes one of two paths chosen by ConfigSwitch.isDeviceStatusV2Enabled(). The V2 path
 * fetches a DeviceLoginInfoObject through loadDeviceStatus and listens for device-login changes.
 * The other path reads online device types through refreshStatus and re-reads them on IM
 * device-status and network events. Both paths try one of the two badges first (isStatusPriority)
 * and try the other only if the first shows nothing, so at most one is visible. release reads the
 * switch again to pick which listeners to remove, along with the profile broadcast receiver.
 */
package com.alibaba.android.dingtalkbase.widgets.header.avatar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.IDeviceStatusChangeListener;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.DataSourceEnum;
import com.alibaba.android.dingtalk.userbase.model.DeviceLoginInfoObject;
import com.alibaba.android.dingtalk.userbase.model.DeviceLoginStatusObject;
import com.alibaba.android.dingtalk.userbase.model.PersonStatusObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.models.DeviceStatusModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.NetWorkStatusManager;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.PersonStatusShowParamObject;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.DeviceStatus;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.IMStatus;
import com.alibaba.wukong.im.StatusNotifyListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import unnamed.ActivityUtils;
import unnamed.ChatFeatureFlags;
import unnamed.CollectionUtils2;
import unnamed.CollectionUtils4;
import unnamed.ColorRes3;
import unnamed.ConfigSwitch;
import unnamed.DeviceStatusConfig;
import unnamed.DrawableRes2;
import unnamed.IdRes4;
import unnamed.Logger4;
import unnamed.MainHandler3;
import unnamed.PrefUtils2;
import unnamed.ResourceUtils;
import unnamed.SpmTracker;
import unnamed.StringIdRes;
import unnamed.ViewUtils2;

/******************************************************
 * * 首页头像加载，工作状态加载，设备登录加载
 ******************************************************/
public class HomeHeaderAvatarManager {
    /**
     * Each method below first checks this field: when AndroidInstantRuntime.support reports a
     * handler for the method's key, the arguments go to ipc$dispatch, its result is returned, and
     * the rest of the method body is skipped.
     */
    private static transient IpChange $ipChange;
    /** 头像所在的容器 */
    @Nullable
    public ViewGroup avatarContainer;
    /** 工作状态 */
    @Nullable
    public ImageView workStatusView;
    /** 用户头像 */
    @Nullable
    public AvatarImageView myAvatarView;
    /** 红点 */
    @Nullable
    public View redDotView;
    /** 设备图标状态 */
    @Nullable
    public TextView deviceIconView;
    /** 是否有非Pad设备登录 */
    public boolean hasPhoneDevice = false;
    /** 是否有Pad登录 */
    public boolean hasPadDevice = false;
    /** 是否可展示工作状态 */
    public boolean statusEnabled = true;
    /** 头像更新广播 */
    public BroadcastReceiver profileReceiver;
    /** 设备登录信息监听*/
    public IDeviceStatusChangeListener deviceStatusListener;
    /** 工作状态监听*/
    public StatusNotifyListener statusListener;
    /** 网络监听 */
    public NetWorkStatusManager.NetWorkStatusChangeListener networkListener;
    /** 设备登录信息是否正在请求 */
    public boolean loginRequested = false;
    /** 上下文信息 */
    public Context context;

    /**
     * A null context or header view returns at once, leaving every field at its default; later
     * Activity checks then fail, and release finds only null listeners and a null receiver to
     * skip.
     */
    public HomeHeaderAvatarManager(Context context, View headerView) {
        if (null == context || null == headerView) {
            return;
        }
        this.context = context;

        // Each lookup may give null when the header lacks that id, so the methods below check
        // these fields before touching a view directly.
        avatarContainer = (ViewGroup) headerView.findViewById(IdRes4.header_fl_avatar);
        workStatusView =  (ImageView) headerView.findViewById(IdRes4.header_iv_work_status);
        myAvatarView = (AvatarImageView) headerView.findViewById(IdRes4.header_my_avatar);
        redDotView = headerView.findViewById(IdRes4.header_my_reddot);
        deviceIconView = (TextView)headerView.findViewById(IdRes4.header_tv_device_icon);
        // The device icon is a TextView whose text is set to an icon string resource later, so
        // only its background and colour are fixed here.
        if(deviceIconView != null){
            deviceIconView.setBackground(ContextCompat.getDrawable(context, DrawableRes2.device_status_bg_corner));
            deviceIconView.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_level3_base_color));
        }
        if(workStatusView != null){
            workStatusView.setBackground(ContextCompat.getDrawable(context, DrawableRes2.bg_corner_gray6_3));
        }

        // Without a current profile the avatar view is hidden rather than left with stale content.
        UserProfileObject userProfileObject = UserEngineInterface.getInstance().getCurrentUserProfile();
        if (userProfileObject != null) {
            updateAvatar(userProfileObject.nick, userProfileObject.avatarMediaId);
        } else if (myAvatarView != null) {
            myAvatarView.setVisibility(View.GONE);
        }

        // This switch decides which listeners exist for the object's whole life; release reads it
        // again to decide what to unregister.
        if (ConfigSwitch.isDeviceStatusV2Enabled()) {
            // Passing null makes loadDeviceStatus fetch device-login info rather than display a
            // given object.
            loadDeviceStatus(null);
            registerDeviceStatusListener();
        } else {
            // The initial refresh reads cached online device types, and the two listeners rerun
            // the refresh when IM reports device status or connectivity changes.
            refreshStatus();
            registerStatusListener();
            registerNetworkListener();
        }

        // The profile receiver is registered in both paths, after the status work above.
        registerProfileReceiver();
    }

    /**
     * The null check makes this idempotent: a second call while a listener is held registers
     * nothing new.
     */
    public final void registerStatusListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1800497305")) {
            ipChange.ipc$dispatch("1800497305", new Object[]{this});
            return;
        }

        if (null == statusListener) {
            statusListener = new StatusNotifyListener() {
                private static transient IpChange $ipChange;

                /** {@inheritDoc} */
                @Override
                public void onStatusChanged(IMStatus imStatus) {
                    // Apart from the dispatch check this callback does nothing, so plain IM status
                    // changes never redraw the header.
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "436193332")) {
                        ipChange2.ipc$dispatch("436193332", new Object[]{this, imStatus});
                    }
                }

                /** {@inheritDoc} */
                @Override
                public void onDeviceStatusReceived(List<DeviceStatus> list) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-478900771")) {
                        ipChange2.ipc$dispatch("-478900771", new Object[]{this, list});
                        return;
                    }

                    Logger4.info("im", "HomeHeaderAvatarManager", "registerDeviceStatus onDeviceStatusReceived");
                    // Each device-status push from IM reruns the whole badge choice, re-reading
                    // the device types from DeviceStatusModel.
                    refreshStatus();
                }
            };

            // The listener stays registered until unregisterStatusListener clears it.
            IMEngine.registerListener(statusListener);
        }
    }

    /**
     * 刷新工作状态和 设备登录信息
     */
    public final void refreshStatus() {
        // Used by the non-V2 path; the device side comes from DeviceStatusModel rather than a
        // DeviceLoginInfoObject.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-458465742")) {
            ipChange.ipc$dispatch("-458465742", new Object[]{this});
            return;
        }

        // When the context is not a live Activity the views are left exactly as they were.
        if (!(context instanceof Activity)
                || !ActivityUtils.isActivityAlive((Activity) context)) {
            return;
        }

        // Both badges are hidden first, so each update method only has to show its own view; if
        // both fail, the header shows neither.
        ViewUtils2.setVisibility(deviceIconView, View.GONE);
        ViewUtils2.setVisibility(workStatusView, View.GONE);

        // Example: work-status switch on and user in an organization, but no status text, so
        // updateWorkStatus returns false and updateDeviceStatus then shows the device icon if any
        // device is online.
        if (isStatusPriority()) {
            if (!updateWorkStatus()) {
                updateDeviceStatus();
            }
        } else {
            if (!updateDeviceStatus()) {
                updateWorkStatus();
            }
        }

    }

    /**
     * 是否展示工作状态
     *
     * <ul>
     *     <li>Activity处于活动状态</li>
     *     <li>工作状态视图存在且允许展示</li>
     * </ul>
     *
     * @return 可展示工作状态返回true
     */
    public final boolean canShowWorkStatus() {
        // Besides answering, this hides the badge when statusEnabled is false, so a call has a
        // side effect on the view.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "402538328")) {
            return (Boolean) ipChange.ipc$dispatch("402538328", new Object[]{this});
        }

        // An unknown or finished host gives false without touching any view.
        if (!(context instanceof Activity)
                || !ActivityUtils.isActivityAlive((Activity) context)) {

            return false;
        }

        if (workStatusView == null) {
            return false;
        }

        if (!statusEnabled) {
            workStatusView.setVisibility(View.GONE);
            return false;
        }

        return true;
    }

    /**
     * 工作状态和设备状态谁展示优先，目前的逻辑是：
     *
     * <ul>
     *     <li>工作状态开关开启 && 有组织，就是工作状态优先</li>
     *     <li>否则是设备状态优先</li>
     * </ul>
     *
     * @return 如果是工作状态优先展示，返回true；设备状态优先展示，则返回false
     */
    public final boolean isStatusPriority() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1388720297")) {
            return (Boolean) ipChange.ipc$dispatch("-1388720297", new Object[]{this});
        }

        // Because of &&, hasOrganization is only queried when the work-status switch is on.
        return ContactInterface.getInterfaceImpl().isWorkStatusEnabled() && hasOrganization();
    }

    /**
     * 展示工作状态
     *
     * @return true 使用了工作状态；false 未使用工作状态
     */
    public final boolean updateWorkStatus() {
        // Returns true only when this manager made the work-status view visible; callers use false
        // to fall back to the device icon.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "427395228")) {
            return (Boolean) ipChange.ipc$dispatch("427395228", new Object[]{this});
        }

        // canShowWorkStatus is evaluated twice here, once for the log and once for the decision,
        // so its hiding side effect can run twice.
        Logger4.info("device_login_status", "HomeHeaderAvatarManager", "updateWorkStatus:" + canShowWorkStatus());

        if (canShowWorkStatus()) {
            // The profile may be null; it is passed on as is and a null status result is handled
            // below.
            UserProfileObject userProfile = UserEngineInterface.getInstance().getCurrentUserProfile();

            PersonStatusObject status = ContactInterface.getInterfaceImpl().getPersonStatus(userProfile);
            // A status object whose text is empty counts as no status and falls through to hiding
            // the badge.
            if (null != status && !TextUtils.isEmpty(status.status)) {
                Logger4.info("device_login_status", "HomeHeaderAvatarManager", "status:" + status.status + ", emoji:" + (status.ext!=null?status.ext.emojiKey:"")
                        + ", icon:" + status.icon + ", view:" + workStatusView);
                boolean managerShow = true;
                // The flag picks between two IM rendering calls; the older one gets the emoji key,
                // or "" when ext is null, plus the icon and status text.
                if (!ChatFeatureFlags.isStatusParamEnabled()) {
                    IMInterface.getInterfaceImpl().showPersonStatus(workStatusView, status.ext != null ? status.ext.emojiKey : "",
                            status.icon, status.status, true);
                } else {
                    PersonStatusShowParamObject obj = PersonStatusShowParamObject.toParamObject(status);
                    IMInterface.getInterfaceImpl().showPersonStatusParam(workStatusView, obj);
                    // When the parameter object disables the icon, the IM call has still run, but
                    // this method returns false and leaves visibility alone, so the caller falls
                    // back to the device icon.
                    managerShow = !obj.mDisableIcon;
                }
                // Showing the badge also hides the device icon, keeping the rule that at most one
                // is visible.
                if (managerShow) {
                    ViewUtils2.setVisibility(deviceIconView, View.GONE);
                    ViewUtils2.setVisibility(workStatusView, View.VISIBLE);
                }
                return managerShow;
            } else if(status == null){
                Logger4.info("device_login_status", "HomeHeaderAvatarManager", "PersonStatusObject is null");
            } else {
                Logger4.info("device_login_status", "HomeHeaderAvatarManager", "PersonStatusObject status is null");
            }
        }

        // Reached when the badge may not be shown or there is no status text; the mDisableIcon
        // case returned earlier and does not pass here.
        ViewUtils2.setVisibility(workStatusView, View.GONE);

        return false;
    }

    /**
     * 工作状态和设备登录信息，要只展示一个，处理逻辑是这样的：
     *
     * <ul>
     *     <li>工作状态优先时，先展示工作状态{@link #updateWorkStatus()}，未展示再展示设备登录信息</li>
     *     <li>否则先展示设备登录信息{@link #showDeviceIcon(DeviceLoginInfoObject)}，未展示再展示工作状态</li>
     * </ul>
     *
     * @param deviceLoginInfoObject 设备登录信息对象
     */
    public final void updateStatusDisplay(DeviceLoginInfoObject deviceLoginInfoObject) {
        // Same ordering as refreshStatus, but the device side is drawn from the given
        // DeviceLoginInfoObject through showDeviceIcon; this is the V2 path's display step.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1831376196")) {
            ipChange.ipc$dispatch("1831376196", new Object[]{this, deviceLoginInfoObject});
            return;
        }

        // Unlike refreshStatus, an inactive host is logged before returning.
        if (!(context instanceof Activity)
                || !ActivityUtils.isActivityAlive((Activity) context)) {

            Logger4.info("device_login_status", "HomeHeaderAvatarManager", "Activity is not Active");
            return;
        }

        ViewUtils2.setVisibility(deviceIconView, View.GONE);
        ViewUtils2.setVisibility(workStatusView, View.GONE);

        if (isStatusPriority()) {
            Logger4.info("device_login_status", "HomeHeaderAvatarManager", "status before device");
            if (!updateWorkStatus()) {
                showDeviceIcon(deviceLoginInfoObject);
            }
        } else {
            Logger4.info("device_login_status", "HomeHeaderAvatarManager", "device before status");
            if (!showDeviceIcon(deviceLoginInfoObject)) {
                updateWorkStatus();
            }
        }
    }

    /**
     * 加载设备登录信息
     *
     * <p>如果没有设备登录信息，则从本地或RPC加载</p>
     * <p>如果已经有设备登录信息，则直接展示该设备登录信息对应的图标</p>
     *
     * @param deviceLoginInfoObject 设备登录信息对象
     */
    public final void loadDeviceStatus(DeviceLoginInfoObject deviceLoginInfoObject) {
        // A null argument starts a fetch unless one is already in flight; a non-null argument is
        // displayed directly.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1304412480")) {
            ipChange.ipc$dispatch("1304412480", new Object[]{this, deviceLoginInfoObject});
            return;
        }

        if (null == deviceLoginInfoObject) {
            // loginRequested blocks overlapping fetches; it is cleared only in onDataReceived and
            // onException, so if neither callback ever arrives, later null calls keep returning
            // here.
            if (loginRequested) {
                return;
            }
            loginRequested = true;

            // The preference starts false, so the first fetch uses LOCAL_OR_RPC; after any
            // successful fetch it is true and later fetches read LOCAL only.
            DataSourceEnum dse = PrefUtils2.getBoolean("sp_key_get_device_status_from_local_or_rpc", false) ?
                    DataSourceEnum.LOCAL : DataSourceEnum.LOCAL_OR_RPC;
            ApiEventListener<DeviceLoginInfoObject> listener = new ApiEventListener<DeviceLoginInfoObject>() {
                private static transient IpChange $ipChange;

                /** {@inheritDoc} */
                @Override
                public void onProgress(Object info, int progress) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1011919300")) {
                        ipChange2.ipc$dispatch("-1011919300", new Object[]{this, info, progress});
                    }
                }

                /** {@inheritDoc} */
                @Override
                public void onDataReceived(DeviceLoginInfoObject deviceLoginInfoObject) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "733530601")) {
                        ipChange2.ipc$dispatch("733530601", new Object[]{this, deviceLoginInfoObject});
                        return;
                    }

                    // 设置设备登录状态接口请求标志为false
                    loginRequested = false;
                    // The flag is persisted, so the switch to LOCAL reads survives process
                    // restarts.
                    PrefUtils2.putBoolean("sp_key_get_device_status_from_local_or_rpc", true);

                    // Fetched data goes through the same display step as pushed data, including
                    // the live-Activity check.
                    updateStatusDisplay(deviceLoginInfoObject);
                }

                /** {@inheritDoc} */
                @Override
                public void onException(String errorCode, String reason) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "184111191")) {
                        ipChange2.ipc$dispatch("184111191", new Object[]{this, errorCode, reason});
                        return;
                    }

                    // On failure only the in-flight flag is reset; the badges keep whatever they
                    // showed before.
                    loginRequested = false;
                    Logger4.info("device_login_status", "HomeHeaderAvatarManager", "setStatusV2 onException code="
                            + errorCode + ", reason=" + reason);
                }
            };

            ApiEventListener<DeviceLoginInfoObject> finalListener = listener;
            // With an Activity host the callback is wrapped by SpmTracker for that Activity;
            // otherwise the plain listener is passed.
            if (context instanceof Activity) {
                finalListener = SpmTracker.wrapListener(listener, ApiEventListener.class, (Activity) context);
            }
            ContactInterface.getInterfaceImpl().getDeviceLoginInfo(dse, finalListener);

        } else {
            // A pushed object skips the fetch and leaves loginRequested as it is.
            updateStatusDisplay(deviceLoginInfoObject);
        }
    }

    /**
     * 根据在线设备类型展示设备图标
     * @return true --> 展示了设备信息ICON
     */
    public final boolean updateDeviceStatus() {
        // Reads online device types from DeviceStatusModel and returns true only when it made the
        // device icon visible.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1807381129")) {
            return (Boolean) ipChange.ipc$dispatch("-1807381129", new Object[]{this});
        }

        if (deviceIconView == null){
            return false;
        }
        List<DeviceStatusModel.DeviceType> deviceTypes = DeviceStatusModel.getInstance().getOnlineDeviceTypes();
        boolean hidePadStatusBar = DeviceStatusConfig.getInstance().isHidePadStatusBar();
        // A config that hides the pad status bar hides the device icon for every device type, not
        // only pads, and it returns before the flags are reset, so hasPadDevice and hasPhoneDevice
        // keep their earlier values, which onConnectionChanged reads.
        if(CollectionUtils4.isEmpty(deviceTypes) || hidePadStatusBar){
            Logger4.info("im", "HomeHeaderAvatarManager", StringUtils.concat("setStatus onlineDevice isEmpty=", CollectionUtils2.isEmpty(deviceTypes), ",hidePadStatusBar=", hidePadStatusBar));
            ViewUtils2.setVisibility(deviceIconView, View.GONE);
            return false;
        }

        // Reset before the scan so the flags describe only the current device list.
        hasPadDevice = false;
        hasPhoneDevice = false;

        // IPAD and APAD count as pad; every other non-null type, desktop ones included, counts as
        // phone.
        for (DeviceStatusModel.DeviceType deviceType : deviceTypes) {
            if (deviceType == null) {
                continue;
            }
            if (deviceType == DeviceStatusModel.DeviceType.DEVICE_TYPE_IPAD
                    || deviceType == DeviceStatusModel.DeviceType.DEVICE_TYPE_APAD) {
                hasPadDevice = true;
            } else {
                hasPhoneDevice = true;
            }
        }


        // Only reachable when every entry in the non-empty list is null.
        if(!hasPhoneDevice && !hasPadDevice) {
            ViewUtils2.setVisibility(deviceIconView, View.GONE);
            return false;
        }
        ViewUtils2.setVisibility(deviceIconView, View.VISIBLE);
        ViewUtils2.setVisibility(workStatusView, View.GONE);
        // Phone wins over pad: types [IPAD, ANDROID] give the multi-device icon, [APAD] alone
        // gives the iPad icon.
        if (hasPhoneDevice) {
            deviceIconView.setText(StringIdRes.ding_icons_Multidevice_L_outlined);
        } else if(hasPadDevice) {
            deviceIconView.setText(StringIdRes.ding_icons_Ipad_L_outlined);
        }
        return true;
    }

    /**
     * 是否有组织
     * @return true --> 有组织，false -> 无组织
     */
    public boolean hasOrganization() {
        // Not final, unlike its neighbours; it feeds isStatusPriority.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1522587032")) {
            return (Boolean) ipChange.ipc$dispatch("1522587032", new Object[]{this});
        }

        UserProfileExtensionObject userProfileExtensionObject = ContactInterface.getInterfaceImpl().getUserProfileExtension();
        // No profile extension means no organization, so the device icon takes priority.
        if (userProfileExtensionObject == null) {
            return false;
        }

        // A non-empty org order is enough; otherwise the filtered org list from
        // getSelectFilterOrgs(true) is checked.
        if (!CollectionUtils4.isEmpty(userProfileExtensionObject.orgSelectOrder)) {
            return true;
        }
        List selectFilterOrgs = ContactInterface.getInterfaceImpl().getSelectFilterOrgs(true);
        if (!CollectionUtils4.isEmpty(selectFilterOrgs)) {
            return true;
        }
        return false;
    }

    /**
     * @param deviceLoginInfoObject 设备登录信息对象
     * @return 展示了在线设备图标返回true，否则返回false
     */
    public final boolean showDeviceIcon(DeviceLoginInfoObject deviceLoginInfoObject) {
        // Returns true only when it showed an icon; false leaves the device icon as the caller set
        // it.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1618770595")) {
            return (Boolean) ipChange.ipc$dispatch("1618770595", new Object[]{this, deviceLoginInfoObject});
        }

        if (deviceIconView == null) {
            return false;
        }

        // The list has to hold at least two devices to show anything, so a single device gives
        // false; the log line reports only whether the object itself was null.
        if (null == deviceLoginInfoObject || CollectionUtils2.isEmpty(deviceLoginInfoObject.deviceList) || deviceLoginInfoObject.deviceList.size() <= 1) {
            Logger4.info("device_login_status", "HomeHeaderAvatarManager", StringUtils.concat("displayStatus deviceLoginInfoObject is null=", deviceLoginInfoObject == null));
            return false;
        }

        // With three or more devices the types are not inspected and the multi-device icon is
        // shown.
        if (deviceLoginInfoObject.deviceList.size() > 2) {
            showDeviceIconText(StringIdRes.icon_multidevice);

            return true;
        }

        // With exactly two devices, the icon reflects the one whose id differs from this device's
        // id.
        String userDeviceId = AuthService.getInstance().getDeviceId();
        DeviceLoginStatusObject otherDevice = null;

        for (DeviceLoginStatusObject deviceLoginStatusObject : deviceLoginInfoObject.deviceList) {
            // TextUtils.equals treats two nulls as equal, and when both entries differ the later
            // one wins; example [this phone, a Windows PC] shows the Windows icon.
            if (deviceLoginStatusObject != null && !TextUtils.equals(deviceLoginStatusObject.deviceId, userDeviceId)) {
                otherDevice = deviceLoginStatusObject;
            }
        }

        // When both entries carry this device's id, or are null, nothing is shown.
        if (otherDevice == null) {
            return false;
        }

        // deviceType is an int code, so each enum is compared through getCode(); a code matching
        // none of the branches gives false.
        if (otherDevice.deviceType == DeviceStatusModel.DeviceType.DEVICE_TYPE_MAC.getCode()) {
            showDeviceIconText(StringIdRes.icon_macos);
            return true;
        } else if(otherDevice.deviceType == DeviceStatusModel.DeviceType.DEVICE_TYPE_WIN.getCode()) {
            showDeviceIconText(StringIdRes.icon_windows);
            return true;
        } else if (otherDevice.deviceType == DeviceStatusModel.DeviceType.DEVICE_TYPE_IPAD.getCode()) {
            showDeviceIconText(StringIdRes.icon_iPad);
            return true;
        } else if (otherDevice.deviceType == DeviceStatusModel.DeviceType.DEVICE_TYPE_ANDROID.getCode()
                || otherDevice.deviceType == DeviceStatusModel.DeviceType.DEVICE_TYPE_IOS.getCode()
                || otherDevice.deviceType == DeviceStatusModel.DeviceType.DEVICE_TYPE_APAD.getCode()) {
            showDeviceIconText(StringIdRes.icon_mobilephone);
            return true;
        }

        return false;
    }

    /**
     * 展示设备登录的图标
     *
     * <ul>
     *     <li>关闭工作状态，再展示</li>
     * </ul>
     *
     * @param resId 图标资源ID
     */
    public final void showDeviceIconText(@StringRes int resId) {
        // Shows the given icon text and hides the work-status badge, keeping only one visible.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1966604928")) {
            ipChange.ipc$dispatch("-1966604928", new Object[]{this, resId});
            return;
        }

        // Visibility is set before the null check, so it goes through ViewUtils2 even when
        // deviceIconView is null.
        ViewUtils2.setVisibility(deviceIconView, View.VISIBLE);
        ViewUtils2.setVisibility(workStatusView, View.GONE);

        if (deviceIconView == null) {
            return;
        }

        deviceIconView.setText(resId);
    }

    /**
     * ready is true for network-available and long-connection-up events and false for their
     * failures.
     */
    public void onConnectionChanged(boolean ready) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1552241593")) {
            ipChange.ipc$dispatch("1552241593", new Object[]{this, ready});
            return;
        }
        // The work is delayed by 1000 ms on the main handler, and the host is checked again inside
        // run because it may have finished during the delay.
        if (context instanceof Activity && ActivityUtils.isActivityAlive((Activity) context)) {
            MainHandler3.getHandler().postDelayed(new Runnable() {
                private static transient IpChange $ipChange;

                /**
                 * When an object implementing interface <code>Runnable</code> is used
                 * to create a thread, starting the thread causes the object's
                 * <code>run</code> method to be called in that separately executing
                 * thread.
                 * <p>
                 * The general contract of the method <code>run</code> is that it may
                 * take any action whatsoever.
                 *
                 */
                @Override
                public void run() {

                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-359626354")) {
                        ipChange2.ipc$dispatch("-359626354", new Object[]{this});
                        return;
                    }

                    if ((context instanceof Activity) && ActivityUtils.isActivityAlive((Activity) context)) {
                        // A true event or a connected network reruns the full badge choice;
                        // example: ready false with the network still connected still refreshes.
                        if (ready || ActivityUtils.isNetworkConnected(context)) {
                            // Otherwise, if the last device scan found any device, the device icon
                            // is hidden and work status is tried in its place.
                            refreshStatus();
                        } else if (hasPadDevice || hasPhoneDevice) {
                            // 网络断开时隐藏设备图标，改为展示工作状态
                            ViewUtils2.setVisibility(deviceIconView, View.GONE);
                            updateWorkStatus();
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * The receiver is unregistered with the same context it was registered with; the switch is
     * read again to decide which listener pair to remove.
     */
    public void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-466119853")) {
            ipChange.ipc$dispatch("-466119853", new Object[]{this});
            return;
        }

        if (profileReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(profileReceiver);
            profileReceiver = null;
        }

        if (ConfigSwitch.isDeviceStatusV2Enabled()) {
            unregisterDeviceStatusListener();
        } else {
            unregisterStatusListener();
            unregisterNetworkListener();
        }
    }

    /**
     * The status reload is delayed by 500 ms on the main handler while the avatar is updated at
     * once; the runnable has no Activity check of its own, but both refresh paths check before
     * touching the views.
     */
    public void refreshAvatar() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2079038754")) {
            ipChange.ipc$dispatch("-2079038754", new Object[]{this});
            return;
        }
        MainHandler3.getHandler().postDelayed(new Runnable() {
            private static transient IpChange $ipChange;

            /**
             * When an object implementing interface <code>Runnable</code> is used
             * to create a thread, starting the thread causes the object's
             * <code>run</code> method to be called in that separately executing
             * thread.
             * <p>
             * The general contract of the method <code>run</code> is that it may
             * take any action whatsoever.
             *
             */
            @Override
            public void run() {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1719743094")) {
                    ipChange2.ipc$dispatch("-1719743094", new Object[]{this});
                    return;
                }

                if (ConfigSwitch.isDeviceStatusV2Enabled()) {
                    loadDeviceStatus(null);
                } else {
                    refreshStatus();
                }
            }
        }, 500);
        UserProfileObject userProfileObject = UserEngineInterface.getInstance().getCurrentUserProfile();
        if (userProfileObject != null) {
            updateAvatar(userProfileObject.nick, userProfileObject.avatarMediaId);
        } else if (myAvatarView != null) {
            myAvatarView.setVisibility(View.GONE);
        }
    }

    /**
     * 注册设备登录信息监听
     */
    public final void registerDeviceStatusListener() {
        // Unlike registerStatusListener there is no null check, so each call creates and registers
        // a new listener and overwrites the field; unregisterDeviceStatusListener removes only the
        // one held in the field.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-551202947")) {
            ipChange.ipc$dispatch("-551202947", new Object[]{this});
            return;
        }

        deviceStatusListener = new IDeviceStatusChangeListener() {
            private static transient IpChange $ipChange;

            /** {@inheritDoc} */
            @Override
            public void onLoginDeviceStatusChange(DeviceLoginInfoObject deviceLoginInfoObject) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1684469921")) {
                    ipChange2.ipc$dispatch("1684469921", new Object[]{this, deviceLoginInfoObject});
                    return;
                }

                // Only logs the size and version; a null object or list is still passed on below.
                if (deviceLoginInfoObject != null && deviceLoginInfoObject.deviceList != null) {
                    Logger4.info("device_login_status", "HomeHeaderAvatarManager",
                            "deviceLoginInfoObject deviceList size=" + deviceLoginInfoObject.deviceList.size() + ", version=" + deviceLoginInfoObject.version);
                } else {
                    Logger4.info("device_login_status", "HomeHeaderAvatarManager",
                            "deviceLoginInfoObject is null" + (deviceLoginInfoObject == null));
                }
                // A null push makes loadDeviceStatus fetch, while a non-null one is displayed
                // directly.
                loadDeviceStatus(deviceLoginInfoObject);
            }
        };

        ContactInterface.getInterfaceImpl().registerDeviceStatusChangeListener(deviceStatusListener);
    }

    /**
     * Clearing the field after unregistering makes repeat calls no-ops and lets
     * registerStatusListener register again later.
     */
    public final void unregisterStatusListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1321777664")) {
            ipChange.ipc$dispatch("-1321777664", new Object[]{this});
            return;
        }

        if (null != statusListener) {
            IMEngine.unregisterListener(statusListener);
            statusListener = null;
        }
    }

    /**
     * 注销设备登录信息监听器
     */
    public final void unregisterDeviceStatusListener() {
        // Removes only the listener held in the field and clears it, so a second call does
        // nothing.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1124691748")) {
            ipChange.ipc$dispatch("1124691748", new Object[]{this});
            return;
        }

        if (deviceStatusListener != null) {
            ContactInterface.getInterfaceImpl().unregisterDeviceStatusChangeListener(deviceStatusListener);
            deviceStatusListener = null;
        }
    }

    /**
     * Clears the field after unregistering so that repeat calls do nothing.
     */
    public final void unregisterNetworkListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1177654174")) {
            ipChange.ipc$dispatch("-1177654174", new Object[]{this});
            return;
        }

        if (networkListener != null) {
            NetWorkStatusManager.getInstance().unregisterListener(networkListener);
            networkListener = null;
        }
    }

    /**
     * Network availability and long-connection events both lead to onConnectionChanged, with true
     * for up and false for down.
     */
    public final void registerNetworkListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1027161847")) {
            ipChange.ipc$dispatch("-1027161847", new Object[]{this});
            return;
        }

        if (networkListener == null) {
            networkListener = new NetWorkStatusManager.NetWorkStatusChangeListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onNetworkAvailable() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-292519656")) {
                        ipChange2.ipc$dispatch("-292519656", new Object[]{this});
                        return;
                    }

                    onConnectionChanged(true);
                }

                @Override
                public void onNetworkFail() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1784856821")) {
                        ipChange2.ipc$dispatch("-1784856821", new Object[]{this});
                        return;
                    }

                    onConnectionChanged(false);
                }

                /** {@inheritDoc} */
                @Override
                public void onLwpConnect() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-62665042")) {
                        ipChange2.ipc$dispatch("-62665042", new Object[]{this});
                        return;
                    }

                    onConnectionChanged(true);
                }

                /** {@inheritDoc} */
                @Override
                public void onLwpDisConnect() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "1721122358")) {
                        ipChange2.ipc$dispatch("1721122358", new Object[]{this});
                        return;
                    }

                    onConnectionChanged(false);
                }
            };

            NetWorkStatusManager.getInstance().registerListener(networkListener);
        }
    }

    /**
     * Creates a new receiver on each call and stores it in profileReceiver, which release
     * unregisters.
     */
    public final void registerProfileReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1321400357")) {
            ipChange.ipc$dispatch("1321400357", new Object[]{this});
            return;
        }

        profileReceiver = new BroadcastReceiver() {
            private static transient IpChange $ipChange;

            @Override
            public void onReceive(Context context, Intent intent) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "807278165")) {
                    ipChange2.ipc$dispatch("807278165", new Object[]{this, context, intent});
                    return;
                }

                if (intent == null) {
                    return;
                }

                String action = intent.getAction();

                // A profile change redraws with the broadcast media id and the current nick; it is
                // ignored when the id is empty or there is no profile.
                if ("com.workapp.PROFILE_CHANGED".equals(action)) {
                    String mediaId = intent.getStringExtra("media_id");
                    UserProfileObject userProfileObject = UserEngineInterface.getInstance().getCurrentUserProfile();
                    if (userProfileObject != null && !TextUtils.isEmpty(mediaId)) {
                        updateAvatar(userProfileObject.nick, mediaId);
                    }
                } else if ("com.workapp.did.set.dingtalk.id".equals(action)) {
                    // 设置dingtalkId
                    refreshAvatar();
                }
            }
        };

        // Only these two actions reach onReceive, through LocalBroadcastManager, so only
        // broadcasts sent within this app are received.
        IntentFilter filter = new IntentFilter();

        filter.addAction("com.workapp.PROFILE_CHANGED");
        filter.addAction("com.workapp.did.set.dingtalk.id");

        LocalBroadcastManager.getInstance(context).registerReceiver(profileReceiver, filter);
    }

    /**
     * 更新用户头像
     *
     * @param nick 用户昵称
     * @param mediaId 用户头像mediaId
     */
    public final void updateAvatar(String nick, String mediaId) {
        // The view is hidden only when both nick and media id are empty; either one alone is
        // enough for loadAvatar.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "409582335")) {
            ipChange.ipc$dispatch("409582335", new Object[]{this, nick, mediaId});
            return;
        }

        if (myAvatarView == null) {
            return;
        }

        if (TextUtils.isEmpty(nick) && TextUtils.isEmpty(mediaId)) {
            myAvatarView.setVisibility(View.GONE);
        } else {
            myAvatarView.setVisibility(View.VISIBLE);
            myAvatarView.loadAvatar(nick, mediaId);
        }

        // Logging runs even when the view was hidden.
        logAvatarRefresh(mediaId);
    }

    /**
     * Builds one log line with the passed media id and the profile's; the parts have no separator,
     * e.g. "HeaderAvatar refresh...parameter mediaId is emptyprofile mediaId: m1".
     */
    public final void logAvatarRefresh(String mediaId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-857534060")) {
            ipChange.ipc$dispatch("-857534060", new Object[]{this, mediaId});
            return;
        }

        DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
        builder.append("HeaderAvatar refresh...");

        if (TextUtils.isEmpty(mediaId)) {
            builder.append("parameter mediaId is empty");
        } else {
            builder.append("parameter mediaId: ").append(mediaId);
        }

        // Without a current profile the profile part is left out of the line.
        UserProfileObject userProfileObject = UserEngineInterface.getInstance().getCurrentUserProfile();
        if (userProfileObject != null) {
            if (TextUtils.isEmpty(userProfileObject.avatarMediaId)) {
                builder.append("profile mediaId is empty");
            } else {
                builder.append("profile mediaId: ").append(userProfileObject.avatarMediaId);
            }
        }

        Logger4.info("user_avatar", "HomeHeaderAvatarManager", builder.toString());
    }
}
