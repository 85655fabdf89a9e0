package com.alibaba.dingtalk.cspace.menus;

import com.alibaba.alimei.cspace.model.DentryModel;

/** What a bottom-menu item of the cloud space acts on: the entry, where it is shown, and its space. */
public class SpaceMenuParamModel {
    /** The entry the menu was opened for. */
    public DentryModel a;
    /** Where the entry is shown: 1 for an entry inside a space. */
    public int entryType;
    public String spaceId;
}
