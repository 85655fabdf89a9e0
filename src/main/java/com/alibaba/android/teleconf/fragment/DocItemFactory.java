/*
 * Builds a padded row with a fixed title string for a meeting's minutes document. create returns a
 * Builder that holds a new TextView, bind attaches the tap that opens the document, and getView
 * returns the row.
 */
package com.alibaba.android.teleconf.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.dingtalk.flashminiutesinterface.IFlashMinutesConfDocInfo;

import unnamed.ResourceIds;
import unnamed.UniChannelManager;

/** Makes the row of a meeting's minutes document; a tap opens the document. */
public class DocItemFactory {

    public Builder create(Context context, ViewGroup parent) {
        return new Builder(context);
    }

    public static class Builder {
        private final TextView view;

        Builder(Context context) {
            view = new TextView(context);
            int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setText(ResourceIds.dt_conf_related_docs_title);
        }

        public Builder bind(final IFlashMinutesConfDocInfo info) {
            // The URL is read from info when the row is tapped, not when bind runs. If bind is
            // never called, the row has no tap action.
            view.setOnClickListener(v -> UniChannelManager.openUrl(v.getContext(), info.getUrl()));
            return this;
        }

        public View getView() {
            return view;
        }
    }
}
