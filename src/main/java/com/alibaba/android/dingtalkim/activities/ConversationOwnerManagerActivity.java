/*
 * Runs the group management screen: each row shows one group setting and writes changes back
 * through the IM SDK conversation, the group service or one of the two presenters. onCreate reads
 * the conversation and role from the intent and picks a layout by the group-admin flag. It then
 * builds the presenters and runs initView (legacy toggles, or initViews for the newer
 * per-permission rows), then initData, which fills every row from the conversation's current
 * state. The conversation, its display wrapper, currentRole and the admin adapter are shared by
 * most methods, so initView must run before initData and both need the presenters already built. A
 * conversation-change listener and a local broadcast receiver keep the rows current and route
 * member-picker results, matched by an activity_identify extra and a seed; both are registered at
 * the end of onCreate and removed in onDestroy.
 */
package com.alibaba.android.dingtalkim.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alibaba.android.dingtalk.livebase.LiveInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.TeamInviteGuideObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.domain.DDDomain;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkbase.widgets.views.WrapGridView;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.adapters.GroupAdminAvatarAdapter;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.chat.member.arg.IMemberFilter;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract;
import unnamed.ConversationUtils;
import com.alibaba.android.dingtalkim.models.GroupRingObject;
import com.alibaba.android.dingtalkim.models.idl.ListShowHistoryMsgOptionsModel;
import com.alibaba.android.dingtalkim.models.idl.ListShowHistoryMsgOptionsReqModel;
import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;
import com.alibaba.android.dingtalkim.models.idl.UpdateShowHistoryMsgOptionReqModel;
import com.alibaba.android.dingtalkim.models.idl.service.IMIService;
import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract;
import com.alibaba.android.dingtalkui.dialog.DtDialogItemBuilder;
import com.alibaba.android.dingtalkui.dialog.DtListDialogFragment;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.conversation.SubDomain;
import com.alibaba.wukong.im.permission.PermissionObject;
import com.alibaba.wukong.im.permission.PermissionStatus;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.AbSwitches;
import unnamed.AppContextHolder2;
import unnamed.AppContextHolder;
import unnamed.ArrayRes;
import unnamed.BaseRpcCallback;
import unnamed.ChatActionTracker;
import unnamed.ChatHistoryConfig;
import unnamed.ChatMember;
import unnamed.ChatNavigator;
import unnamed.ChatParamsUtil;
import unnamed.ChatSettingItemManager;
import unnamed.ChatSettingParams;
import unnamed.ClipboardUtils;
import unnamed.CollectionUtils2;
import unnamed.ColorRes4;
import unnamed.ConversationDisbandHandler;
import unnamed.ConversationGroupChecker;
import unnamed.ConversationHelper;
import unnamed.ConversationPluginLoader;
import unnamed.ConversationSettingPresenter;
import unnamed.ConversationStatusUtils;
import unnamed.ConversationUtils4;
import unnamed.ConversationUtils5;
import unnamed.DefaultItemStyle;
import unnamed.DomainChecker;
import unnamed.DrawableFactory;
import unnamed.EntryGroupMode;
import unnamed.EventListenerWrapper;
import unnamed.FeatureFlagManager;
import unnamed.FeatureFlagResult;
import unnamed.FeatureFlags;
import unnamed.ForwardItemStyle;
import unnamed.GrayConfigUtil;
import unnamed.GroupMemberNavigator;
import unnamed.GroupPermissionChange;
import unnamed.GroupPermissionItem;
import unnamed.GroupRingService;
import unnamed.HistoryOptionFormatter;
import unnamed.HuaweiNotificationConfig;
import unnamed.IdRes5;
import unnamed.ImFeatureSwitches;
import unnamed.ImRpcServices;
import unnamed.ImSdk;
import unnamed.LayoutRes3;
import unnamed.Logger4;
import unnamed.Logger;
import unnamed.PinMsgChecker;
import unnamed.PinMsgHelper;
import unnamed.ResourceUtils;
import unnamed.ServiceHelper;
import unnamed.ServiceLocator;
import unnamed.SettingItem;
import unnamed.SpmTracker;
import unnamed.StringIds;
import unnamed.StringRes6;
import unnamed.ToastUtils;
import unnamed.ToolbarSettingPresenter;
import unnamed.UrlSpanInfo;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * Serves as the view for the ConversationSettingContract and ToolbarSettingContract presenters,
 * and as the IChatSettingHost that plugin setting items are bound to in loadPlugins.
 */
