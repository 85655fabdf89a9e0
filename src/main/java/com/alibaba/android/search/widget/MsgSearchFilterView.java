package com.alibaba.android.search.widget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.dingtalk.search.base.IMsgSearchFilterView;
import com.alibaba.android.rimet.R;

/**
 * The message tab's filter bar: only unread messages (results whose field {@link #KEY_UNREAD}
 * is "true"), the number of messages found, and a note when older messages are searched on the
 * server.
 */
public class MsgSearchFilterView extends SearchFilterBar implements IMsgSearchFilterView, IMsgSearchFilterViewExt {
    public static final String KEY_UNREAD = "unread";

    private final CheckBox mUnread;
    private final TextView mCount;
    private final TextView mRemote;
    private Runnable mOnChange;

    public MsgSearchFilterView(Context context) {
        super(context);
        mUnread = addToggle(R.string.home_search_filter_unread, null);
        mUnread.setOnCheckedChangeListener((button, checked) -> {
            if (mOnChange != null) {
                mOnChange.run();
            }
        });
        mCount = new TextView(context);
        mCount.setVisibility(View.GONE);
        addView(mCount);
        mRemote = new TextView(context);
        mRemote.setText(R.string.home_search_msg_remote);
        mRemote.setVisibility(View.GONE);
        addView(mRemote);
    }

    public void setOnChangeListener(Runnable onChange) {
        mOnChange = onChange;
    }

    public boolean isUnreadOnly() {
        return mUnread.isChecked();
    }

    public void setUnreadOnly(boolean unreadOnly) {
        Runnable onChange = mOnChange;
        mOnChange = null;
        mUnread.setChecked(unreadOnly);
        mOnChange = onChange;
    }

    @Override
    public void setResultCount(int count) {
        mCount.setText(getResources().getQuantityString(R.plurals.home_search_msg_count, count, count));
        mCount.setVisibility(View.VISIBLE);
    }

    public CharSequence getResultCountText() {
        return mCount.getVisibility() == View.VISIBLE ? mCount.getText() : null;
    }

    @Override
    public void setSupportRemoteMsg(boolean support) {
        mRemote.setVisibility(support ? View.VISIBLE : View.GONE);
    }
}
