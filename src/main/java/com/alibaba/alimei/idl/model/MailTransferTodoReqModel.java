package com.alibaba.alimei.idl.model;

import java.io.Serializable;

/**
 * Request to turn a mail into a to-do.
 */
public class MailTransferTodoReqModel implements Serializable {

    public String email;
    public String mailId;
}
