package com.alibaba.android.user.contact.homepage.v3.ads;

/**
 * The unread count of the contacts tab's team invitation entry. The count is what the last
 * refresh found; no source reports invitations to this device, so it stays unavailable until one
 * does.
 */
public class ContactAdsManager {
    /** The unread invitations. */
    public static class UnreadObject {
        public int unreadCount;
    }

    private static final ContactAdsManager INSTANCE = new ContactAdsManager();

    private UnreadObject unread;

    public static ContactAdsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void refresh() {
    }

    public synchronized boolean isUnreadAvailable() {
        return unread != null;
    }

    public synchronized UnreadObject getUnreadObject() {
        return unread;
    }

    public synchronized void clearUnread() {
        unread = null;
    }
}
