/*
 * Plain holder: callers fill the public fields directly and read them back through getters that
 * return them unchanged. Nothing is checked or defaulted, so any string may be null and
 * sharedAccount starts false.
 */
package com.alibaba.dingtalk.cmailbase.calendar;

/** A calendar of a mail account: its id, name, owner, server id, access rights and sharing. */
public class CalendarObject {
    public String calendarId;
    public String accountName;
    public String calendarDisplayName;
    public String ownerAccount;
    public String serverId;
    public String folderAcl;
    public boolean sharedAccount;

    public String getCalendarId() {
        return calendarId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCalendarDisplayName() {
        return calendarDisplayName;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public String getServerId() {
        return serverId;
    }

    public String getFolderAcl() {
        return folderAcl;
    }

    public boolean isSharedAccount() {
        return sharedAccount;
    }
}
