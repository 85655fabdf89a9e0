/*
 * Builds a padded text header for one section of a conference record's detail: create returns a
 * Builder around a new TextView, setTitle sets its text, and getView hands the view back to the
 * caller.
 */
package com.alibaba.android.teleconf.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Makes the section headers of a conference record's detail (recordings, minutes, documents). */
public class CloudSummaryFactory {

    public Builder create(Context context, ViewGroup parent) {
        return new Builder(context);
    }

    public static class Builder {
        private final TextView view;

        Builder(Context context) {
            view = new TextView(context);
            // This converts 16dp to pixels; for example, a density of 2 gives 32px on the left,
            // top and right and 16px at the bottom.
            int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding / 2);
        }

        public Builder setTitle(String title) {
            view.setText(title);
            return this;
        }

        public View getView() {
            return view;
        }
    }
}
