package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/**
 * A guide to team invitations that the user has not handled yet, as the group settings show it.
 */
public class TeamInviteGuideObject implements Serializable {
}
