package com.alibaba.alimei.idl.model;

import java.io.Serializable;

/**
 * Request to post a mail as a message into a group conversation.
 */
public class MailMsgSendReqModel implements Serializable {

    public String address;
    public String author;
    public String content;
    public int file_count;
    public String mail_message_id;
    public String tl;
}
