package com.alibaba.android.dingtalkim.menu.model;

import java.util.List;

/** What may be quoted in a reply: the content types (as text) of the whitelist. */
public class ReplyCfgModel {
    public List<String> whiteList;
}
