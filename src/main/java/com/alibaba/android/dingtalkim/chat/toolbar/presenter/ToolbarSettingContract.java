package com.alibaba.android.dingtalkim.chat.toolbar.presenter;

import com.alibaba.wukong.im.Conversation;

import unnamed.GroupPermissionItem;

/**
 * The group's shortcut bar settings: whether the bar shows, whether members may add apps to it,
 * and the group template page.
 */
public interface ToolbarSettingContract {
    interface View {
        void onShowToolbarSetting(Conversation conversation, GroupPermissionItem tools);

        void onUpdateGroupTemplateConfig(String config);

        void onUpdateToolbarStatus(boolean canOpen);

        void onUpdateMemberAddAppStatus(boolean status);

        void showInnerOrDeptGroupCanUpgradeToSvcGrp(boolean pass);
    }

    interface Presenter {
        void loadToolbarSetting(Conversation conversation);

        void loadMemberAddAppStatus(Conversation conversation);

        void loadGroupTemplateSetting(Conversation conversation);

        void updateToolbarStatus(Conversation conversation, boolean open);

        void updateMemberAddAppStatus(Conversation conversation, boolean allowed);
    }
}
