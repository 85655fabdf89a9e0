/*
 * Bundles what a FavoriteListViewHolder draws into: a context, the title, content and icon views,
 * and a screen-reader prefix. All are fixed at construction and handed back unchanged by the
 * getters. getStringWithinTextView reads text back from a view without failing on null.
 */
package com.alibaba.dingtalk.cspace.favorite.adapter2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/** The views a favourite's row is drawn into, any of which may be missing. */
public class FavoriteListViewHolderContext {
    private final Context context;
    private final TextView titleView;
    private final TextView contentView;
    private final ImageView imageIcon;
    private final String talkBackDescriptionPrefix;

    public FavoriteListViewHolderContext(Context context, TextView titleView, TextView contentView, ImageView imageIcon,
                                         String talkBackDescriptionPrefix) {
        this.context = context;
        this.titleView = titleView;
        this.contentView = contentView;
        this.imageIcon = imageIcon;
        this.talkBackDescriptionPrefix = talkBackDescriptionPrefix;
    }

    public Context getContext() {
        return context;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public ImageView getImageIcon() {
        return imageIcon;
    }

    public String getTalkBackDescriptionPrefix() {
        return talkBackDescriptionPrefix;
    }

    /** The text the view shows, or "" when there is no view. */
    public String getStringWithinTextView(TextView view) {
        // A missing view and a view with null text both give "", so a caller can join the prefix
        // and the view texts without null checks.
        return view == null || view.getText() == null ? "" : view.getText().toString();
    }
}
