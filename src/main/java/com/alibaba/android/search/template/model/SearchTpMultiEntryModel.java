/*
 * Model for a multi-entry card whose main body and action buttons each open a scheme route. Each
 * click path builds a Bundle holding the search entry taken from the item log model and routes by
 * the object's type. It logs the click with keyword, log UUID and logId only when an operation
 * object is present.
 */
package com.alibaba.android.search.template.model;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.search.model.idl.objects.SearchTpMultiEntryActionObject;
import com.alibaba.android.search.model.idl.objects.SearchTpMultiEntryObject;
import com.alibaba.android.search.utils.log.SearchClickLogger;

import unnamed.ItemLogUtils;
import unnamed.SchemeRouter;

public class SearchTpMultiEntryModel extends BaseSearchTmpModel<SearchTpMultiEntryObject> {
    private static final long serialVersionUID = -3008190381066714312L;

    public SearchTpMultiEntryModel(@NonNull SearchTpMultiEntryObject object) {
        super(object);
    }

    /**
     * Logs before routing and passes the button position to the logger. A null actionObject is
     * routed with an empty url instead of failing.
     */
    public void onActionClick(Activity activity, SearchTpMultiEntryActionObject actionObject, int position){
        if (getTmplObject().operationObject != null) {
            SearchClickLogger.logActionClick(activity, getKeyword(), getLogUUID(), getTmplObject().operationObject.logId, position);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_search_entry", ItemLogUtils.getSearchEntry(getItemLogModel()));
        SchemeRouter.getInstance().route(activity, mObject.type, actionObject == null ? "" : actionObject.url).setBundle(bundle).shoot();
    }

    @Override
    public void onClick(Activity activity, View view) {
        // The superclass handler runs first. The route then uses defaultAction, and the click log
        // is written after navigation has been fired.
        super.onClick(activity, view);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_search_entry", ItemLogUtils.getSearchEntry(getItemLogModel()));
        SchemeRouter.getInstance().route(activity, mObject.type, mObject.defaultAction).setBundle(bundle).shoot();

        if (mObject.operationObject != null) {
            SearchClickLogger.logClick(activity, getKeyword(), getLogUUID(), mObject.operationObject.logId);
        }
    }

    @Override
    public String getId() {
        return mObject.id;
    }
}
