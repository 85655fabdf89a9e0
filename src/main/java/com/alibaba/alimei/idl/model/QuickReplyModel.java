package com.alibaba.alimei.idl.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's quick-reply phrases and the version of the list.
 */
public class QuickReplyModel implements Serializable {

    public long version;
    public List<String> phrases;
}
