package com.alibaba.android.dingtalkim.base.model;

/**
 * A bot as its profile describes it: the template it was made from and the page that sets it up
 * directly, when it has one.
 */
public class BotModelObject {
    public long templateId;
    public String directSettingBotURL;
}
