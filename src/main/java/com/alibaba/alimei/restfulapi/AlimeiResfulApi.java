package com.alibaba.alimei.restfulapi;

import com.alibaba.alimei.restfulapi.service.AttachmentService;

/**
 * The mail server's calls, by service and account.
 */
public class AlimeiResfulApi {

    /** The attachment calls of the account (its address); the flag picks no other service here. */
    public static AttachmentService getAttachmentService(String accountName, boolean flag) {
        return new AttachmentService(accountName);
    }
}
