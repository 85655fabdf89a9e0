package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.livebase.LiveInterface;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.permission.PermissionObject;
import com.alibaba.wukong.im.permission.PermissionStatus;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import unnamed.ChatHistoryConfig;
import unnamed.ChatSettingItemManager;
import unnamed.FeatureFlags;
import unnamed.PinMsgHelper;
import unnamed.ResourceUtils;
import unnamed.ServiceHelper;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * Owner-side management settings for one group conversation. initView builds one of two layouts
 * depending on enableGroupAdmin, and initData then fills the rows, so the views initData touches
 * must already be bound.
 */
public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract.View, ToolbarSettingContract.View, IChatSettingHost {
    private static transient /* synthetic */ IpChange $ipChange;
    public TextView syncFileDetailText;
    public View banWordsView;
    public View expandView;
    public View transmitView;
    public TextView expandTips;
    public TextView disbandText;
    public TextView groupRingNameText;
    public ToggleButton addFriendForbiddenToggle;
    /**
     * initView assigns this only on the path without group admin.
     */
    @Deprecated
    @Nullable
    public View groupAdminView;
    public String groupRingId;
    public TextView extensionText;
    public ChatSettingItemManager settingItemManager;
    public View enterGroupModeItem;
    public TextView ownerModifyTipsText;
    public View enterpriseModifyMemberView;
    public ToggleButton ownerModifyMemberToggle;
    public View toolbarLayout;
    public ToggleButton toolbarToggle;
    public TextView toolbarHintText;
    public View memberAddAppLayout;
    public ToggleButton memberAddAppToggle;
    public View groupAppManagerView;
    public View groupTemplateManagerView;
    /**
     * Like the other deprecated toggles below, this is bound by initView only when group admin is
     * off.
     */
    @Deprecated
    @Nullable
    public ToggleButton atAllRestrictedAdminToggle;
    public DingtalkConversation dingtalkConversation;
    public View onlyMasterValidateView;
    public ToggleButton onlyMasterValidateToggle;
    @Deprecated
    @Nullable
    public ToggleButton msgTopToggle;
    @Deprecated
    @Nullable
    public ToggleButton pinMsgRestrictedToggle;
    @Deprecated
    @Nullable
    public ToggleButton sendDingRestrictedToggle;
    /**
     * Bound by initView only when group admin is off and groupNoteEnabled is true.
     */
    @Deprecated
    @Nullable
    public ToggleButton adminOnlyToggle;
    public Conversation conversation;
    @Deprecated
    @Nullable
    public ToggleButton showHistoryToggle;
    public View enterGroupTypeView;
    public TextView enterGroupTypeText;
    public ToggleButton groupIdSearchableToggle;
    public TextView groupSearchableTipsText;
    public ToggleButton ownerModifyToggle;
    public View groupSearchableView;
    public View conversationDescView;
    public TextView conversationDescSubTitleText;
    public View syncFileCspaceView;
    public ToggleButton syncFileToCspaceToggle;
    /**
     * The four flags are read once when the activity is constructed, so a flag change while the
     * screen is open has no effect on this instance.
     */
    public final boolean enableGroupAdmin = FeatureFlags.isGroupAdminEnabled();
    public final boolean pinMsgEnabled = FeatureFlags.isPinMessageEnabled();
    public final boolean groupNoteEnabled = FeatureFlags.isGroupNoteSettingEnabled();
    public final boolean groupBackgroundEnabled = FeatureFlags.isChatThemeSettingOptEnabled();

    public final void refreshExpandTips() {
        // When the runtime supports an override for this method id, the call is handed to it with
        // the same arguments and the body below does not run. Every method and listener here
        // starts with the same check.
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "491547235")) {
            ipChange2.ipc$dispatch("491547235", new Object[]{this});
            return;
        }
        // With the expand feature off, the tips keep whatever state the layout gives them.
        if (!FeatureFlags.isConversationExpandEnabled()) {
            return;
        }
        Conversation conversation2;
        int memberLimit;
        try {
            conversation2 = getConversation();
            // A missing conversation counts as limit 0.
            memberLimit = conversation2 != null ? conversation2.getMemberLimit() : 0;
        } catch (Throwable e) {
            // The tips stay hidden when the member limit cannot be read
            this.expandTips.setText(getString(StringIds.dt_conversation_expand_settings_tips, new Object[]{String.valueOf(0)}));
            this.expandTips.setVisibility(8);
            throw e;
        }
        // A null conversation hides the tips with a zero count, the same state as a failed read.
        if (conversation2 == null) {
            this.expandTips.setText(getString(StringIds.dt_conversation_expand_settings_tips, new Object[]{String.valueOf(0)}));
            this.expandTips.setVisibility(8);
            return;
        }
        // The limit fills the placeholder, e.g. 500 shows "500". A limit of 0 or below keeps the
        // text but hides it (8 is GONE, 0 is VISIBLE).
        this.expandTips.setText(getString(StringIds.dt_conversation_expand_settings_tips, new Object[]{String.valueOf(memberLimit)}));
        this.expandTips.setVisibility(memberLimit <= 0 ? 8 : 0);
    }

    public final void setupOnlyMasterValidate() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "544232844")) {
            ipChange2.ipc$dispatch("544232844", new Object[]{this});
            return;
        }
        this.onlyMasterValidateToggle = (ToggleButton) findViewById(ViewIds.conversation_setting_only_master_validate_toggle);
        // Without a conversation the toggle keeps its layout state and the row's visibility is
        // left alone, but the item binding and click listener below are still attached.
        if (!(this.dingtalkConversation == null || this.dingtalkConversation.mConversation == null)) {
            // Only ONLY_MASTER counts as checked; any other validation type shows unchecked.
            if (this.dingtalkConversation.mConversation.joinValidationType().equals(Conversation.JoinValidationType.ONLY_MASTER)) {
                this.onlyMasterValidateToggle.setChecked(true);
            } else {
                this.onlyMasterValidateToggle.setChecked(false);
            }
            // When queryConversationAllowed(false) returns true, the row is hidden entirely.
            if (queryConversationAllowed(false)) {
                findViewById(ViewIds.rl_only_master_validate).setVisibility(8);
            } else {
                findViewById(ViewIds.rl_only_master_validate).setVisibility(0);
            }
        }
        // Bound even when the conversation is missing, so settingItemManager always receives this
        // row.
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
                    // ToggleButton flips its checked state before onClick runs, so isChecked() is
                    // the value just chosen: checked sends ONLY_MASTER, unchecked sends NONE.
                    if (ConversationOwnerManagerActivity.getOnlyMasterValidateToggle(ConversationOwnerManagerActivity.this).isChecked()) {
                        joinValidationType = Conversation.JoinValidationType.ONLY_MASTER;
                    } else {
                        joinValidationType = Conversation.JoinValidationType.NONE;
                    }
                    // No callback is passed, so nothing here reacts to the outcome of the update.
                    conversation.updateJoinValidationType(joinValidationType, null);
                }
            }
        });
    }

    public final void refreshWordChainSetting(Conversation conversation2) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-622939954")) {
            ipChange2.ipc$dispatch("-622939954", new Object[]{this, conversation2});
            return;
        }
        if (conversation2 != null) {
            // Checked only when the permission exists and its status equals STATUS_OPEN; a missing
            // permission or a null conversation shows unchecked.
            PermissionObject permissionObject = conversation2.getPermissionObject("onlyAdminCanWordChain");
            if (permissionObject != null && permissionObject.status == PermissionStatus.STATUS_OPEN.typeValue()) {
                this.adminOnlyToggle.setChecked(true);
                return;
            }
        }
        this.adminOnlyToggle.setChecked(false);
    }

    public final void setupForbiddenAddFriend() {
        IpChange ipChange2 = $ipChange;
        // Same runtime override check as elsewhere, with the branches inverted: the else at the
        // end forwards the call.
        if (!AndroidInstantRuntime.support(ipChange2, "-328233213")) {
            if (this.conversation != null) {
                // The row stays hidden unless the conversation exists and canManageOwners() allows
                // it.
                if (canManageOwners()) {
                    findViewById(ViewIds.rl_forbidden_add_friend).setVisibility(0);
                    this.addFriendForbiddenToggle = (ToggleButton) findViewById(ViewIds.conversation_forbidden_add_friend_toggle);
                    boolean disableAddFriend = ConversationUtils.isAddFriendForbidden(this.conversation);
                    this.addFriendForbiddenToggle.setChecked(disableAddFriend);
                    // The private-chat entry is only ever shown here, never hidden; an unchecked
                    // toggle leaves it as it was.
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
                            // Runs before the private-chat update, which then reads the toggle's
                            // already flipped state.
                            ConversationOwnerManagerActivity.handleForbidAddFriendClick(ConversationOwnerManagerActivity.this);
                            ConversationOwnerManagerActivity activity = ConversationOwnerManagerActivity.this;
                            ConversationOwnerManagerActivity.applyForbiddenPrivateChat(activity,
                                    ConversationOwnerManagerActivity.getAddFriendForbiddenToggle(activity).isChecked());
                        }
                    });
                    TextView prompt = (TextView) findViewById(ViewIds.tv_forbidden_add_friend_prompt);
                    // The owner variant of the prompt is used when useOwnerAddFriendDesc is true
                    // for this conversation.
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

    public final void refreshPinMsgRestricted(Conversation conversation2) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1209693891")) {
            ipChange2.ipc$dispatch("-1209693891", new Object[]{this, conversation2});
            return;
        }
        if (conversation2 != null) {
            // Same rule as refreshWordChainSetting, for the pin-message permission.
            PermissionObject permissionObject = conversation2.getPermissionObject("onlyAdminCanPinMsg");
            if (permissionObject != null && permissionObject.status == PermissionStatus.STATUS_OPEN.typeValue()) {
                this.pinMsgRestrictedToggle.setChecked(true);
                return;
            }
        }
        this.pinMsgRestrictedToggle.setChecked(false);
    }

    public final void setupGroupDesc() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1416039761")) {
            ipChange2.ipc$dispatch("1416039761", new Object[]{this});
            return;
        }
        // conversationDescView is dereferenced here, and only initView assigns it.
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
                // The description is read at click time, so it reflects the conversation as it is
                // when the editor opens.
                String desc = ConversationUtils.getGroupDesc(ConversationOwnerManagerActivity.getActivityConversation(ConversationOwnerManagerActivity.this));
                // A null or empty description is not sent, so the editor gets no extra rather than
                // an empty string.
                if (!TextUtils.isEmpty(desc)) {
                    intent.putExtra("intent_key_group_desc", desc);
                }
                // The edit result returns with request code 1.
                ConversationOwnerManagerActivity.this.startActivityForResult(intent, 1);
            }
        });
        // Shows the current description once at setup.
        setGroupDescription(ConversationUtils.getGroupDesc(this.conversation));
    }

    public final void refreshSendDingRestricted(Conversation conversation2) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1285862455")) {
            ipChange2.ipc$dispatch("-1285862455", new Object[]{this, conversation2});
            return;
        }
        if (conversation2 != null) {
            // Same rule as refreshWordChainSetting, for the DING permission.
            PermissionObject permissionObject = conversation2.getPermissionObject("onlyAdminCanDING");
            if (permissionObject != null && permissionObject.status == PermissionStatus.STATUS_OPEN.typeValue()) {
                this.sendDingRestrictedToggle.setChecked(true);
                return;
            }
        }
        this.sendDingRestrictedToggle.setChecked(false);
    }

    public final void initData() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1544596095")) {
            ipChange2.ipc$dispatch("1544596095", new Object[]{this});
            return;
        }
        refreshPermissionSettings();
        // initOnlyOwnerModifiable is skipped when the refined group management applies to this
        // conversation.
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
        // The QR entry is set up only without group admin.
        if (!this.enableGroupAdmin) {
            setupQrEntry();
        }
        // With no conversation the ring id is the empty string, and loadGroupRing still runs with
        // it.
        String ringId = "";
        if (this.conversation != null) {
            ringId = this.conversation.extension("groupRingId");
        }
        this.groupRingId = ringId;
        loadGroupRing(this.groupRingId);
        setupForbiddenAddFriend();
        // This block dereferences conversation without a null check, so group admin mode requires
        // the conversation to be loaded at this point.
        if (this.enableGroupAdmin) {
            refreshAllPermissions();
            // At-all type 1 maps to ONLY_MASTER_AND_ADMIN; any other value maps to ALL_MEMBERS.
            updateModeStatus(this.conversation.getAtAllType() == 1 ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value() : GroupOperationPermissionStatus.ALL_MEMBERS.value());
            // A live that is open to all maps to ALL_MEMBERS, otherwise ONLY_MASTER_AND_ADMIN.
            updateRecallStatus(LiveInterface.getInstance().isLiveOpenToAll(this.conversation) ? GroupOperationPermissionStatus.ALL_MEMBERS.value() : GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value());
        }
    }

    public final void initView() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "555628964")) {
            ipChange2.ipc$dispatch("555628964", new Object[]{this});
        } else if (this.enableGroupAdmin) {
            initGroupAdminView();
        } else {
            this.toolbarLayout = findViewById(ViewIds.layout_toolbar);
            this.toolbarToggle = (ToggleButton) findViewById(ViewIds.toolbar_toggle);
            this.toolbarHintText = (TextView) findViewById(ViewIds.tv_toolbar_hint);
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
                    // Nothing happens when the page id is empty.
                    String pageUrl = ConversationOwnerManagerActivity.getPageId(ConversationOwnerManagerActivity.this);
                    if (!TextUtils.isEmpty(pageUrl)) {
                        ServiceHelper.getStatistics().ctrlClicked("jump_to_group_template_page");
                        MainModuleInterface.getInstance().openUri(ConversationOwnerManagerActivity.getActivityForDialog(ConversationOwnerManagerActivity.this), Uri.parse(pageUrl), null);
                    }
                }
            });
            // hideForGroupType runs after the row's visibility is set, so a hide from it is not
            // undone by the lines above.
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
            // The top-message row shows only when canEditMembers() holds.
            updateViewVisibility(rl_top_msg_restricted_admin, true, canEditMembers());
            this.msgTopToggle = (ToggleButton) findViewById(ViewIds.conversation_top_msg_restricted_admin_toggle);
            hideForGroupType(rl_top_msg_restricted_admin);
            View rl_pin_msg_restricted_admin = findViewById(ViewIds.rl_pin_msg_restricted_admin);
            // The pin row needs both the flag and PinMsgHelper support for this conversation.
            updateViewVisibility(rl_pin_msg_restricted_admin, true, this.pinMsgEnabled && PinMsgHelper.isPinMsgSupported(this.mActivity, this.conversation));
            this.pinMsgRestrictedToggle = (ToggleButton) findViewById(ViewIds.conversation_pin_msg_restricted_admin_toggle);
            hideForGroupType(rl_pin_msg_restricted_admin);
            View rl_send_ding_restricted_admin = findViewById(ViewIds.rl_send_ding_restricted_admin);
            // The DING row follows canShowTransferOwner().
            updateViewVisibility(rl_send_ding_restricted_admin, true, canShowTransferOwner());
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
                            // The rewriter runs when navigation builds the intent, so the
                            // conversation id and seed are read at click time.
                            ServiceHelper.getNavigator(ConversationOwnerManagerActivity.this).to("https://qr.chat.example/page/chat_theme.html", new IntentRewriter() {
                                private static transient /* synthetic */ IpChange $ipChange;

                                @Override
                                public Intent onIntentRewrite(Intent intent) {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "359667806")) {
                                        return (Intent) ipChange.ipc$dispatch("359667806", new Object[]{this, intent});
                                    }
                                    intent.putExtra("cid", ConversationOwnerManagerActivity.getActivityConversation(ConversationOwnerManagerActivity.this).conversationId());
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
            // setViewVisibility makes the row visible first; the ChatHistoryConfig check below
            // then decides its final state.
            setViewVisibility(findViewById(ViewIds.rl_show_hirstory), true);
            this.showHistoryToggle = (ToggleButton) findViewById(ViewIds.conversation_show_history_toggle);
            if (ChatHistoryConfig.isShowHistoryHidden()) {
                findViewById(ViewIds.rl_show_hirstory).setVisibility(8);
            } else {
                findViewById(ViewIds.rl_show_hirstory).setVisibility(0);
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
            this.expandView = findViewById(ViewIds.conversation_setting_expand);
            this.expandTips = (TextView) findViewById(ViewIds.tv_expand_tips);
            this.transmitView = findViewById(ViewIds.conversation_setting_transmit);
            // The transmit and disband entries are hidden on this screen.
            setViewVisibility(this.transmitView, false);
            this.disbandText = (TextView) findViewById(ViewIds.conversation_setting_disban);
            setViewVisibility(this.disbandText, false);
            this.groupAdminView = findViewById(ViewIds.rl_group_admin);
            ((TextView) findViewById(ViewIds.conversation_setting_owner_modify)).setText(StringIds.dt_conversation_only_owner_admin_modify);
            ((TextView) findViewById(ViewIds.conversation_at_all_restricted_admin)).setText(StringIds.dt_im_conversation_owner_admin_at_all_title);
            View groupRingDiv = findViewById(ViewIds.conversation_group_ring);
            if (FeatureFlags.isGroupCustomApnSoundEnabled()) {
                this.groupRingNameText = (TextView) findViewById(ViewIds.tv_group_ring_name);
                groupRingDiv.setVisibility(0);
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
                                intent.putExtra("intent_key_group_ring_id", ConversationOwnerManagerActivity.getGroupRingId(ConversationOwnerManagerActivity.this));
                                intent.putExtra("conversation", ConversationOwnerManagerActivity.getActivityConversation(ConversationOwnerManagerActivity.this));
                                return intent;
                            }
                        });
                    }
                });
            } else {
                // The parent is hidden too, so the container around the ring row disappears along
                // with the row.
                ViewUtils.setVisibility(groupRingDiv, 8);
                ViewUtils.setVisibility((View) groupRingDiv.getParent(), 8);
            }
            // Plugins load last, after every row view in this layout has been looked up.
            loadPlugins();
        }
    }
}
