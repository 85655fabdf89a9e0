package com.alibaba.android.dingtalkim.session.header;

import unnamed.NotificationHeaderView;
import unnamed.SessionHeaderManager;

/**
 * Manages the header panels above the conversation list: one header of each kind, made by the
 * plugin of that kind.
 */
public interface ISessionHeaderManager {
    /** Shows the header of the kind (made on first use) with no data. */
    void addHeaderView(NotificationHeaderView type);

    /** Shows the header of the kind with the data, or shows the data in the header already there. */
    void addHeaderView(NotificationHeaderView type, Object data);

    void removeHeaderView(NotificationHeaderView type);

    /** The header of the kind that shows, or null. */
    SessionHeaderManager getHeaderHolder(NotificationHeaderView type);
}
