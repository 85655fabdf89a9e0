package com.alibaba.android.teleconf.sdk.idl.model;

import java.io.Serializable;
import java.util.List;

/**
 * The call detail record of a room: who attended, who did not, and what its viewer may do.
 */
public class MoziCdrQueryCdrResultModel implements Serializable {
    public List<String> attendees;
    public List<String> absentees;
    public int userNum;
    public long lastHostUid;
    public String chatConversationId;
    public int maxRole;
    public boolean enableExportCdr;
    public boolean enableQueryImRecord;
    public boolean enableRecreate;
    public boolean showExtensionApps;
    public boolean showMeetingMembers;
}
