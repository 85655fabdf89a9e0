package com.alibaba.android.dingtalkim.activities;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.dingtalk.livebase.LiveInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.adapters.GroupAdminAvatarAdapter;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;
import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.permission.PermissionObject;
import java.util.ArrayList;
import java.util.List;
import unnamed.GroupPermissionChange;
import unnamed.ConversationGroupChecker;
import unnamed.Logger;
import unnamed.ImRpcServices;
import unnamed.CollectionUtils2;
import unnamed.ResourceUtils;
import unnamed.ConversationDisbandHandler;
import unnamed.ToastUtils;
import unnamed.EventListenerWrapper;
import unnamed.Logger4;
import unnamed.FeatureFlags;
import unnamed.AppContextHolder2;
import unnamed.ColorRes4;
import unnamed.ChatSettingItemManager;
import unnamed.AbSwitches;
import unnamed.GroupPermissionItem;
import unnamed.SpmTracker;
import unnamed.StringRes6;
import unnamed.ImFeatureSwitches;
import unnamed.DrawableFactory;
import unnamed.EntryGroupMode;
import unnamed.ConversationStatusUtils;

/*
 * Group management settings screen for the conversation owner and admins.
 */
public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract.View,
        ToolbarSettingContract.View, IChatSettingHost {

    public TextView disbandText;
    public TextView deleteReminder;
    public ToggleButton addFriendForbiddenToggle;
    public boolean isScreenHolder;
    public TextView groupNameView;
    public DDProgressDialog progressDialog;
    @Deprecated
    @Nullable
    public View deprecatedContainerView;
    public ChatSettingItemManager settingItemManager;
    public View adminRow;
    public TextView onlyOwnerValidTip;
    public TextView footerTipText;
    public View historySendLayout;
    public ToggleButton historySendToggle;
    public View toolbarLayout;
    public ToggleButton toolbarToggle;
    public TextView groupIdText;
    public View memberAddAppLayout;
    public ToggleButton memberAddAppToggle;
    public View groupAppManagerView;
    public DingtalkConversation dingtalkConversation;
    public ToggleButton onlyMasterValidateToggle;
    @Deprecated
    @Nullable
    public ToggleButton legacyToggle;
    public Conversation conversation;
    @Deprecated
    @Nullable
    public ToggleButton legacyOptionToggle;
    public View enterGroupTypeView;
    public TextView enterGroupTypeText;
    public ToggleButton onlyOwnerModifiableToggle;
    public View ownerOnlyListenSpeakingView;
    public ToggleButton ownerOnlyListenSpeakingSwitch;
    /**
     * These flags are read once, when the activity is constructed, so a switch that changes later
     * only takes effect when the screen is opened again.
     */
    public final boolean enableGroupAdmin = FeatureFlags.isGroupManageEnabled();
    public final GroupAdminAvatarAdapter adminAvatarAdapter = new GroupAdminAvatarAdapter();
    public boolean adminChanged = false;
    /**
     * This stays ADMIN until initConversation resolves the real role. It is also left as ADMIN
     * when the intent carries no conversation.
     */
    public Member.RoleType currentRole = Member.RoleType.ADMIN;
    public final boolean pinMsgEnabled = FeatureFlags.isPinMsgEnabled();
    public final boolean isExtensionFeatureEnabled = ImFeatureSwitches.isExtensionFeatureEnabled();
    public final boolean allMembersDefault = AbSwitches.isAllMembersDefault();

    /**
     * Hides the toolbar row and the upgrade entry when this permission item cannot be shown, and
     * returns before any click listeners are attached. Otherwise the item's enabled state drives
     * both the toolbar status and whether the admin section is visible.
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

                // The conversation is looked up again on every click, so a click before it is
                // available does nothing.
                if (getDingtalkConversation(ConversationOwnerManagerActivity.this) == null) {
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("plugin_customize_verify_switch_change");
                getToolbarPresenter(ConversationOwnerManagerActivity.this).updateMemberAddAppStatus(
                        getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation,
                        getTopToggle(ConversationOwnerManagerActivity.this).isChecked());
            }
        });
        final View.OnClickListener groupAppManagerOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pluginManagerLink = getPermissionText(ConversationOwnerManagerActivity.this, permissionItem);
                // An empty link means there is no plugin management page to open, so the click is
                // ignored and no click event is tracked.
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
                // Shows one generic toast for both null cases, but logs which object was missing.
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
                        getPinToggle(ConversationOwnerManagerActivity.this).isChecked());
            }
        });
    }

    /**
     * The conversation and role come only from intent extras. Without a "conversation" extra,
     * adminChanged stays false, the role stays ADMIN and no observers are registered.
     */
    public final void initConversation() {
        Intent intent = getIntent();
        conversation = (Conversation) intent.getSerializableExtra("conversation");
        if (null != conversation) {
            // The owner is found by comparing uids. The owner always gets MASTER, whatever role
            // type the intent carries.
            adminChanged = conversation.getOwnerId() == AppContextHolder2.getInstance().getUserContext().getCurrentUid();
            if (adminChanged) {
                currentRole = Member.RoleType.MASTER;
            } else {
                // A missing role extra is passed to fromValue as 0.
                currentRole = Member.RoleType.fromValue(intent.getIntExtra("intent_key_role_type", 0));
            }
            // Permission and history observers exist only when group admin management is enabled.
            // They are bound to this activity's lifecycle.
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
                        applyHistoryOption(ConversationOwnerManagerActivity.this, it);
                    }
                });
            }
        }
    }

    /**
     * Ignores a null permission or a null status. AT_ALL and GROUP_LIVE use dedicated calls and
     * never build a PermissionObject. The shared callback only logs the result.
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
            conversation.updateAtAllType(newStatus.value(), callback);
            return;
        } else if (GroupOperationPermission.GROUP_LIVE.equals(permission)) {
            // Live permission is sent as a boolean: true only for ALL_MEMBERS, so any other status
            // turns it off. The callback is not used on this path.
            LiveInterface.getInstance().updateGroupLivePermission(conversation, GroupOperationPermissionStatus.ALL_MEMBERS.equals(newStatus));
            return;
        }

        PermissionObject permissionObj = new PermissionObject();
        permissionObj.permissionGroup = permission.value();
        permissionObj.status = newStatus.value();

        // the meeting permission is stored with the opposite status
        if (GroupOperationPermission.GROUP_MEETING.equals(permission)) {
            // For example, a selected ALL_MEMBERS is written as ONLY_MASTER_AND_ADMIN, and any
            // other selection is written as ALL_MEMBERS.
            int groupOperationPermissionStatusValue = newStatus.value();
            permissionObj.status = groupOperationPermissionStatusValue == GroupOperationPermissionStatus.ALL_MEMBERS.value() ?
                    GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value() : GroupOperationPermissionStatus.ALL_MEMBERS.value();
        }

        conversation.updatePermission(permissionObj, callback);
    }

    /**
     * Only hides the view, and only in topic groups while the extension feature is on. Nothing
     * here makes it visible again.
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
     * Closes the screen when the user is neither the owner nor an admin. Each toggle is synced
     * only when both its view and the underlying conversation exist.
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
            // Checked only for ONLY_MASTER; every other join validation type leaves the toggle
            // off.
            onlyMasterValidateToggle.setChecked(joinValidationType.equals(Conversation.JoinValidationType.ONLY_MASTER));
        }
    }

    /**
     * The entry is shown only for roles accepted by isRoleAllowed(true). Otherwise its visibility
     * is left unchanged.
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
                                    // Uses the same extra keys that initConversation reads, so the
                                    // opened page receives the current role and conversation.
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
     * Opens the remove-admin picker seeded with the admins currently shown. Does nothing without a
     * conversation.
     */
    public final void loadAdminAvatars() {
        if (conversation == null) {
            return;
        }
        List<UserProfileObject> onlyShowList = adminAvatarAdapter.getData();
        openRemoveAdminPicker(onlyShowList);
    }

    public final void handleChooseResult(@NonNull Intent data) {
        // Results are dropped when isSeedChanged reports a change.
        if (isSeedChanged(data)) {
            return;
        }

        ArrayList<UserIdentityObject> chooseIdentities = data.getParcelableArrayListExtra("choose_user_identities");
        if (chooseIdentities == null) {
            return;
        }
        List<UserProfileObject> onlyShowAdmins = adminAvatarAdapter.getData();
        List<Long> removeAdminIds = new ArrayList<>();
        // Only shown admins that also appear in the picked identities are removed; picks that
        // match no shown admin are ignored. An empty match still calls updateAdminStatus, with an
        // empty list.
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
     * Does nothing when no dialog exists or it is already hidden.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void updateBannedTip() {
        if (ConversationUtils.canShowBanEntry(dingtalkConversation.mConversation, currentRole)) {
            DrawableFactory.setVisibility(disbandText, View.VISIBLE);
            // A frozen group shows the last-message text in a muted color, and no click listener
            // is attached in this branch. Otherwise the text is red and opens the owner panel,
            // with topic groups using their own label.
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
                        showOwnerPanel(ConversationOwnerManagerActivity.this);
                    }
                });
            }
        } else {
            DrawableFactory.setVisibility(disbandText, View.GONE);
        }
    }

    /**
     * Does nothing without a conversation. In the new mode, switching owner-only off writes true
     * back when add-friend-forbidden is checked, and nothing otherwise. That path returns before
     * the footer text is updated.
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
        // In the older mode, owner-only cannot be turned off while add-friend-forbidden is
        // checked, unless the conversation is exempt. The toggle is switched back on before its
        // state is saved.
        if(ownerOnly==false && addFriendForbiddenToggle!=null && addFriendForbiddenToggle.isChecked() && !ConversationUtils.isOnlyOwnerModifyExempt(conversation) && onlyOwnerModifiableToggle.isChecked()==false) {
            onlyOwnerModifiableToggle.setChecked(!onlyOwnerModifiableToggle.isChecked());
        }

        if(dingtalkConversation!=null && dingtalkConversation.mConversation!=null) {
            dingtalkConversation.mConversation.setOnlyOwnerModifiable(onlyOwnerModifiableToggle.isChecked(), null);
        }
        // The footer follows the final toggle state: v3 when owner-only is on, v2 when it is off.
        footerTipText.setText(onlyOwnerModifiableToggle.isChecked() ? StringRes6.dt_im_chat_setting_only_owner_manager_footer_tips_v3
                : StringRes6.dt_im_chat_setting_only_owner_manager_footer_tips_v2);

    }

    /**
     * The item is always bound. Only paid groups then show a price: first the cached "groupPrice"
     * extra, then the fetched value.
     */
    public final void loadEntryGroupMode() {
        settingItemManager.bindItem(IChatSettingPlugin.ManagerSettingItem.GroupEnterType, enterGroupTypeView);

        if (ConversationUtils.isPayGroup(conversation)) {
            setPayIntoGroupPrice(conversation.localExtras("groupPrice"));
            ApiEventListener<EntryGroupMode> callback = new ApiEventListener<EntryGroupMode>() {
                @Override
                public void onDataReceived(EntryGroupMode data) {
                    // A null response or an error leaves the cached price on screen; errors are
                    // only logged.
                    if (null == data) {
                        return;
                    }
                    String groupPrice = EntryGroupMode.formatPrice(data.getPrice());
                    showOwnerName(ConversationOwnerManagerActivity.this, groupPrice);
                    // Caching the formatted price lets the next open show it before the request
                    // returns.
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
}
