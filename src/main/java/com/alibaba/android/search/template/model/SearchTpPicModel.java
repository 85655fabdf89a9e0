/*
 * Model for a picture search card. A click runs the base handling, then routes to the object's url
 * by its type, with the search entry in a Bundle. Its id is the object's bizId.
 */
package com.alibaba.android.search.template.model;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.search.model.idl.objects.PicSearchObject;

import unnamed.ItemLogUtils;
import unnamed.SchemeRouter;

public class SearchTpPicModel extends BaseSearchTmpModel<PicSearchObject> {

    public SearchTpPicModel(@NonNull PicSearchObject picSearchObject) {
        super(picSearchObject);
    }

    @Override
    public void onClick(Activity activity, View view) {
        super.onClick(activity, view);
        // The url is passed as it is, with no fallback when it is empty.
        String url = mObject.url;

        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_search_entry", ItemLogUtils.getSearchEntry(this.getItemLogModel()));
        SchemeRouter.getInstance().route(activity, mObject.type, url).setBundle(bundle).shoot();
    }

    @Override
    public String getId() {
        return getTmplObject().bizId;
    }
}
