package com.alibaba.android.dingtalkbase.multitask;

/** One page kept in the multi-task list: where it belongs, what it shows and the URL that opens it again. */
public class MultiTaskDataProtocol {
    public String categoryId;
    public String activityId;
    public String mediaId;
    public String url;
    public String title;
}
