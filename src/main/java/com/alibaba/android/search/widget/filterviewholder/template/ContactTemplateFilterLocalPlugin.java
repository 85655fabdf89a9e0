package com.alibaba.android.search.widget.filterviewholder.template;

import android.os.Bundle;

import com.alibaba.android.search.widget.ContactFilterView;

import java.util.Collections;
import java.util.Map;

import unnamed.DeptFoldValue;
import unnamed.FilterValue;

/**
 * The contact tab's filters: "contact_org" keeps colleagues of the current organization, and
 * "contact_dept" folds the department rows of the results without a new search.
 */
public class ContactTemplateFilterLocalPlugin extends TemplateFilterLocalPlugin {

    @Override
    protected Map<String, String> getLocalKeys() {
        return Collections.singletonMap("contact_org", ContactFilterView.KEY_ORG);
    }

    @Override
    public boolean fillLocalArg(String key, FilterValue value, Bundle args) {
        if (TemplateTabFilterHolder.KEY_CONTACT_DEPT.equals(key)) {
            boolean folded = value instanceof DeptFoldValue && ((DeptFoldValue) value).isFolded();
            args.putBoolean("intent_key_is_show_dept_expand_header", !folded);
            return true;
        }
        return super.fillLocalArg(key, value, args);
    }

    @Override
    public boolean needSearch(String key) {
        return !TemplateTabFilterHolder.KEY_CONTACT_DEPT.equals(key);
    }
}
