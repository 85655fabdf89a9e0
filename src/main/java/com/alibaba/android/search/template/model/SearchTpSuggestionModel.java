/*
 * Model for a suggestion word row. It supplies the title and icons chosen by theme. On click it
 * opens the suggestion's url, or builds a global search url from the title when none is given.
 */
package com.alibaba.android.search.template.model;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.android.search.model.idl.objects.SearchTpSuggestionObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.DebugLogger;
import unnamed.SchemeRouter;

/**
 * 联想词样式
 */
public class SearchTpSuggestionModel extends BaseSearchTmpModel<SearchTpSuggestionObject> {
    private static final long serialVersionUID = -5054362778025289971L;

    public SearchTpSuggestionModel(@NonNull SearchTpSuggestionObject mSuggestionObject) {
        super(mSuggestionObject);
    }

    @Override
    public void onClick(Activity activity, View view) {
        super.onClick(activity, view);
        String url = mObject.url;
        // Example: an empty url with title "a b" becomes the search page url ending in
        // str_keyword=a+b, because URLEncoder encodes a space as a plus sign. If encoding throws,
        // url keeps its empty or null value and that value is routed.
        if (TextUtils.isEmpty(url)) {
            try {
                url = "https://qr.example/search/search_global_new.html?str_keyword="
                        + URLEncoder.encode(mObject.title, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        DebugLogger.log("SearchTpSuggestionModel.onClick :%s", url);
        SchemeRouter.getInstance().route(activity, -1, url).shoot();
    }

    @Override
    public String getId() {
        return mObject.id;
    }

    public String getTitle() {
        return mObject.title;
    }

    public String getLeftIcon() {
        // Dark mode picks the dark icon field, with no fallback to the light icon when the dark
        // one is empty.
        return ThemeHelper.isDarkMode() ? mObject.darkLeftIcon : mObject.leftIcon;
    }

    public String getRightIcon() {
        return ThemeHelper.isDarkMode() ? mObject.darkRightIcon : mObject.rightIcon;
    }
}
