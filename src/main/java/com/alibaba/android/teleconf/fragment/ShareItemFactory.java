/*
 * Builds one row for each document shared in a meeting: create makes a Builder around a new
 * TextView, bind sets the document's title and a tap that opens its url, and getView returns the
 * row for the list.
 */
package com.alibaba.android.teleconf.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.mozisdk.mozi.idl.models.LightningShareDoc;

import unnamed.UniChannelManager;

/** Makes the rows of the documents shared in a meeting: the title; a tap opens the document. */
public class ShareItemFactory {

    public Builder create(Context context, ViewGroup parent) {
        return new Builder(context);
    }

    public static class Builder {
        private final TextView view;

        Builder(Context context) {
            view = new TextView(context);
            int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
            // Uses 16dp on the sides and half that above and below, so stacked rows sit closer
            // together than the section headers do.
            view.setPadding(padding, padding / 2, padding, padding / 2);
        }

        public Builder bind(final LightningShareDoc doc) {
            view.setText(doc.title);
            view.setOnClickListener(v -> UniChannelManager.openUrl(v.getContext(), doc.url));
            return this;
        }

        public View getView() {
            return view;
        }
    }
}
