package com.alibaba.android.dingtalk.userbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.dingtalkbase.widgets.OnListScrollListener;
import com.alibaba.android.dingtalkui.skin.IDtSkinView;

import unnamed.AdData;

/**
 * The contacts tab of the home screen as its host sees it: the page of one organisation, which
 * the host can switch, reload, scroll-watch and ask for the organisation's unread badge.
 */
public abstract class AbsHomeContactFragment extends DingtalkBaseFragment implements IDtSkinView {
    /** The page's root view, made from {@link #getLayoutId()}. */
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /** Loads the page's data again. */
    public abstract void reloadData();

    /** Shows the organisation of that id. */
    public abstract void setOrgId(long orgId);

    public abstract void setOnListScrollListener(OnListScrollListener listener);

    /** The listener that hears the list's scrolling. */
    public abstract void setScrollListener(RecyclerView.OnScrollListener listener);

    public abstract void notifyDataSetChanged();

    /** The organisation's unread badge, or null. */
    public abstract AdData getOrgUnreadState(long orgId);
}
