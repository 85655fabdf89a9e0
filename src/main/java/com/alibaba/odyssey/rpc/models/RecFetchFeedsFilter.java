package com.alibaba.odyssey.rpc.models;

import java.util.List;

/** Model of the feed service's "RecFetchFeedsFilter" message. */
public class RecFetchFeedsFilter {
    public String pageId;
    public List<String> itemTypes;
}
