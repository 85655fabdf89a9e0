package com.alibaba.odyssey.rpc.models;

import java.util.List;

/** Model of the feed service's "RecFeedCommentListResponse" message. */
public class RecFeedCommentListResponse {
    public List<RecCommentModel> commentInfoList;
    public String cursor;
    public Boolean hasMore;
}
