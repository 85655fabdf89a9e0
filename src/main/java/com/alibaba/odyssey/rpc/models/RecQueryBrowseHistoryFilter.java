package com.alibaba.odyssey.rpc.models;

import java.util.List;

/** Model of the feed service's "RecQueryBrowseHistoryFilter" message. */
public class RecQueryBrowseHistoryFilter {
    public List<String> categoryIds;
}
