package com.alibaba.android.rimet.tab.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * An app of the home tab bar as the tab data describes it: its id and type, the seat it sits in
 * ("tab" or "more") and its order there, what it opens and how, its names and icons, and for a
 * container the group it names and its sub tabs. Two items with the same id and seat are the same.
 */
public class TabAppItemModel {
    public String appId;
    public String appType;
    public String seatType;
    public int order;
    public String title;
    public Map<String, String> i18nName;
    public Map<String, String> i18nTitle;
    public String openUrl;
    public String openType;
    public String containerAppId;
    public List<TabAppItemModel> subAppModels;
    public String iconMediaId;
    public String iconfontStringName;
    public String activeIconMediaId;
    public String activeIconfontStringName;
    public Integer selectedStyle;
    public Integer unSelectedStyle;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TabAppItemModel)) {
            return false;
        }
        TabAppItemModel other = (TabAppItemModel) o;
        return TextUtils.equals(appId, other.appId) && TextUtils.equals(seatType, other.seatType);
    }

    @Override
    public int hashCode() {
        return (appId == null ? 0 : appId.hashCode()) * 31 + (seatType == null ? 0 : seatType.hashCode());
    }
}
