package com.alibaba.android.rimet.realm.model;

import java.util.List;

/**
 * The top tabs that a shortcut bar app shows above its page.
 */
public class ShortcutBarAppExtModel {
    public String parentAppInfoId;
    public List<ShortcutBarAppTopTabModel> topTabList;
}
