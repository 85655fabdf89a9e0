package com.alibaba.alimei.idl.model;

import java.io.Serializable;
import java.util.List;

/**
 * The mail addresses of a conversation's members, and the user's own.
 */
public class GetReceiversResp implements Serializable {

    public ReceiverModel self;
    public List<ReceiverModel> receivers;
}
