package com.alibaba.wukong.im;

import java.util.List;

/*
 * Stands in for the IM SDK's page of the threads a user subscribed to in a group.
 */
public class GetSubsConvThreadsResponseObject {
    public List<ConvThreadObject> convThreads;
    public Boolean hasMore;
    public Long nextCursor;
}
