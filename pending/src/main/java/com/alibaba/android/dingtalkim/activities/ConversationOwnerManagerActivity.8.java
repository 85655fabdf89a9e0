package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.widgets.views.WrapGridView;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.adapters.GroupAdminAvatarAdapter;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import unnamed.ConversationGroupChecker;
import unnamed.PinMsgChecker;
import unnamed.ResourceUtils;
import unnamed.FeatureFlags;
import unnamed.GroupMemberNavigator;
import unnamed.IdRes5;
import unnamed.SpmTracker;
import unnamed.StringRes6;
import unnamed.DrawableFactory;

public class ConversationOwnerManagerActivity extends IMBaseActivity implements IChatSettingHost, ConversationSettingContract.View, ToolbarSettingContract.View {
    /**
     * Each class here, including every anonymous listener, has its own static `$ipChange`. When it
     * is set and supports a method's id, that method's body is skipped and the call goes to
     * `ipc$dispatch` instead.
     */
    private static transient IpChange $ipChange;
    public TextView syncFileDetail;
    public View banWordsView;
    public View expandLayout;
    public Button addGroupAdminButton;
    public View transmitView;
    public View groupAdminCountContainer;
    public TextView expandTips;
    public TextView groupAdminCountText;
    public TextView disbandView;
    public WrapGridView groupAdminGrid;
    public TextView groupRingName;
    public TextView groupAdminBottomHint;
    public TextView createTopicSubtitle;
    public TextView modifyGroupNameSubtitle;
    public TextView shareGroupSubtitle;
    public TextView modifyGroupAvatarSubtitle;
    public TextView atAllSubtitle;
    public TextView sendDingSubtitle;
    public TextView stickOnTopSubtitle;
    public TextView pinMsgSubtitle;
    public TextView groupNoteSubtitle;
    public TextView groupLiveSubtitle;
    public TextView groupMeetingSubtitle;
    public TextView groupAnnouncementSubtitle;
    public TextView groupBotsSubtitle;
    public View groupIdLayout;
    public TextView groupIdText;
    public TextView showHistoryHint;
    public TextView ownerModifyTips;
    public View ownerModifyMemberLayout;
    public ToggleButton ownerModifyMemberToggle;
    public View toolbarLayout;
    public ToggleButton toolbarToggle;
    public TextView toolbarHint;
    public View memberAddAppLayout;
    public ToggleButton memberAddAppToggle;
    public View groupAppManager;
    public View groupTemplateManager;
    public View onlyOwnerValidateLayout;
    public ToggleButton onlyOwnerValidateToggle;
    public Conversation conversation;
    public View enterGroupTypeLayout;
    public TextView enterGroupTypeText;
    public ToggleButton groupSearchableToggle;
    public TextView groupSearchableTips;
    public ToggleButton ownerModifyToggle;
    public View groupSearchableLayout;
    public View conversationDescLayout;
    public TextView conversationDescSubtitle;
    public View syncFileLayout;
    public ToggleButton syncFileToggle;
    /**
     * These flags are read once, when the activity object is constructed. A flag change while the
     * screen is open does not reach these rows until a new instance is created.
     */
    public final GroupAdminAvatarAdapter groupAdminAdapter = new GroupAdminAvatarAdapter();
    public final boolean pinMsgEnabled = FeatureFlags.isPinMessageEnabled();
    public final boolean groupNoteEnabled = FeatureFlags.isGroupNoteEnabled();
    public final boolean groupBackgroundEnabled = FeatureFlags.isGroupBackgroundEnabled();

