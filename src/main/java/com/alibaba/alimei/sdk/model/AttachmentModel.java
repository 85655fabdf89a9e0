package com.alibaba.alimei.sdk.model;

import java.io.Serializable;

/**
 * A file attached to a mail (or to a calendar event), and where it lies once downloaded.
 */
public class AttachmentModel implements Serializable {

    public long id;
    public String attachmentId;
    public String name;
    public long size;
    public String contentId;
    public String contentUri;
    public int attachmentType;
    public long accountId;
    public String messageId;
    public String objectType;
    public String bizType;
    public long orgId;
    public String originId;
    public String originSpaceId;
    public String originToken;
}
