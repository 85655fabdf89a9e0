package com.alibaba.android.dingtalkim.setting;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.model.TeamInviteGuideObject;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;

/**
 * A group's settings: its number and whether it can be found by it, who may mention everyone,
 * whether its files go to the group's drive.
 */
public interface ConversationSettingContract {
    interface View {
        void showAtAllRestrictedToAdmin(boolean checked);

        void showGroupId(long groupId);

        void showGroupIdSearchable(boolean enableSetting, boolean isSearchable, long groupId);

        void showSearchableFirstTip(boolean searchable, boolean isPrivate);

        void showSearchableTip(String tip);

        void showShareGroupId(String groupId);

        void showSyncFilesToSpaceStatus(boolean syncFilesToSpace);

        void showUnProcessorTeamInviteGuideModel(TeamInviteGuideObject guide);
    }

    interface Presenter {
        void checkGroupIdShow(Member.RoleType role);

        void setGroupIdSearchable(boolean searchable, Member.RoleType role);

        void setAtAllRestrictedToAdmin(boolean restricted);

        void setSyncFilesToSpaceStatus(Activity activity, boolean sync);

        void shareGroupId();

        void sync(Conversation conversation);
    }
}