    /**
     * Binds every row of the owner management screen and wires its click handlers. The content
     * view and `conversation` must both be set before this runs. The adapter and the
     * permission-mode check read `conversation` directly, and most rows are dereferenced without a
     * null check, so the layout must contain them.
     */
    public final void initViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1426196936")) {
            ipChange.ipc$dispatch("1426196936", new Object[]{this});
            return;
        }
        this.addGroupAdminButton = (Button) findViewById(IdRes5.btn_add_group_admin);
        this.addGroupAdminButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1041190346")) {
                    ipChange2.ipc$dispatch("-1041190346", new Object[]{this, view});
                    return;
                }
                // Both add-admin paths end in checkMeetingSupport. Only the tracking event tells
                // the empty-list button apart from the grid's add item.
                SpmTracker.getTracker().ctrlClicked("click_add_admin_when_no_admin");
                ConversationOwnerManagerActivity.checkMeetingSupport(ConversationOwnerManagerActivity.this);
            }
        });
        this.groupAdminCountContainer = findViewById(IdRes5.ll_group_admin_count_container);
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
                ConversationOwnerManagerActivity.refreshOwnerList(ConversationOwnerManagerActivity.this);
            }
        });
        this.groupAdminCountText = (TextView) findViewById(IdRes5.tv_group_admin_count);
        this.groupAdminGrid = (WrapGridView) findViewById(IdRes5.gv_group_admin);
        this.groupAdminBottomHint = (TextView) findViewById(IdRes5.tv_group_admin_manage_bottom_hint);
        // Five admin avatars per grid row.
        this.groupAdminGrid.setNumColumns(5);
        // The conversation is handed to the adapter before the adapter is attached to the grid
        // below, so the first bind already sees it.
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
                // Same action as the add button above, logged under a different event so the two
                // entry points can be counted apart.
                SpmTracker.getTracker().ctrlClicked("click_add_admin_when_has_admin");
                ConversationOwnerManagerActivity.checkMeetingSupport(ConversationOwnerManagerActivity.this);
            }

            @Override
            public void onRemoveAdminAction() {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "646872060")) {
                    ipChange2.ipc$dispatch("646872060", new Object[]{this});
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("click_remove_admin");
                ConversationOwnerManagerActivity.reloadMembers(ConversationOwnerManagerActivity.this);
            }

            @Override
            public void onAvatarClickAction(UserProfileObject object) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "956929313")) {
                    ipChange2.ipc$dispatch("956929313", new Object[]{this, object});
                    return;
                }
                // Opens the profile in the context of this conversation.
                GroupMemberNavigator.openMemberProfile(ConversationOwnerManagerActivity.getConversation(ConversationOwnerManagerActivity.this),
                        ConversationOwnerManagerActivity.this, object);
            }
        });
        this.groupAdminGrid.setAdapter(this.groupAdminAdapter);
        // Runs only after the adapter has its conversation, listener and grid.
        refreshAdminSection();
        this.toolbarLayout = findViewById(IdRes5.layout_toolbar);
        this.toolbarToggle = (ToggleButton) findViewById(IdRes5.toolbar_toggle);
        this.toolbarHint = (TextView) findViewById(IdRes5.tv_toolbar_hint);
        View banWordsContainer = findViewById(IdRes5.ll_ban_words_container);
        this.banWordsView = findViewById(IdRes5.conversation_setting_ban_words_v2);
        // The container is made visible first and only then passed to hideForGroupType. Running
        // them the other way round would let the visibility call overwrite whatever
        // hideForGroupType decided. The same show-then-hide order is used for the rows below.
        setViewVisibility(banWordsContainer, true);
        hideForGroupType(banWordsContainer);
        View createTopicView = findViewById(IdRes5.cl_create_topic);
        View modifyGroupNameView = findViewById(IdRes5.cl_modify_group_name);
        View shareGroupView = findViewById(IdRes5.cl_share_group);
        View modifyGroupAvatarView = findViewById(IdRes5.cl_modify_group_avatar);
        View groupAnnouncementView = findViewById(IdRes5.cl_group_announcement);
        View groupBotsView = findViewById(IdRes5.cl_group_bots);
        // Two mutually exclusive layouts. In permission-setting mode each operation gets its own
        // row that opens applyPermission. Otherwise the older owner-modify toggles are shown and
        // the per-operation rows are set to GONE (8). Fields bound in only one branch stay null in
        // the other, so code that updates them must check for null.
        if (FeatureFlags.isPermissionSettingEnabled(this.conversation)) {
            // The enterprise modify container is GONE in this mode.
            DrawableFactory.setVisibility(findViewById(IdRes5.ll_enterprise_modify_container), 8);
            // The create-topic row is wired and shown only when the conversation allows topics.
            // Otherwise its visibility stays as the layout defines it and `createTopicSubtitle`
            // stays null.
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
                        // Each row passes its own title and GroupOperationPermission. The title
                        // resource and the permission must match, or the editor will show one
                        // operation while changing another.
                        ConversationOwnerManagerActivity.applyPermission(ConversationOwnerManagerActivity.this, StringRes6.dt_im_conv_setting_admin_create_topic, GroupOperationPermission.CREATE_TOPIC);
                    }
                });
                // This subtitle is only bound inside this check; it stays null when topics are not
                // allowed.
                this.createTopicSubtitle = (TextView) findViewById(IdRes5.tv_create_topic_subtitle);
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
                    ConversationOwnerManagerActivity.applyPermission(ConversationOwnerManagerActivity.this, StringRes6.dt_im_conv_setting_admin_modify_name, GroupOperationPermission.MODIFY_GROUP_NAME);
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
                    ConversationOwnerManagerActivity.applyPermission(ConversationOwnerManagerActivity.this, StringRes6.dt_im_conv_setting_admin_invite, GroupOperationPermission.SHARE_GROUP);
                }
            });
            this.shareGroupSubtitle = (TextView) findViewById(IdRes5.tv_share_group_subtitle);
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
                    ConversationOwnerManagerActivity.applyPermission(ConversationOwnerManagerActivity.this, StringRes6.dt_im_conv_setting_admin_modify_icon, GroupOperationPermission.MODIFY_GROUP_ICON);
                }
            });
            this.modifyGroupAvatarSubtitle = (TextView) findViewById(IdRes5.tv_modify_group_avatar_subtitle);
            setViewVisibility(modifyGroupAvatarView, true);
            // Group note is the only per-operation row in this branch gated by its own feature
            // flag.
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
                    ConversationOwnerManagerActivity.applyPermission(ConversationOwnerManagerActivity.this, StringRes6.dt_im_conv_setting_admin_word_chain, GroupOperationPermission.GROUP_NOTE);
                }
            });
            this.groupNoteSubtitle = (TextView) findViewById(IdRes5.tv_group_note_restricted_admin_subtitle);
            // The click listener is attached either way. The row is visible only when the
            // group-note flag is on, and even then hideForGroupType may still hide it.
            if (this.groupNoteEnabled) {
                updateViewVisibility(groupNoteView, true, true);
                hideForGroupType(groupNoteView);
            } else {
                DrawableFactory.setVisibility(groupNoteView, 8);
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
                    ConversationOwnerManagerActivity.applyPermission(ConversationOwnerManagerActivity.this, StringRes6.dt_im_conv_setting_admin_announcement, GroupOperationPermission.GROUP_ANNOUNCEMENT);
                }
            });
            // Unlike the rows above, the announcement row's visibility is not set here; it keeps
            // the layout's value.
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
                    ConversationOwnerManagerActivity.applyPermission(ConversationOwnerManagerActivity.this, StringRes6.dt_im_conv_setting_admin_manage_robots, GroupOperationPermission.GROUP_BOTS);
                }
            });
            this.groupBotsSubtitle = (TextView) findViewById(IdRes5.tv_group_bots_subtitle);
            // The bots row is only ever hidden here, never explicitly shown.
            hideForGroupType(groupBotsView);
        } else {
            // Legacy mode: `ownerModifyToggle`, `ownerModifyTips`, `ownerModifyMemberLayout` and
            // `ownerModifyMemberToggle` are bound only in this branch. The per-operation subtitle
            // fields stay null.
            setViewVisibility(findViewById(IdRes5.rl_enterprise_modify), true);
            this.ownerModifyToggle = (ToggleButton) findViewById(IdRes5.conversation_setting_owner_modify_toggle);
            this.ownerModifyTips = (TextView) findViewById(IdRes5.conversation_setting_owner_modify_tips);
            this.ownerModifyMemberLayout = findViewById(IdRes5.rl_enterprise_modify_member);
            setViewVisibility(this.ownerModifyMemberLayout, true);
            this.ownerModifyMemberToggle = (ToggleButton) findViewById(IdRes5.conversation_setting_owner_modify_member_toggle);
            ((TextView) findViewById(IdRes5.conversation_setting_owner_modify)).setText(StringRes6.dt_conversation_only_owner_admin_modify);
            // The per-operation rows are GONE in legacy mode because the toggles above replace
            // them.
            DrawableFactory.setVisibility(modifyGroupNameView, 8);
            DrawableFactory.setVisibility(shareGroupView, 8);
            DrawableFactory.setVisibility(modifyGroupAvatarView, 8);
            DrawableFactory.setVisibility(groupAnnouncementView, 8);
            DrawableFactory.setVisibility(groupBotsView, 8);
        }
        // Rows from here on are outside the mode branch and are bound in both modes.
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
                ConversationOwnerManagerActivity.applyPermission(ConversationOwnerManagerActivity.this, StringRes6.dt_im_conv_setting_admin_at_all, GroupOperationPermission.AT_ALL);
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
                ConversationOwnerManagerActivity.applyPermission(ConversationOwnerManagerActivity.this, StringRes6.dt_im_conv_setting_admin_ding, GroupOperationPermission.SEND_DING);
            }
        });
        this.sendDingSubtitle = (TextView) findViewById(IdRes5.tv_send_ding_subtitle);
        setViewVisibility(sendDingView, true);
        // The row is shown first, then filtered by group type.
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
                ConversationOwnerManagerActivity.applyPermission(ConversationOwnerManagerActivity.this, StringRes6.dt_im_conv_setting_admin_top_msg, GroupOperationPermission.STICK_MSG_ON_TOP);
            }
        });
        this.stickOnTopSubtitle = (TextView) findViewById(IdRes5.tv_msg_stick_on_top_subtitle);
        // Unlike at-all and DING, this row's visibility also depends on canEditMembers().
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
                ConversationOwnerManagerActivity.applyPermission(ConversationOwnerManagerActivity.this, StringRes6.dt_im_conv_setting_admin_pin_msg, GroupOperationPermission.PIN_MSG);
            }
        });
        this.pinMsgSubtitle = (TextView) findViewById(IdRes5.tv_pin_msg_subtitle);
        // Both the feature flag and PinMsgChecker must agree. `&&` short-circuits, so the checker
        // is not called when the flag is off.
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
                ConversationOwnerManagerActivity.applyPermission(ConversationOwnerManagerActivity.this, StringRes6.dt_im_conv_setting_admin_live, GroupOperationPermission.GROUP_LIVE);
            }
        });
        this.groupLiveSubtitle = (TextView) findViewById(IdRes5.tv_group_live_subtitle);
        // The live and meeting rows are never explicitly shown; only hideForGroupType touches
        // their visibility.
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
                ConversationOwnerManagerActivity.applyPermission(ConversationOwnerManagerActivity.this, StringRes6.dt_im_conv_setting_admin_conference, GroupOperationPermission.GROUP_MEETING);
            }
        });
        this.groupMeetingSubtitle = (TextView) findViewById(IdRes5.tv_group_meeting_subtitle);
        hideForGroupType(groupMeetingView);
        this.memberAddAppLayout = findViewById(IdRes5.layout_member_add_app);
        this.memberAddAppToggle = (ToggleButton) findViewById(IdRes5.member_add_app_toggle);
        this.groupAppManager = findViewById(IdRes5.group_app_mgr);
        this.groupTemplateManager = findViewById(IdRes5.group_template_mgr);
        this.groupTemplateManager.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-2070995494")) {
                    ipChange2.ipc$dispatch("-2070995494", new Object[]{this, view});
                    return;
                }
                // A null or empty value from getPageId ends the click with no navigation and no
                // tracking event. The event below is only logged when the page will actually be
                // opened.
                String templateUrl = ConversationOwnerManagerActivity.getPageId(ConversationOwnerManagerActivity.this);
                if (TextUtils.isEmpty(templateUrl)) {
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("jump_to_group_template_page");
                // The string from getPageId is parsed as a URI and opened from the host activity
                // with no extras.
                MainModuleInterface.getInstance().openUri(ConversationOwnerManagerActivity.getHostActivity(ConversationOwnerManagerActivity.this), Uri.parse(templateUrl), null);
            }
        });
        // The listener is set before this call, so a row that ends up hidden still has a handler.
        hideForGroupType(this.groupTemplateManager);
        this.enterGroupTypeLayout = findViewById(IdRes5.rl_enter_group_type);
        this.enterGroupTypeText = (TextView) findViewById(IdRes5.tv_enter_group_type);
        this.onlyOwnerValidateLayout = findViewById(IdRes5.rl_only_master_validate);
        this.onlyOwnerValidateToggle = (ToggleButton) findViewById(IdRes5.conversation_setting_only_master_validate_toggle);
        setViewVisibility(this.onlyOwnerValidateLayout, true);
        this.groupSearchableLayout = findViewById(IdRes5.rl_group_searchable);
        this.groupSearchableTips = (TextView) findViewById(IdRes5.conversation_setting_groupid_searchable_tips);
        this.groupSearchableToggle = (ToggleButton) findViewById(IdRes5.conversation_setting_groupid_searchable_toggle);
        this.groupIdLayout = findViewById(IdRes5.cl_group_id);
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
                // Copying the group number goes through the setting presenter's shareGroupId.
                ConversationOwnerManagerActivity.getSettingPresenter(ConversationOwnerManagerActivity.this).shareGroupId();
            }
        });
        this.conversationDescLayout = findViewById(IdRes5.conversation_desc);
        setViewVisibility(this.conversationDescLayout, true);
        this.conversationDescSubtitle = (TextView) findViewById(IdRes5.conversation_desc_sub_title);
        this.showHistoryHint = (TextView) findViewById(IdRes5.tv_show_history_hint);
        final View showHistoryView = findViewById(IdRes5.rl_show_hirstory);
        setViewVisibility(showHistoryView, true);
        // Only this row is null-checked before its listener is attached, yet setViewVisibility
        // above already received it.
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
                    // Marks the row as clicked before logging and opening the panel.
                    DrawableFactory.markClicked(showHistoryView);
                    SpmTracker.getTracker().ctrlClicked("change_view_history_msg_option");
                    ConversationOwnerManagerActivity.showOwnerPanel(ConversationOwnerManagerActivity.this);
                }
            });
        }
        // The background row is only looked up when the flag is on. When the flag is off it is
        // left exactly as the layout defines it.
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
                    // Only the conversation id, the menu seed and a fixed `true` source-group flag
                    // are passed to the theme page; the conversation object itself is not.
                    SpmTracker.getNavigator(ConversationOwnerManagerActivity.this).to("https://qr.app.example/page/chat_theme.html", new IntentRewriter() {
                        private static transient IpChange $ipChange;

                        @Override
                        public Intent onIntentRewrite(Intent intent) {
                            IpChange ipChange3 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange3, "-1066989194")) {
                                // When a runtime replacement is registered, its returned intent is
                                // used and none of the extras below are added.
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
        // The ring row is set VISIBLE (0) when enabled and GONE (8) otherwise. `groupRingName` is
        // bound only when enabled and stays null otherwise.
        if (FeatureFlags.isGroupRingEnabled()) {
            this.groupRingName = (TextView) findViewById(IdRes5.tv_group_ring_name);
            groupRingView.setVisibility(0);
            groupRingView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1521476266")) {
                        ipChange2.ipc$dispatch("-1521476266", new Object[]{this, view});
                        return;
                    }
                    // The click is tracked with the page arguments before navigating.
                    SpmTracker.getTracker().uploadClickPropsWithSpmD("set_groupring_click", ConversationOwnerManagerActivity.this.getPageArgs());
                    SpmTracker.getNavigator(ConversationOwnerManagerActivity.this).to("https://qr.app.example/conversation/group_ring_settings.html", new IntentRewriter() {
                        private static transient IpChange $ipChange;

                        @Override
                        public Intent onIntentRewrite(Intent intent) {
                            IpChange ipChange3 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange3, "-112760299")) {
                                return (Intent) ipChange3.ipc$dispatch("-112760299", new Object[]{this, intent});
                            }
                            // The ring-id extra is filled from getGroupName(), as called here.
                            intent.putExtra("intent_key_group_ring_id", ConversationOwnerManagerActivity.getGroupName(ConversationOwnerManagerActivity.this));
                            // This putExtra overload compiles only because Conversation is
                            // Parcelable or Serializable. The whole object travels in the intent.
                            intent.putExtra("conversation", ConversationOwnerManagerActivity.getConversation(ConversationOwnerManagerActivity.this));
                            return intent;
                        }
                    });
                }
            });
        } else {
            DrawableFactory.setVisibility(groupRingView, 8);
        }
        this.syncFileLayout = findViewById(IdRes5.rl_sync_file_cspace);
        this.syncFileToggle = (ToggleButton) findViewById(IdRes5.toggle_sync_file_to_cspace);
        ((TextView) findViewById(IdRes5.tv_sync_file_to_cspace_content)).setText(ResourceUtils.getString(StringRes6.dt_im_conversation_sync_file_drive_tip));
        this.syncFileDetail = (TextView) findViewById(IdRes5.tv_sync_file_to_cspace_detail);
        // Plugins load after the fixed rows are bound, and before the expand, transmit and disband
        // views are looked up.
        loadPlugins();
        this.expandLayout = findViewById(IdRes5.conversation_setting_expand);
        this.expandTips = (TextView) findViewById(IdRes5.tv_expand_tips);
        this.transmitView = findViewById(IdRes5.conversation_setting_transmit);
        // Transmit and disband are passed `false`, in contrast to the `true` used for the rows
        // above.
        setViewVisibility(this.transmitView, false);
        this.disbandView = (TextView) findViewById(IdRes5.conversation_setting_disban);
        setViewVisibility(this.disbandView, false);
    }
}
