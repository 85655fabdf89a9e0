package com.alibaba.android.flash.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.flash.detail.DetailData;
import com.alibaba.android.flash.detail.FlashDetailPresenter;

/**
 * A page of the minutes detail (a tab, or a sheet over it): its view, and the detail page's
 * presenter and data, found in the detail page that holds it or, for a sheet, in its Activity.
 */
public abstract class FlashDetailBaseFragment extends DingtalkBaseFragment {
    protected View mFragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentView = super.onCreateView(inflater, container, savedInstanceState);
        return mFragmentView;
    }

    /** The detail page that holds this page, if any. */
    public FlashDetailFragment getDetailFragment() {
        for (Fragment f = getParentFragment(); f != null; f = f.getParentFragment()) {
            if (f instanceof FlashDetailFragment) {
                return (FlashDetailFragment) f;
            }
        }
        return null;
    }

    public FlashDetailPresenter getDetailPresenter() {
        for (Fragment f = getParentFragment(); f != null; f = f.getParentFragment()) {
            if (f instanceof FlashDetailFragment) {
                return ((FlashDetailFragment) f).getPresenter();
            }
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof FlashDetailFragment) {
                    return ((FlashDetailFragment) f).getPresenter();
                }
            }
        }
        return null;
    }

    public DetailData getDetailData() {
        FlashDetailPresenter presenter = getDetailPresenter();
        return presenter == null ? null : presenter.getDetailData();
    }
}
