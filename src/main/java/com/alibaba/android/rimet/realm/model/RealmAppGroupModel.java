package com.alibaba.android.rimet.realm.model;

import java.util.List;

/**
 * A named group of realm apps.
 */
public class RealmAppGroupModel {
    public String groupName;
    public List<RealmAppModel> appModels;
}
