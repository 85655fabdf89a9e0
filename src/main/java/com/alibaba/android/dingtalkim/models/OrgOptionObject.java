/*
 * Serializable organisation option; unset flags default to false, and orgId and type default to 0.
 */
package com.alibaba.android.dingtalkim.models;

import java.io.Serializable;

/**
 * 建群时可选的所属组织
 */
public class OrgOptionObject implements Serializable {
    public long orgId;
    public String orgName;
    public int type;
    public boolean canCreateForInternal;
    public boolean canCreateExternal;
    public boolean defaultChoose;
}
