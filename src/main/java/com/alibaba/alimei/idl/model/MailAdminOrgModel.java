package com.alibaba.alimei.idl.model;

import java.io.Serializable;

/**
 * An organization whose mail the user administers.
 */
public class MailAdminOrgModel implements Serializable {

    public long orgId;
    public String orgName;
}
