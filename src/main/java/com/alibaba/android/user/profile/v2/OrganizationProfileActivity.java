/*
 * Shows one user's membership in one organization: logo, name, tags, main administrator, a list of
 * personal or organization facts, phone sharing, an edit-info entry and the leave flow. onCreate
 * reads the employee object from the intent and picks one of two layouts by the useV2Layout flag.
 * initView then wires the views, and setupInfoFragment fills a SingleLineUserInfoFragment from the
 * shared infoItems list. Server requests for the admin, withdrawal state, grey switch, org info,
 * terminal info and the share-mobile switch answer later, and their callbacks update views or
 * infoItems. A local broadcast receiver reloads the list or closes the page when employee data
 * changes, and the leave flow sends that same broadcast.
 */
package com.alibaba.android.user.profile.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.CustomEntryConfigObject;
import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeBaseObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.OrgExtPropertyObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.contact.homepage.OrganizationGroup;
import com.alibaba.android.user.contact.tags.OrgTagManager;
import com.alibaba.android.user.contact.tags.OrgTagObject;
import com.alibaba.android.user.contact.utils.OrgPermissionUtils;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.idl.models.HrmEmpWithdrawVPO;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.idl.services.HRMEmpWithdrawIService;
import com.alibaba.android.user.orgauth.AutoLineLayoutV2;
import com.alibaba.android.user.profile.namecard.OrgInfoCardBuilder;
import com.alibaba.android.user.widget.EasySpannableTextView;
import com.alibaba.android.user.widget.certification.OrgCertificationView;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ColorRes2;
import unnamed.ApTerminalInfo;
import unnamed.ResourceUtils;
import unnamed.MiniAppLauncher;
import unnamed.BaseRpcCallback;
import unnamed.HuaweiNotificationConfig;
import unnamed.ToastUtils;
import unnamed.IdlCallbackAdapter;
import unnamed.OrgDataManager;
import unnamed.CollectionUtils4;
import unnamed.IdRes3;
import unnamed.DeptDisplayUtils;
import unnamed.OrgCardUtils;
import unnamed.ServiceLocator;
import unnamed.Layouts;
import unnamed.OrgEmployeeCache;
import unnamed.NumberUtils2;
import unnamed.StringRes5;
import unnamed.Drawables;
import unnamed.TerminalService;
import unnamed.ContactFeatureFlags;
import unnamed.SpmTracker;
import unnamed.PageNavigator;
import unnamed.OrgManageRoutes;
import unnamed.CachedOrgEmployee;
import unnamed.ViewUtils;
import unnamed.UiDimens;
import unnamed.DingIndexManager;
import unnamed.CustomEntryConfigManager;
import unnamed.Logger11;
import unnamed.WithdrawNavigator;
import unnamed.TerminalAuthUtils;

/**
 * 组织信息页
 */
public class OrganizationProfileActivity extends UserBaseActivity implements View.OnClickListener {

    /**
     * Each method first asks AndroidInstantRuntime whether its string key is supported. If it is,
     * the call and its arguments go to this object's ipc$dispatch, and the method's own body is
     * skipped, returning the dispatched result where a value is expected. Every anonymous class
     * below declares its own copy of this field and follows the same pattern.
     */
    private static transient IpChange $ipChange;
    /**
     * Admin row of the older layout. Once loadMainAdmin succeeds it holds the admin uid as its
     * view tag, and onClick reads that tag back to open the admin's profile.
     */
    public TextView orgAdminView;
    /**
     * Admin row of the v2 layout. Its title is set in code, and its action area and uid tag are
     * set by loadMainAdmin.
     */
    public DtCommonListItemView mainAdminItem;
    /**
     * Only looked up in the older layout, where initView hides all of them; both layouts show
     * organization tags through the tag container instead.
     */
    public TextView dingIndexView, privilegeLevelView;
    public OrgCertificationView certificationView;
    public TextView dissolutionTeamView;
    public TextView noExitOrgTipView;
    /**
     * sharePhoneLayout and agreeSharePhoneButton exist only in the older layout and sharePhoneItem
     * only in v2, so each is null under the other layout; sharePhoneTipView is looked up in both.
     */
    public RelativeLayout sharePhoneLayout;
    public DtButton agreeSharePhoneButton;
    public DtCommonListItemView sharePhoneItem;
    public TextView sharePhoneTipView;
    public TextView changeInfoView;
    public View changeInfoDivider;
    /**
     * Stays at its layout default until loadRosterWithdraw learns that a withdrawal is in progress
     * with text to show.
     */
    public EasySpannableTextView dissolutionTipsView;

    /**
     * Built from employeeInfo in initView. It answers canManage, auth level, role and names for
     * the manage entry, the options menu and the leave dialog.
     */
    public OrganizationGroup orgGroup;
    /**
     * Created once by setupInfoFragment and reused on every later refill, including refills
     * triggered by the employee-change broadcast.
     */
    public SingleLineUserInfoFragment userInfoFragment;
    /**
     * True only when the intent's source extra equals the contact source string. It switches the
     * list to organization facts and hides the section title and edit-info entry.
     */
    public boolean fromContactSource;
    /**
     * The membership being shown. The broadcast receiver replaces it with the fresh copy whose
     * orgId matches, and the list is rebuilt from it.
     */
    public OrgEmployeeExtensionObject employeeInfo;
    /**
     * Stays -1 when the intent carries no employee; onCreate then finishes before any request
     * reads it.
     */
    public long orgId = -1;
    /**
     * Initial phone-sharing state, copied from empSetting.shareMobile; it stays false when
     * empSetting is null.
     */
    public boolean sharePhoneEnabled;
    /**
     * List handed to the fragment. loadOrgInfo and loadEmployeeInfo clear and rebuild it, and the
     * terminal-info callback appends to it and hands the same list to the fragment again.
     */
    public ArrayList<UserInfoItemObject> infoItems = new ArrayList<UserInfoItemObject>();
    //无权限退出组织时的离职状态
    public HrmEmpWithdrawVPO withdrawInfo;
    //员工的组织变更通知 Receiver
    public BroadcastReceiver employeeChangeReceiver = null;
    /**
     * Read in onCreate from the org_ding_index config, with false when the key is absent.
     */
    public boolean dingIndexEnabled;
    /**
     * Read in onCreate before initView, because the first list build in loadEmployeeInfo uses it
     * to choose the divider and the org info card.
     */
    public boolean showExtraInfo;
    public AvatarImageView orgLogoView;
    public IconFontTextView defaultOrgLogoView;
    /**
     * Starts true, so the admin row can show even before updateShowMainAdmin runs;
     * setAdminItemVisibility checks it on every call.
     */
    public boolean showMainAdminEntry = true;
    /**
     * Evaluated once when the activity object is created. It selects the content layout and which
     * set of views every other method touches, so both branches of each check must stay in step
     * with the two layouts.
     */
    public boolean useV2Layout = ContactFeatureFlags.isOrgProfileFor80Enabled();

