package com.alibaba.alimei.idl.model;

import java.io.Serializable;

/**
 * A user (in an organization) whose mail address is asked for.
 */
public class GetReceiversReqSingleModel implements Serializable {

    public long oid;
    public long uid;
}
