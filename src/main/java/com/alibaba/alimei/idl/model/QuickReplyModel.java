package com.alibaba.alimei.idl.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's quick-reply phrases as the server keeps them: whether the version the client holds is
 * out of date, the latest version's id, and its phrases.
 */
public class QuickReplyModel implements Serializable {

    public boolean needUpdate;
    public String latestId;
    public List<String> contentList;
}
