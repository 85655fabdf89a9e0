package com.alibaba.android.dingtalkim.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alibaba.android.dingtalk.userbase.model.TeamInviteGuideObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.domain.DDDomain;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.chat.member.arg.IMemberFilter;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract;
import com.alibaba.wukong.im.Conversation;
import java.util.List;
import java.util.Map;
import unnamed.AppContextHolder;
import unnamed.ChatMember;
import unnamed.ChatNavigator;
import unnamed.ChatParamsUtil;
import unnamed.DomainChecker;
import unnamed.GroupPermissionItem;
import unnamed.Logger;
import unnamed.SpmTracker;
import unnamed.StringRes;

public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract.View, ToolbarSettingContract.View, IChatSettingHost {

    public View adminRow, banWordsView, transmitView, groupAppManagerView;
    public View conversationDescView, syncFileCspaceView;
    @Deprecated
    @Nullable
    public ToggleButton legacyToggle;

    public ToggleButton addFriendForbiddenToggle, toolbarToggle, memberAddAppToggle, syncFileToCspaceToggle;
    public TextView groupAnnouncementSubtitle, adminInfoView, enterGroupTypeText, groupIdText;

    public Conversation conversation;
    public DingtalkConversation dingtalkConversation;


    public final String getItemValue(GroupPermissionItem item) {
        // A null item yields null rather than throwing.
        if (item == null) {
            return null;
        }
        return item.getValue();
    }

    public final void initSilentEntry() {
        banWordsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wrapper and its mConversation must both be non-null, otherwise the click
                // does nothing and no tracking event is sent.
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

    public final void initTransferOwnerEntry() {
        transmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same null guard as the silent entry, so the picker never opens without a
                // conversation id.
                if (getDingtalkConversation(ConversationOwnerManagerActivity.this) != null
                        && getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation != null) {
                    SpmTracker.getInstance().ctrlClicked("click_group_transfer_owner");
                    Bundle params = new Bundle();
                    params.putString("conversation_id", getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation.conversationId());
                    // The transfer picker allows exactly one member and excludes the current user.
                    params.putInt("count_limit", 1);
                    params.putBoolean("filter_myself", true);
                    params.putString("activity_identify", "ACTIVITY_IDENTIFY_TRANSMIT");
                    params.putString("key_pick_member_title", AppContextHolder
                            .getInstance().getContext().getString(StringRes.conversation_title_transmit));
                    params.putLong("intent_key_at_seed", getSeed());
                    ChatNavigator.openMemberPicker(ConversationOwnerManagerActivity.this, params);
                }
            }
        });
    }


    public final void updateAdminStatus(@NonNull List<Long> userIds, final boolean isAdmin) {
        // Profiles are fetched before updateMembers runs, which then gets both the fetched
        // profiles and the original userIds. On failure the error is only logged and no member is
        // updated.
        queryUserProfiles(userIds, new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> userProfileObjects) {
                updateMembers(ConversationOwnerManagerActivity.this, userProfileObjects, userIds, isAdmin);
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


    public final void updateUpgradeEntryVisibility(boolean isServiceGroup) {
        // Shown only when the group is a service group and hasPermissionItem() is true; if either
        // fails the entry is GONE rather than INVISIBLE, so it takes no space.
        groupAppManagerView.setVisibility(!isServiceGroup || !hasPermissionItem() ? View.GONE : View.VISIBLE);
    }

    /**
     * True only when the domain returned for this context is non-empty.
     */
    public final boolean hasDomain() {
        return !DomainChecker.isEmpty(DDDomain.getDomain(this));
    }

    @Override
    public Conversation getConversation() {
        // Returns null both when the wrapper is missing and when it holds no conversation.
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
        // setChecked also fires any checked-change listener attached to this toggle.
        memberAddAppToggle.setChecked(toServiceGroupStatus);
    }

    public static class MemberFilterImpl implements IMemberFilter {

        private static final long serialVersionUID = 4784003663526672266L;

        private final List<UserProfileObject> mAdminProfiles;

        public MemberFilterImpl(List<UserProfileObject> adminProfiles) {
            mAdminProfiles = adminProfiles;
        }

        @Override
        public boolean filter(final ChatMember member) {
            if (member == null) {
                return true;
            }

            UserProfileObject profileObject = ListUtils.find(mAdminProfiles,
                    object -> object != null && object.uid == member.getUid());

            return profileObject != null;
        }
    }

    @Override
    @Nullable
    public Map<String, String> getPageArgs() {
        // Built from the conversation field, not from getConversation(), so it can differ when
        // only dingtalkConversation is set.
        return ChatParamsUtil.buildPageArgs(conversation);
    }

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
}
