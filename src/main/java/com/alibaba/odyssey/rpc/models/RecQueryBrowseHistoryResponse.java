package com.alibaba.odyssey.rpc.models;

import java.util.List;

/** Model of the feed service's "RecQueryBrowseHistoryResponse" message. */
public class RecQueryBrowseHistoryResponse {
    public List<RecFeedDetail> items;
    public String cursor;
}