    /**
     * 更新 shareMobile 到服务端
     *
     * @param shareMobile 开关状态
     */
    public final void updateSharePhoneSwitch(final boolean shareMobile) {
        if (AndroidInstantRuntime.support($ipChange, "897902348")) {
            $ipChange.ipc$dispatch("897902348", new Object[]{this, shareMobile});
            return;
        }
        // Used by the v2 switch; either callback dismisses this loading dialog.
        showLoadingDialog();
        ApiEventListener<Void> cb = new ApiEventListener<Void>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(Void aVoid) {
                if (AndroidInstantRuntime.support($ipChange, "2007022870")) {
                    $ipChange.ipc$dispatch("2007022870", new Object[]{this, aVoid});
                    return;
                }
                dismissLoadingDialog();
                // The setting is saved into the cached profile first, and the switch is then set
                // to the confirmed value. The failure branch only shows a toast and logs.
                updateSharePhoneData(shareMobile);
                sharePhoneItem.getSwitch().setChecked(shareMobile);
            }

            @Override
            public void onException(String s, String s1) {
                if (AndroidInstantRuntime.support($ipChange, "-285855115")) {
                    $ipChange.ipc$dispatch("-285855115", new Object[]{this, s, s1});
                    return;
                }
                dismissLoadingDialog();
                ToastUtils.showToast(getString(StringRes5.network_error));
                Logger11.warn("OrganizationProfileActivity", StringUtils.concatObjects("OrganizationProfileActivity: " + "changeSharePhone to: ", shareMobile, " " + "failed!, ", s, ", ", s1));
            }

            @Override
            public void onProgress(Object o, int i) {
                if (AndroidInstantRuntime.support($ipChange, "1098720218")) {
                    $ipChange.ipc$dispatch("1098720218", new Object[]{this, o, Integer.valueOf(i)});
                }
            }
        };
        // The listener is first passed through SpmTracker's event-butler newCallback together with
        // this activity, then wrapped in an IdlCallbackAdapter, which is the type
        // setEmpShareMobileSwitch takes.
        IdlCallbackAdapter<Void> sendI = new IdlCallbackAdapter<Void>(SpmTracker.eventButler().newCallback(cb, ApiEventListener.class, this)) {
        };
        //noinspection unchecked
        ServiceLocator.get(ContactIService.class)
                .setEmpShareMobileSwitch(orgId, shareMobile, sendI);
    }

    /**
     * Builds a TEXT_DIVIDER row whose content is the given text; loadEmployeeInfo uses it to head
     * the extension properties when showExtraInfo is on.
     */
    public final UserInfoItemObject createDividerItem(String tip) {
        if (AndroidInstantRuntime.support($ipChange, "-1154009451")) {
            return (UserInfoItemObject) $ipChange.ipc$dispatch("-1154009451", new Object[]{this, tip});
        }
        UserInfoItemObject item = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.TEXT_DIVIDER);
        item.mContent = tip;
        return item;
    }

    /**
     * Every department row gets the same department label as its tip, so a user in several
     * departments sees repeated rows under that label.
     */
    public final UserInfoItemObject createOrgInfoItem(String content) {
        if (AndroidInstantRuntime.support($ipChange, "1042581546")) {
            return (UserInfoItemObject) $ipChange.ipc$dispatch("1042581546", new Object[]{this, content});
        }
        UserInfoItemObject item = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
        item.mTip = getString(StringRes5.user_profile_dept);
        item.mContent = content;
        return item;
    }


    /**
     * Turns the membership's department nodes into list rows in node order. The type of the first
     * node picks the mode: DEPT nodes get their names from DeptDisplayUtils, while EMPLOYEE nodes
     * are paired by index with deptList. Missing or empty input yields an empty list, never null.
     */
    public final List<UserInfoItemObject> buildDeptItems(OrgEmployeeExtensionObject emp) {
        if (AndroidInstantRuntime.support($ipChange, "-360570789")) {
            return (List<UserInfoItemObject>) $ipChange.ipc$dispatch("-360570789", new Object[]{this, emp});
        }
        List<UserInfoItemObject> deptItems = new ArrayList<UserInfoItemObject>();
        if (emp == null || emp.nodeItemObjectList == null || emp.nodeItemObjectList.size() <= 0) {
            return deptItems;
        }
        // Only the first node's type is checked, and later nodes are treated the same way. A first
        // node of any other type yields an empty list.
        OrgNodeItemObject.NodeType nodeType = emp.nodeItemObjectList.get(0).nodeType;
        if (nodeType == OrgNodeItemObject.NodeType.DEPT) {
            for (OrgNodeItemObject nodeItemObject : emp.nodeItemObjectList) {
                if (nodeItemObject == null) {
                    continue;
                }
                String deptName = DeptDisplayUtils.getDeptName(nodeItemObject);
                deptItems.add(createOrgInfoItem(deptName));
            }
        } else if (nodeType == OrgNodeItemObject.NodeType.EMPLOYEE) {
            // Pairing by index needs equal lengths. For example, 3 nodes with 2 departments give
            // no rows at all rather than a partial list.
            if (emp.deptList == null || emp.deptList.size() != emp.nodeItemObjectList.size()) {
                return deptItems;
            }
            for (int i = 0; i < emp.deptList.size(); ++i) {
                OrgDeptObject vDeptObject = emp.deptList.get(i);
                OrgNodeItemObject nodeItemObject = emp.nodeItemObjectList.get(i);
                if (vDeptObject == null || nodeItemObject == null || TextUtils.isEmpty(vDeptObject.deptName)) {
                    continue;
                }
                // A virtual department is attached to its node, which changes the node list inside
                // employeeInfo itself, so later readers of that node see it.
                if (DeptDisplayUtils.isVirtualDept(vDeptObject)) {
                    nodeItemObject.vDeptObject = vDeptObject;
                }
                deptItems.add(createOrgInfoItem(vDeptObject.deptName));
            }
        }
        return deptItems;
    }

    /**
     * Same walk as buildDeptItems, but keys the rows by department id for OrgInfoCardBuilder.
     * Unlike the list version, it returns null for missing or empty nodes and an empty map when
     * the lengths differ. A later department with the same id replaces the earlier row, so ids 7
     * and 7 leave one entry.
     */
    public final Map<Long, UserInfoItemObject> buildDeptItemMap(OrgEmployeeExtensionObject emp) {
        if (AndroidInstantRuntime.support($ipChange, "-1949101131")) {
            return (Map<Long, UserInfoItemObject>) $ipChange.ipc$dispatch("-1949101131", new Object[]{this, emp});
        }
        if (emp == null || emp.nodeItemObjectList == null || emp.nodeItemObjectList.size() <= 0) {
            return null;
        }
        Map<Long, UserInfoItemObject> deptMap = new HashMap<Long, UserInfoItemObject>();
        OrgNodeItemObject.NodeType nodeType = emp.nodeItemObjectList.get(0).nodeType;
        if (nodeType == OrgNodeItemObject.NodeType.DEPT) {
            for (OrgNodeItemObject nodeItemObject : emp.nodeItemObjectList) {
                // DEPT nodes without a deptObject are skipped here because their id is the key,
                // although buildDeptItems still lists them.
                if (nodeItemObject == null || nodeItemObject.deptObject == null) {
                    continue;
                }
                String deptName = DeptDisplayUtils.getDeptName(nodeItemObject);
                deptMap.put(nodeItemObject.deptObject.deptId, createOrgInfoItem(deptName));
            }
        } else if (nodeType == OrgNodeItemObject.NodeType.EMPLOYEE) {
            if (emp.deptList == null || emp.deptList.size() != emp.nodeItemObjectList.size()) {
                return deptMap;
            }
            for (int i = 0; i < emp.deptList.size(); ++i) {
                OrgDeptObject vDeptObject = emp.deptList.get(i);
                OrgNodeItemObject nodeItemObject = emp.nodeItemObjectList.get(i);
                if (vDeptObject == null || nodeItemObject == null || TextUtils.isEmpty(vDeptObject.deptName)) {
                    continue;
                }
                // Attaches virtual departments to their nodes just as buildDeptItems does; when
                // both run, the same object is assigned twice.
                if (DeptDisplayUtils.isVirtualDept(vDeptObject)) {
                    nodeItemObject.vDeptObject = vDeptObject;
                }
                deptMap.put(vDeptObject.deptId, createOrgInfoItem(vDeptObject.deptName));
            }
        }
        return deptMap;
    }

    /**
     * Reads the serialized employee and the source tag from the intent, and copies orgId and the
     * share flag from the employee. Returns false when no employee was passed, which makes
     * onCreate log a warning and finish.
     */
    public final boolean readIntentArgs() {
        if (AndroidInstantRuntime.support($ipChange, "-1565864601")) {
            return (Boolean) $ipChange.ipc$dispatch("-1565864601", new Object[]{this});
        }
        Intent intent = getIntent();
        employeeInfo = (OrgEmployeeExtensionObject) intent.getSerializableExtra("employee_info");
        String fromSource = intent.getStringExtra("intent_key_org_profile_source");
        fromContactSource = !TextUtils.isEmpty(fromSource) && "org_profile_source_from_contact".equals(fromSource);
        if (employeeInfo != null) {
            orgId = employeeInfo.orgId;
            if (employeeInfo.empSetting != null) {
                sharePhoneEnabled = employeeInfo.empSetting.shareMobile;
            }
        }
        return employeeInfo != null;
    }

    /**
     * Needs employeeInfo from readIntentArgs and a content view that is already set. It also
     * starts the fragment fill and the grey-switch request, so the views those paths use are
     * looked up here first.
     */
    public final void initView() {
        if (AndroidInstantRuntime.support($ipChange, "-588506158")) {
            $ipChange.ipc$dispatch("-588506158", new Object[]{this});
            return;
        }

        //标题
        setTitle(StringRes5.dt_contact_my_org_info_page_title);
        orgGroup = new OrganizationGroup(employeeInfo);
        //组织logo
        orgLogoView = (AvatarImageView) findViewById(IdRes3.org_logo);
        defaultOrgLogoView = (IconFontTextView) findViewById(IdRes3.default_org_logo);
        // With the contact UI flag on, the avatar view is always shown. Without a logo it gets a
        // text drawable built from the org name at the configured size. With the flag off, the
        // icon-font placeholder takes the avatar's place when no logo exists.
        if (ContactFeatureFlags.isContactUiOptEnabled()) {
            orgLogoView.setVisibility(View.VISIBLE);
            defaultOrgLogoView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(orgGroup.getOrgLogo())) {
                orgLogoView.setAvatar(null, orgGroup.getOrgLogo());
            } else {
                orgLogoView.setAvatar(null, null);
                orgLogoView.setImageDrawable(ViewUtils.createTextDrawableSized(orgGroup.getName(),
                        UiDimens.logoTextSize,
                        UiDimens.logoSize));
            }
        } else {
            if (!TextUtils.isEmpty(orgGroup.getOrgLogo())) {
                orgLogoView.setVisibility(View.VISIBLE);
                defaultOrgLogoView.setVisibility(View.GONE);
                orgLogoView.setAvatar(null, orgGroup.getOrgLogo());
            } else {
                orgLogoView.setVisibility(View.GONE);
                defaultOrgLogoView.setVisibility(View.VISIBLE);
            }
        }
        //组织名称
        ((TextView) findViewById(IdRes3.tv_org_display_name)).setText(orgGroup.getName());
        //管理的按钮
        if (!useV2Layout) {
            // Only the older layout has an inline manage button, shown when the user can manage;
            // the v2 layout offers management through the options menu.
            View tv_manage_org = findViewById(IdRes3.tv_manage_org);
            tv_manage_org.setVisibility(orgGroup.canManage() ? View.VISIBLE : View.GONE);
            tv_manage_org.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "-1336659414")) {
                        $ipChange.ipc$dispatch("-1336659414", new Object[]{this, v});
                        return;
                    }
                    openOrgManage(orgGroup);
                }
            });
        }
        //组织标签
        AutoLineLayoutV2 tagContainerV2 = findViewById(IdRes3.org_info_tags_v2_layout);

        OrgTagManager orgTagManager = new OrgTagManager();
        // The older layout's separate privilege, certification and index views start hidden. Both
        // layouts render the tags into the V2 tag container with the org-info scene.
        if (!useV2Layout) {
            privilegeLevelView = (TextView) findViewById(IdRes3.tv_privilege_level);
            certificationView = (OrgCertificationView) findViewById(IdRes3.tv_auth_level);
            dingIndexView = (TextView) findViewById(IdRes3.tv_ding_index);
            privilegeLevelView.setVisibility(View.GONE);
            certificationView.setVisibility(View.GONE);
            dingIndexView.setVisibility(View.GONE);
        }
        tagContainerV2.setVisibility(View.VISIBLE);
        orgTagManager.renderTags(tagContainerV2, new OrgTagObject(OrgTagObject.BizScene.SCENE_ORG_INFO, employeeInfo));
        //管理员
        if (useV2Layout) {
            mainAdminItem = findViewById(IdRes3.main_admin_item);
            // The list item takes its title only from code; the admin's name is set as its action
            // once loaded.
            mainAdminItem.setTitleText(getString(com.alibaba.android.rimet.R.string.contact_org_profile_admin));
            // The v2 row gets its rounded background in code.
            mainAdminItem.setBackground(ResourceUtils.getDrawable(this, Drawables.bg_corner_20_fg_all));
            mainAdminItem.setOnClickListener(this);
        } else {
            orgAdminView = (TextView) findViewById(IdRes3.tv_org_admin);
            orgAdminView.setOnClickListener(this);
        }

        // Runs before the leave and share controls are wired, and may fill the fragment
        // synchronously through loadEmployeeInfo.
        setupInfoFragment();

        //解散团队
        dissolutionTeamView = (TextView) findViewById(IdRes3.tv_dissolution_team);
        dissolutionTeamView.setText(ResourceUtils.getString(StringRes5.dt_user_organization_profile_exit_v2));
        dissolutionTeamView.setOnClickListener(this);
        noExitOrgTipView = (TextView) findViewById(IdRes3.tv_no_exit_org_tip);
        //查看用户在组织中是否有退出组织的权限
        orgGroup.canManage();
        // A non-empty reason means the user may not quit, so the exit entry is hidden and the
        // reason is shown in its place. Otherwise the tip view keeps its layout default.
        String noPermissionReason = OrgPermissionUtils.getQuitOrgDeniedReason(orgGroup.getOrgObject());
        boolean hasDeniedLimit = !TextUtils.isEmpty(noPermissionReason);
        ViewUtils.setViewVisible(dissolutionTeamView, hasDeniedLimit ? View.GONE : View.VISIBLE);
        if (hasDeniedLimit) {
            noExitOrgTipView.setVisibility(View.VISIBLE);
            noExitOrgTipView.setText(noPermissionReason);
        }

        // The denied state is passed on so the edit-info divider can stay hidden when the exit
        // entry below it is gone.
        updateChangeInfoVisibility(hasDeniedLimit);

        if (useV2Layout) {
            sharePhoneItem = findViewById(IdRes3.share_phone_item);
            sharePhoneTipView = findViewById(IdRes3.tv_share_phone_tip);

            sharePhoneItem.setBackground(ResourceUtils.getDrawable(this, Drawables.bg_corner_20_fg_all));
            sharePhoneItem.setTitleText(getString(com.alibaba.android.rimet.R.string.contact_org_profile_share_phone));
            sharePhoneItem.setActionType(DtCommonListItemView.ACTION_SWITCH);
            sharePhoneItem.getSwitch().setChecked(sharePhoneEnabled);
            sharePhoneItem.getSwitch().setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(final View v) {
                    if (AndroidInstantRuntime.support($ipChange, "948204041")) {
                        $ipChange.ipc$dispatch("948204041", new Object[]{this, v});
                        return;
                    }
                    // Turning sharing off is sent at once, while turning it on first asks for
                    // confirmation. Only the confirm button calls updateSharePhoneSwitch(true).
                    // Each path uploads its own click event carrying the org id.
                    if (sharePhoneItem.getSwitch().isSwitchOn()) {
                        final Map<String, String> params = new HashMap<String, String>(1);
                        params.put("org_id", String.valueOf(orgId));
                        DoraemonUT.uploadClickProps(v, "Switcher-PhoneShare-toFalse", params, "a2o5v.12343069.1.PhoneShare");
                        updateSharePhoneSwitch(false);
                    } else {
                        final Map<String, String> params = new HashMap<String, String>(1);
                        params.put("org_id", String.valueOf(orgId));
                        DoraemonUT.uploadClickProps(v, "Switcher-PhoneShare-toTrue", params, "a2o5v.12343069.1.PhoneShare");
                        new DDAppCompatAlertDialog.Builder(OrganizationProfileActivity.this)
                                .setMessage(getString(StringRes5.dt_share_phone_to_org_confirm))
                                .setPositiveButton(getString(StringRes5.confirm), new DialogInterface.OnClickListener() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (AndroidInstantRuntime.support($ipChange, "1184976403")) {
                                            $ipChange.ipc$dispatch("1184976403", new Object[]{this, dialog, Integer.valueOf(which)});
                                            return;
                                        }
                                        DoraemonUT.uploadClickProps(v, "Switcher-PhoneShare-toTrue-Confirm", params, "a2o5v.12343069.1.PhoneShare");
                                        updateSharePhoneSwitch(true);
                                    }
                                })
                                .setNegativeButton(getString(StringRes5.cancel), null)
                                .create()
                                .show();
                    }
                }
            });
        } else {
            sharePhoneLayout = (RelativeLayout) findViewById(IdRes3.rl_share_phone);
            agreeSharePhoneButton = (DtButton) findViewById(IdRes3.btn_agree_to_share_phone);
            sharePhoneTipView = (TextView) findViewById(IdRes3.tv_share_phone_tip);
            agreeSharePhoneButton.setOnClickListener(this);
            // In the older layout, the share prompt and tip show only while sharing is off.
            updateSharePhoneViews(!sharePhoneEnabled);
        }

        // From the contact source, the section title and the edit-info entry are hidden here; the
        // grey-switch callback in updateChangeInfoVisibility may set the entry's visibility again
        // when it answers.
        ViewUtils.setViewVisible(findViewById(IdRes3.org_info_title_tv), fromContactSource ? View.GONE : View.VISIBLE);
        ViewUtils.setViewVisible(findViewById(IdRes3.tv_change_info), !fromContactSource ? View.VISIBLE : View.GONE);

        dissolutionTipsView = findViewById(IdRes3.tv_dissolution_team_tips);

        if (useV2Layout) {
            // Only the v2 layout gives the edit-info and exit entries rounded backgrounds.
            ViewUtils.applyCorner20BackgroundsTo(
                    findViewById(IdRes3.tv_change_info),
                    dissolutionTeamView
            );
        }
    }

    /**
     * Older-layout counterpart of updateSharePhoneSwitch that can only turn sharing on. On success
     * it saves the setting and hides the prompt and tip; on failure it shows a network toast and
     * logs.
     */
    public final void openSharePhone() {
        if (AndroidInstantRuntime.support($ipChange, "-725792530")) {
            $ipChange.ipc$dispatch("-725792530", new Object[]{this});
            return;
        }
        showLoadingDialog();
        ApiEventListener<Void> cb = new ApiEventListener<Void>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(Void aVoid) {
                if (AndroidInstantRuntime.support($ipChange, "-1893577640")) {
                    $ipChange.ipc$dispatch("-1893577640", new Object[]{this, aVoid});
                    return;
                }
                dismissLoadingDialog();
                updateSharePhoneData(true);
                updateSharePhoneViews(false);
            }

            @Override
            public void onException(String s, String s1) {
                if (AndroidInstantRuntime.support($ipChange, "-729755789")) {
                    $ipChange.ipc$dispatch("-729755789", new Object[]{this, s, s1});
                    return;
                }
                dismissLoadingDialog();
                ToastUtils.showToast(getString(StringRes5.network_error));
                Logger11.warn("OrganizationProfileActivity", StringUtils.concat("OrganizationProfileActivity: " + "openSharePhone: failed!, ", s, ", ", s1));
            }

            @Override
            public void onProgress(Object o, int i) {
                if (AndroidInstantRuntime.support($ipChange, "1942725720")) {
                    $ipChange.ipc$dispatch("1942725720", new Object[]{this, o, Integer.valueOf(i)});
                }
            }
        };
        IdlCallbackAdapter<Void> sendI = new IdlCallbackAdapter<Void>(SpmTracker.eventButler().newCallback(cb, ApiEventListener.class, this)) {
        };
        //noinspection unchecked
        ServiceLocator.get(ContactIService.class)
                .setEmpShareMobileSwitch(orgId, true, sendI);
    }

    /**
     * 注册员工变更的本地广播
     */
    public final void registerEmployeeChangeReceiver() {
        if (AndroidInstantRuntime.support($ipChange, "1723944776")) {
            $ipChange.ipc$dispatch("1723944776", new Object[]{this});
            return;
        }
        // A second call keeps the first receiver. Registration goes through LocalBroadcastManager,
        // so only broadcasts sent inside this app reach it.
        if (employeeChangeReceiver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.workapp.org_employee_change");

        employeeChangeReceiver = new BroadcastReceiver() {
            private static transient IpChange $ipChange;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (AndroidInstantRuntime.support($ipChange, "1005164177")) {
                    $ipChange.ipc$dispatch("1005164177", new Object[]{this, context, intent});
                    return;
                }
                String action = intent.getAction();
                if ("com.workapp.org_employee_change".equals(action)) {
                    // Broadcasts that arrive after the activity is no longer alive are ignored.
                    if (!ToastUtils.isActivityAlive(OrganizationProfileActivity.this)) {
                        return;
                    }
                    // The leave flow in onClick sends a true extra after leaving, so this page
                    // closes. Any other change reloads the list from the current user profile.
                    if (intent.getBooleanExtra("fiter_notify_indicator_change", false)) {
                        // 已退出组织，关闭当前页面
                        finish();
                    } else {
                        // 找到当前组织的员工信息并刷新
                        for (OrgEmployeeExtensionObject employee : UserProfileManager.getInstance().getCurrentUserProfile().orgEmployees) {
                            if (employee == null) {
                                continue;
                            }
                            // Matches by orgId, replaces the shown membership and refills the
                            // existing fragment. If no membership matches, nothing changes.
                            if (orgId == employee.orgId) {
                                employeeInfo = employee;
                                setupInfoFragment();
                                break;
                            }
                        }
                    }
                }
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(employeeChangeReceiver, intentFilter);
    }

    /**
     * Asks the HR withdraw service for this employee's withdrawal state, keyed by corpId and
     * orgStaffId. It skips when orgDetail is missing or the feature flag is off, leaving
     * withdrawInfo null so the exit click takes the normal quit flow.
     */
    public final void loadRosterWithdraw() {
        if (AndroidInstantRuntime.support($ipChange, "-567494456")) {
            $ipChange.ipc$dispatch("-567494456", new Object[]{this});
            return;
        }
        if (employeeInfo == null || employeeInfo.orgDetail == null) {
            return;
        }
        if (!ContactFeatureFlags.isQuitOrgHrmWithdrawEnabled()) {
            return;
        }
        ServiceLocator.get(HRMEmpWithdrawIService.class)
                .getRosterWithdraw(employeeInfo.orgDetail.corpId, employeeInfo.orgStaffId, new BaseRpcCallback<HrmEmpWithdrawVPO>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onLoadSuccess(HrmEmpWithdrawVPO hrmEmpWithdrawVPO) {
                        if (AndroidInstantRuntime.support($ipChange, "1978224205")) {
                            $ipChange.ipc$dispatch("1978224205", new Object[]{this, hrmEmpWithdrawVPO});
                            return;
                        }
                        // Stored even when null or not in progress, because onClick's exit branch
                        // checks withdrawAllowed on it whether or not the tip is shown.
                        withdrawInfo = hrmEmpWithdrawVPO;
                        if (withdrawInfo == null || !NumberUtils2.isTrue(withdrawInfo.withdrawInProgress)
                                || TextUtils.isEmpty(withdrawInfo.withdrawText)) {
                            return;
                        }
                        // withdrawInProgress = true代表正在离职流程中
                        dissolutionTipsView.setVisibility(View.VISIBLE);
                        dissolutionTipsView.setText(withdrawInfo.withdrawText);
                        // The view-detail text is appended as a clickable span only when a link
                        // exists, and tapping it opens the link through WebViewInterface.
                        if (!TextUtils.isEmpty(withdrawInfo.withdrawLink)) {
                            dissolutionTipsView.appendClickable(ResourceUtils.getString(StringRes5.dt_view_detail), new ClickableSpan() {
                                private static transient IpChange $ipChange;

                                @Override
                                public void onClick(@NonNull View view) {
                                    if (AndroidInstantRuntime.support($ipChange, "-1478347106")) {
                                        $ipChange.ipc$dispatch("-1478347106", new Object[]{this, view});
                                        return;
                                    }
                                    WebViewInterface.getInstance().openUrl(OrganizationProfileActivity.this, withdrawInfo.withdrawLink, null);
                                }
                            });
                        }
                    }

                    @Override
                    public void onException(String code, String reason, Throwable exception) {
                        if (AndroidInstantRuntime.support($ipChange, "-523131551")) {
                            $ipChange.ipc$dispatch("-523131551", new Object[]{this, code, reason, exception});
                            return;
                        }
                        // A failure only logs; the tip stays hidden and withdrawInfo keeps its
                        // previous value.
                        Logger11.info("OrganizationProfileActivity", StringUtils.concat("getRosterWithdraw onException, code=", code, ",msg=", reason));
                    }
                });
    }

    /**
     * Sets showMainAdminEntry to true only when the custom entry config's showAdminInOrgInfo is 0
     * and this page's org is the current org. For example, a value of 0 with a different current
     * org hides the entry. With no config, the flag keeps its value, which is true by default.
     */
    public final void updateShowMainAdmin() {
        if (AndroidInstantRuntime.support($ipChange, "434933055")) {
            $ipChange.ipc$dispatch("434933055", new Object[]{this});
            return;
        }
        final CustomEntryConfigObject configObject = CustomEntryConfigManager.getInstance().getConfig();
        if (configObject == null) {
            return;
        }
        showMainAdminEntry = ((configObject.showAdminInOrgInfo == 0) && isCurrentOrgUser());
    }

    /**
     * Compares the orgId of UserUtils' current org employee with this page's orgId, and returns
     * false when there is no current employee.
     */
    public final boolean isCurrentOrgUser() {
        if (AndroidInstantRuntime.support($ipChange, "1570225900")) {
            return (Boolean) $ipChange.ipc$dispatch("1570225900", new Object[]{this});
        }
        OrgEmployeeObject currentUserEmp = UserUtils.getCurrentOrgEmployee();
        if (currentUserEmp == null) {
            return false;
        }
        return currentUserEmp.orgId == orgId;
    }

    /**
     * Requests the org's main administrator and fills the admin row. It uses views found in
     * initView, so it must run after initView. One special-cased org id skips the request
     * entirely.
     */
    public final void loadMainAdmin() {
        if (AndroidInstantRuntime.support($ipChange, "114989228")) {
            $ipChange.ipc$dispatch("114989228", new Object[]{this});
            return;
        }
        // 该组织不允许退出，隐藏管理员与退出入口
        if (employeeInfo.orgId == 21001L) {
            // Returns before any request, so the admin row is hidden and the exit entry is
            // replaced by the exclusive-org tip, even if initView had shown the exit entry.
            setAdminItemVisibility(View.GONE);
            ViewUtils.setViewVisible(dissolutionTeamView, View.GONE);
            noExitOrgTipView.setVisibility(View.VISIBLE);
            noExitOrgTipView.setText(StringRes5.dt_org_quit_disable_exclusive_tips);
            return;
        }
        ApiEventListener<OrgEmployeeBaseObject> callback = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new ApiEventListener<OrgEmployeeBaseObject>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(final OrgEmployeeBaseObject admin) {
                if (AndroidInstantRuntime.support($ipChange, "-1659908344")) {
                    $ipChange.ipc$dispatch("-1659908344", new Object[]{this, admin});
                    return;
                }
                // Answers without a name or with a uid of 0 or less are dropped, leaving the row
                // as it was. A valid uid is stored as the tag that onClick reads back.
                if (admin != null && !TextUtils.isEmpty(admin.name) && admin.uid > 0) {
                    if (useV2Layout) {
                        mainAdminItem.setActionTitle(getString(StringRes5.dt_contact_org_admin_name, admin.name));
                        // The action view is inflated without a parent and added to the row. Its
                        // avatar is filled only when the admin's profile request answers.
                        final View actionView = LayoutInflater.from(OrganizationProfileActivity.this).inflate(Layouts.main_admin_action_layout, null);
                        mainAdminItem.addActionView(actionView);
                        ((TextView) actionView.findViewById(IdRes3.tv_nick)).setText(admin.name);
                        final AvatarImageView avatarView = actionView.findViewById(IdRes3.avatar);
                        UserProfileManager.getInstance().getUserProfile(admin.uid, new ApiEventListener<UserProfileObject>() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onDataReceived(UserProfileObject userProfileObject) {
                                if (AndroidInstantRuntime.support($ipChange, "-1076783494")) {
                                    $ipChange.ipc$dispatch("-1076783494", new Object[]{this, userProfileObject});
                                    return;
                                }
                                // A found profile gives the avatar its media id and a smaller text
                                // size. A null profile or a failed request falls back to a
                                // name-only avatar.
                                if (userProfileObject != null) {
                                    avatarView.setTextSize(6);
                                    avatarView.setAvatar(admin.name, userProfileObject.avatarMediaId);
                                } else {
                                    avatarView.setAvatar(admin.name, null);
                                }
                            }

                            @Override
                            public void onException(String s, String s1) {
                                if (AndroidInstantRuntime.support($ipChange, "1182913957")) {
                                    $ipChange.ipc$dispatch("1182913957", new Object[]{this, s, s1});
                                    return;
                                }
                                avatarView.setAvatar(admin.name, null);
                            }

                            @Override
                            public void onProgress(Object o, int i) {
                                if (AndroidInstantRuntime.support($ipChange, "-1759759606")) {
                                    $ipChange.ipc$dispatch("-1759759606", new Object[]{this, o, Integer.valueOf(i)});
                                }
                            }
                        });

                        // Visibility still goes through setAdminItemVisibility, so the config flag
                        // can keep the row hidden even after a valid answer.
                        setAdminItemVisibility(View.VISIBLE);
                        mainAdminItem.setTag(admin.uid);
                    } else {
                        orgAdminView.setText(getString(StringRes5.dt_contact_org_admin_name, admin.name));
                        setAdminItemVisibility(View.VISIBLE);
                        orgAdminView.setTag(admin.uid);
                    }
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                if (AndroidInstantRuntime.support($ipChange, "1345030424")) {
                    $ipChange.ipc$dispatch("1345030424", new Object[]{this, errorCode, errorMessage});
                    return;
                }
                // Request errors are shown as a toast with the error code and message; the row is
                // left unchanged.
                ToastUtils.showError(errorCode, errorMessage);
            }

            @Override
            public void onProgress(Object data, int progress) {
                if (AndroidInstantRuntime.support($ipChange, "1162800445")) {
                    $ipChange.ipc$dispatch("1162800445", new Object[]{this, data, Integer.valueOf(progress)});
                }
            }
        }, ApiEventListener.class, this);
        OrgDataManager.getInstance().getOrgMainAdminInfo(employeeInfo.orgId, callback);
    }

    /**
     * 设置组织管理员入口的可见性，配置不展示时始终隐藏
     *
     * @param visibility 可见性
     */
    public final void setAdminItemVisibility(int visibility) {
        if (AndroidInstantRuntime.support($ipChange, "-1787762437")) {
            $ipChange.ipc$dispatch("-1787762437", new Object[]{this, Integer.valueOf(visibility)});
            return;
        }
        // When the entry is disabled, the v2 row is removed with GONE, but the older text view
        // becomes INVISIBLE and keeps its space in the layout.
        if (useV2Layout) {
            if (!showMainAdminEntry) {
                mainAdminItem.setVisibility(View.GONE);
            } else {
                mainAdminItem.setVisibility(visibility);
            }
        } else {
            if (!showMainAdminEntry) {
                orgAdminView.setVisibility(View.INVISIBLE);
            } else {
                orgAdminView.setVisibility(visibility);
            }
        }
    }

    /**
     * Contact-source path: builds rows from organization facts instead of personal data. It does
     * nothing without a membership or when orgId is 0 or less. The shared list is cleared when the
     * request is sent, not when the answer arrives.
     */
    public final void loadOrgInfo() {
        if (AndroidInstantRuntime.support($ipChange, "51909443")) {
            $ipChange.ipc$dispatch("51909443", new Object[]{this});
            return;
        }
        if (employeeInfo == null || employeeInfo.orgId <= 0) {
            return;
        }
        if (!CollectionUtils4.isEmpty(infoItems)) {
            infoItems.clear();
        }
        ApiEventListener<OrgInfoObject> callback = new ApiEventListener<OrgInfoObject>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(final OrgInfoObject info) {
                if (AndroidInstantRuntime.support($ipChange, "-897382309")) {
                    $ipChange.ipc$dispatch("-897382309", new Object[]{this, info});
                    return;
                }
                // The answer may come off the main thread, so rows are built and the fragment
                // filled through runOnUiThread. This happens only when info is non-null and the
                // activity is still alive.
                if (info != null && ToastUtils.isActivityAlive(OrganizationProfileActivity.this)) {
                    runOnUiThread(new Runnable() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void run() {
                            if (AndroidInstantRuntime.support($ipChange, "1126668120")) {
                                $ipChange.ipc$dispatch("1126668120", new Object[]{this});
                                return;
                            }
                            // Row order is region, industry, then the service window; empty fields
                            // add no row.
                            if (!TextUtils.isEmpty(info.region)) {
                                UserInfoItemObject itemObject = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
                                itemObject.mTip = ResourceUtils.getString(StringRes5.dt_org_profile_item_region_title);
                                itemObject.mContent = info.region;
                                infoItems.add(itemObject);
                            }
                            if (!TextUtils.isEmpty(info.industryDesc)) {
                                UserInfoItemObject itemObject = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
                                itemObject.mTip = ResourceUtils.getString(StringRes5.dt_org_profile_item_industry_title);
                                itemObject.mContent = info.industryDesc;
                                infoItems.add(itemObject);
                            }
                            // The service window row has empty content. Tapping it opens a mini
                            // app page with the org's corpId and a fixed source tag.
                            boolean showComplianceService = UserUtils.isServiceWindowEnabled(info);
                            //add service window info
                            if (showComplianceService) {
                                UserInfoItemObject itemObject = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyPersonalInfo);
                                itemObject.mTip = ResourceUtils.getString(StringRes5.dt_service_window);
                                itemObject.mContent = "";
                                itemObject.mListener = new View.OnClickListener() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public void onClick(View v) {
                                        if (AndroidInstantRuntime.support($ipChange, "-358874005")) {
                                            $ipChange.ipc$dispatch("-358874005", new Object[]{this, v});
                                            return;
                                        }
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("corpId", info.corpId);
                                        params.put("fromAuthCode", "OrgDetailsPage");
                                        new MiniAppLauncher("YOUR_SERVICE_WINDOW_APP_ID")
                                                .withPage("pages/index/index", params)
                                                .build()
                                                .withFlag(true)
                                                .open(OrganizationProfileActivity.this);
                                    }
                                };
                                infoItems.add(itemObject);
                            }

                            userInfoFragment.loadData(infoItems);
                        }
                    });
                }
            }

            @Override
            public void onException(String errorCode, String reason) {
                if (AndroidInstantRuntime.support($ipChange, "1788931098")) {
                    $ipChange.ipc$dispatch("1788931098", new Object[]{this, errorCode, reason});
                    return;
                }
                // Failure only logs, so the list stays empty.
                Logger11.log("user", null, StringUtils.concat("organizationProfileActivity getOrgInfo errorCode: ", errorCode, " errorMsg: " + reason));
            }

            @Override
            public void onProgress(Object data, int progress) {
                if (AndroidInstantRuntime.support($ipChange, "318794943")) {
                    $ipChange.ipc$dispatch("318794943", new Object[]{this, data, Integer.valueOf(progress)});
                }
            }
        };
        OrgDataManager.getInstance().getOrgInfo(employeeInfo.orgId, callback);
    }


    /**
     * Builds the personal rows in a fixed order: name, mobile, email, direct manager, departments,
     * then extension properties, skipping any whose value is empty. It then fills the fragment and
     * starts a background task for cache sync and terminal info. Requires a non-null employeeInfo.
     */
    public final void loadEmployeeInfo() {
        if (AndroidInstantRuntime.support($ipChange, "875731963")) {
            $ipChange.ipc$dispatch("875731963", new Object[]{this});
            return;
        }
        if (!CollectionUtils4.isEmpty(infoItems)) {
            infoItems.clear();
        }

        if (!TextUtils.isEmpty(employeeInfo.orgUserName)) {
            UserInfoItemObject nameItem = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
            nameItem.mTip = getString(StringRes5.user_profile_name);
            // The presence check uses orgUserName, but the text shown comes from
            // UserInfoItemObjectUtil.getDisplayName.
            nameItem.mContent = UserInfoItemObjectUtil.getDisplayName(employeeInfo);
            infoItems.add(nameItem);
        }
        if (!TextUtils.isEmpty(employeeInfo.orgUserMobile)) {
            UserInfoItemObject phoneItem = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
            phoneItem.mTip = getString(StringRes5.user_profile_mobile);
            phoneItem.mContent = employeeInfo.orgUserMobile;
            infoItems.add(phoneItem);
        }
        String email = employeeInfo.orgAuthEmail;
        // The authenticated email wins; orgEmail is shown only when orgAuthEmail is empty.
        if (TextUtils.isEmpty(email)) {
            email = employeeInfo.orgEmail;
        }
        if (!TextUtils.isEmpty(email)) {
            UserInfoItemObject emailItem = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
            emailItem.mTip = getString(StringRes5.user_profile_email);
            emailItem.mContent = email;
            infoItems.add(emailItem);
        }
        if (!TextUtils.isEmpty(employeeInfo.orgMasterDisplayName)) {
            UserInfoItemObject masterItem = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
            masterItem.mTip = getString(StringRes5.dt_contact_profile_direct_manager);
            masterItem.mContent = employeeInfo.orgMasterDisplayName;
            infoItems.add(masterItem);
        }
        //用户在组织中的部门列表
        if (!OrgCardUtils.useOrgInfoCard(employeeInfo, showExtraInfo)) {
            // Exactly one form of department rows is used: plain rows from buildDeptItems, or the
            // org info card rows built from the id-keyed map. Both checks call useOrgInfoCard with
            // the same arguments.
            List<UserInfoItemObject> deptItems = buildDeptItems(employeeInfo);
            infoItems.addAll(deptItems);
        }
        if (OrgCardUtils.useOrgInfoCard(employeeInfo, showExtraInfo)) {
            List<UserInfoItemObject> itemObjects = OrgInfoCardBuilder.Companion.buildItems(employeeInfo, buildDeptItemMap(employeeInfo), true);
            infoItems.addAll(itemObjects);
        }

        // A property needs both a name and a value. Properties are collected apart from the other
        // rows so the divider is added only when at least one survives.
        List<UserInfoItemObject> extPropertyInfoItems = new ArrayList<UserInfoItemObject>();
        if (employeeInfo.extPropertyObjectList != null && employeeInfo.extPropertyObjectList.size() > 0) {
            for (OrgExtPropertyObject orgExtPropertyObject : employeeInfo.extPropertyObjectList) {
                if (orgExtPropertyObject == null || TextUtils.isEmpty(orgExtPropertyObject.itemName)
                        || TextUtils.isEmpty(orgExtPropertyObject.itemValue)) {
                    continue;
                }
                if (OrgCardUtils.useOrgInfoCard(employeeInfo, showExtraInfo) && orgExtPropertyObject.orgExtFieldObject != null &&
                        ("title".equals(orgExtPropertyObject.orgExtFieldObject.itemKey)
                                || "workStation".equals(orgExtPropertyObject.orgExtFieldObject.itemKey))) {
                    // 使用组织信息卡片时跳过 title 和 workStation
                    continue;
                }
                UserInfoItemObject infoItem = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
                infoItem.mTip = orgExtPropertyObject.itemName;
                infoItem.mContent = orgExtPropertyObject.itemValue;
                extPropertyInfoItems.add(infoItem);
            }
        }

        if (!CollectionUtils4.isEmpty(extPropertyInfoItems)) {
            // The "other information" divider appears only when showExtraInfo is on; the
            // properties themselves are added either way.
            if (showExtraInfo) {
                infoItems.add(createDividerItem(getString(StringRes5.dt_other_information)));
            }
            infoItems.addAll(extPropertyInfoItems);
        }
        // First fill of the fragment; the terminal callback may later append one more row and fill
        // it again.
        userInfoFragment.loadData(infoItems);

        // The cache sync and terminal lookup run as a task named after this class, separate from
        // the list fill above.
        ToastUtils.newTask(OrganizationProfileActivity.class.getSimpleName()).start(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "-687009076")) {
                    $ipChange.ipc$dispatch("-687009076", new Object[]{this});
                    return;
                }
                final UserProfileExtensionObject userProfile = ContactInterface.getInterfaceImpl().getUserProfile();
                // Both steps need a signed-in profile with a positive uid and are skipped
                // otherwise.
                if (userProfile != null && userProfile.uid > 0) {
                    CachedOrgEmployee oldOrgEmp = OrgEmployeeCache.get(employeeInfo.orgId, employeeInfo.uid);
                    // Only an existing cache entry whose non-null name differs from orgUserName is
                    // renamed. The whole current profile is then saved and a change is announced
                    // for its uid.
                    if (oldOrgEmp != null && oldOrgEmp.name != null && !oldOrgEmp.name.equals(employeeInfo.orgUserName)) {
                        oldOrgEmp.name = employeeInfo.orgUserName;
                        UserProfileManager.getInstance().saveUserProfile(userProfile);
                        UserProfileManager.getInstance().notifyUserProfileChanged(userProfile, userProfile.uid);
                    }
                    // Terminal info is requested only for orgs that TerminalAuthUtils supports,
                    // using this org and the profile's uid.
                    if (TerminalAuthUtils.isSupported(orgId)) {
                        ApiEventListener<ApTerminalInfo> callback = SpmTracker.newCallback(new ApiEventListener<ApTerminalInfo>() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onDataReceived(final ApTerminalInfo result) {
                                if (AndroidInstantRuntime.support($ipChange, "-500565710")) {
                                    $ipChange.ipc$dispatch("-500565710", new Object[]{this, result});
                                    return;
                                }
                                // A disabled or null result adds nothing. A count of 0 or less
                                // shows the "none" text, while for example a count of 3 is
                                // formatted into the count string as "3".
                                if (result != null && result.enabled) {
                                    UserInfoItemObject itemObject = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.TerminalInfo);
                                    itemObject.mTip = getString(StringRes5.dt_contact_smart_device_ap);
                                    if (result.count <= 0) {
                                        itemObject.mContent = getString(StringRes5.dt_contact_terminal_count_none);
                                    } else {
                                        itemObject.mContent = String.format(getString(StringRes5.dt_contact_smartDevice_count), String.valueOf(result.count));
                                    }
                                    itemObject.mListener = new View.OnClickListener() {
                                        private static transient IpChange $ipChange;

                                        @Override
                                        public void onClick(View v) {
                                            if (AndroidInstantRuntime.support($ipChange, "1591426250")) {
                                                $ipChange.ipc$dispatch("1591426250", new Object[]{this, v});
                                                return;
                                            }
                                            // The click does nothing when the result has no url;
                                            // otherwise the url, tagged with the orgProfile scene,
                                            // is opened.
                                            if (!TextUtils.isEmpty(result.url)) {
                                                MainModuleInterface.getInstance().openUrl(OrganizationProfileActivity.this, TerminalAuthUtils.appendScene(result.url, "orgProfile"), null);
                                            }
                                        }
                                    };
                                    // The row goes at the end of the shared list, and the whole
                                    // list is handed to the fragment again.
                                    infoItems.add(itemObject);
                                    userInfoFragment.loadData(infoItems);
                                }

                            }

                            @Override
                            public void onException(String errorCode, String reason) {
                                if (AndroidInstantRuntime.support($ipChange, "-1031875224")) {
                                    $ipChange.ipc$dispatch("-1031875224", new Object[]{this, errorCode, reason});
                                    return;
                                }
                                Logger11.log("user", null, StringUtils.concat
                                        ("organizationProfileActivity getApTerminalInfo errorCode: ", errorCode, " errorMsg: " + reason));
                            }

                            @Override
                            public void onProgress(Object data, int progress) {
                                if (AndroidInstantRuntime.support($ipChange, "-770462323")) {
                                    $ipChange.ipc$dispatch("-770462323", new Object[]{this, data, Integer.valueOf(progress)});
                                }
                            }
                        }, ApiEventListener.class, OrganizationProfileActivity.this);
                        TerminalService.getInstance().getApTerminalInfo(orgId, userProfile.uid, callback);
                    }
                }
            }
        });
    }

    /**
     * Creates the list fragment on the first call and refills it on every call. It skips
     * everything once the fragment manager is destroyed.
     */
    public final void setupInfoFragment() {
        if (AndroidInstantRuntime.support($ipChange, "-913991161")) {
            $ipChange.ipc$dispatch("-913991161", new Object[]{this});
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        if (userInfoFragment == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            userInfoFragment = new SingleLineUserInfoFragment();
            Map<Integer, Long> orgMap = new HashMap<Integer, Long>();
            // 1: 组织 id，2: 用户 id
            orgMap.put(1, employeeInfo.orgId);
            orgMap.put(2, employeeInfo.uid);
            userInfoFragment.setOrgMap(orgMap);
            // commitAllowingStateLoss avoids an exception if state was already saved, and
            // executePendingTransactions attaches the fragment now, before loadEmployeeInfo calls
            // loadData on it in the same call.
            fragmentTransaction.replace(IdRes3.org_info_fragment, userInfoFragment);
            fragmentTransaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        // The contact source shows organization facts; every other entry shows the user's personal
        // data.
        if (fromContactSource && employeeInfo != null) {
            loadOrgInfo();
        } else {
            loadEmployeeInfo();
        }
    }

    /**
     * Writes the new share flag into the membership found in the current user profile for orgId,
     * then saves that profile. The local employeeInfo hides the field of the same name, so the
     * field's own empSetting is not changed here. If the profile, membership or setting is
     * missing, only a warning is logged.
     */
    public final void updateSharePhoneData(boolean shareMobile) {
        if (AndroidInstantRuntime.support($ipChange, "-1750697937")) {
            $ipChange.ipc$dispatch("-1750697937", new Object[]{this, shareMobile});
            return;
        }
        UserProfileExtensionObject userProfile = UserProfileManager.getInstance().getCurrentUserProfile();
        OrgEmployeeExtensionObject employeeInfo = OrgPermissionUtils.findOrgEmployee(userProfile, orgId);
        if (userProfile != null && employeeInfo != null && employeeInfo.empSetting != null) {
            employeeInfo.empSetting.shareMobile = shareMobile;
            UserProfileManager.getInstance().saveUserProfile(userProfile);
        } else {
            Logger11.warn("OrganizationProfileActivity", "OrganizationProfileActivity.updateSharePhoneData: unknown npe!");
        }
    }

    /**
     * Shows or hides the older layout's share prompt and tip together; true means sharing is still
     * off.
     */
    public final void updateSharePhoneViews(boolean visible) {
        if (AndroidInstantRuntime.support($ipChange, "-1900620703")) {
            $ipChange.ipc$dispatch("-1900620703", new Object[]{this, Boolean.valueOf(visible)});
            return;
        }
        ViewUtils.setViewVisible(sharePhoneLayout, visible ? View.VISIBLE : View.GONE);
        ViewUtils.setViewVisible(sharePhoneTipView, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the org management route, copying the group's name, org id, department id, auth level
     * and role into the intent as extras.
     */
    public final void openOrgManage(final OrganizationGroup organizationGroup) {
        if (AndroidInstantRuntime.support($ipChange, "-1939513947")) {
            $ipChange.ipc$dispatch("-1939513947", new Object[]{this, organizationGroup});
            return;
        }
        SpmTracker.navigator(this).to(OrgManageRoutes.ORG_MANAGE, new IntentRewriter() {
            private static transient IpChange $ipChange;

            @Override
            public Intent onIntentRewrite(Intent intent) {
                if (AndroidInstantRuntime.support($ipChange, "307820114")) {
                    return (Intent) $ipChange.ipc$dispatch("307820114", new Object[]{this, intent});
                }
                intent.putExtra("bread_node_name", organizationGroup.getName());
                intent.putExtra("display_enterprise_oid", organizationGroup.getOrgId());
                intent.putExtra("display_department_oid", organizationGroup.getDepartmentId());
                intent.putExtra("key_org_auth_level", organizationGroup.getAuthLevel());
                intent.putExtra("key_org_role", organizationGroup.getUserRole());
                return intent;
            }
        });
    }

    /**
     * Order matters here. The intent must yield an employee before any view is built. The layout
     * and showExtraInfo are fixed before initView, which may build the list at once. loadMainAdmin
     * and loadRosterWithdraw use views found in initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "1363943208")) {
            $ipChange.ipc$dispatch("1363943208", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        if (!readIntentArgs()) {
            Logger11.warn("OrganizationProfileActivity", "OrganizationProfileActivity: invalid intent args!");
            finish();
            return;
        }
        setContentView(useV2Layout ? Layouts.activity_my_organization_profile_v2 : Layouts.activity_my_organization_profile);
        // The DING index config is read here with false as the default.
        dingIndexEnabled = ContactInterface.getInterfaceImpl().getBooleanConfig("org_ding_index", false);
        showExtraInfo = ContactFeatureFlags.isContactMultiPositionEnabled();
        initView();
        loadMainAdmin();
        loadRosterWithdraw();
        //员工的组织变更通知
        registerEmployeeChangeReceiver();
        // Runs after loadMainAdmin has sent its request; setAdminItemVisibility reads the flag
        // whenever it is called.
        updateShowMainAdmin();

        if (useV2Layout) {
            setStatusBarColor(ResourceUtils.getColor(this, ColorRes2.ui_common_bg_color));
            View mToolbar = this.mToolbar;
            if (mToolbar != null) {
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
            }
            hideToolbarDivide();
            // Rebuilds the options menu so onCreateOptionsMenu can add the manage item for the v2
            // layout.
            invalidateOptionsMenu();
        }
    }

    /**
     * Adds one always-visible item with id 1, only in the v2 layout and only for users who can
     * manage. onOptionsItemSelected maps id 1 to openOrgManage.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (AndroidInstantRuntime.support($ipChange, "-1269252101")) {
            return (Boolean) $ipChange.ipc$dispatch("-1269252101", new Object[]{this, menu});
        }
        if (!useV2Layout) {
            return super.onCreateOptionsMenu(menu);
        }

        if (!orgGroup.canManage()) {
            return super.onCreateOptionsMenu(menu);
        }
        MenuItem menuItem = menu.add(0, 1, 0, StringRes5.more);
        // The title passed to add is replaced here by the manage text.
        menuItem.setTitle(StringRes5.multitask_portal_manage);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The receiver is unregistered before super runs. Clearing the field lets
     * registerEmployeeChangeReceiver register again.
     */
    @Override
    public void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "275452520")) {
            $ipChange.ipc$dispatch("275452520", new Object[]{this});
            return;
        }
        //注销接受员工变更的本地广播
        if (employeeChangeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(employeeChangeReceiver);
            employeeChangeReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (AndroidInstantRuntime.support($ipChange, "1783489011")) {
            return (Boolean) $ipChange.ipc$dispatch("1783489011", new Object[]{this, item});
        }
        if (item.getItemId() == 1) {
            openOrgManage(orgGroup);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tracking arguments: the org id as a string, which is "-1" when no employee was read.
     */
    @Override
    @Nullable
    public Map<String, String> getPageArgs() {
        if (AndroidInstantRuntime.support($ipChange, "1400127894")) {
            return (Map<String, String>) $ipChange.ipc$dispatch("1400127894", new Object[]{this});
        }
        Map<String, String> pageArgs = new HashMap<String, String>(1);
        pageArgs.put("org_id", String.valueOf(orgId));
        return pageArgs;
    }

    /**
     * Fixed page name used for tracking.
     */
    @Override
    public String getPageName() {
        if (AndroidInstantRuntime.support($ipChange, "-414219187")) {
            return (String) $ipChange.ipc$dispatch("-414219187", new Object[]{this});
        }
        return "Contacts_OrgProfile";
    }

    /**
     * Fixed page spm value used for tracking; the share-phone click events extend it.
     */
    @Override
    public String getPageSpmCnt() {
        if (AndroidInstantRuntime.support($ipChange, "2034180763")) {
            return (String) $ipChange.ipc$dispatch("2034180763", new Object[]{this});
        }
        return "a2o5v.12343069";
    }

    /**
     * Dispatches by view id to the admin rows, DING index, exit entry, older share button and
     * edit-info entry.
     */
    @Override
    public void onClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "-955599560")) {
            $ipChange.ipc$dispatch("-955599560", new Object[]{this, v});
            return;
        }
        int id = v.getId();
        if (id == IdRes3.tv_org_admin || id == IdRes3.main_admin_item) {
            // The tag is the admin uid set by loadMainAdmin, and the cast unboxes it.
            long adminUserId = (long) v.getTag();
            ContactInterface.getInterfaceImpl().openUserProfile(this, adminUserId);
        } else if (id == IdRes3.tv_ding_index) {
            //DING 指数
            PageNavigator.openUrl(this, DingIndexManager.getInstance().getIndexUrl(orgId));
        } else if (id == IdRes3.tv_dissolution_team) {
            //退出团队
            Logger11.trackEvent("userprofile_exit_org_click");
            // A withdrawal the HR service allows takes priority over every other exit path.
            if (withdrawInfo != null && NumberUtils2.isTrue(withdrawInfo.withdrawAllowed)) {
                //申请离职并退出
                WithdrawNavigator.open(this, withdrawInfo, orgId);
            } else {
                //退出组织
                if (HuaweiNotificationConfig.getInstance().isSwitchOn("f_user_no_auth_org_quit_reason_need")) {
                    // When the remote switch is on, the quit page opens directly without the
                    // confirmation dialog.
                    PageNavigator.openQuitOrg(this, employeeInfo.orgId);
                    return;
                }
                DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
                builder.setMessage(getString(StringRes5.dt_user_organization_profile_exit_ensure_message));
                builder.setNegativeButton(getString(StringRes5.cancel), new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (AndroidInstantRuntime.support($ipChange, "-1254098016")) {
                            $ipChange.ipc$dispatch("-1254098016", new Object[]{this, dialog, Integer.valueOf(which)});
                            return;
                        }
                        Logger11.trackEvent("userprofile_exit_org_cancel_btn_click");
                    }
                });
                builder.setPositiveButton(getString(StringRes5.dt_user_organization_quit), new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (AndroidInstantRuntime.support($ipChange, "716841441")) {
                            $ipChange.ipc$dispatch("716841441", new Object[]{this, dialog, Integer.valueOf(which)});
                            return;
                        }
                        Logger11.trackEvent("userprofile_exit_org_confirm_btn_click");
                        // Users with auth level 0 who cannot manage leave right away through
                        // leaveOrganization; everyone else is sent to the quit page.
                        if (orgGroup.getAuthLevel() == 0 && !orgGroup.canManage()) {
                            ApiEventListener<UserProfileExtensionObject> listener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(
                                    new ApiEventListener<UserProfileExtensionObject>() {
                                        private static transient IpChange $ipChange;

                                        @Override
                                        public void onDataReceived(UserProfileExtensionObject userProfile) {
                                            if (AndroidInstantRuntime.support($ipChange, "813623872")) {
                                                $ipChange.ipc$dispatch("813623872", new Object[]{this, userProfile});
                                                return;
                                            }
                                            // On success, the returned profile is saved and
                                            // announced. The employee-change broadcast with the
                                            // close flag then goes out, closing any page whose
                                            // receiver handles it, and finish is also called
                                            // directly. A null profile leaves the page open.
                                            if (userProfile != null) {
                                                UserProfileManager.getInstance().saveUserProfile(userProfile);
                                                UserProfileManager.getInstance().notifyUserProfileChanged(userProfile, userProfile.uid);
                                                Intent intent = new Intent("com.workapp.org_employee_change");
                                                intent.putExtra("fiter_notify_indicator_change", true);
                                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onException(String s, String s1) {
                                            if (AndroidInstantRuntime.support($ipChange, "-1208596802")) {
                                                $ipChange.ipc$dispatch("-1208596802", new Object[]{this, s, s1});
                                                return;
                                            }
                                            ToastUtils.showError(s, s1);
                                        }

                                        @Override
                                        public void onProgress(Object o, int i) {
                                            if (AndroidInstantRuntime.support($ipChange, "-235411357")) {
                                                $ipChange.ipc$dispatch("-235411357", new Object[]{this, o, Integer.valueOf(i)});
                                            }
                                        }
                                    }, ApiEventListener.class, OrganizationProfileActivity.this);
                            OrgDataManager.getInstance().leaveOrganization(employeeInfo.orgId, 10, null, listener);
                            return;
                        }

                        PageNavigator.openQuitOrg(OrganizationProfileActivity.this, employeeInfo.orgId);
                    }
                });
                // The dialog can be closed only by its buttons. The positive button's text is
                // recolored when the dialog provides that button.
                builder.setCancelable(false);
                AlertDialog dlg = builder.show();
                if (dlg.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                    dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(ColorRes2.ui_common_alert_bg_color));
                }
            }
        } else if (id == IdRes3.btn_agree_to_share_phone) {
            // Older-layout share button: it uploads a click event with the org id and confirms
            // before openSharePhone runs.
            final Map<String, String> params = new HashMap<String, String>(1);
            params.put("org_id", String.valueOf(orgId));
            DoraemonUT.uploadClickProps(v, "Button-PhoneShare", params, "a2o5v.12343069.1.PhoneShare");
            new DDAppCompatAlertDialog.Builder(this)
                    .setMessage(getString(StringRes5.dt_share_phone_to_org_confirm))
                    .setPositiveButton(getString(StringRes5.confirm), new DialogInterface.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (AndroidInstantRuntime.support($ipChange, "-1607186398")) {
                                $ipChange.ipc$dispatch("-1607186398", new Object[]{this, dialog, Integer.valueOf(which)});
                                return;
                            }
                            openSharePhone();
                        }
                    })
                    .setNegativeButton(getString(StringRes5.cancel), null)
                    .create()
                    .show();
        } else if (id == IdRes3.tv_change_info) {
            //组织信息
            Map<String, String> params = new HashMap<String, String>();
            // Opens the edit-info mini app with the org id as its query.
            params.put("orgId", String.valueOf(orgId));
            new MiniAppLauncher("YOUR_CHANGE_INFO_APP_ID")
                    .withQuery(params)
                    .build()
                    .open(this);
        }
    }

    /**
     * Wires the edit-info entry to onClick and asks the empEditable grey switch for this org. The
     * entry and its divider show only when the switch is true and the page was not opened from
     * contacts. On failure only a log is written, and the views keep their current state.
     */
    public final void updateChangeInfoVisibility(final boolean OrgQuitLimitResult) {
        if (AndroidInstantRuntime.support($ipChange, "-2001651762")) {
            $ipChange.ipc$dispatch("-2001651762", new Object[]{this, Boolean.valueOf(OrgQuitLimitResult)});
            return;
        }

        changeInfoView = findViewById(IdRes3.tv_change_info);
        changeInfoView.setOnClickListener(this);
        changeInfoDivider = findViewById(IdRes3.tv_change_info_divider);

        OrgDataManager.getInstance().getGreySwitch(orgId, "empEditable", new ApiEventListener<Boolean>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(Boolean aBoolean) {
                if (AndroidInstantRuntime.support($ipChange, "-2045503840")) {
                    $ipChange.ipc$dispatch("-2045503840", new Object[]{this, aBoolean});
                    return;
                }

                // 员工可编辑且不是从通讯录进入时，显示修改信息入口
                if (aBoolean && !fromContactSource) {
                    ((ViewGroup.MarginLayoutParams) dissolutionTeamView.getLayoutParams()).topMargin = 0;
                    // When the entry shows, the exit entry's top margin is dropped to zero. The
                    // divider stays hidden when quitting is denied, because the exit entry below
                    // it is gone.
                    ViewUtils.setViewVisible(changeInfoDivider, OrgQuitLimitResult ? View.GONE : View.VISIBLE);
                    ViewUtils.setViewVisible(changeInfoView, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisible(changeInfoView, View.GONE);
                    ViewUtils.setViewVisible(changeInfoDivider, View.GONE);
                }
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                if (AndroidInstantRuntime.support($ipChange, "-1024403561")) {
                    $ipChange.ipc$dispatch("-1024403561", new Object[]{this, errorCode, errorMsg});
                    return;
                }
                // Only logged; the entry keeps whatever visibility initView gave it.
                Logger11.info("OrganizationProfileActivity", "getGreySwitch fail " + errorCode + "," + errorMsg);
            }

            @Override
            public void onProgress(Object o, int i) {
                if (AndroidInstantRuntime.support($ipChange, "-562680452")) {
                    $ipChange.ipc$dispatch("-562680452", new Object[]{this, o, Integer.valueOf(i)});
                }
            }
        });
    }

}
