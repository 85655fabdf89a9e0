/*
 * Holds a card's counts and flags, listing the users who recommended it as
 * RecFeedRecommendUserInfo.
 */
package com.alibaba.odyssey.rpc.models;

import java.util.List;

/** Model of the feed service's "RecFeedItemStatistics" message. */
public class RecFeedItemStatistics {
    public Boolean recommend;
    public Long recommendCnt;
    public List<RecFeedRecommendUserInfo> userRecommends;
    public Long commentCnt;
    public Boolean favorite;
    public Long favoriteCnt;
    public Long shareCnt;
    public Long browseTimestamp;
}
