package com.alibaba.android.dingtalkim.activities;

/**
 * A group operation that the owner can leave open to every member or keep to the owner and the
 * admins; its value is the group permission's name in the IM SDK.
 */
public enum GroupOperationPermission {
    CREATE_TOPIC("onlyAdminCanCreateTopic"),
    MODIFY_GROUP_NAME("onlyAdminCanModifyGroupName"),
    SHARE_GROUP("onlyAdminCanShareGroup"),
    MODIFY_GROUP_ICON("onlyAdminCanModifyGroupIcon"),
    GROUP_ANNOUNCEMENT("onlyAdminCanGroupAnnouncement"),
    GROUP_BOTS("onlyAdminCanManageBots"),
    GROUP_NOTE("onlyAdminCanWordChain"),
    AT_ALL("onlyAdminCanAtAll"),
    SEND_DING("onlyAdminCanDING"),
    STICK_MSG_ON_TOP("onlyAdminCanSetMsgTop"),
    PIN_MSG("onlyAdminCanPinMsg"),
    GROUP_LIVE("onlyAdminCanGroupLive"),
    GROUP_MEETING("onlyAdminCanGroupMeeting");

    private final String value;

    GroupOperationPermission(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
