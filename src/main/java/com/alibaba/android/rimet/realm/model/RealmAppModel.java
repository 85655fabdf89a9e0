package com.alibaba.android.rimet.realm.model;

import java.util.Map;

/**
 * An app of a realm (an organisation's own edition of the app) as its server describes it.
 */
public class RealmAppModel {
    public String appId;
    public String name;
    public Map<String, String> i18nName;
    /** The address the app opens. */
    public String actionUri;
    public boolean defaultSelected;
    public String iconMediaId;
    public String iconSelectedMediaId;
    public String iconUrl;
    public String iconfont;
    public String selectedIconfont;
    public Integer selectedStyle;
    public Integer unselectedStyle;

    public String getName() {
        return name;
    }
}
