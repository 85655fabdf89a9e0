package com.alibaba.android.rimet.realm.model;

import java.util.List;

/**
 * The apps a realm gives an organisation: its quick-start apps, its app groups and the extra
 * settings of its shortcut bar apps.
 */
public class RealmAppOrgModel {
    public List<RealmAppModel> quickStartAppList;
    public List<RealmAppGroupModel> appGroupModelList;
    public List<ShortcutBarAppExtModel> appExtList;
}
