package com.alibaba.android.dingtalkbase.models.dos.mail;

import java.io.Serializable;

/**
 * A mail as a conversation message carries it: the mail's ids (server, message, local) and
 * addresses, and whether it was sent (0) or received.
 */
public class MailDo implements Serializable {

    public String mailId;
    public String mailMessageID;
    public String mailLocalUUID;
    public String mailAddress;
    public String mailReceiverEmail;
    public int mailType;
}
