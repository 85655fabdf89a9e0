package com.alibaba.alimei.mail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the mail pages. Pull to refresh and load-more are switched per page; these lists
 * show everything at once, so both stay off.
 */
public class CommonListView extends ListView {

    private boolean pullRefreshEnabled;
    private boolean pullLoadEnabled;

    public CommonListView(Context context) {
        super(context);
    }

    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnabled = enable;
    }
}
