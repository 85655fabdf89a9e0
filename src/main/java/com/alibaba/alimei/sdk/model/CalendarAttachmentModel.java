/*
 * A serializable holder for a file attached to a calendar event. toString prints only the id,
 * name, event key and size; the content id, URI, attachment id and account key are left out.
 */
package com.alibaba.alimei.sdk.model;

import java.io.Serializable;

/**
 * A file attached to a calendar event.
 */
public class CalendarAttachmentModel implements Serializable {

    public long mId;
    public String mName;
    public String mContentId;
    public String mContentUri;
    public String mAttachmentId;
    public long mAccountKey;
    public String mEventKey;
    public long mSize;

    @Override
    public String toString() {
        return "CalendarAttachment{id=" + mId + ", name=" + mName + ", event=" + mEventKey + ", size=" + mSize + "}";
    }
}
