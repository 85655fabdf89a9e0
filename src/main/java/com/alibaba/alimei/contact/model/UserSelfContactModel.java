package com.alibaba.alimei.contact.model;

import com.alibaba.alimei.restfulapi.data.contact.PopAccounts;
import com.alibaba.alimei.restfulapi.data.contact.SmtpAccounts;

import java.io.Serializable;
import java.util.List;

/**
 * The account owner's own contact: the address mail is sent from by default, the aliases it can
 * send as, and the POP and SMTP accounts it collects from and sends through.
 */
public class UserSelfContactModel implements Serializable {

    public String defSendMail;
    public List<String> aliases;
    public List<PopAccounts> popAccounts;
    public List<SmtpAccounts> smtpAccounts;
}
