/*
 * Builds the meeting tab header, which shows only a title taken from the meeting publish string
 * and hides the avatar, add button and more button.
 */
package com.alibaba.android.rimet.biz.home.v2.widget.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.lightapp.runtime.R;

import unnamed.ResourceUtils;

public class XHomeMeetingHeader extends BaseXHomeHeader {

    public XHomeMeetingHeader(Context context) {
        this(context, null);
    }

    public XHomeMeetingHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XHomeMeetingHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupMeetingHeader();
    }

    /**
     * Called from the constructor. It sets the view model once and registers no click listeners,
     * so nothing in this header reacts to taps.
     */
    public final void setupMeetingHeader() {
        setViewModel(HomeHeaderViewModel.newBuilder()
                .setShowAvatar(false)
                .setShowAddButton(false)
                .setShowMoreButton(false)
                .setShowTitle(true)
                .setTitle(ResourceUtils.getString(R.string.meeting_nav_publish_title))
                .build()
        );
    }
}
