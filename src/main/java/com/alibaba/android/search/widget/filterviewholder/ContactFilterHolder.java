package com.alibaba.android.search.widget.filterviewholder;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.search.widget.ContactFilterView;

/**
 * The contact tab's legacy filter bar: only colleagues of the current organization, and the
 * folding of the department rows (which changes the look of the results, not the search).
 */
public class ContactFilterHolder extends BaseFilterHolder<ContactFilterView> {

    public ContactFilterHolder(Activity activity, Bundle args, FilterListener<ContactFilterView> listener) {
        super(activity, args, listener);
    }

    @Override
    protected ContactFilterView createView(Activity activity, Bundle args) {
        ContactFilterView view = new ContactFilterView(activity);
        view.setOrgOnly(args.getString(SearchFilterArgs.PREFIX + ContactFilterView.KEY_ORG) != null);
        view.setOnChangeListener(orgChanged -> notifyChange(orgChanged));
        return view;
    }

    public ContactFilterView getFilter() {
        return mFilter;
    }

    @Override
    public void fillFilterArgs(Bundle args) {
        SearchFilterArgs.put(args, ContactFilterView.KEY_ORG, mFilter.isOrgOnly() ? "true" : null);
        args.putBoolean("intent_key_is_show_dept_expand_header", !mFilter.isDeptFolded());
    }
}
