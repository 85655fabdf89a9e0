/*
 * Holds one feed card: ids, category, creator, timestamps, string payloads and its statistics.
 */
package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecFeedDetail" message. */
public class RecFeedDetail {
    /**
     * The id that the detail, collect, recommend and behavior requests send as itemId.
     */
    public String itemId;
    public String itemName;
    public String itemType;
    public String createId;
    public Double priority;
    public String categoryId;
    public String subCategoryId;
    public String source;
    public String tag;
    public Long expireTimestamp;
    public Long createTimestamp;
    public String coverImg;
    public String payload;
    public String interactionContext;
    public String qaContext;
    public String extra;
    public RecFeedItemStatistics statistics;
    public String creatorNick;
    public String creatorIconMediaId;
    public RecFeedCreatorExtra creatorExtra;
}
