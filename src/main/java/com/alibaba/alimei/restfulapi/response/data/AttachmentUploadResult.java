package com.alibaba.alimei.restfulapi.response.data;

/**
 * The server's answer to an uploaded file: the id it keeps the file under.
 */
public class AttachmentUploadResult {

    public String attachmentId;
}
