package com.alibaba.android.dingtalkim.activities;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Nullable;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.domain.DDDomain;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.adapters.GroupAdminAvatarAdapter;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$Presenter;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$View;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$Presenter;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$View;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.conversation.SubDomain;
import com.alibaba.wukong.im.permission.PermissionObject;
import com.alibaba.wukong.im.permission.PermissionStatus;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.ConversationGroupChecker;
import unnamed.Logger;
import unnamed.ImSdk;
import unnamed.CollectionUtils2;
import unnamed.ToastUtils;
import unnamed.Logger4;
import unnamed.FeatureFlags;
import unnamed.IdRes5;
import unnamed.AbSwitches;
import unnamed.ConversationUtils4;
import unnamed.SpmTracker;
import unnamed.FeatureFlagResult;
import unnamed.FeatureFlagManager;
import unnamed.StringRes6;
import unnamed.DomainChecker;

public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract$View, ToolbarSettingContract$View, IChatSettingHost {
    private static final String TAG = "ConversationOwnerManagerActivity";
    /**
     * Upper bound shown next to the admin count. It defaults to 12 and the field is public, so it
     * can be reassigned.
     */
    public int adminLimit = 12;
    public TextView addAdminView;
    public final GroupAdminAvatarAdapter adminAvatarAdapter = new GroupAdminAvatarAdapter();
    public TextView adminCountView;
    public TextView adminManageView;
    public boolean adminChanged = false;
    /**
     * Read once when the activity is constructed, so a change to the switch while the screen is
     * open has no effect.
     */
    public final boolean allMembersDefault = AbSwitches.isAdminOnlyByDefault();

    @Deprecated
    @Nullable
    public View deprecatedContainerView;
    public DingtalkConversation dingtalkConversation;
    public Conversation conversation;
    public ConversationSettingContract$Presenter conversationSettingPresenter;
    public ToolbarSettingContract$Presenter toolbarPresenter;

    @Deprecated
    @Nullable
    public ToggleButton legacyToggle;
    public ToggleButton ownerModifyMemberToggle;
    public TextView atAllSubtitle;
    public TextView adminCountText;
    public View transmitView;
    public View expandView;
    public TextView footerText;
    public TextView groupAnnouncementSubtitle;
    public TextView memberInvitePermissionText;
    public TextView disbandText;
    public TextView modifyGroupNameSubtitle;
    public TextView atAllDescText;
    public TextView groupMeetingSubtitle;
    public TextView groupBotsSubtitle;
    public View memberAddAppLayout;
    public TextView banText;
    public TextView extensionText;
    public boolean isCacheLoaded;
    public boolean isAdminFlag;
    public DDProgressDialog progressDialog;
    public ToggleButton addFriendForbiddenToggle;
    public ToggleButton allowMemberToggle;
    public Member.RoleType currentRole = Member.RoleType.ADMIN;
    public View groupSearchableView;

    public final boolean isSameConversation(Conversation conversation) {
        // False when either side or either conversation id is missing. Otherwise it is an equals
        // on the ids.
        return conversation != null && dingtalkConversation != null && dingtalkConversation.mConversation != null && dingtalkConversation.mConversation.conversationId() != null && dingtalkConversation.mConversation.conversationId().equals(conversation.conversationId());
    }

    public final boolean canManageGroup() {
        // All three must hold: the sub-domain is not restricted, the share option is shown, and
        // the role check passes.
        if (!DomainChecker.isRestricted(DDDomain.getSubDomain(this)) && shouldShowShareOption() && isRoleAllowed(true)) {
            return true;
        }
        return false;
    }

    public final boolean shouldShowOwnerSection() {
        // The checks run in order: feature flag first, then the personal sub-domain, then special
        // group types.
        if (!FeatureFlags.isConversationExpandEnabled()) {
            return false;
        }
        SubDomain subDomain = DDDomain.getSubDomain(this);
        if (SubDomain.PERSONAL == subDomain) {
            return false;
        }
        return !ConversationGroupChecker.isSpecialGroup(this.conversation);
    }

    public final void setAdminSectionVisible(boolean z) {
        // The upgrade entry is updated for both true and false before the layout switches between
        // VISIBLE (0) and GONE (8).
        updateUpgradeEntryVisibility(z);
        if (z) {
            memberAddAppLayout.setVisibility(0);
        } else {
            memberAddAppLayout.setVisibility(8);
        }
    }

    public final void refreshAdminSection() {
        setViewVisibility(findViewById(IdRes5.ll_group_admin_manage_container), true);
        setViewVisibility(adminManageView, true);
        hideForGroupType(adminManageView);
        // Admin-power setup runs only for master or admin. currentRole starts as ADMIN, so it runs
        // until the role is changed.
        if (currentRole == Member.RoleType.MASTER || currentRole == Member.RoleType.ADMIN) {
            initAdminPowerAbout();
        }
    }

    /**
     * Results are cached after the first call. Passing true forces a fresh check, and false
     * returns the cached flag. A null conversation or a non-org group always gives false.
     */
    public final boolean queryConversationAllowed(boolean z) {
        if (isCacheLoaded && !z) {
            return isAdminFlag;
        }
        // The cache flag is set before the lookup, so later calls without a forced refresh reuse
        // whatever this call computes.
        isCacheLoaded = true;
        if (dingtalkConversation != null && ConversationUtils.isOrgGroup(dingtalkConversation.mConversation)) {
            this.isAdminFlag = IMInterface.getInstance().isOrgAdmin(ConversationUtils.getOrgId(dingtalkConversation));
        } else {
            this.isAdminFlag = false;
        }
        return this.isAdminFlag;
    }

    public final void updateAdminCount() {
        int adminCount = CollectionUtils2.size(adminAvatarAdapter.getData());
        String string = getString(StringRes6.dt_group_admin_count_template);
        // The admin count fills the template's first placeholder and adminLimit its second, e.g. 3
        // admins with the default limit gives 3 and 12.
        adminCountView.setText(String.format(string, Integer.valueOf(adminCount), Integer.valueOf(adminLimit)));
    }

    public final void addAdmins(List<UserProfileObject> list, List<Long> list2, boolean z) {
        // A null or empty selection returns before any loading dialog or request.
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        showLoadingDialog();
        ConversationUtils4.addAdmins(this.conversation, list, SpmTracker.wrap(new ConversationOwnerManagerActivity$AddAdminsCallback(this, z, list2, list), Callback.class, this));
    }

    public final void traceLatestPermissions() {
        // Nothing is logged without a conversation or when it has no permissions.
        if (conversation == null) {
            return;
        }
        List<PermissionObject> allPermission = conversation.getAllPermission();
        if (CollectionUtils2.isEmpty(allPermission)) {
            return;
        }
        DDStringBuilder dDStringBuilder = new DDStringBuilder();
        dDStringBuilder.append("permissions:{\n");
        for (PermissionObject permissionObject : allPermission) {
            if (permissionObject != null) {
                dDStringBuilder.append("permission=" + permissionObject.permissionGroup + ", status=" + permissionObject.status + "\n");
            }
        }
        dDStringBuilder.append("}");
        // Written at error level even though nothing failed.
        Logger.e(TAG, "trace latest conversation permissions, " + dDStringBuilder);
    }

    /**
     * One snapshot of the permissions feeds every updater. Each updater returns early when its own
     * view is null.
     */
    public final void refreshAllPermissions() {
        if (conversation == null) {
            return;
        }
        List<PermissionObject> allPermission = conversation.getAllPermission();
        updateInviteStatus(allPermission);
        updateModifyInfoStatus(allPermission);
        updateAddLabel(allPermission);
        updateMemberAddStatus(allPermission);
        updateRemoveLabel(allPermission);
        updateInviteLabel(allPermission);
        updateAllowAdminLabel(allPermission);
        updateDeleteMessageStatus(allPermission);
        updateMessageHistoryStatus(allPermission);
        updateNameModifyStatus(allPermission);
        updateMemberModifyStatus(allPermission);
    }

    public final void updateInviteStatus(List<PermissionObject> list) {
        if (addAdminView == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.find(list, obj -> isCreateTopicPermission(obj));
        // A missing permission is shown as status 0.
        int i = permissionObject != null ? permissionObject.status : 0;
        setPermissionLabel(addAdminView, i);
    }

    public final void updateModifyInfoStatus(List<PermissionObject> list) {
        int i;
        if (modifyGroupNameSubtitle == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.find(list, obj -> isModifyGroupNamePermission(obj));
        if (permissionObject != null) {
            // A stored permission wins. Otherwise the older only-owner-modifiable flag picks
            // between master-and-admin and all members, and -1 is used when there is no
            // conversation at all.
            i = permissionObject.status;
        } else if (conversation != null) {
            i = (conversation.getOnlyOwnerModifiable() ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN : GroupOperationPermissionStatus.ALL_MEMBERS).value();
        } else {
            i = -1;
        }
        setPermissionLabel(modifyGroupNameSubtitle, i);
    }

    public final void updateMemberAddStatus(List<PermissionObject> list) {
        int i;
        if (footerText == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.find(list, obj -> isModifyGroupIconPermission(obj));
        if (permissionObject != null) {
            i = permissionObject.status;
        } else if (conversation != null) {
            i = (conversation.getOnlyOwnerModifiable() ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN : GroupOperationPermissionStatus.ALL_MEMBERS).value();
        } else {
            i = -1;
        }
        setPermissionLabel(footerText, i);
    }

    public final void updateNameModifyStatus(List<PermissionObject> list) {
        int i;
        if (groupAnnouncementSubtitle == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.find(list, obj -> isGroupAnnouncementPermission(obj));
        if (permissionObject != null) {
            i = permissionObject.status;
        } else if (conversation != null) {
            i = (conversation.getOnlyOwnerModifiable() ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN : GroupOperationPermissionStatus.ALL_MEMBERS).value();
        } else {
            i = -1;
        }
        setPermissionLabel(groupAnnouncementSubtitle, i);
    }

    public final void updateMemberModifyStatus(List<PermissionObject> list) {
        int i;
        if (groupBotsSubtitle == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.find(list, obj -> isGroupBotsPermission(obj));
        if (permissionObject != null) {
            i = permissionObject.status;
        } else if (conversation != null) {
            i = (conversation.getOnlyOwnerModifiable() ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN : GroupOperationPermissionStatus.ALL_MEMBERS).value();
        } else {
            i = -1;
        }
        setPermissionLabel(groupBotsSubtitle, i);
    }

    public final void setOnlyAdminCanAddMember(boolean z) {
        int i;
        if (z) {
            // True requests STATUS_OPEN for onlyAdminCanAddMem, and false requests STATUS_CLOSE.
            i = PermissionStatus.STATUS_OPEN.typeValue();
        } else {
            i = PermissionStatus.STATUS_CLOSE.typeValue();
        }
        // Assumes dingtalkConversation and its mConversation are non-null. The null listener means
        // the result of the update is not observed here.
        this.dingtalkConversation.mConversation.updatePermission(new PermissionObject("onlyAdminCanAddMem", i), null);
    }

    public final void updateAddFriendForbidden() {
        String str;
        // The toggle already shows the requested state when this runs. "1" sends forbidden and "0"
        // sends allowed, and the failure path flips the toggle back.
        if (addFriendForbiddenToggle.isChecked()) {
            str = "1";
        } else {
            str = "0";
        }
        // Capacity 4 is enough for the two tracking entries without resizing.
        Map<String, String> hashMap = new HashMap<>(4);
        hashMap.put("cid", this.conversation.conversationId());
        hashMap.put("status", str);
        SpmTracker.getInstance().ctrlClicked("set_switch_addFriendForbidden", hashMap);
        ImSdk.getInstance().getGroupService().setAddFriendForbidden(this.conversation.conversationId(), str, SpmTracker.wrap(new ApiEventListener<Void>() {
            @Override
            public void onException(String tag, String message) {
                // Revert the switch because the server rejected the change
                ConversationOwnerManagerActivity.getAddFriendForbiddenToggle(ConversationOwnerManagerActivity.this)
                        .setChecked(!ConversationOwnerManagerActivity.getAddFriendForbiddenToggle(ConversationOwnerManagerActivity.this)
                        .isChecked());
                Logger4.error("im", null, StringUtils.concat("setAddFriendForbidden fail"));
                ToastUtils.showError(tag, message);
            }

            @Override
            public void onDataReceived(Void v) {
                // On success the admin flag is cleared through setAdminAllowed with false.
                ConversationOwnerManagerActivity.setAdminAllowed(ConversationOwnerManagerActivity.this, false);
            }

            @Override
            public void onProgress(Object obj, int i) {
            }
        }, ApiEventListener.class, this));
    }

    public final void showHistoryTypeError(String str, String str2) {
        Logger4.error("im", null, StringUtils.concat("update show history type failed, error code is ", str));
        // The feature-flag manager gets the error code first. A non-empty server message is
        // preferred over the manager's fallback text, and nothing is shown when the manager
        // handled the error.
        FeatureFlagResult result = FeatureFlagManager.INSTANCE.handleError("im_is_group_history_record_enable_for_newcomer", true, str);
        if (!result.handled) {
            if (TextUtils.isEmpty(str2)) {
                DtToastTool.show(result.message, 1);
            } else {
                DtToastTool.show(str2, 1);
            }
        }
    }

    public final void updateModeStatus(int i) {
        // Both the label view and the conversation must exist, or the status is dropped.
        if (atAllSubtitle != null && conversation != null) {
            setPermissionLabel(atAllSubtitle, i);
        }
    }

    public final void showErrorDialog(int i) {
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        // The dialog cannot be dismissed by back. Confirming removes the local conversation if
        // present and then always navigates home.
        builder.setTitle(StringRes6.tip).setMessage(i).setCancelable(false).setPositiveButton(StringRes6.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (ConversationOwnerManagerActivity.getDingtalkConversation(ConversationOwnerManagerActivity.this) != null
                        && ConversationOwnerManagerActivity.getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation != null) {
                    ConversationOwnerManagerActivity.getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation.remove();
                }
                MainModuleInterface.getInstance().navToHome(ConversationOwnerManagerActivity.this, null);
            }
        });
        // Also blocks dismissal by touching outside, so the confirm button is the only way out.
        builder.show().setCanceledOnTouchOutside(false);
    }

    public final void updateDeleteMessageStatus(List<PermissionObject> list) {
        int i;
        if (banText == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.find(list, obj -> isGroupNotePermission(obj));
        if (permissionObject != null) {
            i = permissionObject.status;
        } else {
            // Unlike the other updaters, this one never looks at the conversation. A missing
            // permission always shows as all members.
            i = GroupOperationPermissionStatus.ALL_MEMBERS.value();
        }
        setPermissionLabel(banText, i);
    }

    public final void updateRecallStatus(int i) {
        if (extensionText == null) {
            return;
        }
        setPermissionLabel(extensionText, i);
    }

    public final void updateMessageHistoryStatus(List<PermissionObject> list) {
        int i;
        if (groupMeetingSubtitle == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.find(list, obj -> isGroupMeetingPermission(obj));
        // Only a stored status of 0 maps to 1. Every other stored value, including unexpected
        // ones, maps to 0.
        if (permissionObject != null) {
            // The stored status is inverted relative to the label value
            i = permissionObject.status == 0 ? 1 : 0;
        } else {
            // Without a stored permission the label depends on allMembersDefault. When that is
            // off, -1 is passed instead of a real status.
            i = allMembersDefault ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value() : -1;
        }
        setPermissionLabel(groupMeetingSubtitle, i);
    }

    public final boolean hasCSpaceExtension() {
        // True only when the extension holds newCSpaceIdIM and a space implementation is
        // registered. Any missing link along the chain gives false.
        return (dingtalkConversation == null || dingtalkConversation.mConversation == null || dingtalkConversation.mConversation.extension() == null || dingtalkConversation.mConversation.extension().get("newCSpaceIdIM") == null || !SpaceInterface.getInstance().hasImpl()) ? false : true;
    }

}
