package com.alibaba.dingtalk.feedback.v2;

/**
 * The feedback business info as a page's config JSON carries it:
 * {"moduleType": ..., "bizType": ..., "subType": ...}.
 */
public class FeedbackBizInfoOriginal {
    public String moduleType;
    public String bizType;
    public String subType;
}