public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract.View, ToolbarSettingContract.View, IChatSettingHost {
    private static final String TAG = "ConversationOwnerManagerActivity";
    /**
     * Upper bound on group admins, used by the add and remove pickers, the limit alert and the
     * count label. In group admin mode onCreate replaces the default of 12 with
     * ConversationUtils4.getMaxAdminCount() when that value is positive, so a configured 0 or a
     * negative value keeps 12.
     */
    public int adminLimit = ADMIN_LIMIT_DEFAULT;
    public TextView addAdminView;
    /**
     * Holds the admin profiles shown in the grid. updateAdminCount, both pickers,
     * openGroupAdminList and AddAdminsCallback all read it, and groupAdminAdapter refers to this
     * same instance.
     */
    public final GroupAdminAvatarAdapter adminAvatarAdapter = new GroupAdminAvatarAdapter();
    public TextView adminCountView;
    public TextView adminManageView;
    /**
     * Set in initConversation to whether the signed-in user owns the group; refreshToggles closes
     * the screen unless this is true or the role is ADMIN.
     */
    public boolean adminChanged = false;
    /**
     * Read once per instance. When true, some rows whose permission is missing from the
     * conversation show a default label instead of keeping their current text.
     */
    public final boolean allMembersDefault = AbSwitches.isAllMembersDefault();

    @Deprecated
    @Nullable
    public View deprecatedContainerView;
    public DingtalkConversation dingtalkConversation;
    public Conversation conversation;
    public ConversationSettingContract.Presenter conversationSettingPresenter;
    public ToolbarSettingContract.Presenter toolbarPresenter;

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
    /**
     * Cache for queryConversationAllowed: isCacheLoaded marks that isAdminFlag already holds a
     * computed answer.
     */
    public boolean isCacheLoaded;
    public boolean isAdminFlag;
    public DDProgressDialog progressDialog;
    public ToggleButton addFriendForbiddenToggle;
    public ToggleButton allowMemberToggle;
    /**
     * Starts as ADMIN; initConversation makes it MASTER for the owner or reads it from the intent.
     * It feeds the role checks, the admin adapter and plugin binding.
     */
    public Member.RoleType currentRole = Member.RoleType.ADMIN;
    public View groupSearchableView;

    /**
     * Matches by conversation id, so a different object for the same group still counts. Any null
     * along the chain, on either side, gives false.
     */
    public final boolean isSameConversation(Conversation conversation) {
        return conversation != null && dingtalkConversation != null && dingtalkConversation.mConversation != null && dingtalkConversation.mConversation.conversationId() != null && dingtalkConversation.mConversation.conversationId().equals(conversation.conversationId());
    }

    /**
     * True only when the sub-domain is not restricted, the group may be shared
     * (shouldShowShareOption) and the role check passes with true; showGroupIdSearchable needs it
     * before showing the searchable row.
     */
    public final boolean canManageGroup() {
        if (!DomainChecker.isRestricted(DDDomain.getSubDomain(this)) && shouldShowShareOption() && isRoleAllowed(true)) {
            return true;
        }
        return false;
    }

    /**
     * Decides whether the group-expand row shows: the expand feature must be on, the sub-domain
     * must not be PERSONAL and the group must not be a special group.
     */
    public final boolean shouldShowOwnerSection() {
        if (!FeatureFlags.isConversationExpandEnabled()) {
            return false;
        }
        SubDomain subDomain = DDDomain.getSubDomain(this);
        if (SubDomain.PERSONAL == subDomain) {
            return false;
        }
        return !ConversationGroupChecker.isSpecialGroup(this.conversation);
    }

    /**
     * Shows or hides the member-add-app row together with the group app manager entry, which
     * updateUpgradeEntryVisibility also ties to the stored toolbar item.
     */
    public final void setAdminSectionVisible(boolean z) {
        updateUpgradeEntryVisibility(z);
        if (z) {
            memberAddAppLayout.setVisibility(View.VISIBLE);
        } else {
            memberAddAppLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the admin container and its hint for allowed roles and hides the hint for topic
     * groups. For a MASTER or ADMIN role it also fills the hint text and loads the admin list
     * through initAdminPowerAbout.
     */
    public final void refreshAdminSection() {
        setViewVisibility(findViewById(IdRes5.ll_group_admin_manage_container), true);
        setViewVisibility(adminManageView, true);
        hideForGroupType(adminManageView);
        if (currentRole == Member.RoleType.MASTER || currentRole == Member.RoleType.ADMIN) {
            initAdminPowerAbout();
        }
    }

    /**
     * Returns whether the user is an org admin of an org group, computing it once and caching the
     * answer; passing true forces a fresh lookup. Example: the first call with false computes and
     * stores the flag, and later calls with false return it without asking IMInterface again. A
     * missing wrapper or a non-org group gives false.
     */
    public final boolean queryConversationAllowed(boolean z) {
        if (isCacheLoaded && !z) {
            return isAdminFlag;
        }
        isCacheLoaded = true;
        if (dingtalkConversation != null && ConversationUtils.isOrgGroup(dingtalkConversation.mConversation)) {
            this.isAdminFlag = IMInterface.getInstance().isOrgAdmin(ConversationUtils.getOrgId(dingtalkConversation));
        } else {
            this.isAdminFlag = false;
        }
        return this.isAdminFlag;
    }

    /**
     * Fills the count template with the adapter's size and adminLimit; for example 3 admins with
     * the default limit give the arguments 3 and 12.
     */
    public final void updateAdminCount() {
        int adminCount = CollectionUtils2.size(adminAvatarAdapter.getData());
        String string = getString(StringRes6.dt_group_admin_count_template);
        adminCountView.setText(String.format(string, Integer.valueOf(adminCount), Integer.valueOf(adminLimit)));
    }

    /**
     * Sends the addition or removal of admins: z is true to add and false to remove, and list2
     * holds the uids that AddAdminsCallback takes out of the grid on a removal. An empty profile
     * list returns before any loading dialog, so nothing is sent and nothing changes on screen.
     */
    public final void addAdmins(List<UserProfileObject> list, List<Long> list2, boolean z) {
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        showLoadingDialog();
        ConversationUtils4.addAdmins(this.conversation, list, z, SpmTracker.wrap(new AddAdminsCallback(this, z, list2, list), Callback.class, this));
    }

    /**
     * Logs every non-null permission group with its status in one message; nothing is written when
     * the conversation or its permission list is missing or empty.
     */
    public final void traceLatestPermissions() {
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
        Logger.e(TAG, "trace latest conversation permissions, " + dDStringBuilder);
    }

    /**
     * Reads the permission list once and hands it to every row updater. Each updater returns early
     * when its label is not set in the current layout, so this can run with either layout. It runs
     * from initData in group admin mode and from the conversation listener when this group's
     * extension changes.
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
        updatePinMsgLabel(allPermission);
        updateDeleteMessageStatus(allPermission);
        updateMessageHistoryStatus(allPermission);
        updateNameModifyStatus(allPermission);
        updateMemberModifyStatus(allPermission);
    }

    /**
     * Shows the permission whose group matches CREATE_TOPIC in addAdminView. A missing entry
     * counts as status 0, which setPermissionLabel shows as all group members. addAdminView is
     * only set in initViews when the group can create topics; otherwise this returns at once.
     */
    public final void updateInviteStatus(List<PermissionObject> list) {
        if (addAdminView == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.find(list, obj -> isCreateTopicPermission(obj));
        int i = permissionObject != null ? permissionObject.status : 0;
        setPermissionLabel(addAdminView, i);
    }

    /**
     * Label for the group-name permission. When the conversation lists no such permission, the
     * owner-only flag decides: true maps to the ONLY_MASTER_AND_ADMIN value, false to ALL_MEMBERS.
     * With no conversation the value is -1 and the label keeps its text.
     */
    public final void updateModifyInfoStatus(List<PermissionObject> list) {
        int i;
        if (modifyGroupNameSubtitle == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.find(list, obj -> isModifyGroupNamePermission(obj));
        if (permissionObject != null) {
            i = permissionObject.status;
        } else if (conversation != null) {
            i = (conversation.getOnlyOwnerModifiable() ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN : GroupOperationPermissionStatus.ALL_MEMBERS).value();
        } else {
            i = -1;
        }
        setPermissionLabel(modifyGroupNameSubtitle, i);
    }

    /**
     * Same fallback rule as the group-name row, but for the MODIFY_GROUP_ICON permission, written
     * into footerText, which initViews points at the group-avatar subtitle.
     */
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

    /**
     * Same fallback rule as the group-name row, for the GROUP_ANNOUNCEMENT permission and the
     * announcement subtitle.
     */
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

    /**
     * Same fallback rule as the group-name row, for the GROUP_BOTS permission and the bots
     * subtitle.
     */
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

    /**
     * Writes the "onlyAdminCanAddMem" permission as STATUS_OPEN when z is true and STATUS_CLOSE
     * otherwise. No callback is passed, so a failed write is not reported here. The caller must
     * have a conversation inside dingtalkConversation, since it is dereferenced without a check.
     */
    public final void setOnlyAdminCanAddMember(boolean z) {
        int i;
        if (z) {
            i = PermissionStatus.STATUS_OPEN.typeValue();
        } else {
            i = PermissionStatus.STATUS_CLOSE.typeValue();
        }
        this.dingtalkConversation.mConversation.updatePermission(new PermissionObject("onlyAdminCanAddMem", i), null);
    }

    /**
     * Runs after the tap has already flipped the toggle, so isChecked() is the new value, sent as
     * "1" or "0" and tracked with the conversation id. On failure the toggle is flipped back and
     * an error toast shows; on success onOnlyOwnerChanged(false) may turn the owner-only setting
     * on to match.
     */
    public final void updateAddFriendForbidden() {
        String str;
        if (addFriendForbiddenToggle.isChecked()) {
            str = "1";
        } else {
            str = "0";
        }
        Map<String, String> hashMap = new HashMap<>(4);
        hashMap.put("cid", this.conversation.conversationId());
        hashMap.put("status", str);
        SpmTracker.getInstance().ctrlClicked("set_switch_addFriendForbidden", hashMap);
        // The listener is wrapped with this activity before it reaches the group service.
        ImSdk.getInstance().getGroupService().setAddFriendForbidden(this.conversation.conversationId(), str, SpmTracker.wrap(new ApiEventListener<Void>() {
            @Override
            public void onException(String tag, String message) {
                // Revert the switch because the server rejected the change
                ConversationOwnerManagerActivity.this.addFriendForbiddenToggle
                        .setChecked(!ConversationOwnerManagerActivity.this.addFriendForbiddenToggle
                        .isChecked());
                Logger4.error("im", null, StringUtils.concat("setAddFriendForbidden fail"));
                ToastUtils.showError(tag, message);
            }

            @Override
            public void onDataReceived(Void v) {
                ConversationOwnerManagerActivity.this.onOnlyOwnerChanged(false);
            }

            @Override
            public void onProgress(Object obj, int i) {
            }
        }, ApiEventListener.class, this));
    }

    /**
     * The feature-flag manager gets the first chance at the error code. Only when it reports the
     * error as unhandled does a long toast appear, showing the server's reason, or the manager's
     * own message when the reason is empty.
     */
    public final void showHistoryTypeError(String code, String reason) {
        Logger4.error("im", null, StringUtils.concat("update show history type failed, error code is ", code));
        FeatureFlagResult result = FeatureFlagManager.INSTANCE.handleError("im_is_group_history_record_enable_for_newcomer", true, code);
        if (!result.handled) {
            if (TextUtils.isEmpty(reason)) {
                DtToastTool.show(result.message, Toast.LENGTH_LONG);
            } else {
                DtToastTool.show(reason, Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Writes the at-all label only when both the label and a conversation exist. initData passes
     * ONLY_MASTER_AND_ADMIN when the at-all type is 1 and ALL_MEMBERS otherwise.
     */
    public final void updateModeStatus(int i) {
        if (atAllSubtitle != null && conversation != null) {
            setPermissionLabel(atAllSubtitle, i);
        }
    }

    /**
     * Blocking dialog for a group the user can no longer use: it cannot be cancelled or dismissed
     * by tapping outside. Its one button removes the local conversation when there is one, then
     * navigates home.
     */
    public final void showErrorDialog(int i) {
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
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
        builder.show().setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the GROUP_NOTE permission in banText, which initViews points at the group-note
     * subtitle. Unlike the send-ding and message-top rows, a missing entry shows ALL_MEMBERS
     * whatever allMembersDefault says.
     */
    public final void updateDeleteMessageStatus(List<PermissionObject> list) {
        int i;
        if (banText == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.find(list, obj -> isGroupNotePermission(obj));
        if (permissionObject != null) {
            i = permissionObject.status;
        } else {
            i = GroupOperationPermissionStatus.ALL_MEMBERS.value();
        }
        setPermissionLabel(banText, i);
    }

    /**
     * Writes the live-stream label that initData computes from LiveInterface: ALL_MEMBERS when
     * live is open to all, ONLY_MASTER_AND_ADMIN otherwise.
     */
    public final void updateRecallStatus(int i) {
        if (extensionText == null) {
            return;
        }
        setPermissionLabel(extensionText, i);
    }

    /**
     * Meeting row label. Example: a stored status of 0 becomes 1 and shows owner and admins only,
     * while any other stored status becomes 0 and shows all members. With no stored entry the
     * ONLY_MASTER_AND_ADMIN value is passed when allMembersDefault is true, and -1, which leaves
     * the label unchanged, otherwise.
     */
    public final void updateMessageHistoryStatus(List<PermissionObject> list) {
        int i;
        if (groupMeetingSubtitle == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.find(list, obj -> isGroupMeetingPermission(obj));
        if (permissionObject != null) {
            // The stored status is inverted relative to the label value
            i = permissionObject.status == 0 ? 1 : 0;
        } else {
            i = allMembersDefault ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value() : -1;
        }
        setPermissionLabel(groupMeetingSubtitle, i);
    }

    /**
     * True only when the conversation's extension map has a "newCSpaceIdIM" entry and
     * SpaceInterface reports an implementation; refreshSyncFilesSection hides the sync-files row
     * otherwise.
     */
    public final boolean hasCSpaceExtension() {
        return (dingtalkConversation == null || dingtalkConversation.mConversation == null || dingtalkConversation.mConversation.extension() == null || dingtalkConversation.mConversation.extension().get("newCSpaceIdIM") == null || !SpaceInterface.getInstance().hasImpl()) ? false : true;
    }

  /**
   * Holds the group template page link that onUpdateGroupTemplateConfig receives; both
   * template-manager click handlers open it and do nothing while it is empty.
   */
  public String activityIdentify;
  
  /**
   * Plugin setting items built by loadPlugins; onResume resumes and onDestroy destroys each
   * non-null entry.
   */
  public List<SettingItem> memberList;

  /**
   * Created by loadPlugins on its first run from the conversation and reused on later runs.
   */
  public ConversationPluginLoader conversationHelper;
  public ChatSettingItemManager settingItemManager;
  /**
   * Last permission item received in onShowToolbarSetting; hasPermissionItem reads its value.
   */
  public GroupPermissionItem conversationTools;

  /**
   * Holds the group ring id stored by loadGroupRing, not a conversation id; the ring-settings
   * intent sends it as "intent_key_group_ring_id".
   */
  public String conversationIdValue;
  public TextView memberAddPermissionText;
  public TextView adminManageText;
  public WrapGridView adminAvatarGrid;
  public TextView groupIdText;
  public TextView footerTipText;
  public TextView settingHintText;

  /**
   * Feature flags read once when the activity is constructed; the pin, group-note and
   * group-background rows depend on them.
   */
  public final boolean pinMsgEnabled = FeatureFlags.isPinMsgEnabled();
  public final boolean groupNoteEnabled = FeatureFlags.isGroupNoteEnabled();
  public final boolean groupBackgroundEnabled = FeatureFlags.isGroupBackgroundEnabled();
  
  public ToggleButton onlyOwnerModifiableToggle;
  public ToggleButton singleChatWithAdminToggle;
  public View adminRow;
  public View enterpriseModifyMemberView;
  public View extraSettingView;
  public TextView enterGroupTypeText;

  /**
   * Serializable filter put into the remove-admin picker's bundle; it keeps a reference to the
   * admin profile list it was built with.
   */
  public static class MemberFilterImpl implements IMemberFilter {
    private static final long serialVersionUID = 4784003663526672266L;

    private final List<UserProfileObject> mAdminProfiles;

    public MemberFilterImpl(List<UserProfileObject> mAdminProfiles) {
      this.mAdminProfiles = mAdminProfiles;
    }

    // Filters out members that are already admins.
    @Override
    public boolean filter(ChatMember chatMember) {
      // A null member is treated like a match and returns true.
      if (chatMember == null) {
        return true;
      }
      // Linear search by uid: with admins holding uids 5, 8 and 9, a member with uid 8 returns
      // true and one with uid 7 returns false.
      UserProfileObject profileObject = ListUtils.find(mAdminProfiles,
          obj -> obj != null && obj.uid == chatMember.getUid());
      if (profileObject == null) {
        return false;
      } else {
        return true;
      }
    }
  }

  // Sends the single-chat-with-admin setting; the toggle is reverted if the request fails.
  public final void updateForbidChat() {
    ChatActionTracker.getInstance().trackClick("forbidChat");
    // "1" when the toggle, already flipped by the tap, is now on.
    String singleChatValue = allowMemberToggle.isChecked() ? "1" : "0";
    ImSdk.get().getGroupService().setMembersToSingleChatWithAdmin(conversation.conversationId(), singleChatValue,
        SpmTracker.wrap(new ApiEventListener<Void>() {
          @Override
          public void onDataReceived(Void data) {
            ChatActionTracker.getInstance().trackSuccess("forbidChat");
          }

          @Override
          public void onProgress(Object data, int progress) {
          }

          @Override
          public void onException(String errorCode, String errorMsg) {
            // Restores the state the user tapped away from, since the server did not apply it.
            ConversationOwnerManagerActivity.this.allowMemberToggle.setChecked(!ConversationOwnerManagerActivity.this.allowMemberToggle.isChecked());
            Logger4.report("im", null, StringUtils.join("setMembersToSingleChatWithAdmin fail"));

            ToastUtils.showError(errorCode, errorMsg);

            // Records the failure for the "forbidChat" action with the fixed code "1040" and the
            // server's error code.
            ChatActionTracker.getInstance().trackError("forbidChat", null, "1040", errorCode);
          }
        }, ApiEventListener.class, ConversationOwnerManagerActivity.this));
  }

  /**
   * @param show true reads the current permission from the conversation and wires the click handler;
   *             false copies the owner-only state into the member permission toggle
   */
  public final void updateMemberPermissionView(boolean show) {
    boolean onlyCreatorModifiable = onlyOwnerModifiableToggle.isChecked();
    // adminRow is shown only while the owner-only toggle is checked.
    DrawableFactory.setVisibility(adminRow, onlyCreatorModifiable ? View.VISIBLE : View.GONE);
    if (show) {
      // Every tap on the member toggle writes its new state straight to the conversation.
      ownerModifyMemberToggle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ConversationOwnerManagerActivity.this.setOnlyAdminCanAddMember(ConversationOwnerManagerActivity.this.ownerModifyMemberToggle.isChecked());
          Logger.debug("ConversationOwnerManagerActivity", "click MemberPermission null, set:", ConversationOwnerManagerActivity.this.ownerModifyMemberToggle.isChecked());
        }
      });
      // With owner-only on but no "onlyAdminCanAddMem" permission stored yet, the toggle is
      // checked and STATUS_OPEN is written, so the stored value and the screen agree from then on.
      // When the permission exists, the toggle is checked exactly when its status equals
      // STATUS_OPEN.
      if (conversation != null && onlyCreatorModifiable) {
        PermissionObject permissionObject = conversation.getPermissionObject("onlyAdminCanAddMem");
        if (permissionObject == null) {
          ownerModifyMemberToggle.setChecked(true);
          setOnlyAdminCanAddMember(true);
          Logger.error("ConversationOwnerManagerActivity", "refreshMemberPermission null, set true");
        } else {
          Logger.debug("ConversationOwnerManagerActivity", "refreshMemberPermission set:", permissionObject.status);
          ownerModifyMemberToggle.setChecked(permissionObject.status == PermissionStatus.STATUS_OPEN.typeValue());
        }
      }
    } else {
      // The member toggle copies the owner-only state and that state is written too;
      // refreshToggles takes this path after re-reading the owner-only flag.
      ownerModifyMemberToggle.setChecked(onlyCreatorModifiable);
      Logger.debug("ConversationOwnerManagerActivity", "updateMemberPermission set:", onlyCreatorModifiable);
      setOnlyAdminCanAddMember(onlyCreatorModifiable);
    }
  }

  /**
   * @param target       label to update
   * @param defPermValue 0 for all group members, any other non-negative value for owner and admins only;
   *                     a negative value leaves the label unchanged
   */
  public final void setPermissionLabel(@NonNull TextView target, int defPermValue) {
    // Callers pass -1 when neither a stored permission nor a default applies, so an earlier label
    // is not overwritten.
    if (defPermValue < 0) {
      return;
    }
    target.setText(defPermValue == 0
        ? StringRes6.dt_im_conv_setting_admin_all_group_member
        : StringRes6.dt_im_conv_setting_admin_only_owner_admins);
  }

  /**
   * Asks the toolbar presenter for the toolbar, member-add-app and group-template settings. It
   * needs toolbarPresenter, so it must run after onCreate creates it, as initData does.
   */
  public final void refreshPermissionSettings() {
    loadToolbarSetting();
    toolbarPresenter.loadMemberAddAppStatus(conversation);
    toolbarPresenter.loadGroupTemplateSetting(conversation);
  }

  /**
   * Shows the GROUP_MEETING permission in adminManageText with the stored status as it is, without
   * the inversion the meeting row uses, defaulting to ALL_MEMBERS; it returns at once when that
   * label is null.
   */
  public final void updateAllowAdminLabel(List<PermissionObject> permissions) {
    if (adminManageText == null) {
      return;
    }
    PermissionObject permission = ListUtils.find(permissions, permissionObject -> isGroupMeetingPermission(permissionObject));
    int defPermission = permission == null ? GroupOperationPermissionStatus.ALL_MEMBERS.value() : permission.status;
    setPermissionLabel(adminManageText, defPermission);
  }

  /**
   * Shows the SEND_DING permission in memberAddPermissionText, which initViews points at the
   * send-ding subtitle. With nothing stored, the label changes only when allMembersDefault is
   * true.
   */
  public final void updateRemoveLabel(List<PermissionObject> permissions) {
    if (memberAddPermissionText == null) {
      return;
    }
    PermissionObject permission = ListUtils.find(permissions, permissionObject -> isSendDingPermission(permissionObject));
    int defPermission = -1;
    if (permission != null) {
      defPermission = permission.status;
    } else if (allMembersDefault) {
      defPermission = GroupOperationPermissionStatus.ALL_MEMBERS.value();
    }
    setPermissionLabel(memberAddPermissionText, defPermission);
  }

  /**
   * Shows the SHARE_GROUP permission in atAllDescText, which initViews points at the share-group
   * subtitle; a missing entry shows ALL_MEMBERS.
   */
  public final void updateAddLabel(List<PermissionObject> permissions) {
    if (atAllDescText == null) {
      return;
    }
    PermissionObject permission = ListUtils.find(permissions, permissionObject -> isShareGroupPermission(permissionObject));
    int defPermission = permission == null ? GroupOperationPermissionStatus.ALL_MEMBERS.value() : permission.status;
    setPermissionLabel(atAllDescText, defPermission);
  }

  @NonNull
  public final RimetURLSpanClickListenerMethod createLearnMoreSpanMethod() {
    RimetURLSpanClickListenerMethod urlSpanClickListenerMethod = new RimetURLSpanClickListenerMethod();
    urlSpanClickListenerMethod.setClickListener(new RimetURLSpanClickListenerMethod.RimetURLSpanClickListener() {
      @Override
      public void onURLSpanClick(UrlSpanInfo urlSpanInfo) {
        if (urlSpanInfo == null) {
          return;
        }
        if ("https://h5.example/pc-online/index.html?dtaction=os&showmenu=false".equals(urlSpanInfo.getUrl())) {
          SpmTracker.getInstance().ctrlClicked("click_learn_more_admin_desc");
        }
      }
    });
    return urlSpanClickListenerMethod;
  }

  /**
   * Copies the uids of the shown admins into a Long array for the admin list page; for example,
   * admins with uids 5 and 8 give [5, 8]. The conversation goes along as a serializable extra.
   */
  public final void openGroupAdminList() {
    List<UserProfileObject> profiles = adminAvatarAdapter.getItems();
    Long[] adminIds = new Long[CollectionUtils2.size(profiles)];
    for (int i = 0; i < profiles.size(); i++) {
      adminIds[i] = profiles.get(i).uid;
    }
    Intent intent = new Intent(this, GroupAdminListActivity.class);
    intent.putExtra("admin_ids", adminIds);
    intent.putExtra("conversation", conversation);
    startActivity(intent);
  }

  public TextView historyMsgOptionText;

  /**
   * Formats the option with HistoryOptionFormatter into the history row's hint; returns when that
   * label is not part of the layout.
   */
  public final void showHistoryMsgOption(ShowHistoryMsgOptionModel optionModel) {
    if (historyMsgOptionText == null) {
      return;
    }
    String valueText = HistoryOptionFormatter.format(optionModel);
    historyMsgOptionText.setText(valueText);
  }

  /**
   * The listener is wrapped with this activity before the fetch, and the profiles arrive in its
   * onDataReceived.
   */
  public final void queryUserProfiles(@NonNull List<Long> uids, ApiEventListener<List<UserProfileObject>> listener) {
    ContactInterface.getInstance().fetchUserProfiles(true, uids, SpmTracker.wrap(listener, ApiEventListener.class, this));
  }

  /**
   * Opens the member picker in remove mode, with the given admins in MemberFilterImpl and this
   * page's seed. The result comes back as a local broadcast whose "identify_remove_admin" identify
   * sends it to handleChooseResult.
   */
  public final void openRemoveAdminPicker(List<UserProfileObject> adminProfiles) {
    Bundle bundle = new Bundle();
    bundle.putString("conversation_id", conversation.conversationId());
    bundle.putString("key_pick_member_title", getString(StringRes6.dt_im_conversation_setting_admin_remove_action_title));
    bundle.putInt("choose_mode", 0);
    bundle.putInt("count_limit", adminLimit);
    bundle.putBoolean("filter_myself", true);
    bundle.putString("activity_identify", "identify_remove_admin");
    bundle.putLong("intent_key_at_seed", getSeed());
    bundle.putSerializable("member_filter", new MemberFilterImpl(adminProfiles));

    ChatNavigator.open(this, bundle);
  }

  /**
   * Sends the chosen history option for this group and shows it only after the server accepts it.
   * A null option is ignored, and when no IMIService is registered the method returns without any
   * feedback. On failure a toast shows and the label keeps its old value.
   */
  public final void updateShowHistoryMsgOption(ShowHistoryMsgOptionModel optionModel) {
    if (optionModel == null) {
      return;
    }

    Logger.error("ConversationOwnerManagerActivity", "update show history message option to optionModel:{type:" + optionModel.type + ", scope:" + optionModel.scope + "}");

    UpdateShowHistoryMsgOptionReqModel reqModel = new UpdateShowHistoryMsgOptionReqModel();
    reqModel.cid = conversation.conversationId();
    reqModel.optionModel = optionModel;

    IMIService imiService = ServiceLocator.get(IMIService.class);
    if (imiService == null) {
      return;
    }
    imiService.updateShowHistoryMsgOption(reqModel, new BaseRpcCallback<Void>() {
      @Override
      public void onLoadSuccess(Void data) {
        Logger.error("ConversationOwnerManagerActivity", "update show history message option to optionModel:{type:" + optionModel.type + ", scope:" + optionModel.scope + "} success");
        ConversationOwnerManagerActivity.callUpdateHistoryMsgOptionView(ConversationOwnerManagerActivity.this, optionModel);
      }

      @Override
      public void onException(String errorCode, String errorMsg, Throwable cause) {
        ToastUtils.showError(errorCode, errorMsg);
        Logger.error("ConversationOwnerManagerActivity", "update show history message option to optionModel:{type:" + optionModel.type + ", scope:" + optionModel.scope + "} fail, code=" + errorCode + ", reason=" + errorMsg);
      }
    });

  }

  /**
   * Uses the picker's broadcast action with an identify that none of messageReceiver's branches
   * match, so this page ignores its own broadcast.
   */
  public final void broadcastTransferSuccess() {
    Intent intent = new Intent("com.workapp.choose.people.from.group.member");
    intent.putExtra("activity_identify", "activity_identify_transfer_success");
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
  }

  /**
   * Shows the STICK_MSG_ON_TOP permission in memberInvitePermissionText, which initViews points at
   * the message-top subtitle. With nothing stored, the label changes only when allMembersDefault
   * is true.
   */
  public final void updateInviteLabel(List<PermissionObject> permissions) {
    if (memberInvitePermissionText == null) {
      return;
    }
    PermissionObject permission = ListUtils.find(permissions, permissionObject -> isStickMsgOnTopPermission(permissionObject));
    int defPermission = -1;
    if (permission != null) {
      defPermission = permission.status;
    } else if (allMembersDefault) {
      defPermission = GroupOperationPermissionStatus.ALL_MEMBERS.value();
    }
    setPermissionLabel(memberInvitePermissionText, defPermission);
  }

  /** The pin row reads its permission as the top-message row does. */
  public final void updatePinMsgLabel(List<PermissionObject> permissions) {
    if (pinMsgSubtitle == null) {
      return;
    }
    PermissionObject permission = ListUtils.find(permissions, permissionObject -> isPinMsgPermission(permissionObject));
    int defPermission = -1;
    if (permission != null) {
      defPermission = permission.status;
    } else if (allMembersDefault) {
      defPermission = GroupOperationPermissionStatus.ALL_MEMBERS.value();
    }
    setPermissionLabel(pinMsgSubtitle, defPermission);
  }

  /**
   * Ignores changes to other groups. For this group it syncs the held conversation and asks the
   * presenter to recheck the group id row for the current role.
   */
  public final void handleConversationUpdate(Conversation conversation) {
    if (isSameConversation(conversation)) {
      syncConversation(conversation);
      conversationSettingPresenter.checkGroupIdShow(currentRole);
    }
  }

  // Shows a limit alert when the admin list is full, otherwise opens the member picker with current admins preselected.
  public final void openAddAdminPicker() {
    if (conversation == null) {
      return;
    }
    // With the default limit of 12, a grid already holding 12 admins shows the alert and opens no
    // picker.
    if (CollectionUtils2.size(adminAvatarAdapter.getItems()) >= adminLimit) {
      DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
      builder.setMessage(getString(StringRes6.dt_im_conversation_setting_admin_limit_alert, String.valueOf(adminLimit)));
      builder.setPositiveButton(StringRes6.sure, null);
      builder.show();
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("conversation_id", conversation.conversationId());
      bundle.putString("key_pick_member_title",
          getString(StringRes6.dt_im_conversation_setting_admin_add_action_title));
      bundle.putInt("count_limit", adminLimit);
      bundle.putInt("choose_mode", 0);
      bundle.putBoolean("filter_myself", true);
      bundle.putString("activity_identify", "identify_add_admin");
      bundle.putLong("intent_key_at_seed", getSeed());
      // Current admins go in as preselected users, skipping null profiles; with no admins the key
      // is left out of the bundle.
      ArrayList<UserIdentityObject> selectedUserIdentityObjectList = new ArrayList<>();
      List<UserProfileObject> userProfileObjectList = adminAvatarAdapter.getItems();
      if (!CollectionUtils2.isEmpty(userProfileObjectList)) {
        for (UserProfileObject userProfileObject : userProfileObjectList) {
          if (userProfileObject == null) {
            continue;
          }
          selectedUserIdentityObjectList.add(UserIdentityObject.getUserIdentityObject(userProfileObject));
        }
        bundle.putParcelableArrayList("key_request_select_user_list", selectedUserIdentityObjectList);
      }
      ChatNavigator.open(this, bundle);
    }
  }

  /**
   * Reacts only to KICKOUT and DISBAND statuses of this group; other statuses, other groups and
   * null input do nothing.
   */
  public final void handleConversationStatus(Conversation conversation) {
    if (conversation == null || this.conversation == null) {
      return;
    }
    if (conversation.conversationId() == null) {
      return;
    }
    // Only react to status changes of the conversation shown here.
    if (conversation.conversationId().equals(this.conversation.conversationId())) {
      if (conversation.status() == Conversation.ConversationStatus.KICKOUT) {
        showErrorDialog(StringRes6.conversation_kickoff);
      } else if (conversation.status() == Conversation.ConversationStatus.DISBAND) {
        showErrorDialog(StringRes6.conversation_disband_warning);
      }
    }
  }

  /**
   * Drops results meant for another page instance (seed mismatch) and empty selections. Example:
   * with 10 admins, a limit of 12 and 3 picked, 13 exceeds 12, so a toast shows and nothing is
   * sent. With 2 picked, their uids go to updateAdminStatus to be added, skipping null identities.
   */
  public final void onAddAdminResult(@NonNull Intent data) {
    if (isSeedChanged(data)) {
      return;
    }
    List<UserIdentityObject> chooseUserIdentities = data.getParcelableArrayListExtra("choose_user_identities");
    if (CollectionUtils2.isEmpty(chooseUserIdentities)) {
      return;
    }

    int selectedSize = chooseUserIdentities.size();
    int currentSize = adminAvatarAdapter.getItems().size();
    Logger.error("ConversationOwnerManagerActivity", "on add group admin from choose group member page, selected size=" + selectedSize + ", current size=" + currentSize + ", max size=" + adminLimit);

    if (currentSize + selectedSize > adminLimit) {
      ToastUtils.showToast(getString(StringRes6.dt_im_conversation_setting_admin_limit_alert, String.valueOf(adminLimit)));
      return;
    }

    List<Long> selectedAdminIds = new ArrayList<>(selectedSize);
    for (UserIdentityObject userIdentityObject : chooseUserIdentities) {
      if (userIdentityObject == null) {
        continue;
      }
      selectedAdminIds.add(userIdentityObject.uid);
    }
    updateAdminStatus(selectedAdminIds, true);
  }
    public TextView deleteReminder;
    public boolean isScreenHolder;
    public TextView groupNameView;
    public TextView onlyOwnerValidTip;
    public View historySendLayout;
    public ToggleButton historySendToggle;
    public View toolbarLayout;
    public ToggleButton toolbarToggle;
    public ToggleButton memberAddAppToggle;
    public View groupAppManagerView;
    public ToggleButton onlyMasterValidateToggle;
    @Deprecated
    @Nullable
    public ToggleButton legacyOptionToggle;
    public View enterGroupTypeView;
    public View ownerOnlyListenSpeakingView;
    public ToggleButton ownerOnlyListenSpeakingSwitch;
    public final boolean enableGroupAdmin = FeatureFlags.isGroupAdminEnabled();
    public final boolean isExtensionFeatureEnabled = ImFeatureSwitches.isExtensionFeatureEnabled();

    /**
     * Sets up the toolbar section from the presenter's permission item. When canShowPermission
     * fails, the section and the app-manager entry are hidden and no listeners are set. Otherwise
     * the toolbar state and admin rows follow the item's enabled flag, and both toggles send their
     * new checked state through the toolbar presenter.
     */
    public final void bindOwnerSettings(@NonNull final GroupPermissionItem permissionItem) {
        if (!canShowPermission(permissionItem)) {
            toolbarLayout.setVisibility(View.GONE);
            updateUpgradeEntryVisibility(false);
            return;
        }
        toolbarLayout.setVisibility(View.VISIBLE);
        boolean adminStatus = permissionItem.isEnabled();
        onUpdateToolbarStatus(adminStatus);
        setAdminSectionVisible(adminStatus);


        memberAddAppToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getDingtalkConversation(ConversationOwnerManagerActivity.this) == null) {
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("plugin_customize_verify_switch_change");
                getToolbarPresenter(ConversationOwnerManagerActivity.this).updateMemberAddAppStatus(
                        getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation,
                        ConversationOwnerManagerActivity.this.memberAddAppToggle.isChecked());
            }
        });
        final View.OnClickListener groupAppManagerOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty plugin-manager link makes the tap do nothing.
                String pluginManagerLink = ConversationOwnerManagerActivity.callResolveName(ConversationOwnerManagerActivity.this, permissionItem);
                if (TextUtils.isEmpty(pluginManagerLink)) {
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("jump_to_plugin_management_page");
                MainModuleInterface.getInstance().openUri(ConversationOwnerManagerActivity.this.getActivity(), Uri.parse(pluginManagerLink),null);
            }
        };

        groupAppManagerView.setOnClickListener(groupAppManagerOnClickListener);

        toolbarToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a conversation, the tap shows an unknown-error toast and logs which part
                // was missing; the toggle keeps its flipped state.
                if (getDingtalkConversation(ConversationOwnerManagerActivity.this) == null
                        || getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation == null) {
                    ToastUtils.showToast(StringRes6.unknown_error);
                    if (getDingtalkConversation(ConversationOwnerManagerActivity.this) == null) {
                        Logger4.logError("im", null, "ConversationOwnerManagerActivity mCurrentConversationObject = null");
                    } else {
                        Logger4.logError("im", null, "ConversationOwnerManagerActivity mConversation = null");
                    }

                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("plugin_switch_change");
                getToolbarPresenter(ConversationOwnerManagerActivity.this).updateToolbarStatus(
                        getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation,
                        ConversationOwnerManagerActivity.this.toolbarToggle.isChecked());
            }
        });
    }

    /**
     * The owner check compares the group's owner id with the signed-in uid; everyone else takes
     * the role from "intent_key_role_type", where a missing extra means 0. In group admin mode,
     * two lifecycle-bound observers on the shared view model turn permission choices and history
     * options into server updates, skipping null values.
     */
    public final void initConversation() {
        Intent intent = getIntent();
        conversation = (Conversation) intent.getSerializableExtra("conversation");
        if (null != conversation) {
            adminChanged = conversation.getOwnerId() == AppContextHolder2.getInstance().getUserContext().getCurrentUid();
            if (adminChanged) {
                currentRole = Member.RoleType.MASTER;
            } else {
                currentRole = Member.RoleType.fromValue(intent.getIntExtra("intent_key_role_type", 0));
            }
            if (enableGroupAdmin) {
                GroupManageOperationViewModel viewModel = new ViewModelProvider(this).get(GroupManageOperationViewModel.class);
                viewModel.getGroupPermissionLiveData().observe(this, new Observer<GroupPermissionChange>() {
                    @Override
                    public void onChanged(GroupPermissionChange it) {
                        if (it == null) {
                            return;
                        }
                        ConversationOwnerManagerActivity.this.updateGroupPermission(it.permission, it.status);
                    }
                });
                viewModel.getShowHistoryOptionLiveData().observe(this, new Observer<ShowHistoryMsgOptionModel>() {
                    @Override
                    public void onChanged(ShowHistoryMsgOptionModel it) {
                        if (it == null) {
                            return;
                        }
                        ConversationOwnerManagerActivity.callApplyHistoryMsgOption(ConversationOwnerManagerActivity.this, it);
                    }
                });
            }
        }
    }

    /**
     * Chooses how to store one permission choice. AT_ALL goes through updateAtAllType, and
     * GROUP_LIVE goes through LiveInterface with true only for ALL_MEMBERS. Every other permission
     * goes through a PermissionObject that carries the permission's value and the new status. The
     * callback only logs; rows are redrawn when the conversation listener's onExtensionChanged
     * runs refreshAllPermissions.
     */
    public void updateGroupPermission(final GroupOperationPermission permission, final GroupOperationPermissionStatus newStatus) {
        if (permission == null || newStatus == null) {
            return;
        }
        Logger.log("ConversationOwnerManagerActivity", "on group action permission selected, permission=" + permission.value() + ", " +
                "new status=" + newStatus.value());

        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                Logger.log("ConversationOwnerManagerActivity", "update permission=" + permission.value() + " value to " + newStatus.value() + "success");
            }

            @Override
            public void onException(final String code, final String reason) {
                Logger.log("ConversationOwnerManagerActivity", "update permission=" + permission.value() + " value to " + newStatus.value() + "fail, code=" + code + ", " +
                        "reason=" + reason);
            }

            @Override
            public void onProgress(Void data, int progress) {

            }

        };
        if (GroupOperationPermission.AT_ALL.equals(permission)) {
            // The at-all type is stored on its own, so it returns before any PermissionObject is
            // built.
            conversation.updateAtAllType(newStatus.value(), callback);
            return;
        } else if (GroupOperationPermission.GROUP_LIVE.equals(permission)) {
            LiveInterface.getInstance().updateGroupLivePermission(conversation, GroupOperationPermissionStatus.ALL_MEMBERS.equals(newStatus));
            return;
        }

        PermissionObject permissionObj = new PermissionObject();
        permissionObj.permissionGroup = permission.value();
        permissionObj.status = newStatus.value();

        // the meeting permission is stored with the opposite status
        if (GroupOperationPermission.GROUP_MEETING.equals(permission)) {
            // Example: choosing ALL_MEMBERS for GROUP_MEETING stores the ONLY_MASTER_AND_ADMIN
            // value, and any other choice stores the ALL_MEMBERS value; updateMessageHistoryStatus
            // inverts it again when reading.
            int groupOperationPermissionStatusValue = newStatus.value();
            permissionObj.status = groupOperationPermissionStatusValue == GroupOperationPermissionStatus.ALL_MEMBERS.value() ?
                    GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value() : GroupOperationPermissionStatus.ALL_MEMBERS.value();
        }

        conversation.updatePermission(permissionObj, callback);
    }

    /**
     * Can only hide: for topic groups with the extension feature on, the view becomes GONE;
     * otherwise its visibility is left alone, and a null view is ignored.
     */
    public final void hideForGroupType(@Nullable View toggle) {
        if (!isExtensionFeatureEnabled || toggle == null) {
            return;
        }
        if (ConversationGroupChecker.isTopicGroup(conversation)) {
            toggle.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the screen for anyone who is neither the owner nor ADMIN. It then re-reads the
     * owner-only flag and the join validation type into their toggles; the owner-only refresh also
     * rewrites the member permission through updateMemberPermissionView(false).
     */
    public final void refreshToggles() {
        if (!adminChanged && (currentRole != Member.RoleType.ADMIN)) {
            finish();
            return;
        }

        if (onlyOwnerModifiableToggle != null && dingtalkConversation != null && dingtalkConversation.mConversation != null) {
            onlyOwnerModifiableToggle.setChecked(dingtalkConversation.mConversation.getOnlyOwnerModifiable());
            updateMemberPermissionView(false);
        }
        if (onlyMasterValidateToggle != null && dingtalkConversation != null && dingtalkConversation.mConversation != null) {
            final Conversation.JoinValidationType joinValidationType = dingtalkConversation.mConversation.joinValidationType();
            onlyMasterValidateToggle.setChecked(joinValidationType.equals(Conversation.JoinValidationType.ONLY_MASTER));
        }
    }

    /**
     * Shows and wires the group admin entry when the role check passes; a tap opens the admin page
     * with the role and the conversation added to the intent. initData calls this only outside
     * group admin mode, where the legacy layout has set deprecatedContainerView.
     */
    public final void setupQrEntry() {
        if (isRoleAllowed(true)) {
            deprecatedContainerView.setVisibility(View.VISIBLE);
            deprecatedContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SpmTracker.from(ConversationOwnerManagerActivity.this)
                            .to("https://qr.dingtalk.com/conversation/group_admin_internal.html", new IntentRewriter() {
                                @Override
                                public Intent onIntentRewrite(Intent intent) {
                                    intent.putExtra("intent_key_role_type",
                                            getCurrentRole(ConversationOwnerManagerActivity.this).typeValue());
                                    intent.putExtra("conversation", getConversation(ConversationOwnerManagerActivity.this));
                                    return intent;
                                }
                            });
                }
            });
        }
    }

    /**
     * Opens the remove-admin picker with the admins currently in the grid; the remove-admin action
     * from the grid adapter calls it.
     */
    public final void loadAdminAvatars() {
        if (conversation == null) {
            return;
        }
        List<UserProfileObject> onlyShowList = adminAvatarAdapter.getData();
        openRemoveAdminPicker(onlyShowList);
    }

    /**
     * Collects the shown admins whose uid matches a picked identity and sends them for removal.
     * Example: admins 5, 8 and 9 with 8 and 9 picked give removeAdminIds [8, 9]. A stale seed or a
     * missing list ends the method early.
     */
    public final void handleChooseResult(@NonNull Intent data) {
        if (isSeedChanged(data)) {
            return;
        }

        ArrayList<UserIdentityObject> chooseIdentities = data.getParcelableArrayListExtra("choose_user_identities");
        if (chooseIdentities == null) {
            return;
        }
        List<UserProfileObject> onlyShowAdmins = adminAvatarAdapter.getData();
        List<Long> removeAdminIds = new ArrayList<>();
        for (UserProfileObject item : onlyShowAdmins) {
            if (item == null) {
                continue;
            }
            if (ListUtils.find(chooseIdentities, it -> isSameUser(item, it)) != null) {
                removeAdminIds.add(item.uid);
            }
        }

        Logger.log("ConversationOwnerManagerActivity", "on remove group admin from choose group member page, selected size=" + CollectionUtils2.size(removeAdminIds));

        updateAdminStatus(removeAdminIds, false);
    }

    /**
     * Dismisses only a dialog that exists and is showing, so a second call does nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The disband entry shows when ConversationUtils allows it for the role. A frozen group gets
     * the freeze text in a muted color and no click handler. Otherwise the text turns red, with
     * topic-group wording for topic groups, and a tap opens the disband dialog.
     */
    public final void updateBannedTip() {
        if (ConversationUtils.canShowBanEntry(dingtalkConversation.mConversation, currentRole)) {
            DrawableFactory.setVisibility(disbandText, View.VISIBLE);
            if (ConversationStatusUtils.hasState(conversation, ConversationDisbandHandler.INSTANCE.getFrozenState())) {
                disbandText.setText(StringRes6.dt_im_conversation_freeze_last_msg);
                disbandText.setTextColor(ResourceUtils.getColor(ColorRes4.ui_common_level4_base_color));
            } else {
                if (ConversationGroupChecker.isTopicGroup(conversation)) {
                    disbandText.setText(StringRes6.topic_group_ban);
                }
                disbandText.setTextColor(ResourceUtils.getColor(ColorRes4.ui_common_red1_color));
                disbandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConversationOwnerManagerActivity.this.showDisbandDialog();
                    }
                });
            }
        } else {
            DrawableFactory.setVisibility(disbandText, View.GONE);
        }
    }

    /**
     * Keeps the owner-only setting in line with the add-friend ban: true comes from the owner-only
     * toggle, false from a successful add-friend change. In the new mode, a false call writes
     * owner-only true only when the ban is on, then returns. Otherwise, for example: with the ban
     * on, owner-only off and the group not exempt, the toggle turns on, true is written and the
     * footer switches to the v3 tip.
     */
    public final void onOnlyOwnerChanged(boolean ownerOnly){
        if(conversation==null){return;}

        if(FeatureFlags.isNewOnlyOwnerModifiableMode(conversation) && ownerOnly==false){
            if(dingtalkConversation!=null && dingtalkConversation.mConversation!=null && addFriendForbiddenToggle!=null
            && addFriendForbiddenToggle.isChecked()){
                dingtalkConversation.mConversation.setOnlyOwnerModifiable(addFriendForbiddenToggle.isChecked(),null);
            }
            return;
        }
        if(ownerOnly==false && addFriendForbiddenToggle!=null && addFriendForbiddenToggle.isChecked() && !ConversationUtils.isOnlyOwnerModifyExempt(conversation) && onlyOwnerModifiableToggle.isChecked()==false) {
            onlyOwnerModifiableToggle.setChecked(!onlyOwnerModifiableToggle.isChecked());
        }

        if(dingtalkConversation!=null && dingtalkConversation.mConversation!=null) {
            dingtalkConversation.mConversation.setOnlyOwnerModifiable(onlyOwnerModifiableToggle.isChecked(), null);
        }
        // The v3 footer tip goes with owner-only on, the v2 tip with it off.
        footerTipText.setText(onlyOwnerModifiableToggle.isChecked() ? StringRes6.dt_im_chat_setting_only_owner_manager_footer_tips_v3
                : StringRes6.dt_im_chat_setting_only_owner_manager_footer_tips_v2);

    }

    /**
     * Binds the enter-group row to its plugin item. For paid groups it first shows the price
     * cached in local extras, then fetches the current mode; when data arrives it shows the
     * formatted price and caches it for the next visit. Errors are only logged, leaving the cached
     * price on screen.
     */
    public final void loadEntryGroupMode() {
        settingItemManager.bindItem(IChatSettingPlugin.ManagerSettingItem.GroupEnterType, enterGroupTypeView);

        if (ConversationUtils.isPayGroup(conversation)) {
            // The cached price may be empty, which shows the plain paid-entry text until the fetch
            // returns.
            setPayIntoGroupPrice(conversation.localExtras("groupPrice"));
            ApiEventListener<EntryGroupMode> callback = new ApiEventListener<EntryGroupMode>() {
                @Override
                public void onDataReceived(EntryGroupMode data) {
                    if (null == data) {
                        return;
                    }
                    String groupPrice = EntryGroupMode.formatPrice(data.getPrice());
                    ConversationOwnerManagerActivity.this.setPayIntoGroupPrice(groupPrice);
                    getConversation(ConversationOwnerManagerActivity.this).updateLocalExtras("groupPrice", groupPrice);
                }

                @Override
                public void onException(String errorCode, String errorMsg) {
                    Logger.logJoined("ConversationOwnerManagerActivity", "getEntryGroupMode exception, code:", errorCode, ", reason:", errorMsg);
                }

                @Override
                public void onProgress(Object data, int progress) {
                }
            };
            ImRpcServices.getInstance().getGroupRpc().getEntryGroupMode(conversation.conversationId(),
                    EventListenerWrapper.wrap(callback, ApiEventListener.class, this));
        }
    }
    /**
     * Read by the guard at the top of most methods and listeners below; each guard passes its own
     * key.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    public TextView syncFileDetailText;
    public View banWordsView;
    public TextView expandTips;
    public TextView groupRingNameText;
    @Deprecated
    @Nullable
    public View groupAdminView;
    public String groupRingId;
    public View enterGroupModeItem;
    public TextView ownerModifyTipsText;
    public TextView toolbarHintText;
    public View groupTemplateManagerView;
    @Deprecated
    @Nullable
    public ToggleButton atAllRestrictedAdminToggle;
    public View onlyMasterValidateView;
    @Deprecated
    @Nullable
    public ToggleButton msgTopToggle;
    @Deprecated
    @Nullable
    public ToggleButton pinMsgRestrictedToggle;
    @Deprecated
    @Nullable
    public ToggleButton sendDingRestrictedToggle;
    @Deprecated
    @Nullable
    public ToggleButton adminOnlyToggle;
    @Deprecated
    @Nullable
    public ToggleButton showHistoryToggle;
    public ToggleButton groupIdSearchableToggle;
    public TextView groupSearchableTipsText;
    public ToggleButton ownerModifyToggle;
    public View conversationDescView;
    public TextView conversationDescSubTitleText;
    public View syncFileCspaceView;
    public ToggleButton syncFileToCspaceToggle;

    public final void refreshExpandTips() {
        IpChange ipChange2 = $ipChange;
        // When the runtime reports support for this key, the call goes to ipc$dispatch with the
        // same arguments and the body below is skipped; the same guard opens most methods from
        // here on.
        if (AndroidInstantRuntime.support(ipChange2, "491547235")) {
            ipChange2.ipc$dispatch("491547235", new Object[]{this});
            return;
        }
        if (!FeatureFlags.isConversationExpandEnabled()) {
            return;
        }
        Conversation conversation2;
        int memberLimit;
        try {
            conversation2 = getConversation();
            memberLimit = conversation2 != null ? conversation2.getMemberLimit() : 0;
        } catch (Throwable e) {
            // The tips stay hidden when the member limit cannot be read
            this.expandTips.setText(getString(StringIds.dt_conversation_expand_settings_tips, new Object[]{String.valueOf(0)}));
            this.expandTips.setVisibility(View.GONE);
            throw e;
        }
        // With no conversation the placeholder gets 0 and the tips stay hidden.
        if (conversation2 == null) {
            this.expandTips.setText(getString(StringIds.dt_conversation_expand_settings_tips, new Object[]{String.valueOf(0)}));
            this.expandTips.setVisibility(View.GONE);
            return;
        }
        // The limit fills the placeholder, e.g. 500 shows "500". A limit of 0 or below keeps the
        // text but hides it.
        this.expandTips.setText(getString(StringIds.dt_conversation_expand_settings_tips, new Object[]{String.valueOf(memberLimit)}));
        this.expandTips.setVisibility(memberLimit <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Finds the toggle and sets it from the join validation type. The row is hidden when
     * queryConversationAllowed reports an org admin of an org group. A tap writes ONLY_MASTER when
     * checked and NONE otherwise, with no callback, and only when a conversation exists.
     */
    public final void setupOnlyMasterValidate() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "544232844")) {
            ipChange2.ipc$dispatch("544232844", new Object[]{this});
            return;
        }
        this.onlyMasterValidateToggle = (ToggleButton) findViewById(ViewIds.conversation_setting_only_master_validate_toggle);
        if (!(this.dingtalkConversation == null || this.dingtalkConversation.mConversation == null)) {
            if (this.dingtalkConversation.mConversation.joinValidationType().equals(Conversation.JoinValidationType.ONLY_MASTER)) {
                this.onlyMasterValidateToggle.setChecked(true);
            } else {
                this.onlyMasterValidateToggle.setChecked(false);
            }
            if (queryConversationAllowed(false)) {
                findViewById(ViewIds.rl_only_master_validate).setVisibility(View.GONE);
            } else {
                findViewById(ViewIds.rl_only_master_validate).setVisibility(View.VISIBLE);
            }
        }
        this.settingItemManager.bindItem(IChatSettingPlugin.ManagerSettingItem.GroupValidate, this.onlyMasterValidateView);
        this.onlyMasterValidateToggle.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View view) {
                Conversation.JoinValidationType joinValidationType;
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "416241017")) {
                    ipChange.ipc$dispatch("416241017", new Object[]{this, view});
                } else if (ConversationOwnerManagerActivity.getDingtalkConversation(ConversationOwnerManagerActivity.this) != null
                        && ConversationOwnerManagerActivity.getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation != null) {
                    ServiceHelper.getStatistics().ctrlClicked("click_group_join_group_setting");
                    Conversation conversation = ConversationOwnerManagerActivity.getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation;
                    if (ConversationOwnerManagerActivity.this.onlyMasterValidateToggle.isChecked()) {
                        joinValidationType = Conversation.JoinValidationType.ONLY_MASTER;
                    } else {
                        joinValidationType = Conversation.JoinValidationType.NONE;
                    }
                    conversation.updateJoinValidationType(joinValidationType, null);
                }
            }
        });
    }

    /**
     * Checked only when "onlyAdminCanWordChain" exists with STATUS_OPEN; a null conversation, a
     * missing permission or any other status leaves the toggle unchecked.
     */
    public final void refreshWordChainSetting(Conversation conversation2) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-622939954")) {
            ipChange2.ipc$dispatch("-622939954", new Object[]{this, conversation2});
            return;
        }
        if (conversation2 != null) {
            PermissionObject permissionObject = conversation2.getPermissionObject("onlyAdminCanWordChain");
            if (permissionObject != null && permissionObject.status == PermissionStatus.STATUS_OPEN.typeValue()) {
                this.adminOnlyToggle.setChecked(true);
                return;
            }
        }
        this.adminOnlyToggle.setChecked(false);
    }

    /**
     * Runs its body only when the guard reports no support, and only for a conversation that
     * canManageOwners allows. The toggle starts from the stored ban, and the private-chat row
     * appears when the ban is on. A tap sends the change, then shows or hides that row at once.
     * The prompt text depends on ConversationUtils.useOwnerAddFriendDesc.
     */
    public final void setupForbiddenAddFriend() {
        IpChange ipChange2 = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange2, "-328233213")) {
            if (this.conversation != null) {
                if (canManageOwners()) {
                    findViewById(ViewIds.rl_forbidden_add_friend).setVisibility(View.VISIBLE);
                    this.addFriendForbiddenToggle = (ToggleButton) findViewById(ViewIds.conversation_forbidden_add_friend_toggle);
                    boolean disableAddFriend = ConversationUtils.isAddFriendForbidden(this.conversation);
                    this.addFriendForbiddenToggle.setChecked(disableAddFriend);
                    if (this.addFriendForbiddenToggle.isChecked()) {
                        setForbiddenPrivateChatVisible(true);
                    }
                    this.addFriendForbiddenToggle.setOnClickListener(new View.OnClickListener() {
                        private static transient /* synthetic */ IpChange $ipChange;

                        @Override
                        public void onClick(View v) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1767435910")) {
                                ipChange.ipc$dispatch("-1767435910", new Object[]{this, v});
                                return;
                            }
                            ServiceHelper.getStatistics().ctrlClicked("click_group_disable_add_friend");
                            ConversationOwnerManagerActivity.this.updateAddFriendForbidden();
                            ConversationOwnerManagerActivity activity = ConversationOwnerManagerActivity.this;
                            activity.setForbiddenPrivateChatVisible(
                                    activity.addFriendForbiddenToggle.isChecked());
                        }
                    });
                    TextView prompt = (TextView) findViewById(ViewIds.tv_forbidden_add_friend_prompt);
                    if (ConversationUtils.useOwnerAddFriendDesc(this.conversation)) {
                        prompt.setText(StringIds.dt_im_conversation_owner_disable_add_friend_desc);
                    } else {
                        prompt.setText(StringIds.dt_group_chat_disable_private_chat_desc);
                    }
                }
            }
        } else {
            ipChange2.ipc$dispatch("-328233213", new Object[]{this});
        }
    }

    /**
     * Same rule as refreshWordChainSetting, for the "onlyAdminCanPinMsg" permission and the pin
     * toggle.
     */
    public final void refreshPinMsgRestricted(Conversation conversation2) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1209693891")) {
            ipChange2.ipc$dispatch("-1209693891", new Object[]{this, conversation2});
            return;
        }
        if (conversation2 != null) {
            PermissionObject permissionObject = conversation2.getPermissionObject("onlyAdminCanPinMsg");
            if (permissionObject != null && permissionObject.status == PermissionStatus.STATUS_OPEN.typeValue()) {
                this.pinMsgRestrictedToggle.setChecked(true);
                return;
            }
        }
        this.pinMsgRestrictedToggle.setChecked(false);
    }

    /**
     * The editor opens with request code 1, which is ACTIVITY_REQ_CODE_CHANGE_CONVERSATION_DESC,
     * and gets the current text only when it is not empty; onActivityResult handles the edited
     * text.
     */
    public final void setupGroupDesc() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1416039761")) {
            ipChange2.ipc$dispatch("1416039761", new Object[]{this});
            return;
        }
        this.conversationDescView.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1703252544")) {
                    ipChange.ipc$dispatch("1703252544", new Object[]{this, v});
                    return;
                }
                Intent intent = new Intent(ConversationOwnerManagerActivity.this, GroupDescEditActivity.class);
                String desc = ConversationUtils.getGroupDesc(ConversationOwnerManagerActivity.getConversation(ConversationOwnerManagerActivity.this));
                if (!TextUtils.isEmpty(desc)) {
                    intent.putExtra("intent_key_group_desc", desc);
                }
                ConversationOwnerManagerActivity.this.startActivityForResult(intent, 1);
            }
        });
        setGroupDescription(ConversationUtils.getGroupDesc(this.conversation));
    }

    /**
     * Same rule as refreshWordChainSetting, for the "onlyAdminCanDING" permission and the
     * send-ding toggle.
     */
    public final void refreshSendDingRestricted(Conversation conversation2) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1285862455")) {
            ipChange2.ipc$dispatch("-1285862455", new Object[]{this, conversation2});
            return;
        }
        if (conversation2 != null) {
            PermissionObject permissionObject = conversation2.getPermissionObject("onlyAdminCanDING");
            if (permissionObject != null && permissionObject.status == PermissionStatus.STATUS_OPEN.typeValue()) {
                this.sendDingRestrictedToggle.setChecked(true);
                return;
            }
        }
        this.sendDingRestrictedToggle.setChecked(false);
    }

    /**
     * Fills every row in a fixed order once initView has found the views. The toolbar loads first,
     * the owner-only block is skipped in refine mode, and the legacy toggle binders check their
     * flags themselves. The ring id comes from the "groupRingId" extension, or is empty without a
     * conversation. Group admin mode then fills the permission rows and the at-all and live
     * labels.
     */
    public final void initData() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1544596095")) {
            ipChange2.ipc$dispatch("1544596095", new Object[]{this});
            return;
        }
        refreshPermissionSettings();
        if (!FeatureFlags.isRefineGroupManageForConversation(this.conversation)) {
            initOnlyOwnerModifiable();
        }
        initAtAllToggle();
        bindMsgTopSwitch();
        bindDingSwitch();
        initPinMsgToggle();
        initGroupNoteEntry();
        loadEntryGroupMode();
        setupOnlyMasterValidate();
        bindShowHistoryToggle();
        bindGroupSearchableToggle();
        setupGroupDesc();
        refreshSyncFilesSection();
        initSilentEntry();
        initGroupExpandView();
        initTransferOwnerEntry();
        updateBannedTip();
        if (!this.enableGroupAdmin) {
            setupQrEntry();
        }
        String ringId = "";
        if (this.conversation != null) {
            ringId = this.conversation.extension("groupRingId");
        }
        this.groupRingId = ringId;
        loadGroupRing(this.groupRingId);
        setupForbiddenAddFriend();
        if (this.enableGroupAdmin) {
            refreshAllPermissions();
            // At-all type 1 means owner and admins only; any other type shows all members.
            updateModeStatus(this.conversation.getAtAllType() == 1 ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value() : GroupOperationPermissionStatus.ALL_MEMBERS.value());
            updateRecallStatus(LiveInterface.getInstance().isLiveOpenToAll(this.conversation) ? GroupOperationPermissionStatus.ALL_MEMBERS.value() : GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value());
        }
    }

    /**
     * In group admin mode, initViews builds the newer layout. Otherwise the legacy layout's views
     * are found here: each restricted row is shown by role and feature, and its toggle is kept for
     * initData to bind.
     */
    public final void initView() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "555628964")) {
            ipChange2.ipc$dispatch("555628964", new Object[]{this});
        } else if (this.enableGroupAdmin) {
            initViews();
        } else {
            this.toolbarLayout = findViewById(ViewIds.layout_toolbar);
            this.toolbarToggle = (ToggleButton) findViewById(ViewIds.toolbar_toggle);
            // deleteView and toolbarHintText are the same view; onUpdateToolbarStatus writes the
            // on or off hint through deleteView.
            this.toolbarHintText = this.deleteView = (TextView) findViewById(ViewIds.tv_toolbar_hint);
            this.memberAddAppLayout = findViewById(ViewIds.layout_member_add_app);
            this.memberAddAppToggle = (ToggleButton) findViewById(ViewIds.member_add_app_toggle);
            this.groupAppManagerView = findViewById(ViewIds.group_app_mgr);
            this.groupTemplateManagerView = findViewById(ViewIds.group_template_mgr);
            this.groupTemplateManagerView.setOnClickListener(new View.OnClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "763387189")) {
                        ipChange.ipc$dispatch("763387189", new Object[]{this, v});
                        return;
                    }
                    String pageUrl = ConversationOwnerManagerActivity.getActivityIdentify(ConversationOwnerManagerActivity.this);
                    if (!TextUtils.isEmpty(pageUrl)) {
                        ServiceHelper.getStatistics().ctrlClicked("jump_to_group_template_page");
                        MainModuleInterface.getInstance().openUri(ConversationOwnerManagerActivity.getHostActivity(ConversationOwnerManagerActivity.this), Uri.parse(pageUrl), null);
                    }
                }
            });
            hideForGroupType(this.groupTemplateManagerView);
            setViewVisibility(findViewById(ViewIds.rl_enterprise_modify), true);
            this.ownerModifyToggle = (ToggleButton) findViewById(ViewIds.conversation_setting_owner_modify_toggle);
            this.ownerModifyTipsText = (TextView) findViewById(ViewIds.conversation_setting_owner_modify_tips);
            this.enterpriseModifyMemberView = findViewById(ViewIds.rl_enterprise_modify_member);
            setViewVisibility(this.enterpriseModifyMemberView, true);
            this.ownerModifyMemberToggle = (ToggleButton) findViewById(ViewIds.conversation_setting_owner_modify_member_toggle);
            setViewVisibility(findViewById(ViewIds.rl_at_all_restricted_admin), true);
            this.atAllRestrictedAdminToggle = (ToggleButton) findViewById(ViewIds.conversation_at_all_restricted_admin_toggle);
            View rl_top_msg_restricted_admin = findViewById(ViewIds.rl_top_msg_restricted_admin);
            // The message-top row also needs canEditMembers, so private groups and non-edu
            // enterprise groups hide it.
            updateViewVisibility(rl_top_msg_restricted_admin, true, canEditMembers());
            this.msgTopToggle = (ToggleButton) findViewById(ViewIds.conversation_top_msg_restricted_admin_toggle);
            hideForGroupType(rl_top_msg_restricted_admin);
            View rl_pin_msg_restricted_admin = findViewById(ViewIds.rl_pin_msg_restricted_admin);
            updateViewVisibility(rl_pin_msg_restricted_admin, true, this.pinMsgEnabled && PinMsgHelper.isPinMsgSupported(this.mActivity, this.conversation));
            this.pinMsgRestrictedToggle = (ToggleButton) findViewById(ViewIds.conversation_pin_msg_restricted_admin_toggle);
            hideForGroupType(rl_pin_msg_restricted_admin);
            View rl_send_ding_restricted_admin = findViewById(ViewIds.rl_send_ding_restricted_admin);
            // The DING row follows canManageOwners().
            updateViewVisibility(rl_send_ding_restricted_admin, true, canManageOwners());
            this.sendDingRestrictedToggle = (ToggleButton) findViewById(ViewIds.conversation_send_ding_restricted_admin_toggle);
            hideForGroupType(rl_send_ding_restricted_admin);
            if (this.groupNoteEnabled) {
                View groupNoteRestrictedDiv = findViewById(ViewIds.cl_group_note_restricted_admin);
                updateViewVisibility(groupNoteRestrictedDiv, true, true);
                this.adminOnlyToggle = (ToggleButton) findViewById(ViewIds.conversation_group_note_restricted_admin_toggle);
                hideForGroupType(groupNoteRestrictedDiv);
            }
            if (this.groupBackgroundEnabled) {
                View groupBackgroundDiv = findViewById(ViewIds.rl_group_background);
                updateViewVisibility(groupBackgroundDiv, true, true);
                groupBackgroundDiv.setOnClickListener(new View.OnClickListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-509224353")) {
                            ipChange.ipc$dispatch("-509224353", new Object[]{this, v});
                        } else {
                            ServiceHelper.getNavigator(ConversationOwnerManagerActivity.this).to("https://qr.chat.example/page/chat_theme.html", new IntentRewriter() {
                                private static transient /* synthetic */ IpChange $ipChange;

                                @Override
                                public Intent onIntentRewrite(Intent intent) {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "359667806")) {
                                        return (Intent) ipChange.ipc$dispatch("359667806", new Object[]{this, intent});
                                    }
                                    intent.putExtra("cid", ConversationOwnerManagerActivity.getConversation(ConversationOwnerManagerActivity.this).conversationId());
                                    intent.putExtra("intent_key_menu_seed", ConversationOwnerManagerActivity.this.getSeed());
                                    intent.putExtra("intent_key_chat_theme_source_group", true);
                                    return intent;
                                }
                            });
                        }
                    }
                });
                hideForGroupType(groupBackgroundDiv);
            }
            this.enterGroupTypeView = findViewById(ViewIds.rl_enter_group_type);
            this.enterGroupTypeText = (TextView) findViewById(ViewIds.tv_enter_group_type);
            this.onlyMasterValidateView = findViewById(ViewIds.rl_only_master_validate);
            this.onlyMasterValidateToggle = (ToggleButton) findViewById(ViewIds.conversation_setting_only_master_validate_toggle);
            setViewVisibility(this.onlyMasterValidateView, true);
            setViewVisibility(findViewById(ViewIds.rl_show_hirstory), true);
            this.showHistoryToggle = (ToggleButton) findViewById(ViewIds.conversation_show_history_toggle);
            // The config check runs after setViewVisibility, so its result wins over the role
            // result.
            if (ChatHistoryConfig.isShowHistoryHidden()) {
                findViewById(ViewIds.rl_show_hirstory).setVisibility(View.GONE);
            } else {
                findViewById(ViewIds.rl_show_hirstory).setVisibility(View.VISIBLE);
            }
            this.groupSearchableView = findViewById(ViewIds.rl_group_searchable);
            this.groupSearchableTipsText = (TextView) findViewById(ViewIds.conversation_setting_groupid_searchable_tips);
            this.groupIdSearchableToggle = (ToggleButton) findViewById(ViewIds.conversation_setting_groupid_searchable_toggle);
            setViewVisibility(findViewById(ViewIds.conversation_desc), true);
            this.conversationDescView = findViewById(ViewIds.conversation_desc);
            this.conversationDescSubTitleText = (TextView) findViewById(ViewIds.conversation_desc_sub_title);
            this.syncFileCspaceView = findViewById(ViewIds.rl_sync_file_cspace);
            this.syncFileToCspaceToggle = (ToggleButton) findViewById(ViewIds.toggle_sync_file_to_cspace);
            ((TextView) findViewById(ViewIds.tv_sync_file_to_cspace_content)).setText(ResourceUtils.getString(StringIds.dt_im_conversation_sync_file_drive_tip));
            this.syncFileDetailText = (TextView) findViewById(ViewIds.tv_sync_file_to_cspace_detail);
            this.banWordsView = findViewById(ViewIds.conversation_setting_ban_words);
            setViewVisibility(this.banWordsView, true);
            hideForGroupType(this.banWordsView);
            // expandView and groupExpandView are the same row; initGroupExpandView wires it.
            this.expandView = this.groupExpandView = findViewById(ViewIds.conversation_setting_expand);
            this.expandTips = (TextView) findViewById(ViewIds.tv_expand_tips);
            this.transmitView = findViewById(ViewIds.conversation_setting_transmit);
            setViewVisibility(this.transmitView, false);
            this.disbandText = (TextView) findViewById(ViewIds.conversation_setting_disban);
            setViewVisibility(this.disbandText, false);
            // groupAdminView and deprecatedContainerView are the same row; setupQrEntry shows and
            // wires it.
            this.groupAdminView = this.deprecatedContainerView = findViewById(ViewIds.rl_group_admin);
            ((TextView) findViewById(ViewIds.conversation_setting_owner_modify)).setText(StringIds.dt_conversation_only_owner_admin_modify);
            ((TextView) findViewById(ViewIds.conversation_at_all_restricted_admin)).setText(StringIds.dt_im_conversation_owner_admin_at_all_title);
            View groupRingDiv = findViewById(ViewIds.conversation_group_ring);
            if (FeatureFlags.isGroupCustomApnSoundEnabled()) {
                this.groupRingNameText = (TextView) findViewById(ViewIds.tv_group_ring_name);
                groupRingDiv.setVisibility(View.VISIBLE);
                groupRingDiv.setOnClickListener(new View.OnClickListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1775639102")) {
                            ipChange.ipc$dispatch("1775639102", new Object[]{this, v});
                            return;
                        }
                        ServiceHelper.getStatistics().uploadClickPropsWithSpmD("set_groupring_click", ConversationOwnerManagerActivity.this.getPageArgs());
                        ServiceHelper.getNavigator(ConversationOwnerManagerActivity.this).to("https://qr.chat.example/conversation/group_ring_settings.html", new IntentRewriter() {
                            private static transient /* synthetic */ IpChange $ipChange;

                            @Override
                            public Intent onIntentRewrite(Intent intent) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "1313896701")) {
                                    return (Intent) ipChange.ipc$dispatch("1313896701", new Object[]{this, intent});
                                }
                                intent.putExtra("intent_key_group_ring_id", ConversationOwnerManagerActivity.getConversationIdValue(ConversationOwnerManagerActivity.this));
                                intent.putExtra("conversation", ConversationOwnerManagerActivity.getConversation(ConversationOwnerManagerActivity.this));
                                return intent;
                            }
                        });
                    }
                });
            } else {
                // Without the custom sound feature, both the ring row and its parent are hidden.
                DrawableFactory.setVisibility(groupRingDiv, View.GONE);
                DrawableFactory.setVisibility((View) groupRingDiv.getParent(), View.GONE);
            }
            // loadPlugins reads dingtalkConversation, which onCreate sets before calling initView.
            loadPlugins();
        }
    }

    /**
     * Same flag as enableGroupAdmin, read separately; onCreate and the legacy at-all, pin and
     * group-note binders check this one.
     */
    public final boolean mEnableGroupAdmin = FeatureFlags.isGroupAdminEnabled();
    /**
     * Default admin limit, kept when the configured maximum is not positive.
     */
    public static final int ADMIN_LIMIT_DEFAULT = 12;
    public static final int ACTIVITY_REQ_CODE_CHANGE_CONVERSATION_DESC = 1;
    public TextView headPortraitText;
    public TextView deleteView;

    @Deprecated
    @Nullable
    public ToggleButton legacyToggleC;

    @Deprecated
    @Nullable
    public ToggleButton adminOnlyEditToggle;

    public View groupExpandView;

    public View groupTransferView;


    /**
     * A tap records two tracking events and opens the group-expansion guide in a web view. The row
     * shows when shouldShowOwnerSection allows it, and the tips under it are refreshed right away.
     */
    public final void initGroupExpandView() {
        groupExpandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpmTracker.statistics().ctrlClicked("click_group_expand");
                SpmTracker.statistics().uploadClickPropsWithSpmD("Groupexpansion", ConversationOwnerManagerActivity.this.getPageArgs());
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://docs.example/guide/group-expansion?dontjump=true#");
                LightAppRuntimeReverseInterface.getInterfaceImpl()
                        .navToCommonWebView(ConversationOwnerManagerActivity.this, bundle);
            }
        });
        groupExpandView.setVisibility(shouldShowOwnerSection() ? View.VISIBLE : View.GONE);
        refreshExpandTips();
    }

    /**
     * Checked only when "onlyAdminCanSetMsgTop" exists with STATUS_OPEN; when canEditMembers
     * fails, the toggle is left as it is.
     */
    public final void updateMsgTopToggle(Conversation conversation) {
        if (!canEditMembers()) {
            return;
        }
        if (conversation != null) {
            PermissionObject msgTopPermission = conversation.getPermissionObject("onlyAdminCanSetMsgTop");
            if (msgTopPermission != null && msgTopPermission.status == PermissionStatus.STATUS_OPEN.typeValue()) {
                msgTopToggle.setChecked(true);
                return;
            }
        }
        msgTopToggle.setChecked(false);
    }



    /**
     * Saves the ring id before anything else, so the ring-settings intent always sends the id last
     * passed here. An empty id shows the default sound title. Otherwise the ring is fetched and
     * its resolved name shown when it is not empty. A failed fetch only logs, so the label keeps
     * its previous text.
     */
    public final void loadGroupRing(final String ringId) {
        if (!FeatureFlags.isGroupRingEnabled()) {
            return;
        }
        this.conversationIdValue = ringId;
        if (TextUtils.isEmpty(ringId)) {
            if(groupNameView != null){
                groupNameView.setText(getString(StringRes6.dt_im_group_sound_default_option_title));
            }
            return;
        }

          GroupRingService.getInstance()
                .getRingById(ringId, SpmTracker.eventButler().newCallback(new ApiEventListener<GroupRingObject>() {
                    @Override
                    public void onException(String s, String s1) {
                        Logger4.log("im", null, StringUtils.concat("owner getRingById fail s:", s, " s1:", s1, " ringId:", ringId));
                    }

                    @Override
                    public void onDataReceived(GroupRingObject ring) {
                        if (ring != null) {
                            String ringName = ContactInterface.getInterfaceImpl().resolveDisplayName(ring.ringName);
                            if (!TextUtils.isEmpty(ringName)
                                    && ConversationOwnerManagerActivity.this.groupNameView != null) {
                                ConversationOwnerManagerActivity.this.groupNameView.setText(ringName);
                            }
                        }
                    }

                    @Override
                    public void onProgress(Object object, int progress) {

                    }
                }, ApiEventListener.class, this));
    }

    /**
     * One receiver covers picker results and ring changes; onDestroy unregisters it.
     */
    public final void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.workapp.choose.people.from.group.member");
        intentFilter.addAction("action_group_ring_change");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, intentFilter);
    }

    /**
     * 初始化仅管理员可@所有人开关
     */
    public final void initAtAllToggle() {
        // In group admin mode the at-all row opens a permission sheet instead, so this toggle is
        // not bound.
        if (mEnableGroupAdmin) {
            return;
        }
        // Checked when the at-all type is 1; a tap hands the new state to the presenter.
        if (dingtalkConversation != null
                && dingtalkConversation.mConversation != null
                && dingtalkConversation.mConversation.getAtAllType() == 1) {
            atAllRestrictedAdminToggle.setChecked(true);
        } else {
            atAllRestrictedAdminToggle.setChecked(false);
        }
        atAllRestrictedAdminToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversationOwnerManagerActivity.getConversationSettingPresenter(ConversationOwnerManagerActivity.this)
                        .setAtAllRestrictedToAdmin(ConversationOwnerManagerActivity.getAtAllRestrictedAdminToggle(ConversationOwnerManagerActivity.this)
                        .isChecked());
            }
        });
    }

    /**
     * Checked when the show-history type is 1; bindShowHistoryToggle calls this again after a
     * failed change to restore the stored state.
     */
    public final void updateHistoryToggle () {
        if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
            showHistoryToggle.setChecked(dingtalkConversation.mConversation.getShowHistoryType() == 1);
        }
    }

    /**
     * Legacy group-note toggle, bound only with the feature on and outside group admin mode. A tap
     * writes "onlyAdminCanWordChain" as open or closed and records the "group_note" action's
     * start, success or failure (with code "1020"). Without a conversation the toggle stays
     * unbound and an error is logged.
     */
    public final void initGroupNoteEntry() {
        if (this.groupNoteEnabled && !mEnableGroupAdmin) {
            if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
                refreshWordChainSetting(dingtalkConversation.mConversation);
                adminOnlyToggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatActionTracker.getInstance().start("group_note");
                        int status;
                        if (ConversationOwnerManagerActivity.this.adminOnlyToggle.isChecked()) {
                            ConversationOwnerManagerActivity.callTrackClickEvent(ConversationOwnerManagerActivity.this,
                                    "dt_GroupSolitaire_GroupOwnerExclusive_Button_open");
                            status = PermissionStatus.STATUS_OPEN.typeValue();
                        } else {
                            ConversationOwnerManagerActivity.callTrackClickEvent(ConversationOwnerManagerActivity.this,
                                    "dt_GroupSolitaire_GroupOwnerExclusive_Button_close");
                            status = PermissionStatus.STATUS_CLOSE.typeValue();
                        }
                        PermissionObject permissionObject = new PermissionObject("onlyAdminCanWordChain", status);
                        ConversationOwnerManagerActivity.getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation
                                .updatePermission(permissionObject, ((EventButler)Doraemon.getArtifact("EVENTBUTLER"))
                                                .newCallback(new Callback<Void>() {
                                                    @Override
                                                    public void onSuccess(Void data) {
                                                        ChatActionTracker.getInstance().succeed("group_note");
                                                    }

                                                    @Override
                                                    public void onException(String s, String s1) {
                                                        ChatActionTracker.getInstance().fail("group_note", null, "1020", s);
                                                    }

                                                    @Override
                                                    public void onProgress(Void aVoid, int i) {

                                                    }
                                                }, Callback.class, ConversationOwnerManagerActivity.this));
                    }
                });
            } else {
                Logger.e("ConversationOwnerManagerActivity", "initOnlyOwnerGroupNote no conversation");
            }
        }
    }

    /**
     * An empty or null description shows the placeholder text instead.
     */
    public final void setGroupDescription(String description) {
        if (!TextUtils.isEmpty(description)) {
            conversationDescSubTitleText.setText(description);
        } else {
            conversationDescSubTitleText.setText(StringRes6.dt_conversation_setting_group_desc_null_content);
        }

    }

    /**
     * Reflects the owner-only flag in its toggle, wires the member toggle through
     * updateMemberPermissionView(true) and picks the footer tip. The click handler is set even
     * when no conversation exists.
     */
    public final void initOnlyOwnerModifiable() {

            if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
                Conversation conversation = dingtalkConversation.mConversation;
                if (conversation.getOnlyOwnerModifiable()) {
                    onlyOwnerModifiableToggle.setChecked(true);
                } else {
                    onlyOwnerModifiableToggle.setChecked(false);
                }
                updateMemberPermissionView(true);
                footerTipText.setText(onlyOwnerModifiableToggle.isChecked() ? StringRes6.dt_im_chat_setting_only_owner_manager_footer_tips_v3 : StringRes6.dt_im_chat_setting_only_owner_manager_footer_tips_v2);
            }

            onlyOwnerModifiableToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConversationOwnerManagerActivity.this.onOnlyOwnerChanged(true);
                }
            });
    }

    /**
     * Example: a price of "9.9" fills the with-price string, while an empty price shows the plain
     * paid-entry text.
     */
    public final void setPayIntoGroupPrice(String price){
        if(TextUtils.isEmpty(price)){
            this.enterGroupTypeText.setText(ResourceUtils.getString(StringRes6.dt_im_pay_into_group));
        }else{
            this.enterGroupTypeText.setText(String.format(ResourceUtils.getString(StringRes6.dt_im_pay_into_group_with_price), price));
        }
    }

    /**
     * Legacy pin toggle, bound only with the pin feature on and outside group admin mode; a tap
     * writes "onlyAdminCanPinMsg" with no callback.
     */
    public final void initPinMsgToggle() {
        if (this.pinMsgEnabled && !mEnableGroupAdmin) {
            if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
                refreshPinMsgRestricted(dingtalkConversation.mConversation);
                pinMsgRestrictedToggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionStatus newPermissionStatus;
                        if (ConversationOwnerManagerActivity.this.pinMsgRestrictedToggle.isChecked()) {
                            newPermissionStatus = PermissionStatus.STATUS_OPEN;
                        } else {
                            newPermissionStatus = PermissionStatus.STATUS_CLOSE;
                        }
                        ConversationOwnerManagerActivity.getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation.updatePermission(
                                new PermissionObject("onlyAdminCanPinMsg", newPermissionStatus.typeValue()),
                                null);
                    }
                });
            }
        }
    }

    /**
     * Shows the view only when ConversationUtils4.checkRole passes for the current role, the
     * conversation and the given flag; a null view is ignored.
     */
    public final void setViewVisibility(View viewGroup, boolean visible) {
        if (viewGroup != null) {
            if (isRoleAllowed(visible)) {
                viewGroup.setVisibility(View.VISIBLE);
            } else {
                viewGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles only successful results. The description screen's text is shown first and then saved
     * through ConversationUtils.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_REQ_CODE_CHANGE_CONVERSATION_DESC:
                    if (intent != null) {
                        String desc  = intent.getStringExtra("intent_key_group_desc");
                        setGroupDescription(desc);
                        ConversationUtils.saveGroupDescription(conversation, desc);
                    }
                    break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The legacy layout is the default; group admin mode picks the v8 or v3 layout by the
        // bubble UI config and may replace adminLimit.
        int activityLayout = LayoutRes3.activity_conversation_owner_manager_v2;
        if (mEnableGroupAdmin) {
            if (GrayConfigUtil.isUiV8BubbleEnabled()) {
                activityLayout = LayoutRes3.activity_conversation_owner_manager_v8;
            } else {
                activityLayout = LayoutRes3.activity_conversation_owner_manager_v3;
            }
            int limit = ConversationUtils4.getMaxAdminCount();
            if (limit > 0) {
                adminLimit = limit;
            }
        }
        setContentView(activityLayout);
        initToolbar();

        //设置状态栏和导航栏的颜色
        int bgColorId = ContextCompat.getColor(ConversationOwnerManagerActivity.this, ColorRes4.ui_common_bg_color);
        setStatusBarColor(bgColorId);
        getWindow().setNavigationBarColor(ContextCompat.getColor(ConversationOwnerManagerActivity.this, ColorRes4.ui_common_bg_color));

        initConversation();
        //conversation can be null
        if (this.conversation == null || currentRole == Member.RoleType.MASTER && this.conversation.getOwnerId() != AppContextHolder2.getInstance().getUserContext().getCurrentUid()) {
            finish();
            return;
        }
        // Also closes when the conversation cannot be cast into a display wrapper, since most rows
        // read through it.
        this.dingtalkConversation = DingtalkConversation.castToDisplay(this.conversation, false);
        if (dingtalkConversation == null) {
            finish();
            return;
        }
        // The item manager and presenters must exist before initView and initData, which bind
        // handlers that call them.
        this.settingItemManager = new ChatSettingItemManager(this);
        this.conversationSettingPresenter = new ConversationSettingPresenter(this.conversation, this);
        this.toolbarPresenter = new ToolbarSettingPresenter(this);
        initView();

        initData();

        //添加会话改变 monitor
        IMEngine.getIMService(ConversationService.class).addConversationChangeListener(this.conversationListener);
        registerReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        IMEngine.getIMService(ConversationService.class).removeConversationChangeListener(this.conversationListener);

        this.progressDialog = null;

        if (null != messageReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        }
        // Each non-null plugin item is destroyed after the receiver is unregistered.
        if (!CollectionUtils2.isEmpty(this.memberList)) {
            for (SettingItem sl : memberList) {
                if (sl != null) {
                    sl.destroy();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!CollectionUtils2.isEmpty(this.memberList)) {
            for (SettingItem sl: memberList) {
                if (sl != null) {
                    sl.resume();
                }
            }
        }
    }


    /**
     * A null item is ignored; otherwise it is stored for hasPermissionItem and the toolbar section
     * is bound from it.
     */
    @Override
    public void onShowToolbarSetting(Conversation conversation, GroupPermissionItem tools) {
        if (tools == null) return;
        this.conversationTools = tools;

        bindOwnerSettings(tools);
    }


    /**
     * The template config is the link the template rows open; the row hides while it is empty.
     */
    @Override
    public void onUpdateGroupTemplateConfig(String config) {
        this.activityIdentify = config;
        groupTemplateManagerView.setVisibility(TextUtils.isEmpty(config) ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the toggle, the on or off hint and the admin-related rows from the presenter's toolbar
     * state.
     */
    @Override
    public void onUpdateToolbarStatus(boolean canOpen) {
        this.toolbarToggle.setChecked(canOpen);
        if (canOpen) {
            deleteView.setText(StringRes6.dt_chat_shortcut_bar_desc_on);
        } else {
            deleteView.setText(StringRes6.dt_chat_shortcut_bar_desc_off);
        }
        setAdminSectionVisible(canOpen);
    }
    /**
     * Setting V3 flag. When on, the legacy send-ding and message-top binders skip, loadPlugins
     * uses the v3 plugin area, and showGroupId acts.
     */
    public final boolean featureEnabled = FeatureFlags.isSettingV3Enabled();
    public final boolean topicGroupFlag = ImFeatureSwitches.isTopicGroupEnabled();

    /**
     * Legacy send-ding toggle, bound only with V3 off and a conversation present. A tap writes
     * "onlyAdminCanDING" and records the "ding" action's start, success or failure with code
     * "1020".
     */
    public final void bindDingSwitch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "210615732")) {
            ipChange.ipc$dispatch("210615732", new Object[]{this});
            return;
        }
        if (!this.featureEnabled) {
            DingtalkConversation currentConversation = this.dingtalkConversation;
            if (currentConversation != null && currentConversation.mConversation != null) {
                refreshSendDingRestricted(currentConversation.mConversation);
                this.sendDingRestrictedToggle.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View view) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-2143382052")) {
                            ipChange.ipc$dispatch("-2143382052", new Object[]{this, view});
                            return;
                        }
                        ChatActionTracker.getInstance().startAction("ding");
                        int status = (!ConversationOwnerManagerActivity.this.sendDingRestrictedToggle.isChecked() ? PermissionStatus.STATUS_CLOSE : PermissionStatus.STATUS_OPEN).typeValue();
                        ConversationOwnerManagerActivity.this.dingtalkConversation.mConversation.updatePermission(new PermissionObject("onlyAdminCanDING", status), ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onSuccess(Void object) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-1274779057")) {
                                    ipChange.ipc$dispatch("-1274779057", new Object[]{this, object});
                                    return;
                                }
                                ChatActionTracker.getInstance().succeedAction("ding");
                            }

                            @Override
                            public void onException(String code, String reason) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-2035258896")) {
                                    ipChange.ipc$dispatch("-2035258896", new Object[]{this, code, reason});
                                    return;
                                }
                                ChatActionTracker.getInstance().failAction("ding", null, "1020", code);
                            }

                            @Override
                            public void onProgress(Void object, int progress) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-1602790742")) {
                                    ipChange.ipc$dispatch("-1602790742", new Object[]{this, object, Integer.valueOf(progress)});
                                }
                            }
                        }, Callback.class, ConversationOwnerManagerActivity.this));
                    }
                });
            }
        }
    }

    /**
     * Example: with featureEnabledFlag false, a non-null view is hidden outright. With it true, or
     * for a null view, the role rule in setViewVisibility decides.
     */
    public final void updateViewVisibility(View view, boolean flag, boolean featureEnabledFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1269282841")) {
            ipChange.ipc$dispatch("-1269282841", new Object[]{this, view, Boolean.valueOf(flag), Boolean.valueOf(featureEnabledFlag)});
        } else if (view == null || featureEnabledFlag) {
            setViewVisibility(view, flag);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Legacy message-top toggle, bound only when canEditMembers passes, V3 is off and a
     * conversation exists; a tap writes "onlyAdminCanSetMsgTop" with no callback.
     */
    public final void bindMsgTopSwitch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1070898008")) {
            ipChange.ipc$dispatch("-1070898008", new Object[]{this});
            return;
        }
        if (canEditMembers() && !this.featureEnabled) {
            DingtalkConversation currentConversation = this.dingtalkConversation;
            if (currentConversation != null && currentConversation.mConversation != null) {
                updateMsgTopToggle(currentConversation.mConversation);
                this.msgTopToggle.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View view) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1876825630")) {
                            ipChange.ipc$dispatch("1876825630", new Object[]{this, view});
                            return;
                        }
                        ConversationOwnerManagerActivity.this.dingtalkConversation.mConversation.updatePermission(new PermissionObject("onlyAdminCanSetMsgTop", (!ConversationOwnerManagerActivity.this.msgTopToggle.isChecked() ? PermissionStatus.STATUS_CLOSE : PermissionStatus.STATUS_OPEN).typeValue()), null);
                    }
                });
            }
        }
    }

    /**
     * Compares the seed carried in a result intent (0 when missing) with this page's seed; true
     * means the result belongs to another page instance and is ignored. Example: a picker opened
     * here receives getSeed() in "intent_key_at_seed", so its result matches.
     */
    public final boolean isSeedChanged(@NonNull Intent intent) {
        IpChange ipChange = $ipChange;
        boolean isEnabled0 = AndroidInstantRuntime.support(ipChange, "-878255112");
        if (isEnabled0) {
            return (Boolean)ipChange.ipc$dispatch("-878255112", new Object[]{this, intent});
        } else {
            long i = intent.getLongExtra("intent_key_at_seed", 0L);
            return this.getSeed() != i;
        }
    }

    /**
     * Rebuilds the plugin area on each call: the container is emptied, and each non-null item is
     * bound to a spec with the wrapped conversation, this host, the menu seed and the role.
     * Example: with three visible items, the first shows a top divider and all three show bottom
     * ones; a hidden item shows neither.
     */
    public final void loadPlugins() {
        ViewGroup managePluginView;
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1195910486")) {
            change.ipc$dispatch("1195910486", new Object[]{this});
            return;
        }
        if (this.featureEnabled) {
            managePluginView = (ViewGroup)this.findViewById(IdRes5.ll_setting_item_plugin_area_v3);
        } else {
            managePluginView = (ViewGroup)this.findViewById(IdRes5.ll_setting_item_plugin_area);
        }

        if (this.conversationHelper == null) {
            this.conversationHelper = new ConversationPluginLoader(this.conversation);
        }

        managePluginView.removeAllViews();
        ChatSettingParams spec = new ChatSettingParams();
        spec.conversation = this.dingtalkConversation.mConversation;
        spec.host = this;
        spec.menuSeed = this.getIntent().getLongExtra("intent_key_menu_seed", 0L);
        spec.roleType = this.currentRole;
        this.memberList = this.conversationHelper.getSettingItems(SubDomain.fromName(this.getBaseSubDomain()));
        if (!CollectionUtils2.isEmpty(this.memberList)) {
            for(int loopCounter = 0; loopCounter < this.memberList.size(); ++loopCounter) {
                SettingItem item = this.memberList.get(loopCounter);
                if (item != null) {
                    item.bind(spec);
                    View targetView = item.getView();
                    if (targetView != null) {
                        // Detaches the view from this container before adding it, so a view
                        // already held there is not added twice.
                        managePluginView.removeView(targetView);
                        managePluginView.addView(targetView);
                        // only the first plugin item shows its top divider
                        if (loopCounter == 0) {
                            item.setTopDividerVisibility(View.VISIBLE);
                        } else {
                            item.setTopDividerVisibility(View.GONE);
                        }

                        item.setBottomDividerVisibility(View.VISIBLE);
                        if (targetView.getVisibility() != View.VISIBLE) {
                            item.setTopDividerVisibility(View.GONE);
                            item.setBottomDividerVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * The positive button carries the cancel text and does nothing; the negative button confirms.
     * Confirming tracks the click, shows a disbanding dialog and either lets
     * ConversationDisbandHandler do the work, passing it the dialog, or disbands directly. Direct
     * success dismisses the dialog, goes home and closes this page. Failure dismisses it and shows
     * a toast, except for code "101002", which gets none.
     */
    public final void showDisbandDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2091978245")) {
            ipChange.ipc$dispatch("-2091978245", new Object[]{this});
            return;
        }
        ChatParamsUtil.trackEvent(this.dingtalkConversation.mConversation, "disband_group_click");
        DDAppCompatAlertDialog.Builder dialog = new DDAppCompatAlertDialog.Builder(this);
        dialog.setMessage(StringRes6.conversation_disband_tip).setPositiveButton(StringRes6.cancel, new DialogInterface.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1945615923")) {
                    ipChange.ipc$dispatch("-1945615923", new Object[]{this, dialog, Integer.valueOf(which)});
                }
            }
        }).setNegativeButton(StringRes6.conversation_disband_ok, new DialogInterface.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1938356279")) {
                    ipChange.ipc$dispatch("1938356279", new Object[]{this, dialog, Integer.valueOf(which)});
                    return;
                }
                ChatParamsUtil.trackEvent(ConversationOwnerManagerActivity.this.dingtalkConversation.mConversation, "disband_group_confirm");
                ConversationOwnerManagerActivity.callShowProgressDialog(ConversationOwnerManagerActivity.this, StringRes6.conversation_disbanding);
                SpmTracker.getInstance().uploadClickPropsWithSpmD("groupchat_create_disband_click", ConversationOwnerManagerActivity.this.getPageArgs());
                // The handler path needs both the conversation check and the feature flag;
                // otherwise the conversation is disbanded directly.
                if (ConversationUtils.shouldUseDisbandHandler(ConversationOwnerManagerActivity.this.conversation)
                        && FeatureFlags.isDisbandHandlerEnabled()) {
                    ConversationDisbandHandler.INSTANCE.disband(ConversationOwnerManagerActivity.this,
                            ConversationOwnerManagerActivity.this.conversation, ConversationOwnerManagerActivity.getProgressDialog(ConversationOwnerManagerActivity.this));
                } else {
                    ConversationOwnerManagerActivity.this.dingtalkConversation.mConversation.disband(((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onSuccess(Void object) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1717230195")) {
                                ipChange.ipc$dispatch("1717230195", new Object[]{this, object});
                                return;
                            }
                            ConversationOwnerManagerActivity.callDismissProgressDialog(ConversationOwnerManagerActivity.this);
                            MainModuleInterface.getInstance().navToHome(ConversationOwnerManagerActivity.this, null);
                            ConversationOwnerManagerActivity.this.finish();
                        }

                        @Override
                        public void onProgress(Void aVoid, int i) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "384979406")) {
                                ipChange.ipc$dispatch("384979406", new Object[]{this, aVoid, Integer.valueOf(i)});
                            }
                        }

                        @Override
                        public void onException(String code, String reason) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1452042004")) {
                                ipChange.ipc$dispatch("1452042004", new Object[]{this, code, reason});
                                return;
                            }
                            if (!"101002".equals(code)) {
                                ToastUtils.showErrorToast(code, reason);
                            }
                            ConversationOwnerManagerActivity.callDismissProgressDialog(ConversationOwnerManagerActivity.this);
                        }
                    }, Callback.class, ConversationOwnerManagerActivity.this));
                }
            }
        });
        dialog.setAutoDismiss(true).show();
    }

    /**
     * Asks the server for the history options this group offers and shows them in a bottom sheet;
     * a null result, a null option list or a failed call is only logged.
     */
    public final void showHistoryMsgOptions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "780890635")) {
            ipChange.ipc$dispatch("780890635", new Object[]{this});
        } else if (this.conversation != null) {
            ListShowHistoryMsgOptionsReqModel requestBody = new ListShowHistoryMsgOptionsReqModel();
            requestBody.cid = this.conversation.conversationId();
            IMIService imiService = ServiceLocator.get(IMIService.class);
            if (imiService != null) {
                imiService.listShowHistoryMsgOptions(requestBody,
                        new BaseRpcCallback<ListShowHistoryMsgOptionsModel>() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onLoadSuccess(ListShowHistoryMsgOptionsModel model) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "778897017")) {
                                    ipChange.ipc$dispatch("778897017", new Object[]{this, model});
                                } else if (model == null || model.options == null) {
                                    Logger.e("ConversationOwnerManagerActivity", "entRealmGlobalModelResult is null or options is null");
                                } else {
                                    // The options are copied into an ArrayList so they can go into
                                    // the bundle as one serializable.
                                    ArrayList arrayList = new ArrayList<>();
                                    arrayList.addAll(model.options);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("history_select_items", arrayList);
                                    NewGroupMemberShowHistoryBottomSheetFragment.newInstance(bundle).show(ConversationOwnerManagerActivity.this.getSupportFragmentManager(), "NewGroupMemberShowHistoryBottomSheetFragment");
                                }
                            }

                            @Override
                            public void onException(String code, String reason, Throwable error) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-1821366605")) {
                                    ipChange.ipc$dispatch("-1821366605", new Object[]{this, code, reason, error});
                                    return;
                                }
                                Logger.e("ConversationOwnerManagerActivity", "listShowHistoryMsgOptions is Exception code: " + code + " reason: " + reason);
                            }
                        });
            }
        }
    }

    /**
     * A tap hands the searchable choice and the role to the presenter; the presenter is then asked
     * to report the current searchable and group id state.
     */
    public final void bindGroupSearchableToggle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "627789095")) {
            ipChange.ipc$dispatch("627789095", new Object[]{this});
            return;
        }
        this.groupIdSearchableToggle.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-581610911")) {
                    ipChange.ipc$dispatch("-581610911", new Object[]{this, v});
                    return;
                }
                SpmTracker.getInstance().ctrlClicked("click_group_searchable");
                ConversationOwnerManagerActivity.this.conversationSettingPresenter.setGroupIdSearchable(ConversationOwnerManagerActivity.this.groupIdSearchableToggle.isChecked(), ConversationOwnerManagerActivity.this.currentRole);
            }
        });
        this.conversationSettingPresenter.checkGroupIdShow(this.currentRole);
    }

    /**
     * Showing finds the toggle, sets it from ConversationUtils and makes taps call
     * updateForbidChat. Hiding only hides the row and leaves the toggle as it was.
     */
    public final void setForbiddenPrivateChatVisible(boolean show) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "638098904")) {
            ipChange.ipc$dispatch("638098904", new Object[]{this, Boolean.valueOf(show)});
        } else if (show) {
            findViewById(IdRes5.rl_forbidden_private_chat_to_admin).setVisibility(View.VISIBLE);
            allowMemberToggle = findViewById(IdRes5.conversation_forbidden_private_chat_to_admin_toggle);
            allowMemberToggle.setChecked(ConversationUtils.isPrivateChatToAdminForbidden(this.conversation));
            allowMemberToggle.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "517427545")) {
                        ipChange.ipc$dispatch("517427545", new Object[]{this, view});
                        return;
                    }
                    SpmTracker.getInstance().ctrlClicked("click_group_members_to_admin");
                    ConversationOwnerManagerActivity.this.updateForbidChat();
                }
            });
        } else {
            findViewById(IdRes5.rl_forbidden_private_chat_to_admin).setVisibility(View.GONE);
        }
    }

    /**
     * Presenter callback; without the legacy toggle nothing happens.
     */
    @Override
    public void showAtAllRestrictedToAdmin(boolean checked) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1127977309")) {
            ipChange.ipc$dispatch("-1127977309", new Object[]{this, Boolean.valueOf(checked)});
        } else if (this.atAllRestrictedAdminToggle != null) {
            this.atAllRestrictedAdminToggle.setChecked(checked);
        }
    }

    /**
     * Acts only with V3 on. adminRow is the group id row from initViews; for example, an id of
     * 123456 shows as "123456".
     */
    @Override
    public void showGroupId(long aLong) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1681136080")) {
            ipChange.ipc$dispatch("1681136080", new Object[]{this, Long.valueOf(aLong)});
        } else if (featureEnabled) {
            if (aLong == 0) {
                // 0 表示不显示
                adminRow.setVisibility(View.GONE);
            } else {
                adminRow.setVisibility(View.VISIBLE);
                groupIdText.setText(String.valueOf(aLong));
            }
        }
    }

    /**
     * The searchable row shows only when the presenter allows the setting and canManageGroup
     * passes; the toggle is then enabled and set. The group id shows only for a searchable group;
     * otherwise 0 is passed, which hides its row. The row is registered with the item manager in
     * either case.
     */
    @Override
    public void showGroupIdSearchable(boolean enableSetting, boolean isSearchable, long groupId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-325089102")) {
            ipChange.ipc$dispatch("-325089102", new Object[]{this, Boolean.valueOf(enableSetting), Boolean.valueOf(isSearchable), Long.valueOf(groupId)});
            return;
        }
        if (enableSetting && canManageGroup()) {
            groupSearchableView.setVisibility(View.VISIBLE);
            groupIdSearchableToggle.setEnabled(true);
            groupIdSearchableToggle.setChecked(isSearchable);
        } else {
            groupSearchableView.setVisibility(View.GONE);
        }
        showGroupId((!isSearchable) ? 0 : groupId);
        // 可被搜索
        settingItemManager.register(IChatSettingPlugin.ManagerSettingItem.GroupCanBeSearched, groupSearchableView);
    }

    /**
     * First-time confirmation before the searchable state changes; the message differs for private
     * groups. Confirming closes the dialog and asks the presenter to apply groupValue, while
     * cancelling or tapping outside only closes it.
     */
    @Override
    public void showSearchableFirstTip(boolean groupValue, boolean isPrivate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-233507249")) {
            ipChange.ipc$dispatch("-233507249", new Object[]{this, Boolean.valueOf(groupValue), Boolean.valueOf(isPrivate)});
            return;
        }
        final DDAppCompatAlertDialog.Builder dialogBuilder = new DDAppCompatAlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(StringRes6.dt_group_searchable_first_title));
        dialogBuilder.setMessage(getString(isPrivate ? StringRes6.dt_private_group_searchable_first_content : StringRes6.dt_group_searchable_first_content));
        dialogBuilder.setPositiveButton(getString(StringRes6.sure), new DialogInterface.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-327764848")) {
                    ipChange.ipc$dispatch("-327764848", new Object[]{this, dialog, Integer.valueOf(which)});
                    return;
                }
                DDAppCompatAlertDialog.Builder builder = dialogBuilder;
                if (builder != null) {
                    builder.dismiss();
                }
                if (ConversationOwnerManagerActivity.this.conversationSettingPresenter != null) {
                    ConversationOwnerManagerActivity.this.conversationSettingPresenter.setGroupIdSearchable(groupValue, ConversationOwnerManagerActivity.this.currentRole);
                }
            }
        });
        dialogBuilder.setNegativeButton(getString(StringRes6.cancel), new DialogInterface.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1643174609")) {
                    ipChange.ipc$dispatch("1643174609", new Object[]{this, dialog, Integer.valueOf(which)});
                    return;
                }
                DDAppCompatAlertDialog.Builder builder = dialogBuilder;
                if (builder != null) {
                    builder.dismiss();
                }
            }
        });
        dialogBuilder.show().setCanceledOnTouchOutside(true);
    }
    public TextView syncFileDescText;
    public Button actionButton;
    public View adminContainer;
    public TextView transferOwnerText;
    public TextView adminTitleText;
    public TextView inviteModeText;
    public int adminCountLimit = 12;

    /**
     * Group admin mode shows the share sheet from showShareDialog. Otherwise a list dialog titled
     * with the group id offers system share (index 0) or copy (index 1), and either choice closes
     * it.
     */
    @Override // com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract.View
    public void showShareGroupId(final String groupId) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1683181717")) {
            ipChange2.ipc$dispatch("-1683181717", new Object[]{this, groupId});
        } else if (this.enableGroupAdmin) {
            showShareDialog();
        } else {
            final DDAppCompatAlertDialog.Builder alertBuilder = new DDAppCompatAlertDialog.Builder(this);
            alertBuilder.setTitle(groupId);
            alertBuilder.setItems(ArrayRes.group_id_share, new DialogInterface.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialog, int which) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "25323534")) {
                        ipChange.ipc$dispatch("25323534", new Object[]{this, dialog, Integer.valueOf(which)});
                        return;
                    }
                    if (which == 0) {
                        Bundle extras = new Bundle();
                        extras.putString("android.intent.extra.TEXT", groupId);
                        IMInterface.getInstance().startSystemShare(ConversationOwnerManagerActivity.this, extras, "android.intent.action.SEND", "text/plain");
                    } else if (which == 1) {
                        ClipboardUtils.copy(ConversationOwnerManagerActivity.this, groupId, ConversationOwnerManagerActivity.this.getString(StringRes6.chat_copy_is_success));
                    }
                    DDAppCompatAlertDialog.Builder builder = alertBuilder;
                    if (builder != null) {
                        builder.dismissDialog();
                    }
                }
            });
            alertBuilder.show().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Ignored once the activity is destroyed or when the toggle is not bound.
     */
    @Override // com.alibaba.android.dingtalkim.setting.ConversationSettingContract.View
    public void showSyncFilesToSpaceStatus(boolean syncFilesToSpace) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1849854567")) {
            ipChange.ipc$dispatch("-1849854567", new Object[]{this, Boolean.valueOf(syncFilesToSpace)});
        } else if (!isDestroyed()) {
            ToggleButton toggleButton = this.syncFileToCspaceToggle;
            if (toggleButton != null) {
                toggleButton.setChecked(syncFilesToSpace);
            }
        }
    }

    /**
     * Group admin mode only shows the current history option. Otherwise the toggle starts from the
     * stored type, and a tap sends 1 for checked and 0 for unchecked. On failure the error is
     * shown and the toggle is re-read from the conversation.
     */
    public final void bindShowHistoryToggle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2076488758")) {
            ipChange.ipc$dispatch("-2076488758", new Object[]{this});
        } else if (this.enableGroupAdmin) {
            showHistoryMsgOption(ConversationHelper.getShowHistoryMsgOption(this.conversation));
        } else {
            updateHistoryToggle();
            final Callback<Void> callback = new Callback<Void>() {
                private static transient IpChange $ipChange;

                @Override // com.alibaba.wukong.Callback
                public void onSuccess(Void result) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-410419770")) {
                        ipChange.ipc$dispatch("-410419770", new Object[]{this, result});
                    }
                }

                @Override // com.alibaba.wukong.Callback
                public void onException(String code, String reason) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1138981415")) {
                        ipChange.ipc$dispatch("1138981415", new Object[]{this, code, reason});
                        return;
                    }
                    ConversationOwnerManagerActivity.this.showHistoryTypeError(code, reason);
                    ConversationOwnerManagerActivity.this.updateHistoryToggle();
                }

                @Override // com.alibaba.wukong.Callback
                public void onProgress(Void result, int i) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "117795937")) {
                        ipChange.ipc$dispatch("117795937", new Object[]{this, result, Integer.valueOf(i)});
                    }
                }
            };
            this.showHistoryToggle.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "691000631")) {
                        ipChange2.ipc$dispatch("691000631", new Object[]{this, v});
                    } else if (ConversationOwnerManagerActivity.getDingtalkConversation(ConversationOwnerManagerActivity.this) != null && ConversationOwnerManagerActivity.getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation != null) {
                        ConversationOwnerManagerActivity.getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation.updateShowHistoryType(ConversationOwnerManagerActivity.getShowHistoryToggle(ConversationOwnerManagerActivity.this).isChecked() ? 1 : 0, callback);
                    }
                }
            });
        }
    }

    /**
     * Fills the admin hint from the admin-power text, formatted with a link and given clickable
     * spans, then loads admin ids and their profiles. No ids clears the grid and shows the empty
     * state; otherwise the profiles fill the adapter and views. A failure at either step is only
     * logged, leaving the grid as it was.
     */
    public final void initAdminPowerAbout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1612542092")) {
            ipChange.ipc$dispatch("1612542092", new Object[]{this});
            return;
        }
        Spanned spanned = Html.fromHtml(MessageFormat.format(getString(StringRes6.dt_im_conversation_admin_power_about), "https://h5.dingtalk.com/pc-online/index.html?dtaction=os&showmenu=false"));
        SpannableString spannableString = new SpannableString(spanned);
        ConversationUtils4.applyUrlSpans(spannableString, this.adminManageView);
        this.adminManageView.setText(spannableString);
        RimetURLSpanClickListenerMethod method = createLearnMoreSpanMethod();
        this.adminManageView.setMovementMethod(method);
        fetchGroupMembers(new ApiEventListener<List<Long>>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(List<Long> adminIds) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1465353070")) {
                    ipChange.ipc$dispatch("-1465353070", new Object[]{this, adminIds});
                } else if (CollectionUtils2.isEmpty(adminIds)) {
                    ConversationOwnerManagerActivity.this.updateAdminViews(null);
                    ConversationOwnerManagerActivity.getAdminAvatarAdapter(ConversationOwnerManagerActivity.this).setData(null, ConversationOwnerManagerActivity.getCurrentRole(ConversationOwnerManagerActivity.this));
                } else {
                    ConversationOwnerManagerActivity.this.queryUserProfiles(adminIds, new ApiEventListener<List<UserProfileObject>>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onDataReceived(List<UserProfileObject> profiles) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1752782629")) {
                                ipChange.ipc$dispatch("1752782629", new Object[]{this, profiles});
                                return;
                            }
                            ConversationOwnerManagerActivity.getAdminAvatarAdapter(ConversationOwnerManagerActivity.this).setData(profiles, ConversationOwnerManagerActivity.getCurrentRole(ConversationOwnerManagerActivity.this));
                            ConversationOwnerManagerActivity.this.updateAdminViews(profiles);
                        }

                        @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                        public void onException(String code, String reason) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1545978320")) {
                                ipChange.ipc$dispatch("1545978320", new Object[]{this, code, reason});
                                return;
                            }
                            Logger.e("ConversationOwnerManagerActivity", "get group admin profiles fail, code=" + code + ", reason=" + reason);
                        }

                        @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                        public void onProgress(Object data, int progress) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1727765515")) {
                                ipChange.ipc$dispatch("-1727765515", new Object[]{this, data, Integer.valueOf(progress)});
                            }
                        }
                    });
                }
            }

            @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
            public void onException(String code, String reason) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1738703875")) {
                    ipChange.ipc$dispatch("1738703875", new Object[]{this, code, reason});
                    return;
                }
                Logger.e("ConversationOwnerManagerActivity", "get group admin ids fail, code=" + code + ", reason=" + reason);
            }

            @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
            public void onProgress(Object data, int progress) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1831576344")) {
                    ipChange.ipc$dispatch("-1831576344", new Object[]{this, data, Integer.valueOf(progress)});
                }
            }
        });
    }

    /**
     * Shows the sync-files row only when hasCSpaceExtension, isSpecialGroup and the role check all
     * pass; in the legacy layout the row's parent is shown or hidden too. The toggle is on unless
     * the "orgGroupSync" extension is exactly "0", and a missing conversation leaves it on.
     */
    public final void refreshSyncFilesSection() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2100794208")) {
            ipChange.ipc$dispatch("-2100794208", new Object[]{this});
            return;
        }
        if (!hasCSpaceExtension() || !isSpecialGroup() || !isRoleAllowed(true)) {
            this.syncFileCspaceView.setVisibility(View.GONE);
            View parent = this.syncFileCspaceView;
            if (!this.enableGroupAdmin) {
                parent = (View) parent.getParent();
            }
            DrawableFactory.setVisibility(parent, View.GONE);
            return;
        }
        this.syncFileCspaceView.setVisibility(View.VISIBLE);
        View view = this.syncFileCspaceView;
        if (!this.enableGroupAdmin) {
            view = (View) view.getParent();
        }
        DrawableFactory.setVisibility(view, View.VISIBLE);
        this.syncFileToCspaceToggle = (ToggleButton) findViewById(IdRes5.toggle_sync_file_to_cspace);
        DingtalkConversation dingtalkConversation2 = this.dingtalkConversation;
        if (dingtalkConversation2 != null) {
            Conversation mConversation = dingtalkConversation2.mConversation;
            if (mConversation != null) {
                if (TextUtils.isEmpty(ConversationUtils.getOrgName(mConversation))) {
                    getString(StringRes6.dt_im_conversation_sync_file_cspace_des_org_name_default);
                }
                this.syncFileDescText.setText(ResourceUtils.getString(StringRes6.dt_cspace_chatfile_forever_sync_des_v4));
            }
        }
        DingtalkConversation dingtalkConversation3 = this.dingtalkConversation;
        if (dingtalkConversation3 == null || dingtalkConversation3.mConversation == null || !TextUtils.equals(dingtalkConversation3.mConversation.extension("orgGroupSync"), "0")) {
            this.syncFileToCspaceToggle.setChecked(true);
        } else {
            this.syncFileToCspaceToggle.setChecked(false);
        }
        this.syncFileToCspaceToggle.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-306851297")) {
                    ipChange2.ipc$dispatch("-306851297", new Object[]{this, v});
                    return;
                }
                SpmTracker.getInstance().ctrlClicked("click_group_cspace_org_group_sync");
                // Turning the sync off asks for confirmation first
                if (!ConversationOwnerManagerActivity.getSyncFileToCspaceToggle(ConversationOwnerManagerActivity.this).isChecked()) {
                    DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(ConversationOwnerManagerActivity.this);
                    builder.setTitle(StringRes6.dt_cspace_file_sync_confirm_dialog_title);
                    builder.setMessage(StringRes6.dt_cspace_file_sync_confirm_dialog_content);
                    builder.setPositiveButton(StringRes6.sure, new DialogInterface.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override // android.content.DialogInterface.OnClickListener
                        public void onClick(DialogInterface dialog, int which) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "317021373")) {
                                ipChange.ipc$dispatch("317021373", new Object[]{this, dialog, Integer.valueOf(which)});
                                return;
                            }
                            // Confirming sends the now-unchecked state to the presenter.
                            dialog.dismiss();
                            ConversationOwnerManagerActivity.getConversationSettingPresenter(ConversationOwnerManagerActivity.this).setSyncFilesToSpaceStatus(ConversationOwnerManagerActivity.this, ConversationOwnerManagerActivity.getSyncFileToCspaceToggle(ConversationOwnerManagerActivity.this).isChecked());
                        }
                    });
                    builder.setNegativeButton(StringRes6.cancel, new DialogInterface.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override // android.content.DialogInterface.OnClickListener
                        public void onClick(DialogInterface dialog, int which) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-2007006466")) {
                                ipChange.ipc$dispatch("-2007006466", new Object[]{this, dialog, Integer.valueOf(which)});
                                return;
                            }
                            dialog.dismiss();
                            // Cancelling puts the toggle back on, since no change was sent.
                            ConversationOwnerManagerActivity.getSyncFileToCspaceToggle(ConversationOwnerManagerActivity.this).setChecked(true);
                        }
                    });
                    builder.show();
                    return;
                }
                // Turning sync on is sent straight away, without a dialog.
                ConversationSettingContract.Presenter presenter = ConversationOwnerManagerActivity.getConversationSettingPresenter(ConversationOwnerManagerActivity.this);
                presenter.setSyncFilesToSpaceStatus(ConversationOwnerManagerActivity.this, ConversationOwnerManagerActivity.getSyncFileToCspaceToggle(ConversationOwnerManagerActivity.this).isChecked());
            }
        });
    }

    /**
     * Picks the admin area state. With no admins, the owner sees the add button and no count, an
     * ADMIN sees the count, and other roles keep those two views as they were; the grid is hidden
     * in all three cases. With admins, the grid and count show and the add button hides.
     */
    public final void updateAdminViews(@Nullable List<UserProfileObject> adminProfiles) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1867237305")) {
            ipChange.ipc$dispatch("1867237305", new Object[]{this, adminProfiles});
        } else if (CollectionUtils2.isEmpty(adminProfiles)) {
            if (this.currentRole == Member.RoleType.MASTER) {
                this.actionButton.setVisibility(View.VISIBLE);
                this.adminContainer.setVisibility(View.GONE);
            } else if (this.currentRole == Member.RoleType.ADMIN) {
                this.actionButton.setVisibility(View.GONE);
                this.adminContainer.setVisibility(View.VISIBLE);
                updateAdminCount();
            }
            this.adminAvatarGrid.setVisibility(View.GONE);
        } else {
            this.actionButton.setVisibility(View.GONE);
            updateAdminCount();
            this.adminAvatarGrid.setVisibility(View.VISIBLE);
            this.adminContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the title and a transparent background (color 0) when a toolbar exists, then hides the
     * toolbar divider.
     */
    public final void initToolbar() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1134547290")) {
            ipChange.ipc$dispatch("-1134547290", new Object[]{this});
            return;
        }
        Toolbar toolbar = this.mToolbar;
        if (toolbar != null) {
            toolbar.setTitle(StringRes6.dt_conversation_manager_setting_title);
            this.mToolbar.setBackgroundColor(0);
        }
        hideToolbarDivide();
    }

    /**
     * False without a conversation or for share-disabled groups. Industry groups return false only
     * while the "f_im_industry_setting_show_share" config is on; every other case returns true.
     */
    public final boolean shouldShowShareOption() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-352802198")) {
            return ((Boolean) ipChange.ipc$dispatch("-352802198", new Object[]{this})).booleanValue();
        }
        DingtalkConversation dingtalkConversation2 = this.dingtalkConversation;
        if (dingtalkConversation2 == null || dingtalkConversation2.mConversation == null) {
            return false;
        }
        if (ConversationUtils.isShareDisabledGroup(dingtalkConversation2.mConversation)) {
            return false;
        }
        if (!ConversationUtils.isIndustryGroup(this.dingtalkConversation.mConversation) || !HuaweiNotificationConfig.getInstance().isEnabled("f_im_industry_setting_show_share")) {
            return true;
        }
        return false;
    }

    /**
     * Opens the group action permission bottom sheet with the title text and the permission as its
     * arguments.
     */
    public final void showGroupActionPermissionSheet(int titleId, GroupOperationPermission permission) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "237862392")) {
            ipChange.ipc$dispatch("237862392", new Object[]{this, Integer.valueOf(titleId), permission});
            return;
        }
        Bundle args = new Bundle();
        args.putString("group_action_title", getString(titleId));
        args.putSerializable("group_action_permission", permission);
        GroupActionPermissionBottomSheetFragment.newInstance(args).show(getSupportFragmentManager(), "GroupActionPermissionBottomSheetFragment");
    }
    public TextView syncFileDetail;
    public View expandLayout;
    public Button addGroupAdminButton;
    public View groupAdminCountContainer;
    public TextView groupAdminCountText;
    public TextView disbandView;
    public WrapGridView groupAdminGrid;
    public TextView groupRingName;
    public TextView groupAdminBottomHint;
    public TextView createTopicSubtitle;
    public TextView shareGroupSubtitle;
    public TextView modifyGroupAvatarSubtitle;
    public TextView sendDingSubtitle;
    public TextView stickOnTopSubtitle;
    public TextView pinMsgSubtitle;
    public TextView groupNoteSubtitle;
    public TextView groupLiveSubtitle;
    public View groupIdLayout;
    public TextView showHistoryHint;
    public TextView ownerModifyTips;
    public View ownerModifyMemberLayout;
    public TextView toolbarHint;
    public View groupAppManager;
    public View groupTemplateManager;
    public View onlyOwnerValidateLayout;
    public ToggleButton onlyOwnerValidateToggle;
    public View enterGroupTypeLayout;
    public ToggleButton groupSearchableToggle;
    public TextView groupSearchableTips;
    public View groupSearchableLayout;
    public View conversationDescLayout;
    public TextView conversationDescSubtitle;
    public View syncFileLayout;
    public ToggleButton syncFileToggle;
    /**
     * Same adapter object as adminAvatarAdapter, under the newer layout's name.
     */
    public final GroupAdminAvatarAdapter groupAdminAdapter = adminAvatarAdapter;

    /**
     * Finds and wires the group admin layout. Many views are stored under two names, the newer one
     * and the older one that shared methods read, so updaters such as updateAdminCount and the
     * permission labels work with both layouts. Each permission row opens the permission sheet for
     * its GroupOperationPermission.
     */
    public final void initViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1426196936")) {
            ipChange.ipc$dispatch("1426196936", new Object[]{this});
            return;
        }
        // actionButton, read by updateAdminViews, is the add-admin button.
        this.addGroupAdminButton = this.actionButton = (Button) findViewById(IdRes5.btn_add_group_admin);
        this.addGroupAdminButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1041190346")) {
                    ipChange2.ipc$dispatch("-1041190346", new Object[]{this, view});
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("click_add_admin_when_no_admin");
                ConversationOwnerManagerActivity.callOpenAddAdmin(ConversationOwnerManagerActivity.this);
            }
        });
        this.groupAdminCountContainer = this.adminContainer = findViewById(IdRes5.ll_group_admin_count_container);
        this.groupAdminCountContainer.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1243673109")) {
                    ipChange2.ipc$dispatch("1243673109", new Object[]{this, view});
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("click_group_admin_page");
                ConversationOwnerManagerActivity.this.openGroupAdminList();
            }
        });
        this.groupAdminCountText = this.adminCountView = (TextView) findViewById(IdRes5.tv_group_admin_count);
        this.groupAdminGrid = this.adminAvatarGrid = (WrapGridView) findViewById(IdRes5.gv_group_admin);
        this.groupAdminBottomHint = this.adminManageView = (TextView) findViewById(IdRes5.tv_group_admin_manage_bottom_hint);
        // The admin grid shows five avatars per row.
        this.groupAdminGrid.setNumColumns(5);
        this.groupAdminAdapter.setConversation(this.conversation);
        this.groupAdminAdapter.setItemListener(new GroupAdminAvatarAdapter.GroupAdminManageItemListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAddAdminAction() {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-221823095")) {
                    ipChange2.ipc$dispatch("-221823095", new Object[]{this});
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("click_add_admin_when_has_admin");
                ConversationOwnerManagerActivity.callOpenAddAdmin(ConversationOwnerManagerActivity.this);
            }

            @Override
            public void onRemoveAdminAction() {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "646872060")) {
                    ipChange2.ipc$dispatch("646872060", new Object[]{this});
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("click_remove_admin");
                ConversationOwnerManagerActivity.this.loadAdminAvatars();
            }

            @Override
            public void onAvatarClickAction(UserProfileObject object) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "956929313")) {
                    ipChange2.ipc$dispatch("956929313", new Object[]{this, object});
                    return;
                }
                GroupMemberNavigator.openMemberProfile(ConversationOwnerManagerActivity.getConversation(ConversationOwnerManagerActivity.this),
                        ConversationOwnerManagerActivity.this, object);
            }
        });
        this.groupAdminGrid.setAdapter(this.groupAdminAdapter);
        // Runs after the adapter is attached, since it may load admins into it.
        refreshAdminSection();
        this.toolbarLayout = findViewById(IdRes5.layout_toolbar);
        this.toolbarToggle = (ToggleButton) findViewById(IdRes5.toolbar_toggle);
        this.toolbarHint = this.deleteView = (TextView) findViewById(IdRes5.tv_toolbar_hint);
        View banWordsContainer = findViewById(IdRes5.ll_ban_words_container);
        this.banWordsView = findViewById(IdRes5.conversation_setting_ban_words_v2);
        setViewVisibility(banWordsContainer, true);
        hideForGroupType(banWordsContainer);
        View createTopicView = findViewById(IdRes5.cl_create_topic);
        View modifyGroupNameView = findViewById(IdRes5.cl_modify_group_name);
        View shareGroupView = findViewById(IdRes5.cl_share_group);
        View modifyGroupAvatarView = findViewById(IdRes5.cl_modify_group_avatar);
        View groupAnnouncementView = findViewById(IdRes5.cl_group_announcement);
        View groupBotsView = findViewById(IdRes5.cl_group_bots);
        // With permission settings enabled, the newer rows replace the owner-modify block;
        // otherwise the legacy owner-modify toggles are found and the newer rows hidden.
        if (FeatureFlags.isPermissionSettingEnabled(this.conversation)) {
            DrawableFactory.setVisibility(findViewById(IdRes5.ll_enterprise_modify_container), View.GONE);
            if (ConversationGroupChecker.canCreateTopic(this.conversation)) {
                createTopicView.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View view) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "1848025660")) {
                            ipChange2.ipc$dispatch("1848025660", new Object[]{this, view});
                            return;
                        }
                        SpmTracker.getTracker().ctrlClicked("change_who_can_create_topic");
                        ConversationOwnerManagerActivity.this.showGroupActionPermissionSheet(StringRes6.dt_im_conv_setting_admin_create_topic, GroupOperationPermission.CREATE_TOPIC);
                    }
                });
                // addAdminView is set only for groups that can create topics, so
                // updateInviteStatus skips in every other group.
                this.createTopicSubtitle = this.addAdminView = (TextView) findViewById(IdRes5.tv_create_topic_subtitle);
                setViewVisibility(createTopicView, true);
            }
            modifyGroupNameView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-162078181")) {
                        ipChange2.ipc$dispatch("-162078181", new Object[]{this, view});
                        return;
                    }
                    SpmTracker.getTracker().ctrlClicked("change_who_can_modify_group_name");
                    ConversationOwnerManagerActivity.this.showGroupActionPermissionSheet(StringRes6.dt_im_conv_setting_admin_modify_name, GroupOperationPermission.MODIFY_GROUP_NAME);
                }
            });
            this.modifyGroupNameSubtitle = (TextView) findViewById(IdRes5.tv_modify_group_name_subtitle);
            setViewVisibility(modifyGroupNameView, true);
            shareGroupView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "2122785274")) {
                        ipChange2.ipc$dispatch("2122785274", new Object[]{this, view});
                        return;
                    }
                    SpmTracker.getTracker().ctrlClicked("change_who_can_invite_members_or_share_group");
                    ConversationOwnerManagerActivity.this.showGroupActionPermissionSheet(StringRes6.dt_im_conv_setting_admin_invite, GroupOperationPermission.SHARE_GROUP);
                }
            });
            this.shareGroupSubtitle = this.atAllDescText = (TextView) findViewById(IdRes5.tv_share_group_subtitle);
            setViewVisibility(shareGroupView, true);
            modifyGroupAvatarView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "112681433")) {
                        ipChange2.ipc$dispatch("112681433", new Object[]{this, view});
                        return;
                    }
                    SpmTracker.getTracker().ctrlClicked("change_who_can_modify_group_avatar");
                    ConversationOwnerManagerActivity.this.showGroupActionPermissionSheet(StringRes6.dt_im_conv_setting_admin_modify_icon, GroupOperationPermission.MODIFY_GROUP_ICON);
                }
            });
            this.modifyGroupAvatarSubtitle = this.footerText = (TextView) findViewById(IdRes5.tv_modify_group_avatar_subtitle);
            setViewVisibility(modifyGroupAvatarView, true);
            final View groupNoteView = findViewById(IdRes5.cl_group_note);
            groupNoteView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1897422408")) {
                        ipChange2.ipc$dispatch("-1897422408", new Object[]{this, view});
                        return;
                    }
                    SpmTracker.getTracker().ctrlClicked("change_who_can_initiate_group_word_chain");
                    ConversationOwnerManagerActivity.this.showGroupActionPermissionSheet(StringRes6.dt_im_conv_setting_admin_word_chain, GroupOperationPermission.GROUP_NOTE);
                }
            });
            this.groupNoteSubtitle = this.banText = (TextView) findViewById(IdRes5.tv_group_note_restricted_admin_subtitle);
            // The group-note row shows only with its feature on, and then by role and group type.
            if (this.groupNoteEnabled) {
                updateViewVisibility(groupNoteView, true, true);
                hideForGroupType(groupNoteView);
            } else {
                DrawableFactory.setVisibility(groupNoteView, View.GONE);
            }
            groupAnnouncementView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "387441047")) {
                        ipChange2.ipc$dispatch("387441047", new Object[]{this, view});
                        return;
                    }
                    SpmTracker.getTracker().ctrlClicked("change_who_can_add_group_announcement");
                    ConversationOwnerManagerActivity.this.showGroupActionPermissionSheet(StringRes6.dt_im_conv_setting_admin_announcement, GroupOperationPermission.GROUP_ANNOUNCEMENT);
                }
            });
            this.groupAnnouncementSubtitle = (TextView) findViewById(IdRes5.tv_group_announcement_subtitle);
            groupBotsView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1622662794")) {
                        ipChange2.ipc$dispatch("-1622662794", new Object[]{this, view});
                        return;
                    }
                    SpmTracker.getTracker().ctrlClicked("change_who_can_manage_group_robots");
                    ConversationOwnerManagerActivity.this.showGroupActionPermissionSheet(StringRes6.dt_im_conv_setting_admin_manage_robots, GroupOperationPermission.GROUP_BOTS);
                }
            });
            this.groupBotsSubtitle = (TextView) findViewById(IdRes5.tv_group_bots_subtitle);
            hideForGroupType(groupBotsView);
        } else {
            setViewVisibility(findViewById(IdRes5.rl_enterprise_modify), true);
            this.ownerModifyToggle = (ToggleButton) findViewById(IdRes5.conversation_setting_owner_modify_toggle);
            this.ownerModifyTips = (TextView) findViewById(IdRes5.conversation_setting_owner_modify_tips);
            this.ownerModifyMemberLayout = findViewById(IdRes5.rl_enterprise_modify_member);
            setViewVisibility(this.ownerModifyMemberLayout, true);
            this.ownerModifyMemberToggle = (ToggleButton) findViewById(IdRes5.conversation_setting_owner_modify_member_toggle);
            ((TextView) findViewById(IdRes5.conversation_setting_owner_modify)).setText(StringRes6.dt_conversation_only_owner_admin_modify);
            DrawableFactory.setVisibility(modifyGroupNameView, View.GONE);
            DrawableFactory.setVisibility(shareGroupView, View.GONE);
            DrawableFactory.setVisibility(modifyGroupAvatarView, View.GONE);
            DrawableFactory.setVisibility(groupAnnouncementView, View.GONE);
            DrawableFactory.setVisibility(groupBotsView, View.GONE);
        }
        final View atAllView = findViewById(IdRes5.cl_at_all);
        atAllView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "662200661")) {
                    ipChange2.ipc$dispatch("662200661", new Object[]{this, view});
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("change_who_can_mention_all_members");
                ConversationOwnerManagerActivity.this.showGroupActionPermissionSheet(StringRes6.dt_im_conv_setting_admin_at_all, GroupOperationPermission.AT_ALL);
            }
        });
        this.atAllSubtitle = (TextView) findViewById(IdRes5.tv_at_all_subtitle);
        setViewVisibility(atAllView, true);
        final View sendDingView = findViewById(IdRes5.cl_send_ding);
        sendDingView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1347903180")) {
                    ipChange2.ipc$dispatch("-1347903180", new Object[]{this, view});
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("change_who_can_send_ding_in_group");
                ConversationOwnerManagerActivity.this.showGroupActionPermissionSheet(StringRes6.dt_im_conv_setting_admin_ding, GroupOperationPermission.SEND_DING);
            }
        });
        // memberAddPermissionText, read by updateRemoveLabel, is the send-ding subtitle.
        this.sendDingSubtitle = this.memberAddPermissionText = (TextView) findViewById(IdRes5.tv_send_ding_subtitle);
        setViewVisibility(sendDingView, true);
        hideForGroupType(sendDingView);
        final View stickOnTopView = findViewById(IdRes5.cl_msg_stick_on_top);
        stickOnTopView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1674452574")) {
                    ipChange2.ipc$dispatch("1674452574", new Object[]{this, view});
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("change_who_can_set_top_group_message");
                ConversationOwnerManagerActivity.this.showGroupActionPermissionSheet(StringRes6.dt_im_conv_setting_admin_top_msg, GroupOperationPermission.STICK_MSG_ON_TOP);
            }
        });
        // memberInvitePermissionText, read by updateInviteLabel, is the message-top subtitle.
        this.stickOnTopSubtitle = this.memberInvitePermissionText = (TextView) findViewById(IdRes5.tv_msg_stick_on_top_subtitle);
        updateViewVisibility(stickOnTopView, true, canEditMembers());
        hideForGroupType(stickOnTopView);
        final View pinMsgView = findViewById(IdRes5.cl_pin_msg);
        pinMsgView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-335651267")) {
                    ipChange2.ipc$dispatch("-335651267", new Object[]{this, view});
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("change_who_can_pin_group_message");
                ConversationOwnerManagerActivity.this.showGroupActionPermissionSheet(StringRes6.dt_im_conv_setting_admin_pin_msg, GroupOperationPermission.PIN_MSG);
            }
        });
        this.pinMsgSubtitle = (TextView) findViewById(IdRes5.tv_pin_msg_subtitle);
        // Besides the role rule, the pin row needs the pin feature and PinMsgChecker's approval.
        updateViewVisibility(pinMsgView, true, this.pinMsgEnabled && PinMsgChecker.canPinMessage(this.mActivity, this.conversation));
        hideForGroupType(pinMsgView);
        final View groupLiveView = findViewById(IdRes5.cl_group_live);
        groupLiveView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1949212188")) {
                    ipChange2.ipc$dispatch("1949212188", new Object[]{this, view});
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("change_who_can_start_group_live_stream");
                ConversationOwnerManagerActivity.this.showGroupActionPermissionSheet(StringRes6.dt_im_conv_setting_admin_live, GroupOperationPermission.GROUP_LIVE);
            }
        });
        // extensionText, read by updateRecallStatus, is the live subtitle.
        this.groupLiveSubtitle = this.extensionText = (TextView) findViewById(IdRes5.tv_group_live_subtitle);
        hideForGroupType(groupLiveView);
        final View groupMeetingView = findViewById(IdRes5.cl_group_meeting);
        groupMeetingView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-60891653")) {
                    ipChange2.ipc$dispatch("-60891653", new Object[]{this, view});
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("change_who_can_initiate_group_video_audio_meetings");
                ConversationOwnerManagerActivity.this.showGroupActionPermissionSheet(StringRes6.dt_im_conv_setting_admin_conference, GroupOperationPermission.GROUP_MEETING);
            }
        });
        this.groupMeetingSubtitle = (TextView) findViewById(IdRes5.tv_group_meeting_subtitle);
        hideForGroupType(groupMeetingView);
        this.memberAddAppLayout = findViewById(IdRes5.layout_member_add_app);
        this.memberAddAppToggle = (ToggleButton) findViewById(IdRes5.member_add_app_toggle);
        this.groupAppManager = this.groupAppManagerView = findViewById(IdRes5.group_app_mgr);
        this.groupTemplateManager = this.groupTemplateManagerView = findViewById(IdRes5.group_template_mgr);
        this.groupTemplateManager.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-2070995494")) {
                    ipChange2.ipc$dispatch("-2070995494", new Object[]{this, view});
                    return;
                }
                String templateUrl = ConversationOwnerManagerActivity.getActivityIdentify(ConversationOwnerManagerActivity.this);
                if (TextUtils.isEmpty(templateUrl)) {
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("jump_to_group_template_page");
                MainModuleInterface.getInstance().openUri(ConversationOwnerManagerActivity.getHostActivity(ConversationOwnerManagerActivity.this), Uri.parse(templateUrl), null);
            }
        });
        hideForGroupType(this.groupTemplateManager);
        this.enterGroupTypeLayout = this.enterGroupTypeView = findViewById(IdRes5.rl_enter_group_type);
        this.enterGroupTypeText = (TextView) findViewById(IdRes5.tv_enter_group_type);
        this.onlyOwnerValidateLayout = this.onlyMasterValidateView = findViewById(IdRes5.rl_only_master_validate);
        this.onlyOwnerValidateToggle = (ToggleButton) findViewById(IdRes5.conversation_setting_only_master_validate_toggle);
        setViewVisibility(this.onlyOwnerValidateLayout, true);
        this.groupSearchableLayout = this.groupSearchableView = findViewById(IdRes5.rl_group_searchable);
        // adminInfoView is the searchable tips text that showSearchableTip writes.
        this.groupSearchableTips = this.adminInfoView = (TextView) findViewById(IdRes5.conversation_setting_groupid_searchable_tips);
        this.groupSearchableToggle = this.groupIdSearchableToggle = (ToggleButton) findViewById(IdRes5.conversation_setting_groupid_searchable_toggle);
        // adminRow is the group id row that showGroupId shows or hides; a tap asks the presenter
        // to share the id.
        this.groupIdLayout = this.adminRow = findViewById(IdRes5.cl_group_id);
        this.groupIdText = (TextView) findViewById(IdRes5.tv_group_id);
        this.groupIdLayout.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "213867961")) {
                    ipChange2.ipc$dispatch("213867961", new Object[]{this, view});
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("click_copy_group_number");
                ConversationOwnerManagerActivity.getConversationSettingPresenter(ConversationOwnerManagerActivity.this).shareGroupId();
            }
        });
        this.conversationDescLayout = this.conversationDescView = findViewById(IdRes5.conversation_desc);
        setViewVisibility(this.conversationDescLayout, true);
        this.conversationDescSubtitle = this.conversationDescSubTitleText = (TextView) findViewById(IdRes5.conversation_desc_sub_title);
        // historyMsgOptionText, read by showHistoryMsgOption, is the history hint.
        this.showHistoryHint = this.historyMsgOptionText = (TextView) findViewById(IdRes5.tv_show_history_hint);
        final View showHistoryView = findViewById(IdRes5.rl_show_hirstory);
        setViewVisibility(showHistoryView, true);
        if (showHistoryView != null) {
            showHistoryView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1796235880")) {
                        ipChange2.ipc$dispatch("-1796235880", new Object[]{this, view});
                        return;
                    }
                    DrawableFactory.markClicked(showHistoryView);
                    SpmTracker.getTracker().ctrlClicked("change_view_history_msg_option");
                    ConversationOwnerManagerActivity.this.showHistoryMsgOptions();
                }
            });
        }
        if (this.groupBackgroundEnabled) {
            View groupBackgroundView = findViewById(IdRes5.rl_group_background);
            updateViewVisibility(groupBackgroundView, true, true);
            groupBackgroundView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "488627575")) {
                        ipChange2.ipc$dispatch("488627575", new Object[]{this, view});
                        return;
                    }
                    SpmTracker.getNavigator(ConversationOwnerManagerActivity.this).to("https://qr.app.example/page/chat_theme.html", new IntentRewriter() {
                        private static transient IpChange $ipChange;

                        @Override
                        public Intent onIntentRewrite(Intent intent) {
                            IpChange ipChange3 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange3, "-1066989194")) {
                                return (Intent) ipChange3.ipc$dispatch("-1066989194", new Object[]{this, intent});
                            }
                            intent.putExtra("cid", ConversationOwnerManagerActivity.getConversation(ConversationOwnerManagerActivity.this).conversationId());
                            intent.putExtra("intent_key_menu_seed", ConversationOwnerManagerActivity.this.getSeed());
                            intent.putExtra("intent_key_chat_theme_source_group", true);
                            return intent;
                        }
                    });
                }
            });
            hideForGroupType(groupBackgroundView);
        }
        View groupRingView = findViewById(IdRes5.conversation_group_ring);
        if (FeatureFlags.isGroupRingEnabled()) {
            this.groupRingName = this.groupNameView = (TextView) findViewById(IdRes5.tv_group_ring_name);
            groupRingView.setVisibility(View.VISIBLE);
            groupRingView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1521476266")) {
                        ipChange2.ipc$dispatch("-1521476266", new Object[]{this, view});
                        return;
                    }
                    SpmTracker.getTracker().uploadClickPropsWithSpmD("set_groupring_click", ConversationOwnerManagerActivity.this.getPageArgs());
                    SpmTracker.getNavigator(ConversationOwnerManagerActivity.this).to("https://qr.app.example/conversation/group_ring_settings.html", new IntentRewriter() {
                        private static transient IpChange $ipChange;

                        @Override
                        public Intent onIntentRewrite(Intent intent) {
                            IpChange ipChange3 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange3, "-112760299")) {
                                return (Intent) ipChange3.ipc$dispatch("-112760299", new Object[]{this, intent});
                            }
                            intent.putExtra("intent_key_group_ring_id", ConversationOwnerManagerActivity.getConversationIdValue(ConversationOwnerManagerActivity.this));
                            intent.putExtra("conversation", ConversationOwnerManagerActivity.getConversation(ConversationOwnerManagerActivity.this));
                            return intent;
                        }
                    });
                }
            });
        } else {
            DrawableFactory.setVisibility(groupRingView, View.GONE);
        }
        this.syncFileLayout = this.syncFileCspaceView = findViewById(IdRes5.rl_sync_file_cspace);
        this.syncFileToggle = this.syncFileToCspaceToggle = (ToggleButton) findViewById(IdRes5.toggle_sync_file_to_cspace);
        ((TextView) findViewById(IdRes5.tv_sync_file_to_cspace_content)).setText(ResourceUtils.getString(StringRes6.dt_im_conversation_sync_file_drive_tip));
        this.syncFileDetail = this.syncFileDescText = (TextView) findViewById(IdRes5.tv_sync_file_to_cspace_detail);
        // Plugins load after the conversation and role are in place.
        loadPlugins();
        this.expandLayout = this.groupExpandView = findViewById(IdRes5.conversation_setting_expand);
        this.expandTips = (TextView) findViewById(IdRes5.tv_expand_tips);
        this.transmitView = findViewById(IdRes5.conversation_setting_transmit);
        // Transfer and disband rows use the role rule with false, unlike the other rows.
        setViewVisibility(this.transmitView, false);
        this.disbandView = this.disbandText = (TextView) findViewById(IdRes5.conversation_setting_disban);
        setViewVisibility(this.disbandView, false);
    }
    public ToggleButton atAllToggle;
    public TextView ownerNameText;
    public TextView ownerTitleText;
    public TextView permissionTitleText;
    public TextView permissionSummaryText;
    public TextView memberLimitText;
    public TextView groupTypeText;
    public TextView atAllHintText;
    public View permissionContainer;
    public ToggleButton inviteConfirmToggle;
    @Deprecated
    @Nullable
    public ToggleButton legacyTopicToggle;
    @Deprecated
    @Nullable
    public ToggleButton legacyAtAllToggle;
    @Deprecated
    @Nullable
    public ToggleButton legacyDingToggle;
    @Deprecated
    @Nullable
    public ToggleButton legacyMeetingToggle;
    public ToggleButton addMemberToggle;
    public ToggleButton banWordsToggle;
    public ToggleButton nicknameToggle;

    /**
     * 是否是特殊的讨论组（tag 为 2）
     *
     * @see ConversationUtils5#isSpecialConversation(Conversation)
     */
    public final boolean isSpecialGroup() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1340853313")) {
            return (boolean) ipChange.ipc$dispatch("1340853313", new Object[]{this});
        }

        // Both the ConversationUtils5 check and tag 2 must hold; a missing wrapper gives false.
        return dingtalkConversation != null && ConversationUtils5.isSpecialConversation(dingtalkConversation.mConversation)
                && 2 == dingtalkConversation.mConversation.tag();
    }

    /**
     * Syncs the held conversation. In refine mode the field is replaced by the incoming object;
     * the presenter is synced with the incoming one whenever a held conversation exists.
     */
    public final void syncConversation(Conversation conversation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1191441391")) {
            ipChange.ipc$dispatch("1191441391", new Object[]{this, conversation});
            return;
        }

        if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
            dingtalkConversation.mConversation.sync();
            if (FeatureFlags.isRefineGroupManageForConversation(this.conversation)) {
                this.conversation = conversation;
            }
            conversationSettingPresenter.sync(conversation);
        }
    }

    /**
     * Static forwarders and getters from here on let the anonymous listeners reach this activity;
     * each one calls or reads a single member.
     */
    public static void callRefreshGroupInfo(ConversationOwnerManagerActivity activity) {
        activity.refreshExpandTips();
    }

    public static void callOnConversationLoaded(ConversationOwnerManagerActivity activity, Conversation conversation) {
        activity.handleConversationUpdate(conversation);
    }

    public static void callOpenGroupTypeSetting(ConversationOwnerManagerActivity activity) {
        activity.loadEntryGroupMode();
    }

    public static void callUpdateAdminCount(ConversationOwnerManagerActivity activity, int count) {
        activity.updateAdminCount();
    }

    public static void callUpdatePermission(ConversationOwnerManagerActivity activity, int value, GroupOperationPermission permission) {
        activity.showGroupActionPermissionSheet(value, permission);
    }

    public static void callRefreshSettingViews(ConversationOwnerManagerActivity activity) {
        activity.refreshAllPermissions();
    }

    public static String getActivityIdentify(ConversationOwnerManagerActivity activity) {
        return activity.activityIdentify;
    }

    public static void callUpdateConversation(ConversationOwnerManagerActivity activity, Conversation conversation) {
        activity.syncConversation(conversation);
    }

    public static Activity getHostActivity(ConversationOwnerManagerActivity activity) {
        return activity.mActivity;
    }

    public static void callRefreshOwnerViews(ConversationOwnerManagerActivity activity) {
        activity.refreshAdminSection();
    }

    public static DingtalkConversation getDingtalkConversation(ConversationOwnerManagerActivity activity) {
        return activity.dingtalkConversation;
    }

    public static ToggleButton getAdminOnlyEditToggle(ConversationOwnerManagerActivity activity) {
        return activity.adminOnlyEditToggle;
    }

    public static ConversationSettingContract.Presenter getConversationSettingPresenter(ConversationOwnerManagerActivity activity) {
        return activity.conversationSettingPresenter;
    }

    public static void callUpdateBanWordsState(ConversationOwnerManagerActivity activity, boolean enabled) {
        activity.setAdminSectionVisible(enabled);
    }

    /**
     * Stores the wrapper and returns it, so a call can be used as an expression.
     */
    public static DingtalkConversation setDingtalkConversation(ConversationOwnerManagerActivity activity, DingtalkConversation value) {
        activity.dingtalkConversation = value;
        return value;
    }

    public static ToggleButton getAtAllToggle(ConversationOwnerManagerActivity activity) {
        return activity.atAllToggle;
    }

    public static void callReload(ConversationOwnerManagerActivity activity) {
        activity.initData();
    }

    public static void callHandleAddAdminResult(ConversationOwnerManagerActivity activity, Intent intent) {
        activity.onAddAdminResult(intent);
    }

    public static String getConversationIdValue(ConversationOwnerManagerActivity activity) {
        return activity.conversationIdValue;
    }

    public static void callHandleTransferOwnerResult(ConversationOwnerManagerActivity activity, Intent intent) {
        activity.handleTransferOwnerResult(intent);
    }

    public static Activity getContextActivity(ConversationOwnerManagerActivity activity) {
        return activity.mActivity;
    }

    /**
     * Passes the message as the error code with no reason, so when the flag manager leaves it
     * unhandled the manager's own message is shown.
     */
    public static void callHandleError(ConversationOwnerManagerActivity activity, String message) {
        activity.showHistoryTypeError(message, null);
    }

    public static Member.RoleType getCurrentRole(ConversationOwnerManagerActivity activity) {
        return activity.currentRole;
    }

    public static void callFetchUserProfiles(ConversationOwnerManagerActivity activity, List list, ApiEventListener listener) {
        activity.queryUserProfiles(list, listener);
    }

    public static void callShowTip(ConversationOwnerManagerActivity activity, String text) {
        activity.showSearchableTip(text);
    }

    public static TextView getAdminCountText(ConversationOwnerManagerActivity activity) {
        return activity.adminCountText;
    }

    public static ToggleButton getSyncFileToCspaceToggle(ConversationOwnerManagerActivity activity) {
        return activity.syncFileToCspaceToggle;
    }

    public static ToolbarSettingContract.Presenter getToolbarPresenter(ConversationOwnerManagerActivity activity) {
        return activity.toolbarPresenter;
    }

    public static Conversation getConversation(ConversationOwnerManagerActivity activity) {
        return activity.conversation;
    }

    public static String callResolveName(ConversationOwnerManagerActivity activity, GroupPermissionItem permissionItem) {
        return activity.getItemValue(permissionItem);
    }

    public static ToggleButton getAtAllRestrictedAdminToggle(ConversationOwnerManagerActivity activity) {
        return activity.atAllRestrictedAdminToggle;
    }

    public static void callSetAtAllRestricted(ConversationOwnerManagerActivity activity, boolean restricted) {
        activity.showAtAllRestrictedToAdmin(restricted);
    }

    public static ToggleButton getMsgTopToggle(ConversationOwnerManagerActivity activity) {
        return activity.msgTopToggle;
    }

    public static ToggleButton getLegacyTopicToggle(ConversationOwnerManagerActivity activity) {
        return activity.legacyTopicToggle;
    }

    public static ToggleButton getLegacyAtAllToggle(ConversationOwnerManagerActivity activity) {
        return activity.legacyAtAllToggle;
    }

    public static ToggleButton getLegacyDingToggle(ConversationOwnerManagerActivity activity) {
        return activity.legacyDingToggle;
    }

    public static void callTrackClickEvent(ConversationOwnerManagerActivity activity, String controlName) {
        activity.trackClickEvent(controlName);
    }

    public static ToggleButton getLegacyToggle(ConversationOwnerManagerActivity activity) {
        return activity.legacyToggle;
    }

    public static ToggleButton getInviteConfirmToggle(ConversationOwnerManagerActivity activity) {
        return activity.inviteConfirmToggle;
    }

    public static void callUploadClickEvent(ConversationOwnerManagerActivity activity, String first, String second) {
        activity.showHistoryTypeError(first, second);
    }

    public static boolean setAdminChanged(ConversationOwnerManagerActivity activity, boolean value) {
        activity.adminChanged = value;
        return value;
    }

    public static void callShowOwnerMenu(ConversationOwnerManagerActivity activity) {
        activity.showShareDialog();
    }

    public static ToggleButton getLegacyMeetingToggle(ConversationOwnerManagerActivity activity) {
        return activity.legacyMeetingToggle;
    }

    public static ToggleButton getAddMemberToggle(ConversationOwnerManagerActivity activity) {
        return activity.addMemberToggle;
    }

    public static ToggleButton getNicknameToggle(ConversationOwnerManagerActivity activity) {
        return activity.nicknameToggle;
    }

    public static void callRefreshToggles(ConversationOwnerManagerActivity activity) {
        activity.refreshToggles();
    }

    public static void callLoadAdmins(ConversationOwnerManagerActivity activity) {
        activity.initAdminPowerAbout();
    }

    public static ToggleButton getShowHistoryToggle(ConversationOwnerManagerActivity activity) {
        return activity.showHistoryToggle;
    }

    public static void callSetAdminOnlyEdit(ConversationOwnerManagerActivity activity, boolean enabled) {
        activity.onOnlyOwnerChanged(enabled);
    }

    public static void callLoadPermissions(ConversationOwnerManagerActivity activity) {
        activity.refreshAllPermissions();
    }

    /**
     * Triggers the click handler that initTransferOwnerEntry set on the transfer row.
     */
    public static void callOpenTransferOwner(ConversationOwnerManagerActivity activity) {
        activity.transmitView.performClick();
    }

    public static void callShowProgressDialog(ConversationOwnerManagerActivity activity, int textId) {
        activity.showProgressDialog(textId);
    }

    public static DDProgressDialog getProgressDialog(ConversationOwnerManagerActivity activity) {
        return activity.progressDialog;
    }

    public static void callDismissProgressDialog(ConversationOwnerManagerActivity activity) {
        activity.dismissProgressDialog();
    }

    public static void callRefreshHistoryMsgOption(ConversationOwnerManagerActivity activity) {
        activity.showHistoryMsgOptions();
    }

    public static void callOnConversationUpdated(ConversationOwnerManagerActivity activity, Conversation conversation) {
        activity.handleConversationStatus(conversation);
    }

    public static void callUpdateHistoryMsgOptionView(ConversationOwnerManagerActivity activity, ShowHistoryMsgOptionModel model) {
        activity.showHistoryMsgOption(model);
    }

    public static boolean callIsManageableConversation(ConversationOwnerManagerActivity activity, Conversation conversation) {
        return activity.isSameConversation(conversation);
    }

    public static void callApplyHistoryMsgOption(ConversationOwnerManagerActivity activity, ShowHistoryMsgOptionModel model) {
        activity.updateShowHistoryMsgOption(model);
    }

    public static void callSyncConversation(ConversationOwnerManagerActivity activity, Conversation conversation) {
        activity.syncConversation(conversation);
    }

    /**
     * Forwards to addAdmins, where the boolean chooses between adding and removing.
     */
    public static void callShowAdmins(ConversationOwnerManagerActivity activity, List list, List list1, boolean refresh) {
        activity.addAdmins(list, list1, refresh);
    }

    public static void callLoadToolbarSetting(ConversationOwnerManagerActivity activity) {
        activity.loadToolbarSetting();
    }

    public static GroupAdminAvatarAdapter getAdminAvatarAdapter(ConversationOwnerManagerActivity activity) {
        return activity.adminAvatarAdapter;
    }

    public static boolean getEnableGroupAdmin(ConversationOwnerManagerActivity activity) {
        return activity.enableGroupAdmin;
    }

    public static void callUpdateAdminAvatars(ConversationOwnerManagerActivity activity, List list) {
        activity.updateAdminViews(list);
    }

    /**
     * Passes the value to updateModeStatus, which writes the at-all label.
     */
    public static void callUpdateMemberLimit(ConversationOwnerManagerActivity activity, int limit) {
        activity.updateModeStatus(limit);
    }

    public static void callRefreshPermissionViews(ConversationOwnerManagerActivity activity) {
        activity.refreshPermissionSettings();
    }

    public static void callOpenAdminManage(ConversationOwnerManagerActivity activity) {
        activity.openGroupAdminList();
    }

    public static void callOpenAddAdmin(ConversationOwnerManagerActivity activity) {
        activity.openAddAdminPicker();
    }

    /**
     * Opens the remove-admin picker through loadAdminAvatars.
     */
    public static void callOpenPermissionSetting(ConversationOwnerManagerActivity activity) {
        activity.loadAdminAvatars();
    }

    /**
     * A null identity gives false; loginUser must not be null.
     */
    public static boolean isSameUser(UserProfileObject loginUser, UserIdentityObject identityObject) {
        return null != identityObject && identityObject.uid == loginUser.uid;
    }

    /**
     * These predicates match a permission when its permissionGroup string equals the enum's value;
     * a null permission gives false.
     */
    public static boolean isCreateTopicPermission(PermissionObject permission) {
        return permission != null && GroupOperationPermission.CREATE_TOPIC.value().equals(permission.permissionGroup);
    }

    public static boolean isGroupAnnouncementPermission(PermissionObject permission) {
        return permission != null && GroupOperationPermission.GROUP_ANNOUNCEMENT.value().equals(permission.permissionGroup);
    }

    public static boolean isGroupMeetingPermission(PermissionObject permission) {
        return permission != null && GroupOperationPermission.GROUP_MEETING.value().equals(permission.permissionGroup);
    }

    public static boolean isGroupNotePermission(PermissionObject permission) {
        return permission != null && GroupOperationPermission.GROUP_NOTE.value().equals(permission.permissionGroup);
    }

    public static boolean isPinMsgPermission(PermissionObject permission) {
        return permission != null && GroupOperationPermission.PIN_MSG.value().equals(permission.permissionGroup);
    }

    public static boolean isGroupBotsPermission(PermissionObject permission) {
        return permission != null && GroupOperationPermission.GROUP_BOTS.value().equals(permission.permissionGroup);
    }

    public static boolean isSendDingPermission(PermissionObject permission) {
        return permission != null && GroupOperationPermission.SEND_DING.value().equals(permission.permissionGroup);
    }

    public static boolean isShareGroupPermission(PermissionObject permission) {
        return permission != null && GroupOperationPermission.SHARE_GROUP.value().equals(permission.permissionGroup);
    }

    public static boolean isStickMsgOnTopPermission(PermissionObject permission) {
        return permission != null && GroupOperationPermission.STICK_MSG_ON_TOP.value().equals(permission.permissionGroup);
    }

    public static boolean isModifyGroupNamePermission(PermissionObject permission) {
        return permission != null && GroupOperationPermission.MODIFY_GROUP_NAME.value().equals(permission.permissionGroup);
    }

    public static boolean isModifyGroupIconPermission(PermissionObject permission) {
        return permission != null && GroupOperationPermission.MODIFY_GROUP_ICON.value().equals(permission.permissionGroup);
    }

    /**
     * Sends the click with this page's arguments from getPageArgs.
     */
    public final void trackClickEvent(String controlName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "76782220")) {
            ipChange.ipc$dispatch("76782220", new Object[]{this, controlName});
            return;
        }

        SpmTracker.getInstance().uploadClickPropsWithSpmD(controlName, getPageArgs());
    }

    /**
     * Loads the ids that initAdminPowerAbout treats as admins, through ConversationUtils4, with
     * the listener wrapped with this activity.
     */
    public final void fetchGroupMembers(ApiEventListener<List<Long>> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "970226697")) {
            ipChange.ipc$dispatch("970226697", new Object[]{this, listener});
            return;
        }

        ConversationUtils4.fetchMembers(this.conversation, SpmTracker.wrap(listener, ApiEventListener.class, this));
    }
    
    /**
     * Replaces any earlier dialog and shows a non-cancelable one with the given text, unless the
     * activity is already destroyed.
     */
    public final void showProgressDialog(@StringRes int textId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1805018812")) {
            ipChange.ipc$dispatch("1805018812", new Object[]{this, textId});
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (!isDestroyed()) {
            progressDialog = new DDProgressDialog(this);
            progressDialog.setMessage(this.getString(textId));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }


    public final void loadToolbarSetting() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1123537242")) {
            ipChange.ipc$dispatch("-1123537242", new Object[]{this});
            return;
        }

        toolbarPresenter.loadToolbarSetting(conversation);
    }

    /**
     * Three items, in order: forward (0), copy (1) and cancel (2, no action). The share text
     * combines the title and the group id. Forwarding sends it as plain text; copying puts it on
     * the clipboard through a wrapper and shows a short toast. The dialog cannot be cancelled.
     */
    public final void showShareDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1723035451")) {
            ipChange.ipc$dispatch("-1723035451", new Object[]{this});
            return;
        }

        List<DtDialogItemBuilder> items = new ArrayList<>();
        items.add(new DtDialogItemBuilder(this).setStyle(new ForwardItemStyle()).setContentText(StringRes6.dt_im_forward_to_chat));
        items.add(new DtDialogItemBuilder(this).setStyle(new DefaultItemStyle()).setContentText(StringRes6.chat_menu_copy));
        items.add(new DtDialogItemBuilder(this).setStyle(new DefaultItemStyle()).setContentText(StringRes6.cancel));

        DtListDialogFragment.Builder builder = new DtListDialogFragment.Builder(this, getSupportFragmentManager());
        String title = this.getString(StringRes6.dt_conversation_group_id_share_v2, conversation.title());
        String subTitle = String.valueOf(conversation.groupId());
        final String shareText = this.getString(StringRes6.dt_conversation_group_id_share, conversation.title(), String.valueOf(conversation.groupId()));
        ((DtListDialogFragment.Builder) builder.setTitle(title).setSubtitle(subTitle)).setItems(items, new DialogInterface.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1996262991")) {
                    ipChange.ipc$dispatch("1996262991", new Object[]{this, dialog, which});
                    return;
                }

                if (which == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Intent.EXTRA_TEXT, shareText);
                    IMInterface.getInstance().startShareActivity(ConversationOwnerManagerActivity.this, bundle, Intent.ACTION_SEND, "text/plain");
                } else if (which == 1) {
                    ClipboardManager clipboard = (ClipboardManager) ConversationOwnerManagerActivity.this.getSystemService(CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        com.alibaba.wireless.security.aopsdk.replace.android.content.ClipboardManager.setPrimaryClip(clipboard,
                                ClipData.newPlainText(null, shareText));
                        DtToastTool.show(ConversationOwnerManagerActivity.this.getString(StringRes6.chat_copy_is_success), Toast.LENGTH_SHORT);
                    }
                }
            }
        }).setCancelable(false);
        builder.show();
    }

    /**
     * True when the domain is not blocked and ConversationUtils says the group allows owner
     * management; it gates the add-friend ban and the legacy send-ding rows.
     */
    public final boolean canManageOwners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "841342574")) {
            return (boolean) ipChange.ipc$dispatch("841342574", new Object[]{this});
        }

        return !DomainChecker.isDomainBlocked(DDDomain.getDomain(this)) &&
                ConversationUtils.isOwnerManageable(conversation);
    }

    /**
     * Private groups fail, enterprise groups pass only when they are edu groups, and all other
     * groups pass.
     */
    public final boolean canEditMembers() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1905192689")) {
            return (boolean) ipChange.ipc$dispatch("-1905192689", new Object[]{this});
        }

        return
                !ConversationUtils.isPrivateGroup(conversation, true) &&
                (!ConversationUtils.isEnterpriseGroup(conversation) ||
                 FeatureFlags.isEduGroupConversation(conversation));
    }

    /**
     * The item must be enabled, the domain not blocked and the group not a team group.
     */
    public final boolean canShowPermission(@NonNull GroupPermissionItem permissionItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1121378957")) {
            return (boolean) ipChange.ipc$dispatch("1121378957", new Object[]{this, permissionItem});
        }

        return !DomainChecker.isDomainBlocked(DDDomain.getDomain(this)) &&
                permissionItem.isEnabled() &&
                !ConversationGroupChecker.isTeamGroup(conversation);
    }

    /**
     * True when the stored toolbar item has a non-empty value; before onShowToolbarSetting runs
     * the item is null and this gives false.
     */
    public final boolean hasPermissionItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1235218671")) {
            return (boolean) ipChange.ipc$dispatch("-1235218671", new Object[]{this});
        }

        return !TextUtils.isEmpty(getItemValue(conversationTools));
    }

    /**
     * Delegates to ConversationUtils4.checkRole with the current role, the conversation and the
     * flag.
     */
    public final boolean isRoleAllowed(boolean isModifyName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-227340446")) {
            return (boolean) ipChange.ipc$dispatch("-227340446", new Object[]{this, isModifyName});
        }

        return ConversationUtils4.checkRole(currentRole, conversation, isModifyName);
    }
    public TextView adminInfoView;


    public final String getItemValue(GroupPermissionItem item) {
        if (item == null) {
            return null;
        }
        return item.getValue();
    }

    /**
     * Opens the ban-words page with the conversation, when one exists.
     */
    public final void initSilentEntry() {
        banWordsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDingtalkConversation(ConversationOwnerManagerActivity.this) != null
                        && getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation != null) {
                    SpmTracker.getInstance().ctrlClicked("click_group_silent_page");
                    Intent intent = new Intent(ConversationOwnerManagerActivity.this, BanWordsActivityV2.class);
                    intent.putExtra("conversation", getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens the member picker for one person, excluding the user, with identify
     * "ACTIVITY_IDENTIFY_TRANSMIT" and this page's seed; messageReceiver routes the result to
     * handleTransferOwnerResult.
     */
    public final void initTransferOwnerEntry() {
        transmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDingtalkConversation(ConversationOwnerManagerActivity.this) != null
                        && getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation != null) {
                    SpmTracker.getInstance().ctrlClicked("click_group_transfer_owner");
                    Bundle params = new Bundle();
                    params.putString("conversation_id", getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation.conversationId());
                    params.putInt("count_limit", 1);
                    params.putBoolean("filter_myself", true);
                    params.putString("activity_identify", "ACTIVITY_IDENTIFY_TRANSMIT");
                    params.putString("key_pick_member_title", AppContextHolder
                            .getInstance().getContext().getString(unnamed.StringRes.conversation_title_transmit));
                    params.putLong("intent_key_at_seed", getSeed());
                    ChatNavigator.openMemberPicker(ConversationOwnerManagerActivity.this, params);
                }
            }
        });
    }


    /**
     * Fetches profiles for the uids, then adds or removes them as admins through addAdmins; a
     * failed fetch is only logged, so nothing changes.
     */
    public final void updateAdminStatus(@NonNull List<Long> userIds, final boolean isAdmin) {
        queryUserProfiles(userIds, new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> userProfileObjects) {
                ConversationOwnerManagerActivity.callShowAdmins(ConversationOwnerManagerActivity.this, userProfileObjects, userIds, isAdmin);
            }

            @Override
            public void onException(String reason, String error) {
                Logger.e("ConversationOwnerManagerActivity", "update group admin fail when get user profile, code=" + reason + ", reason=" + error);
            }

            @Override
            public void onProgress(Object progress, int what) {
            }
        });
    }


    /**
     * Example: with the flag true and a stored item value, the app manager shows; a false flag or
     * no value hides it.
     */
    public final void updateUpgradeEntryVisibility(boolean isServiceGroup) {
        groupAppManagerView.setVisibility(!isServiceGroup || !hasPermissionItem() ? View.GONE : View.VISIBLE);
    }

    /**
     * True when DomainChecker finds the current domain not empty.
     */
    public final boolean hasDomain() {
        return !DomainChecker.isEmpty(DDDomain.getDomain(this));
    }

    /**
     * Returns the wrapper's conversation, which can differ from the conversation field after
     * syncConversation replaces the field in refine mode.
     */
    @Override
    public Conversation getConversation() {
        return dingtalkConversation == null ? null : dingtalkConversation.mConversation;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showUnProcessorTeamInviteGuideModel(TeamInviteGuideObject teamInviteGuideObject) {

    }

    @Override
    public void showSearchableTip(String tip) {
        adminInfoView.setText(tip);
    }

    @Override
    public void onUpdateMemberAddAppStatus(boolean toServiceGroupStatus) {
        memberAddAppToggle.setChecked(toServiceGroupStatus);
    }

    @Override
    @Nullable
    public Map<String, String> getPageArgs() {
        return ChatParamsUtil.buildPageArgs(conversation);
    }

    /**
     * Fixed tracking identifiers for this page.
     */
    @Override
    public String getPageSpmCnt() {
        return "a2o5v.12293378";
    }

    @Override
    public String getPageName() {
        return "Chat_DetailSet_GroupManage";
    }

    @Override
    public void showInnerOrDeptGroupCanUpgradeToSvcGrp(boolean pass) {
    }

    /** Results of the group member picker (add or remove admins) and changes of the group's ring. */
    public final android.content.BroadcastReceiver messageReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            // Ring changes are matched by action, picker results by their identify extra.
            if ("action_group_ring_change".equals(intent.getAction())) {
                // The new ring id replaces the stored one and its name is reloaded.
                groupRingId = intent.getStringExtra("intent_key_group_ring_id");
                loadGroupRing(groupRingId);
            } else if ("identify_add_admin".equals(intent.getStringExtra("activity_identify"))) {
                onAddAdminResult(intent);
            } else if ("identify_remove_admin".equals(intent.getStringExtra("activity_identify"))) {
                handleChooseResult(intent);
            } else if ("ACTIVITY_IDENTIFY_TRANSMIT".equals(intent.getStringExtra("activity_identify"))) {
                callHandleTransferOwnerResult(ConversationOwnerManagerActivity.this, intent);
            }
        }
    };

    /**
     * The member picked in the transfer picker becomes the group's owner in the IM SDK; then the
     * transfer is told to the other screens and this page, the owner's, closes.
     */
    public final void handleTransferOwnerResult(@NonNull Intent data) {
        if (isSeedChanged(data) || conversation == null) {
            return;
        }
        List<UserIdentityObject> picked = data.getParcelableArrayListExtra("choose_user_identities");
        // Only the first pick is used; a stale seed, no conversation or no pick ends the method
        // here.
        if (CollectionUtils2.isEmpty(picked) || picked.get(0) == null) {
            return;
        }
        showLoadingDialog();
        // The pick becomes MASTER. Success dismisses the loading dialog, announces the transfer
        // and closes this page; failure shows a toast and stays.
        conversation.updateMemberRole(Collections.singletonList(picked.get(0).uid), Member.RoleType.MASTER, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                dismissLoadingDialog();
                broadcastTransferSuccess();
                finish();
            }

            @Override
            public void onException(String code, String reason) {
                dismissLoadingDialog();
                ToastUtils.showError(code, reason);
            }
        });
    }

    /** Changes of the group in the IM SDK: its settings, and its dissolving or the user's removal. */
    public final com.alibaba.wukong.im.ConversationChangeListener conversationListener = new com.alibaba.wukong.im.ConversationChangeListener() {
        @Override
        public void onExtensionChanged(List<Conversation> conversations) {
            // Each changed group goes through handleConversationUpdate, which skips other groups.
            for (Conversation changed : conversations) {
                handleConversationUpdate(changed);
                // a permission chosen here (or by another admin) shows in its row
                if (enableGroupAdmin && isSameConversation(changed)) {
                    refreshAllPermissions();
                }
            }
        }

        @Override
        public void onStatusChanged(List<Conversation> conversations) {
            // Kicked-out and disbanded states of this group open the blocking dialog.
            for (Conversation changed : conversations) {
                handleConversationStatus(changed);
            }
        }
    };

    /** Shows the admins added (or removed) once the IM SDK has stored the change. */
    public static class AddAdminsCallback implements Callback<Void> {
        private final ConversationOwnerManagerActivity activity;
        private final boolean isAdd;
        private final List<Long> uids;
        private final List<UserProfileObject> profiles;

        public AddAdminsCallback(ConversationOwnerManagerActivity activity, boolean isAdd, List<Long> uids, List<UserProfileObject> profiles) {
            this.activity = activity;
            this.isAdd = isAdd;
            this.uids = uids;
            this.profiles = profiles;
        }

        @Override
        public void onSuccess(Void result) {
            activity.dismissLoadingDialog();
            // Works on a copy of the adapter's list and hands the result back with setData.
            List<UserProfileObject> admins = new ArrayList<>(activity.adminAvatarAdapter.getData());
            if (isAdd) {
                admins.addAll(profiles);
            } else {
                // Walks backwards so removing an entry does not shift those still to be checked.
                // Example: admins 5, 8 and 9 with uids [8] keep 9, remove 8 and keep 5, leaving 5
                // and 9.
                for (int i = admins.size() - 1; i >= 0; i--) {
                    if (uids.contains(admins.get(i).uid)) {
                        admins.remove(i);
                    }
                }
            }
            activity.adminAvatarAdapter.setData(admins, activity.currentRole);
            activity.updateAdminViews(admins);
        }

        @Override
        public void onException(String code, String reason) {
            activity.dismissLoadingDialog();
            // Failure leaves the grid unchanged and shows a toast.
            ToastUtils.showError(code, reason);
        }
    }
}
