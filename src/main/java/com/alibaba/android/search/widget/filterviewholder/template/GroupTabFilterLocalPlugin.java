package com.alibaba.android.search.widget.filterviewholder.template;

import com.alibaba.android.search.widget.BaseGroupSearchFilterView;

import java.util.Collections;
import java.util.Map;

/**
 * The group tab's filters: "group_joined" keeps the groups the user is in.
 */
public class GroupTabFilterLocalPlugin extends TemplateFilterLocalPlugin {

    @Override
    protected Map<String, String> getLocalKeys() {
        return Collections.singletonMap("group_joined", BaseGroupSearchFilterView.KEY_JOINED);
    }
}
