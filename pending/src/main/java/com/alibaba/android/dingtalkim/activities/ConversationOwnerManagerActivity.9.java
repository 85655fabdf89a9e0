package com.alibaba.android.dingtalkim.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.domain.DDDomain;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkbase.widgets.views.WrapGridView;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.adapters.GroupAdminAvatarAdapter;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$Presenter;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$View;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$Presenter;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$View;
import com.alibaba.android.dingtalkui.dialog.DtDialogItemBuilder;
import com.alibaba.android.dingtalkui.dialog.DtListDialogFragment;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.permission.PermissionObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import java.util.ArrayList;
import java.util.List;

import unnamed.AbSwitches;
import unnamed.ChatSettingItemManager;
import unnamed.ConversationGroupChecker;
import unnamed.ConversationPluginLoader;
import unnamed.ConversationUtils4;
import unnamed.ConversationUtils5;
import unnamed.DefaultItemStyle;
import unnamed.DomainChecker;
import unnamed.FeatureFlags;
import unnamed.ForwardItemStyle;
import unnamed.GroupPermissionItem;
import unnamed.SettingItem;
import unnamed.SpmTracker;
import unnamed.StringRes6;

public class ConversationOwnerManagerActivity extends IMBaseActivity
        implements ConversationSettingContract$View, ToolbarSettingContract$View, IChatSettingHost  {
    /**
     * Each method first checks this static hook for its own id; when one is registered, the call
     * goes to it with the same arguments and the body below is skipped.
     */
    private static transient IpChange $ipChange;
    public TextView historyMsgOptionText;
    public View banWordsView;
    public Button actionButton;
    public View adminContainer;
    public TextView footerText;
    public TextView addAdminView;
    public WrapGridView adminAvatarGrid;
    public TextView adminCountText;
    public TextView adminManageView;
    public ToggleButton showHistoryToggle;
    public ToggleButton atAllToggle;
    public TextView groupNameView;
    public boolean isCacheLoaded;
    public TextView expandTips;
    public boolean isAdminFlag;
    public TextView footerTipText;
    public DDProgressDialog progressDialog;
    public TextView deleteView;
    public ConversationSettingContract$Presenter conversationSettingPresenter;
    public TextView ownerNameText;
    public ToolbarSettingContract$Presenter toolbarPresenter;
    public TextView ownerTitleText;
    /**
     * Deprecated views and toggles are nullable, so they may be absent from the layout; null-check
     * them before use, including through the static getters.
     */
    @Deprecated
    @Nullable
    public View deprecatedContainerView;
    public TextView transferOwnerText;
    public TextView permissionTitleText;
    public String conversationIdValue;
    public GroupPermissionItem conversationTools;
    public TextView permissionSummaryText;
    public ChatSettingItemManager settingItemManager;
    public TextView memberLimitText;
    public ConversationPluginLoader conversationHelper;
    public List<SettingItem> memberList;
    public View adminRow;
    public TextView groupTypeText;
    public TextView groupIdText;
    public String activityIdentify;
    public ToggleButton adminOnlyEditToggle;
    public ToggleButton atAllRestrictedAdminToggle;
    public TextView atAllHintText;
    public ToggleButton syncFileToCspaceToggle;
    @Deprecated
    @Nullable
    public ToggleButton legacyToggle;
    public DingtalkConversation dingtalkConversation;
    public View permissionContainer;
    public ToggleButton inviteConfirmToggle;
    @Deprecated
    @Nullable
    public ToggleButton msgTopToggle;
    @Deprecated
    @Nullable
    public ToggleButton legacyTopicToggle;
    @Deprecated
    @Nullable
    public ToggleButton legacyAtAllToggle;
    @Deprecated
    @Nullable
    public ToggleButton legacyDingToggle;
    public Conversation conversation;
    @Deprecated
    @Nullable
    public ToggleButton legacyMeetingToggle;
    public ToggleButton addMemberToggle;
    public ToggleButton banWordsToggle;
    public ToggleButton nicknameToggle;

    /**
     * These flags are read once when the activity is constructed, so a flag change while the
     * screen is open has no effect until it is recreated.
     */
    public final boolean enableGroupAdmin = FeatureFlags.isGroupAdminEnabled();
    /**
     * Defaults to 12 until something assigns a different limit.
     */
    public int adminLimit = 12;
    public final GroupAdminAvatarAdapter adminAvatarAdapter = new GroupAdminAvatarAdapter();
    public boolean adminChanged = false;
    /**
     * Starts as ADMIN before any role is known, so role checks made before the real role is set
     * are answered for an admin.
     */
    public Member.RoleType currentRole = Member.RoleType.ADMIN;
    public final boolean groupNoteEnabled = FeatureFlags.isGroupNoteSettingEnabled();
    public final boolean groupBackgroundEnabled = FeatureFlags.isChatThemeSettingOptEnabled();
    public final boolean allMembersDefault = AbSwitches.isAllMembersDefault();

    /**
     * 是否是特殊的讨论组（tag 为 2）
     *
     * @see ConversationUtils5#isSpecialConversation(Conversation)
     */
    public final boolean isSpecialGroup() {
        // Returns false when no wrapped conversation is held, without consulting the helper.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1340853313")) {
            return (boolean) ipChange.ipc$dispatch("1340853313", new Object[]{this});
        }

        return dingtalkConversation != null && ConversationUtils5.isSpecialConversation(dingtalkConversation.mConversation)
                && 2 == dingtalkConversation.mConversation.tag();
    }

    /**
     * Does nothing unless a wrapped conversation with an inner conversation is held; in that case
     * the presenter is not told either.
     */
    public final void syncConversation(Conversation conversation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1191441391")) {
            ipChange.ipc$dispatch("1191441391", new Object[]{this, conversation});
            return;
        }

        if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
            // The inner conversation is synced before the field is replaced and before the
            // presenter runs.
            dingtalkConversation.mConversation.sync();
            // The flag is checked against the conversation held now, before it is swapped for the
            // argument.
            if (FeatureFlags.isRefineGroupManageForConversation(this.conversation)) {
                this.conversation = conversation;
            }
            // The presenter always gets the argument, whether or not the field was replaced above.
            conversationSettingPresenter.sync(conversation);
        }
    }

    /**
     * Static pass-throughs to instance members follow; each forwards as is and adds no checks of
     * its own.
     */
    public static void callRefreshGroupInfo(ConversationOwnerManagerActivity activity) {
        activity.refreshGroupInfo();
    }

    public static void callOnConversationLoaded(ConversationOwnerManagerActivity activity, Conversation conversation) {
        activity.onConversationLoaded(conversation);
    }

    public static void callOpenGroupTypeSetting(ConversationOwnerManagerActivity activity) {
        activity.openGroupTypeSetting();
    }

    public static void callUpdateAdminCount(ConversationOwnerManagerActivity activity, int count) {
        activity.updateAdminCount(count);
    }

    public static void callUpdatePermission(ConversationOwnerManagerActivity activity, int value, GroupOperationPermission permission) {
        activity.updatePermission(value, permission);
    }

    public static void callRefreshSettingViews(ConversationOwnerManagerActivity activity) {
        activity.refreshSettingViews();
    }

    public static String getActivityIdentify(ConversationOwnerManagerActivity activity) {
        return activity.activityIdentify;
    }

    public static void callUpdateConversation(ConversationOwnerManagerActivity activity, Conversation conversation) {
        activity.updateConversation(conversation);
    }

    public static Activity getHostActivity(ConversationOwnerManagerActivity activity) {
        return activity.mActivity;
    }

    public static void callRefreshOwnerViews(ConversationOwnerManagerActivity activity) {
        activity.refreshOwnerViews();
    }

    public static DingtalkConversation getDingtalkConversation(ConversationOwnerManagerActivity activity) {
        return activity.dingtalkConversation;
    }

    public static ToggleButton getAdminOnlyEditToggle(ConversationOwnerManagerActivity activity) {
        return activity.adminOnlyEditToggle;
    }

    public static ConversationSettingContract$Presenter getConversationSettingPresenter(ConversationOwnerManagerActivity activity) {
        return activity.conversationSettingPresenter;
    }

    public static void callUpdateBanWordsState(ConversationOwnerManagerActivity activity, boolean enabled) {
        activity.updateBanWordsState(enabled);
    }

    /**
     * Returns the assigned value so the call can be used as an expression.
     */
    public static DingtalkConversation setDingtalkConversation(ConversationOwnerManagerActivity activity, DingtalkConversation value) {
        activity.dingtalkConversation = value;
        return value;
    }

    public static ToggleButton getAtAllToggle(ConversationOwnerManagerActivity activity) {
        return activity.atAllToggle;
    }

    public static void callReload(ConversationOwnerManagerActivity activity) {
        activity.reload();
    }

    public static void callHandleAddAdminResult(ConversationOwnerManagerActivity activity, Intent intent) {
        activity.handleAddAdminResult(intent);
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

    public static void callHandleError(ConversationOwnerManagerActivity activity, String message) {
        activity.handleError(message);
    }

    public static Member.RoleType getCurrentRole(ConversationOwnerManagerActivity activity) {
        return activity.currentRole;
    }

    public static void callFetchUserProfiles(ConversationOwnerManagerActivity activity, List list, ApiEventListener listener) {
        activity.fetchUserProfiles(list, listener);
    }

    public static void callShowTip(ConversationOwnerManagerActivity activity, String text) {
        activity.showTip(text);
    }

    public static TextView getAdminCountText(ConversationOwnerManagerActivity activity) {
        return activity.adminCountText;
    }

    public static ToggleButton getSyncFileToCspaceToggle(ConversationOwnerManagerActivity activity) {
        return activity.syncFileToCspaceToggle;
    }

    public static ToolbarSettingContract$Presenter getToolbarPresenter(ConversationOwnerManagerActivity activity) {
        return activity.toolbarPresenter;
    }

    public static Conversation getConversation(ConversationOwnerManagerActivity activity) {
        return activity.conversation;
    }

    public static String callResolveName(ConversationOwnerManagerActivity activity, GroupPermissionItem permissionItem) {
        return activity.resolveName(permissionItem);
    }

    public static ToggleButton getAtAllRestrictedAdminToggle(ConversationOwnerManagerActivity activity) {
        return activity.atAllRestrictedAdminToggle;
    }

    public static void callSetAtAllRestricted(ConversationOwnerManagerActivity activity, boolean restricted) {
        activity.setAtAllRestricted(restricted);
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
        activity.uploadClickEvent(first, second);
    }

    /**
     * Returns the assigned value so the call can be used as an expression.
     */
    public static boolean setAdminChanged(ConversationOwnerManagerActivity activity, boolean value) {
        activity.adminChanged = value;
        return value;
    }

    public static void callShowOwnerMenu(ConversationOwnerManagerActivity activity) {
        activity.showOwnerMenu();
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
        activity.loadAdmins();
    }

    public static ToggleButton getShowHistoryToggle(ConversationOwnerManagerActivity activity) {
        return activity.showHistoryToggle;
    }

    public static void callSetAdminOnlyEdit(ConversationOwnerManagerActivity activity, boolean enabled) {
        activity.setAdminOnlyEdit(enabled);
    }

    public static void callLoadPermissions(ConversationOwnerManagerActivity activity) {
        activity.loadPermissions();
    }

    public static void callOpenTransferOwner(ConversationOwnerManagerActivity activity) {
        activity.openTransferOwner();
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
        activity.refreshHistoryMsgOption();
    }

    public static void callOnConversationUpdated(ConversationOwnerManagerActivity activity, Conversation conversation) {
        activity.onConversationUpdated(conversation);
    }

    public static void callUpdateHistoryMsgOptionView(ConversationOwnerManagerActivity activity, ShowHistoryMsgOptionModel model) {
        activity.updateHistoryMsgOptionView(model);
    }

    public static boolean callIsManageableConversation(ConversationOwnerManagerActivity activity, Conversation conversation) {
        return activity.isManageableConversation(conversation);
    }

    public static void callApplyHistoryMsgOption(ConversationOwnerManagerActivity activity, ShowHistoryMsgOptionModel model) {
        activity.applyHistoryMsgOption(model);
    }

    public static void callSyncConversation(ConversationOwnerManagerActivity activity, Conversation conversation) {
        activity.syncConversation(conversation);
    }

    public static void callShowAdmins(ConversationOwnerManagerActivity activity, List list, List list1, boolean refresh) {
        activity.showAdmins(list, list1, refresh);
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
        activity.updateAdminAvatars(list);
    }

    public static void callUpdateMemberLimit(ConversationOwnerManagerActivity activity, int limit) {
        activity.updateMemberLimit(limit);
    }

    public static void callRefreshPermissionViews(ConversationOwnerManagerActivity activity) {
        activity.refreshPermissionViews();
    }

    public static void callOpenAdminManage(ConversationOwnerManagerActivity activity) {
        activity.openAdminManage();
    }

    public static void callOpenAddAdmin(ConversationOwnerManagerActivity activity) {
        activity.openAddAdmin();
    }

    public static void callOpenPermissionSetting(ConversationOwnerManagerActivity activity) {
        activity.openPermissionSetting();
    }

    /**
     * Compares by uid only. A null identity gives false; loginUser is dereferenced without a
     * check, so it must not be null.
     */
    public static boolean isSameUser(UserProfileObject loginUser, UserIdentityObject identityObject) {
        return null != identityObject && identityObject.uid == loginUser.uid;
    }

    /**
     * Each predicate below gives false for a null permission and otherwise matches on
     * permissionGroup alone against one GroupOperationPermission value.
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
     * Every click is tagged with this page's arguments, so the event carries the page context.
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
     * Members are fetched for the conversation held in the field at call time, not the wrapped
     * one.
     */
    public final void fetchGroupMembers(ApiEventListener<List<Long>> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "970226697")) {
            ipChange.ipc$dispatch("970226697", new Object[]{this, listener});
            return;
        }

        // The listener is passed on wrapped with this activity, not directly.
        ConversationUtils4.fetchMembers(this.conversation, SpmTracker.wrap(listener, ApiEventListener.class, this));
    }
    
    public final void showProgressDialog(@StringRes int textId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1805018812")) {
            ipChange.ipc$dispatch("1805018812", new Object[]{this, textId});
            return;
        }
        // Any dialog already showing is dismissed first, so at most one progress dialog is on
        // screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // No new dialog is built once the activity is destroyed; the field then still points at
        // the dismissed one.
        if (!isDestroyed()) {
            progressDialog = new DDProgressDialog(this);
            progressDialog.setMessage(this.getString(textId));
            // The user cannot dismiss it, so every path that shows it must end by dismissing it.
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

        // Uses the field conversation, which syncConversation may have replaced.
        toolbarPresenter.loadToolbarSetting(conversation);
    }

    public final void showShareDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1723035451")) {
            ipChange.ipc$dispatch("-1723035451", new Object[]{this});
            return;
        }

        // The list order is the index contract for the click handler: 0 forwards, 1 copies, 2
        // cancels.
        List<DtDialogItemBuilder> items = new ArrayList<>();
        items.add(new DtDialogItemBuilder(this).setStyle(new ForwardItemStyle()).setContentText(StringRes6.dt_im_forward_to_chat));
        items.add(new DtDialogItemBuilder(this).setStyle(new DefaultItemStyle()).setContentText(StringRes6.chat_menu_copy));
        // Cancel has no branch below; tapping it only closes the dialog.
        items.add(new DtDialogItemBuilder(this).setStyle(new DefaultItemStyle()).setContentText(StringRes6.cancel));

        DtListDialogFragment.Builder builder = new DtListDialogFragment.Builder(this, getSupportFragmentManager());
        // The title, subtitle and share text all read the conversation, so it must be set before
        // this is called.
        String title = this.getString(StringRes6.dt_conversation_group_id_share_v2, conversation.title());
        String subTitle = String.valueOf(conversation.groupId());
        // Declared final so the anonymous listener can capture it; forwarding and copying send the
        // same text.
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
                    // Without a clipboard service nothing is copied and no success toast is shown.
                    if (clipboard != null) {
                        com.alibaba.wireless.security.aopsdk.replace.android.content.ClipboardManager.setPrimaryClip(clipboard,
                                ClipData.newPlainText(null, shareText));
                        DtToastTool.show(ConversationOwnerManagerActivity.this.getString(StringRes6.chat_copy_is_success), Toast.LENGTH_SHORT);
                    }
                }
            }
        }).setCancelable(false);
        // Cancelable is false, so the dialog closes only through an item tap.
        builder.show();
    }

    /**
     * A blocked domain hides owner management no matter what the conversation allows.
     */
    public final boolean canManageOwners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "841342574")) {
            return (boolean) ipChange.ipc$dispatch("841342574", new Object[]{this});
        }

        // The domain check comes first, so the conversation check runs only when the domain is not
        // blocked.
        return !DomainChecker.isDomainBlocked(DDDomain.getDomain(this)) &&
                ConversationUtils.isOwnerManageable(conversation);
    }

    /**
     * Private groups are never editable. Enterprise groups are editable only when the
     * education-group flag holds for this conversation; all other groups pass.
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
     * All three must hold: domain not blocked, item enabled, conversation not a team group.
     * permissionItem is dereferenced, so it must not be null.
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
     * True only when the resolved name is non-empty; a null name counts as empty.
     */
    public final boolean hasPermissionItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1235218671")) {
            return (boolean) ipChange.ipc$dispatch("-1235218671", new Object[]{this});
        }

        return !TextUtils.isEmpty(resolveName(conversationTools));
    }

    /**
     * The answer depends on the current role, which starts as ADMIN until it is assigned.
     * isModifyName is passed through so the helper can treat a name change differently.
     */
    public final boolean isRoleAllowed(boolean isModifyName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-227340446")) {
            return (boolean) ipChange.ipc$dispatch("-227340446", new Object[]{this, isModifyName});
        }

        return ConversationUtils4.checkRole(currentRole, conversation, isModifyName);
    }

}
