package com.alibaba.alimei.idl.model;

import java.io.Serializable;
import java.util.List;

/**
 * Asks for the mail addresses of the members of conversations and of single users, and (with
 * selectSelf) the user's own.
 */
public class GetReceiversReqModel implements Serializable {

    public List<String> cids;
    public List<GetReceiversReqSingleModel> users;
    public Long orgId;
    public Boolean selectSelf;
}
