package com.alibaba.alimei.sdk.db.calendar.entry;

import com.alibaba.alimei.orm.TableEntry;
import com.alibaba.alimei.orm.annotation.Table;

/**
 * A file attached to a calendar event, as the calendar database keeps it: the event it belongs
 * to and, once uploaded, the server's id for it.
 */
@Table(name = "Attachments")
public class CalendarAttachment extends TableEntry {

    @Table.Column(name = "_id", isPrimaryKey = true, isAutoincrement = true, columnOrder = 0)
    public long id;

    @Table.Column(name = "eventKey", columnOrder = 1)
    public String eventKey;

    @Table.Column(name = "attachmentId", columnOrder = 2)
    public String attachmentId;
}
