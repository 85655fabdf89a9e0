package com.alibaba.android.flash.detail.fragment;

import com.alibaba.android.flash.detail.FlashDetailPresenter;

/** A page inside the minutes detail: the detail page that holds it and that page's presenter. */
public interface IFlashDetailFragment {
    FlashDetailFragment getDetailFragment();

    FlashDetailPresenter getDetailPresenter();
}
