package com.alibaba.android.mozisdk.conf.meetinggroup;

/**
 * The group chat that belongs to a conference.
 */
public interface MeetingGroupService {
    boolean isEnable();

    String getChatCid();
}
