package com.alibaba.alimei.idl.model;

import java.io.Serializable;

/**
 * A mail account the user may sign in to, and how.
 */
public class DingMailAccountModel implements Serializable {

    public String mail;
    public boolean aliMail;
    public boolean canAutoLogin;
    public long orgId;
    public String orgName;
}
