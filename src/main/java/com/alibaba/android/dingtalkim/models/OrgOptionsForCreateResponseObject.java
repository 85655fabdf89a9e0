/*
 * Holds organisation options and maps them to chooser items, copying the id, name and type of
 * each.
 */
package com.alibaba.android.dingtalkim.models;

import com.alibaba.android.dingtalkim.adapters.chooseorgholder.model.BaseChooseOrgItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 建群可选组织的列表
 */
public class OrgOptionsForCreateResponseObject implements Serializable {
    public List<OrgOptionObject> orgOptions;

    /**
     * 转成选择组织弹窗的列表项；没有响应或没有组织时返回空列表
     */
    public static List<BaseChooseOrgItem> convertToCommon(OrgOptionsForCreateResponseObject response) {
        // A fresh list is returned on every path, so callers never receive null.
        List<BaseChooseOrgItem> items = new ArrayList<>();
        if (response == null || response.orgOptions == null) {
            return items;
        }
        for (OrgOptionObject option : response.orgOptions) {
            if (option == null) {
                // Null options are skipped, so the result can be shorter than orgOptions: three
                // options with one null give two items.
                continue;
            }
            BaseChooseOrgItem item = new BaseChooseOrgItem();
            item.orgId = option.orgId;
            item.name = option.orgName;
            item.type = option.type;
            items.add(item);
        }
        return items;
    }
}
