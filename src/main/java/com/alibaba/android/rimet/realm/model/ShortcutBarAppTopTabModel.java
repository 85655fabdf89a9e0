package com.alibaba.android.rimet.realm.model;

import java.util.Map;

/**
 * One top tab of a shortcut bar app: its titles by language, its app and address, and its kind
 * (2 for a mini-app).
 */
public class ShortcutBarAppTopTabModel {
    public Map<String, String> title;
    public String appInfoId;
    public String url;
    public Integer appType;
}
